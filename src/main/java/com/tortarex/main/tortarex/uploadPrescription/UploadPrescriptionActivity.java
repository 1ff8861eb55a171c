/*
 * Hosts the prescription upload flow. It shows UploadPrescriptionFragment and can verify a mobile
 * number by one-time code before posting the form to the upload endpoint. The fragment, the SMS
 * receiver and OtpDialog call back into it through the listener interfaces it implements. formData
 * supplies the mobile number for both code requests and is the body sent once the code validates;
 * dialog is filled by SMS autofill and closed on successful validation. Each of the three direct
 * requests is queued on the application's Volley queue, with a progress dialog shown until its
 * callback runs.
 */
package com.tortarex.main.tortarex.uploadPrescription;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.SmsReceiver;
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.AppLeadRequest;
import com.tortarex.main.tortarex.models.PrescriptionResponse;

import java.util.HashMap;
import java.util.Map;

public class UploadPrescriptionActivity extends BaseActivity implements UploadPrescriptionFragment.UploadPrescriptionListener, SmsReceiver.SmsListener, OtpDialog.OtpActionListener {

    /**
     * Read from the is_from intent extra in onCreate. When true, the first fragment is built with
     * newInstanceWithFlag(true).
     */
    public boolean isFrom = false;
    /**
     * Must be set before a validation succeeds, since the success path dismisses it without a null
     * check.
     */
    private OtpDialog dialog;
    /**
     * Starts empty. Both code requests read its mobile entry, which sends null if the key is
     * missing, and the whole map becomes the upload body after validation.
     */
    private HashMap formData = new HashMap<>();


