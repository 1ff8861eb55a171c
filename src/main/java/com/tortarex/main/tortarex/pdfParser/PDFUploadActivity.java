/*
 * Builds its screen in code (a title, a status line and a button) and runs one upload per picked
 * PDF. The button opens the system picker, and onActivityResult passes the chosen Uri to
 * uploadPdf. uploadPdf takes the document's display name, copies its bytes into the cache dir and
 * sends that file with the user id and API token as a multipart POST. The button stays disabled
 * while an upload is in flight; the callbacks either finish the activity on a successful reply or
 * re-enable the button and show the reason in the status line.
 */
package com.tortarex.main.tortarex.pdfParser;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.ApiConfig;
import com.tortarex.main.tortarex.healthRecord.ui.main.bean.HealthUploadResponse;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Adds a third-party lab report: the user picks a PDF, which is uploaded as a lab report record of
 * their health records (record type 1). The report list then shows it for its parameters to be
 * reviewed.
 */
public class PDFUploadActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int PICK_PDF = 41;
    /**
     * Kept as a string because multipart parameters are sent as text.
     */
    private static final String LAB_REPORT_RECORD_TYPE = "1";

    private TextView statusText;
    private Button chooseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 24dp to pixels: on a density of 2.0 that is 48 px on every side, with half of
        // it (24 px) above the status text.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText(getString(R.string.add_medical_report));
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#212121"));
        title.setGravity(Gravity.CENTER);

        statusText = new TextView(this);
        statusText.setText("Choose the PDF of a lab report. Its parameters can then be reviewed for your smart report.");
        statusText.setTextColor(Color.parseColor("#424242"));
        statusText.setGravity(Gravity.CENTER);
        statusText.setPadding(0, padding / 2, 0, padding);

        chooseButton = new Button(this);
        chooseButton.setText("Choose PDF");
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to PDF documents
                // that can be opened as a stream, which copyToCache relies on.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, PICK_PDF);
            }
        });

        root.addView(title);
        root.addView(statusText);
        root.addView(chooseButton);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri does nothing and leaves the screen as it was.
        if (requestCode == PICK_PDF && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadPdf(data.getData());
        }
    }

    /** Copies the picked document into the cache so it can be uploaded as a file. */
    private File copyToCache(Uri uri, String name) throws Exception {
        // new File(name).getName() keeps only the last path segment of the display name, so the
        // copy always lands directly in the cache dir; an existing file with that name is
        // overwritten.
        File file = new File(getCacheDir(), new File(name).getName());
        // try-with-resources closes both streams even when a read or write throws; the exception
        // then reaches uploadPdf's catch.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KiB chunks until read returns -1 at end of stream, writing only the
            // bytes actually read each time.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    private String displayName(Uri uri) {
        String name = null;
        // Queries the provider for the OpenableColumns display name; a null cursor, no row or no
        // such column leaves the name null.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Falls back to "report.pdf", so the file name and record_name are never null or empty.
        return name == null || name.isEmpty() ? "report.pdf" : name;
    }

    private void uploadPdf(Uri uri) {
        try {
            String name = displayName(uri);
            File file = copyToCache(uri, name);
            String userId = AppPreferences.getInstance().getUserId(this);
            // The token is read from the shared API headers and sent as "" when absent, since
            // addHeader takes a String.
            Object token = ApiConfig.getInstance().getHeaders().get("x-api-token");
            // The steps above can throw before the dialog appears; the catch below dismisses it
            // and re-enables the button in either case.
            AppUtils.showProgressDialog(this, "Uploading your report", R.color.white);
            chooseButton.setEnabled(false);
            // Both user_id and customer_id carry the stored user id, and record_date is the
            // current date as yyyy-MM-dd in English digits. The random upload ID gives each
            // attempt its own identity, and setMaxRetries(2) lets the upload library retry up to
            // two times.
            MultipartUploadRequest request = new MultipartUploadRequest(this, "https://erpapi.example/webv1/commonservice/uploadHealthRecords")
                    .setMethod("POST")
                    .addHeader("x-api-token", token == null ? "" : token.toString())
                    .addParameter("user_id", userId)
                    .addParameter("source", "consumer_app")
                    .addParameter("record_type_id", LAB_REPORT_RECORD_TYPE)
                    .addParameter("record_name", name)
                    .addParameter("record_date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()))
                    .addParameter("customer_id", userId)
                    .setMaxRetries(2)
                    .setUploadID(UUID.randomUUID().toString());
            // The copied file goes in the multipart part named "file1".
            request.addFileToUpload(file.getAbsolutePath(), "file1");
            // This activity is passed as both context and lifecycle owner, tying the callbacks to
            // the activity's lifecycle.
            request.subscribe(this, this, new RequestObserverDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                }

                @Override
                public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    AppUtils.dismissProgressDialog();
                    // The body is parsed as HealthUploadResponse; a null parse result shows the
                    // generic error, and a failed status shows the server's message.
                    HealthUploadResponse response = new Gson().fromJson(serverResponse.getBodyString(), HealthUploadResponse.class);
                    if (response != null && response.isSuccess()) {
                        AppUtils.showToast(PDFUploadActivity.this, "Report uploaded");
                        // On success the activity closes and control returns to the caller.
                        finish();
                    } else {
                        chooseButton.setEnabled(true);
                        statusText.setText(response == null ? getString(R.string.something_went_wrong) : response.getMessage());
                    }
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
                    AppUtils.dismissProgressDialog();
                    chooseButton.setEnabled(true);
                    // Any transport error shows the generic message; the exception itself is only
                    // logged.
                    statusText.setText(getString(R.string.something_went_wrong));
                    AppUtils.logException(exception);
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo) {
                }

                @Override
                public void onCompletedWhileNotObserving() {
                }
            });
        } catch (Exception e) {
            // Reached when naming, copying or building the request throws.
            AppUtils.dismissProgressDialog();
            chooseButton.setEnabled(true);
            AppUtils.logException(e);
        }
    }
}
