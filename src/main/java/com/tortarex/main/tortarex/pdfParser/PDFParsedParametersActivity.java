/*
 * Lets the user review, correct and extend the test parameters a server parsed out of an uploaded
 * PDF, then confirm them. onCreate reads the PDF id from the launching Intent, and loadPdfData
 * posts it, then builds the RecyclerView and its adapter from the returned list. The activity
 * passes itself to that adapter as its listener, so onParameterEdit and onAddParameter open one
 * shared add/edit dialog. That dialog checks the name and value, then hands a request map to
 * updatePdfParameter or addPdfParameter. Their success handlers change the list in place and tell
 * the adapter which row changed. The continue button calls completeParsing, which posts a status
 * update and, on success, moves on to the smart report screen.
 */
package com.tortarex.main.tortarex.pdfParser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.CommonModel;
import com.tortarex.main.tortarex.models.Parameter;
import com.tortarex.main.tortarex.models.SmartReportResponse;
import com.tortarex.main.tortarex.pdfParser.adapters.ParameterListAdapter;
import com.tortarex.main.tortarex.smartReport.SmartReportActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's item listener, so rows in the list call back here to open the edit or
 * add dialog.
 */
public class PDFParsedParametersActivity extends BaseActivity implements ParameterListAdapter.ParameterItemListener {


    private RecyclerView parametersList;
    private ProgressBar loader;
    /**
     * One Gson instance turns every request map into the JSON body sent to the server.
     */
    private Gson gson;
    /**
     * Taken from the "pdf_id" Intent extra and sent with every request; loading is skipped when it
     * is null or empty.
     */
    private String pdfId;
    /**
     * Created only in loadPdfData's success handler; the add and update handlers notify it after
     * changing the list.
     */
    private ParameterListAdapter adapter;



