/*
 * Lists the user's uploaded medical reports and refreshes the list by polling the server while the
 * screen is visible. onStart posts pollRunnable at once, and it reposts itself every 3 seconds
 * until onStop removes it. Each run sends a POST, and the response callback either fills the list
 * or shows the intro view. Tapping an item opens the smart report or the parsed-parameter screen
 * for that PDF's id, and the continue button opens the upload screen.
 */
package com.tortarex.main.tortarex.pdfParser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.pdfParser.adapters.PdfListAdapter;
import com.tortarex.main.tortarex.pdfParser.models.PDFList;
import com.tortarex.main.tortarex.smartReport.SmartReportActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PDFListActivity extends BaseActivity implements PdfListAdapter.PdfItemListener {
    private View introLayout;
    private RecyclerView pdfList;
    private LinearLayoutManager layoutManager;
    private Handler handler;
    private Runnable pollRunnable;
    private ProgressBar loader;
    private PdfListAdapter adapter;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdflist);
        handler = new Handler();
        // Reloads the list and reschedules itself every 3 seconds
        pollRunnable = new Runnable() {
            public void run() {
                try {
                    loadPdfList();
                } finally {
                    // The repost sits in finally, so a load that throws does not end polling. The
                    // next run is scheduled as soon as the request is queued, not after its reply,
                    // so replies from consecutive polls can overlap.
                    handler.postDelayed(pollRunnable, 3000);
                }
            }
        };
        Button bt_continue = (Button) findViewById(R.id.bv_continue);
        bt_continue.setText(getString(R.string.add_medical_report));
        bt_continue.setSelected(true);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PDFListActivity.this,
                        PDFUploadActivity.class));
            }
        });
        introLayout = findViewById(R.id.intro_pdf_parser_layout);
        pdfList = (RecyclerView) findViewById(R.id.list);

        loader = (ProgressBar) findViewById(R.id.loader);
        // Both views start hidden, and the first reply decides which one appears.
        introLayout.setVisibility(View.GONE);
        pdfList.setVisibility(View.GONE);
        gson = new Gson();
    }

    /**
     * The home button goes back, and the call still falls through to the superclass handler.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Toolbar setup and edge-to-edge styling each have their own try, so a failure in one is
        // logged without skipping the other.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            setToolbarTitle(getString(R.string.tortarex_smart_report));
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop sets handler to null, so a restart needs a new one before polling resumes.
        // Posting without a delay triggers the first load immediately.
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(pollRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the callback breaks the repost chain. Requests already queued are not
        // cancelled, so their replies still reach the listeners below.
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
            handler = null;
        }
    }

    /**
     * Fetches the uploaded reports and shows them, or the intro view when there are none.
     */
    private void loadPdfList() {
        // The body is a JSON object holding user_id from preferences and a fixed source value,
        // such as {"user_id":"42","source":"consumer_app"}.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id",
                AppPreferences.getInstance().getUserId(PDFListActivity.this));
        params.put("source", "consumer_app");
        String param = gson.toJson(params);

        ApiRequest apiRequest = new ApiRequest(Request.Method.POST,
                "https://crmapi.example/webv1/pdf_parser/listCustomerThirdPartyReports", PDFList.class, param,
                new Response.Listener<PDFList>() {
                    @Override
                    public void onResponse(PDFList pdf) {

                        // A null reply or a finishing activity ends the callback before any view
                        // is touched.
                        if (pdf == null
                                || (PDFListActivity.this == null)
                                || PDFListActivity.this.isFinishing()) {
                            return;
                        }
                        // The loader is only ever hidden here, so after the first reply it stays
                        // gone through later polls.
                        loader.setVisibility(View.GONE);
                        if (pdf.getData() != null) {
                            DebugLog.verbose("JSON_Response_PDFList",
                                    new Gson().toJson(pdf));
                            // Every response that carries data shows the list; the layout manager
                            // is set up only on the first one.
                            introLayout.setVisibility(View.GONE);
                            pdfList.setVisibility(View.VISIBLE);
                            if (layoutManager == null) {
                                pdfList.setHasFixedSize(true);
                                pdfList.setNestedScrollingEnabled(false);
                                layoutManager = new LinearLayoutManager(PDFListActivity.this);
                                layoutManager.setAutoMeasureEnabled(true);
                                pdfList.setLayoutManager(layoutManager);
                            }
                            // The first reply with data creates the adapter, and later polls pass
                            // their items to updateItems on that same adapter.
                            if (adapter == null) {
                                adapter = new PdfListAdapter(PDFListActivity.this,
                                        pdf.getData(), PDFListActivity.this);
                                pdfList.setAdapter(adapter);
                            } else {
                                adapter.updateItems(pdf.getData());
                            }
                        } else {
                            // A reply without data switches back to the intro view, even if an
                            // earlier poll had shown the list.
                            introLayout.setVisibility(View.VISIBLE);
                            pdfList.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if ((PDFListActivity.this == null)
                        || PDFListActivity.this.isFinishing()) {
                    return;
                }
                // A failed poll hides the list and shows the intro along with an error message.
                // Because polling continues every 3 seconds, this repeats on each failure.
                loader.setVisibility(View.GONE);
                introLayout.setVisibility(View.VISIBLE);
                pdfList.setVisibility(View.GONE);
                AppUtils.showVolleyError(PDFListActivity.this.getActivity(),
                        error);
            }
        });
        TortarexApplication.getRequestQueue().add(apiRequest);
    }

    @Override
    public void onOpenSmartReport(List<PDFList.PDFData> data, int pos) {
        Intent intent = new Intent(PDFListActivity.this,
                SmartReportActivity.class);
        // pos must be a valid index into data. The selected item's pdf id goes under a different
        // key here than in onGenerateSmartReport.
        intent.putExtra("uploaded_pdf_data", true);
        intent.putExtra("uploaded_pdf_id", data.get(pos).getPdfId());
        startActivity(intent);
    }

    @Override
    public void onGenerateSmartReport(List<PDFList.PDFData> data, int pos) {
        Intent intent = new Intent(PDFListActivity.this,
                PDFParsedParametersActivity.class);
        // The parameter screen reads the tapped item's id from the pdf_id extra.
        intent.putExtra("pdf_id", data.get(pos).getPdfId());
        startActivity(intent);
    }

}