    /**
     * Builds a lead from the stored user id, city, location name and gclid plus the given utm id,
     * and hands it to the free-text repository. Any exception is logged rather than thrown, so
     * lead tracking cannot stop the screen from loading.
     */
    private void sendAppLead(String utmId) {
        try {
            AppLeadRequest leadRequest = new AppLeadRequest();
            leadRequest.setUser_id(AppPreferences.getInstance().getUserId(this));
            leadRequest.setCity_id(AppPreferences.getInstance().getCity(this));
            leadRequest.setLead_city_name(AppPreferences.getInstance().getCurrentLocationName(this));
            leadRequest.setUtm_id(utmId);
            leadRequest.setGclid(AppPreferences.getInstance().getGclId(this));
            FreeTextRepository.INSTANCE.saveLead("", new ApiPostRequest(leadRequest));
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onOtpSubmit(String otp) {
        // Gson serialises this raw map into the JSON body: mobile_number comes from formData and
        // otp is the entered code.
        HashMap params = new HashMap();
        params.put("mobile_number", (String) formData.get("mobile"));
        params.put("otp", otp);

        AppUtils.showProgressDialog(getActivity(), getString(R.string.validate_otp), R.color.white);
        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, "https://crmapi.labportal.example/webv1/commonservice/validate_otp_for_callback", PrescriptionResponse.class, new Gson().toJson(params), new Response.Listener<PrescriptionResponse>() {
            @Override
            public void onResponse(PrescriptionResponse response) {
                // Volley callbacks can arrive after the user leaves the screen, so the isFinishing
                // check skips UI work on a closing activity.
                if (UploadPrescriptionActivity.this != null && !isFinishing()) {
                    AppUtils.dismissProgressDialog();
                    // Only a true status closes the code dialog and starts the upload with
                    // formData. Otherwise the server message is toasted and the dialog stays open
                    // for another attempt.
                    if (response.isStatus()) {
                        dialog.dismiss();
                        submitPrescription(formData);
                    } else {
                        AppUtils.showToast(getActivity(), response.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (UploadPrescriptionActivity.this == null) {
                    return;
                }
                // On a network or HTTP error the progress dialog closes and the Volley error is
                // shown, while the code dialog stays open.
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyError(getActivity(), error);

            }
        });
        TortarexApplication.getRequestQueue().add(apiRequest);
    }

    @Override
    public void onOtpFilled(String otp) {
        // A code arriving while no dialog is set is dropped.
        if (dialog != null) {
            dialog.setOtpText(otp);
        }

    }

    @Override
    public void onOtpResend(String otp) {
        // Uses the same body shape as validation, including whatever text the field currently
        // holds, but posts it to the resend endpoint.
        HashMap params = new HashMap();
        params.put("mobile_number", (String) formData.get("mobile"));
        params.put("otp", otp);

        AppUtils.showProgressDialog(getActivity(), getString(R.string.resending_otp), R.color.white);
        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, "https://crmapi.labportal.example/webv1/commonservice/resend_otp_for_callback", PrescriptionResponse.class, new Gson().toJson(params), new Response.Listener<PrescriptionResponse>() {
            @Override
            public void onResponse(PrescriptionResponse response) {
                if (UploadPrescriptionActivity.this != null && !isFinishing()) {
                    // A resend response only closes the progress dialog; its status and message
                    // are not shown to the user.
                    AppUtils.dismissProgressDialog();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (UploadPrescriptionActivity.this == null) {
                    return;
                }
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyError(getActivity(), error);

            }
        });
        TortarexApplication.getRequestQueue().add(apiRequest);


    }

    @Override
    protected void initNavigationAndActionBar() {
        // Each step has its own try block, so a toolbar failure does not prevent the edge-to-edge
        // setup below.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_ui);

        try {

            if (getIntent() != null) {
                // is_from defaults to false when the extra is absent.
                isFrom = getIntent().getBooleanExtra("is_from", false);
            }

            // A fragment is pushed only on a fresh start. After recreation the fragment manager
            // restores the existing fragment, so this avoids adding a second copy.
            if (savedInstanceState == null) {
                if (isFrom) {
                    pushFragmentWithBackStack(UploadPrescriptionFragment.newInstanceWithFlag(true));
                } else {
                    pushFragmentWithBackStack(UploadPrescriptionFragment.newInstance());
                }
            }

            // Runs inside the try block, so a failure here is logged and the lead below is still
            // sent.
            SmsReceiver.bindListener(getActivity());
        } catch (Exception ex) {

            AppUtils.logException(ex);

        } finally {
            // The finally block sends the drop lead on every creation, including recreation and
            // cases where setup throws.
            sendAppLead("app_upload_prescription_drop");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow acts as Back, and the item is still passed to the superclass
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem cart_item = menu.findItem(R.id.action_cart);
        // The cart item may not exist in this menu, so it is hidden only when it is found.
        if (cart_item != null) {
            cart_item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Posts params to the upload endpoint with a JSON content type. An analytics event is sent
     * before the request and another after it with the outcome. A true status opens
     * ThankuActivity. On error, the fragment's submit control is shown again so the user can
     * retry.
     */
    public void submitPrescription(HashMap params) {

        AppUtils.showProgressDialog(getActivity(), getString(R.string.upload_pres), R.color.white);
        // The same map is mutated in the callbacks, so the outcome event carries the api key plus
        // the status or error fields added later.
        Map analyticsMap = new HashMap();
        analyticsMap.put("api", "service/LeadActionController/uploadDoctorPrescription");
        AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("upload_prescription", "upload_rx_api_upload_prescription", analyticsMap));
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/json");
        ApiRequest bookingApiRequest = new ApiRequest(Request.Method.POST, "https://erpapi.labportal.example/service/LeadActionController/uploadDoctorPrescription", PrescriptionResponse.class, params, new Response.Listener<PrescriptionResponse>() {
            @Override
            public void onResponse(PrescriptionResponse response) {
                if (UploadPrescriptionActivity.this != null && !isFinishing()) {
                    AppUtils.dismissProgressDialog();
                    // The server message is toasted for both outcomes, before the status is
                    // checked.
                    AppUtils.showToast(getActivity(), response.getMessage());
                    if (response.isStatus()) {
                        analyticsMap.put("status", Boolean.TRUE);
                        analyticsMap.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(UploadPrescriptionActivity.this, EventsData.getInstance("upload_prescription", "upload_rx_api_upload_prescription", analyticsMap));


                        Intent intent = new Intent(getActivity(), ThankuActivity.class);
                        startActivity(intent);

                    } else {
                        analyticsMap.put("status", Boolean.FALSE);
                        analyticsMap.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(UploadPrescriptionActivity.this, EventsData.getInstance("upload_prescription", "upload_rx_api_upload_prescription", analyticsMap));
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the code-request handlers, this one also returns early when the activity
                // is finishing, so neither analytics nor UI work runs then.
                if (UploadPrescriptionActivity.this == null || isFinishing()) return;
                AppUtils.dismissProgressDialog();
                analyticsMap.put("api_failed", Boolean.TRUE);
                analyticsMap.put("error_message", ApiErrorHelper.getErrorMessage(error));
                AnalyticsManager.getInstance().trackEvent(UploadPrescriptionActivity.this, EventsData.getInstance("upload_prescription", "upload_rx_api_upload_prescription", analyticsMap));
                AppUtils.showVolleyError(getActivity(), error);

                // Submit is re-enabled only when the container currently holds the upload
                // fragment; any other fragment there is left alone.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof UploadPrescriptionFragment) {
                    ((UploadPrescriptionFragment) fragment).setSubmitVisible(true);
                }
            }
        }, headers);
        TortarexApplication.getRequestQueue().add(bookingApiRequest);

    }


}