    /**
     * Opens the dialog filled with the item at position and posts changes on save. The same
     * position is later passed to notifyItemChanged, so it must still point at that item when the
     * response arrives.
     */
    @Override
    public void onParameterEdit(List<Parameter> items, int position) {
        Parameter parameter = items.get(position);
        Dialog dialog = new Dialog(PDFParsedParametersActivity.this, R.style.TortarexDialogTheme);
        dialog.setContentView(R.layout.add_edit_parameter);
        TextView title = dialog.findViewById(R.id.add_edit_title);
        TextInputLayout edt_nameLayout = dialog.findViewById(R.id.edt_name_layout);
        // The name field is looked up inside its TextInputLayout, because the layout is what shows
        // the error text below.
        TextInputEditText edt_name = edt_nameLayout.findViewById(R.id.edt_name);
        EditText value = dialog.findViewById(R.id.value);
        TextView valueText = dialog.findViewById(R.id.value_text);
        EditText minRange = dialog.findViewById(R.id.min_range);
        TextView minRangeText = dialog.findViewById(R.id.min_range_text);
        EditText maxRange = dialog.findViewById(R.id.max_range);
        TextView maxRangeText = dialog.findViewById(R.id.max_range_text);
        EditText unit = dialog.findViewById(R.id.unit);
        ProgressBar loader = dialog.findViewById(R.id.loader);
        TextView save = dialog.findViewById(R.id.save);
        title.setText(R.string.edit_parameter);
        edt_name.setText(parameter.getParameterName());
        // The parameter name cannot be changed while editing
        edt_name.setFocusable(false);
        edt_name.setFocusableInTouchMode(false);
        value.setText(parameter.getValue());
        minRange.setText(parameter.getStartRange());
        maxRange.setText(parameter.getEndRange());
        unit.setText(parameter.getUnit());
        save.setText(R.string.save_details);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String name = edt_name.getText().toString().trim();
                String parameterValue = value.getText().toString().trim();
                String parameterMinRange = minRange.getText().toString().trim();
                String parameterMaxRange = maxRange.getText().toString().trim();
                String parameterUnit = unit.getText().toString().trim();
                // The name check returns before the value check runs, so one tap flags at most one
                // problem. For example, if both fields are empty, only the name error shows.
                if (name.isEmpty()) {
                    edt_nameLayout.setError(getString(R.string.please_fill_paramter_name));
                    return;
                } else {
                    edt_nameLayout.setError(null);
                }
                // A missing value turns the field's label red instead of showing error text. The
                // else branch resets the colour once a later tap passes.
                if (parameterValue.isEmpty()) {
                    valueText.setTextColor(ContextCompat.getColor(PDFParsedParametersActivity.this, R.color.red));
                    return;
                } else {
                    valueText.setTextColor(ContextCompat.getColor(PDFParsedParametersActivity.this, R.color.text_tertiary_new));
                }
                // Unlike the add path, edit sends "parameter_name" plus tdg_id. updatePdfParameter
                // reads the name back from that same key.
                HashMap<String, String> requestObject = new HashMap<>();
                requestObject.put("user_id", AppPreferences.getInstance().getUserId(PDFParsedParametersActivity.this));
                requestObject.put("source", "consumer_app");
                requestObject.put("pdf_id", pdfId);
                // tdg_id tells the server which existing parameter row to change.
                requestObject.put("tdg_id", parameter.getTdg_id());
                requestObject.put("parameter_name", name);
                requestObject.put("test_value", parameterValue);
                // Optional fields are only sent when filled in
                if (!TextUtils.isEmpty(parameterUnit)) {
                    requestObject.put("test_unit", parameterUnit);
                }
                if (!TextUtils.isEmpty(parameterMinRange)) {
                    requestObject.put("test_min_value", parameterMinRange);
                }
                if (!TextUtils.isEmpty(parameterMaxRange)) {
                    requestObject.put("test_max_value", parameterMaxRange);
                }
                // The dialog and its own loader are passed on, so the response handler can hide
                // the spinner and close the dialog; the dialog stays open while the request runs.
                updatePdfParameter(dialog, loader, requestObject, parameter, position);

            }
        });
        dialog.show();
    }

    /**
     * Opens the same dialog with empty fields and an editable name. A saved parameter is appended
     * to the given list, whose size then sets the row index reported to the adapter.
     */
    @Override
    public void onAddParameter(List<Parameter> parameters) {
        Dialog dialog = new Dialog(PDFParsedParametersActivity.this, R.style.TortarexDialogTheme);
        dialog.setContentView(R.layout.add_edit_parameter);
        TextView title = dialog.findViewById(R.id.add_edit_title);
        TextInputLayout edt_nameLayout = dialog.findViewById(R.id.edt_name_layout);
        TextInputEditText edt_name = edt_nameLayout.findViewById(R.id.edt_name);
        EditText value = dialog.findViewById(R.id.value);
        TextView valueText = dialog.findViewById(R.id.value_text);
        EditText minRange = dialog.findViewById(R.id.min_range);
        TextView minRangeText = dialog.findViewById(R.id.min_range_text);
        EditText maxRange = dialog.findViewById(R.id.max_range);
        TextView maxRangeText = dialog.findViewById(R.id.max_range_text);
        EditText unit = dialog.findViewById(R.id.unit);
        ProgressBar loader = dialog.findViewById(R.id.loader);
        TextView save = dialog.findViewById(R.id.save);
        title.setText(R.string.add_parameter);
        save.setText(R.string.save_details);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edt_name.getText().toString().trim();
                String parameterValue = value.getText().toString().trim();
                String parameterMinRange = minRange.getText().toString().trim();
                String parameterMaxRange = maxRange.getText().toString().trim();
                String parameterUnit = unit.getText().toString().trim();
                if (name.isEmpty()) {
                    edt_nameLayout.setError(getString(R.string.please_fill_paramter_name));
                    return;
                } else {
                    edt_nameLayout.setError(null);
                }
                if (parameterValue.isEmpty()) {
                    valueText.setTextColor(ContextCompat.getColor(PDFParsedParametersActivity.this, R.color.red));
                    return;
                } else {
                    valueText.setTextColor(ContextCompat.getColor(PDFParsedParametersActivity.this, R.color.text_tertiary_new));
                }
                HashMap<String, String> requestObject = new HashMap<>();
                requestObject.put("user_id", AppPreferences.getInstance().getUserId(PDFParsedParametersActivity.this));
                requestObject.put("source", "consumer_app");
                requestObject.put("pdf_id", pdfId);
                // addPdfParameter reads "test_name" back to fill in the new Parameter, so the key
                // must match there.
                requestObject.put("test_name", name);
                requestObject.put("test_value", parameterValue);
                // Optional fields are only sent when filled in
                if (!TextUtils.isEmpty(parameterUnit)) {
                    requestObject.put("test_unit", parameterUnit);
                }
                if (!TextUtils.isEmpty(parameterMinRange)) {
                    requestObject.put("test_min_value", parameterMinRange);
                }
                if (!TextUtils.isEmpty(parameterMaxRange)) {
                    requestObject.put("test_max_value", parameterMaxRange);
                }
                addPdfParameter(parameters, dialog, loader, requestObject);
            }
        });
        dialog.show();
    }

    /**
     * The two try blocks are independent, so a failure while setting up the toolbar does not stop
     * the status bar setup; exceptions are logged, not rethrown.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            setToolbarTitle(getString(R.string.tortarex_smart_report));
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            View statusBar = findViewById(R.id.top_view);
            setEdge_Edge(statusBar, R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfparsed_parameters);
        parametersList = findViewById(R.id.list);
        loader = findViewById(R.id.loader);
        // The spinner shows and the list stays hidden until loadPdfData's response or error
        // handler flips them.
        loader.setVisibility(View.VISIBLE);
        parametersList.setVisibility(View.GONE);
        Button continueBtn = findViewById(R.id.bv_continue);
        continueBtn.setSelected(true);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                completeParsing();
            }
        });
        gson = new Gson();
        // If this extra is absent, loadPdfData sends no request and the spinner set above stays
        // visible.
        pdfId = getIntent().getStringExtra("pdf_id");
        loadPdfData();
    }

    // Fetches the parameters parsed from the uploaded PDF and shows them in the list
    private void loadPdfData() {
        if (pdfId != null && !pdfId.isEmpty()) {
            String url = "https://crmapi.example/webv1/pdf_parser/pdfParserData";
            HashMap<String, String> requestObject = new HashMap<>();
            requestObject.put("user_id", AppPreferences.getInstance().getUserId(this));
            requestObject.put("source", "consumer_app");
            requestObject.put("pdf_id", pdfId);
            Response.Listener<SmartReportResponse> responseListener = new Response.Listener<SmartReportResponse>() {
                @Override
                public void onResponse(SmartReportResponse response) {
                    // isFinishing is checked so an answer that arrives after the user has left
                    // does not touch the views of a closing activity.
                    if (null != response && null != PDFParsedParametersActivity.this && !PDFParsedParametersActivity.this.isFinishing()) {
                        loader.setVisibility(View.GONE);
                        if (null != response.getData()) {
                            parametersList.setVisibility(View.VISIBLE);
                            // Fixed size and no nested scrolling let the list lay itself out
                            // without resizing for each item change.
                            parametersList.setHasFixedSize(true);
                            parametersList.setNestedScrollingEnabled(false);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(PDFParsedParametersActivity.this);
                            layoutManager.setAutoMeasureEnabled(true);
                            parametersList.setLayoutManager(layoutManager);
                            // The list from the response goes straight to the adapter, and the
                            // activity is passed as the listener for edit and add actions.
                            adapter = new ParameterListAdapter(PDFParsedParametersActivity.this, response.getData(), PDFParsedParametersActivity.this);
                            parametersList.setAdapter(adapter);
                        } else {
                            // A response with no data hides the list and shows a generic toast;
                            // the spinner was already hidden above.
                            parametersList.setVisibility(View.GONE);
                            AppUtils.showToast(getActivity(), getString(R.string.something_went_wrong));
                        }
                    }
                }

            };
            // On a network or server error, the spinner and the list are both hidden, and AppUtils
            // shows a message built from the Volley error.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (null != PDFParsedParametersActivity.this && !PDFParsedParametersActivity.this.isFinishing()) {
                        loader.setVisibility(View.GONE);
                        parametersList.setVisibility(View.GONE);
                        AppUtils.showVolleyError(getActivity(), error);
                    }
                }
            };
            // Gson turns the map into a flat JSON object whose values are all strings. The request
            // runs on the app-wide queue, and Volley calls the listeners above later on the main
            // thread.
            ApiRequest<SmartReportResponse> request = new ApiRequest<>(Request.Method.POST, url, SmartReportResponse.class, gson.toJson(requestObject), responseListener, errorListener);
            TortarexApplication.getRequestQueue().add(request);
        }
    }

    // Marks the parsed data as confirmed and opens the smart report for the uploaded PDF
    private void completeParsing() {
        // There is no guard against repeat taps, so each tap on continue sends another status
        // request.
        String url = "https://crmapi.example/webv1/pdf_parser/updatePDFDataParserStatus";
        HashMap<String, String> requestObject = new HashMap<>();
        requestObject.put("user_id", AppPreferences.getInstance().getUserId(this));
        requestObject.put("source", "consumer_app");
        requestObject.put("pdf_id", pdfId);
        Response.Listener<CommonModel> responseListener = new Response.Listener<CommonModel>() {
            @Override
            public void onResponse(CommonModel response) {
                if (null != response && null != PDFParsedParametersActivity.this && !PDFParsedParametersActivity.this.isFinishing()) {
                    // On success the smart report opens with a flag and this PDF id. Calling
                    // finish then takes this screen off the back stack, so Back does not return to
                    // the parameter list.
                    if (response.isSuccess()) {
                        Intent intent = new Intent(PDFParsedParametersActivity.this, SmartReportActivity.class);
                        intent.putExtra("uploaded_pdf_data", true);
                        intent.putExtra("uploaded_pdf_id", pdfId);
                        startActivity(intent);
                        finish();
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.something_went_wrong));
                    }
                }
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != PDFParsedParametersActivity.this && !PDFParsedParametersActivity.this.isFinishing()) {
                    // On failure the user stays on this screen and can press continue again.
                    AppUtils.showVolleyError(getActivity(), error);
                }
            }
        };
        ApiRequest<CommonModel> request = new ApiRequest<>(Request.Method.POST, url, CommonModel.class, gson.toJson(requestObject), responseListener, errorListener);
        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the Back button; the item is still passed to super
        // afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true without inflating a menu, so the toolbar shows no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * Shows the dialog's spinner, then posts the new parameter. On success it builds a Parameter
     * from the server's tdg_id plus the values in the request map.
     */
    private void addPdfParameter(final List<Parameter> parameters, final Dialog dialog, final ProgressBar loader, final HashMap<String, String> requestObject) {
        loader.setVisibility(View.VISIBLE);
        String url = "https://crmapi.example/webv1/pdf_parser/addPdfdata";
        String jsonRequest = gson.toJson(requestObject);
        Response.Listener<CommonModel> responseListener = new Response.Listener<CommonModel>() {
            @Override
            public void onResponse(CommonModel response) {
                if (null != response && null != PDFParsedParametersActivity.this && !PDFParsedParametersActivity.this.isFinishing()) {
                    loader.setVisibility(View.GONE);
                    dialog.dismiss();
                    if (response.isSuccess()) {
                        Parameter parameter = new Parameter();
                        parameter.setTdg_id(response.getData().getTdg_id());
                        // Optional keys that were never put read back as null from HashMap.get.
                        // For example, if the unit was left blank, "test_unit" is absent and
                        // setUnit gets null.
                        parameter.setParameterName(requestObject.get("test_name"));
                        parameter.setValue(requestObject.get("test_value"));
                        parameter.setUnit(requestObject.get("test_unit"));
                        parameter.setStartRange(requestObject.get("test_min_value"));
                        parameter.setEndRange(requestObject.get("test_max_value"));
                        parameters.add(parameter);
                        // The new item is last, so its index is size minus one. For example, a
                        // list of 4 grows to 5 and position 4 is inserted.
                        adapter.notifyItemInserted(parameters.size() - 1);
                    } else {
                        // The dialog has already been dismissed above, so after a failed save the
                        // entered values are gone and must be typed again.
                        AppUtils.showToast(getActivity(), getString(R.string.something_went_wrong));
                    }
                }
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only the spinner is hidden and the dialog stays open, so Save can be
                // tapped again with the same input.
                if (null != PDFParsedParametersActivity.this && !PDFParsedParametersActivity.this.isFinishing()) {
                    loader.setVisibility(View.GONE);
                    AppUtils.showVolleyError(getActivity(), error);
                }
            }
        };
        ApiRequest<CommonModel> request = new ApiRequest<>(Request.Method.POST, url, CommonModel.class, jsonRequest, responseListener, errorListener);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Changes the Parameter object in place, which is the same object held in the adapter's list,
     * so notifyItemChanged redraws that row with the new values.
     */
    private void updatePdfParameter(final Dialog dialog, final ProgressBar loader, final HashMap<String, String> requestObject, final Parameter parameter, final int position) {
        loader.setVisibility(View.VISIBLE);
        String url = "https://crmapi.example/webv1/pdf_parser/updatePdfData";
        String jsonRequest = gson.toJson(requestObject);
        Response.Listener<CommonModel> responseListener = new Response.Listener<CommonModel>() {
            @Override
            public void onResponse(CommonModel response) {
                if (null != response && null != PDFParsedParametersActivity.this && !PDFParsedParametersActivity.this.isFinishing()) {
                    loader.setVisibility(View.GONE);
                    dialog.dismiss();
                    if (response.isSuccess()) {
                        parameter.setParameterName(requestObject.get("parameter_name"));
                        parameter.setValue(requestObject.get("test_value"));
                        // Blank optional fields were left out of the map, so these setters get
                        // null. For example, clearing the min range removes the old start range
                        // from the local item.
                        parameter.setUnit(requestObject.get("test_unit"));
                        parameter.setStartRange(requestObject.get("test_min_value"));
                        parameter.setEndRange(requestObject.get("test_max_value"));
                        adapter.notifyItemChanged(position);
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.something_went_wrong));
                    }
                }
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Like the add path, an error keeps the dialog open with its input and only hides
                // the spinner.
                if (null != PDFParsedParametersActivity.this && !PDFParsedParametersActivity.this.isFinishing()) {
                    loader.setVisibility(View.GONE);
                    AppUtils.showVolleyError(getActivity(), error);
                }
            }
        };
        ApiRequest<CommonModel> request = new ApiRequest<>(Request.Method.POST, url, CommonModel.class, jsonRequest, responseListener, errorListener);
        TortarexApplication.getRequestQueue().add(request);
    }
}
