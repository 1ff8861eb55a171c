/*
 * Runs the blood donor and blood request sign-up screen. onCreate picks a donor form or a
 * requester search fragment from the launching intent's extras, and the blood group adapter
 * callback stores the chosen group id. handleFragmentResult asks the current fragment for a
 * BloodOTPRequestModel, keeps it in requestModel, and starts the SMS retriever, which in every
 * outcome asks the server for an OTP tagged with a module name. A successful OTP request opens
 * OtpVerifyBottomSheet. Its submitOtp callback posts the stored model and the OTP to the donor or
 * request endpoint chosen by module, then opens BloodSuccessActivity and finishes.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.bloodDonation.adapter.BloodGroupAdapter;
import com.tortarex.main.tortarex.bloodDonation.model.BloodGroupModel;
import com.tortarex.main.tortarex.bloodDonation.model.BloodOTPRequestModel;
import com.tortarex.main.tortarex.bloodDonation.model.CityModel;
import com.tortarex.main.tortarex.bloodDonation.model.SaveDonorResponceModel;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.BloodDonorActivityBinding;
import com.tortarex.main.tortarex.login.OtpVerifyBottomSheet;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.OTPonCAllModel;
import com.tortarex.main.tortarex.ui.AddEditAddressFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BecomeBloodDonorActivity extends BaseActivity
        implements BloodGroupAdapter.OnBloodGroupSelectedListener, BecomeBloodDonorFragment.BecomeDonorListener, OtpVerifyBottomSheet.OtpActionListener, AddEditAddressFragment.OnAddEditAddressListener {

    private BloodDonorActivityBinding binding;
    /**
     * Intent extras from onCreate: the parcelable under "arg_blood_group" and the flow "type".
     */
    private Bundle extras;
    /**
     * Flow selector from the extras: "donar", in any letter case, opens the donor form; any other
     * non-null value opens the requester search.
     */
    private String type;
    private BloodGroupModel bloodGroupModel;
    /**
     * Set only by onBloodGroupSelected, so it stays null until the user picks a group; it is
     * passed both to the fragments' model builders and into both save payloads.
     */
    private String bloodGroupId;
    private String donorGuideline;
    private String requesterGuideline;
    /**
     * Raw lists cast from the blood group model; they are forwarded to BloodSuccessActivity under
     * "work_request" after a successful save.
     */
    private ArrayList requesterHowItWorks, donorHowItWorks;
    /**
     * Filled by handleFragmentResult from the active fragment and read later by both save payload
     * builders; a save sent before it is set would have no location data.
     */
    private BloodOTPRequestModel requestModel;
    /**
     * One dialog per request kind; each request method replaces its field with a new dialog, and
     * that request's callbacks dismiss whatever the field holds.
     */
    private ProgressDialog donorProgressDialog, otpProgressDialog, requesterProgressDialog, callProgressDialog;
    /**
     * Created in generateOtp after a successful first OTP request, and dismissed by the save
     * callbacks once the server accepts the data.
     */
    private OtpVerifyBottomSheet otpFragment;
    private SmsRetrieverClient smsRetrieverClient;


    /**
     * Serialises the donor registration from requestModel, the stored blood group id and the
     * entered OTP. The keys "city_name" and "state_name" carry the model's city and state id
     * getters, and "long" carries getLang.
     */
    private String buildSaveDonorJson(String otp) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("user_id", AppPreferences.getInstance().getUserId(this));
            jsonObject.put("source", "consumer_app");
            jsonObject.put("blood_group_id", bloodGroupId);
            jsonObject.put("lat", requestModel.getLat());
            jsonObject.put("long", requestModel.getLang());
            jsonObject.put("sublocality", requestModel.getLocation());
            jsonObject.put("city_name", requestModel.getCity_id());
            jsonObject.put("state_name", requestModel.getState_id());
            jsonObject.put("otp", otp);
            // Always sent as "0" by this screen.
            jsonObject.put("opt_free_bgroup_test", "0");

        } catch (Exception e) {
            AppUtils.logException(e);
            // When building fails, the exception is logged and null is returned, so the "data"
            // parameter the caller sends is null.
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Builds the body for an OTP-by-call request for the given number, with a fixed country code
     * of 91.
     */
    private String buildOtpOnCallJson(String mobile) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("mobile", mobile);
            jsonObject.put("country_code", "91");
            jsonObject.put("source", "consumer_app");

        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Serialises a blood request. Beyond the donor fields, it adds house number, urgency, date and
     * time and reason id from requestModel.
     */
    private String buildSaveRequestJson(String otp) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("user_id", AppPreferences.getInstance().getUserId(this));
            jsonObject.put("source", "consumer_app");
            jsonObject.put("blood_group_id", bloodGroupId);
            jsonObject.put("house_no", requestModel.getHouse_no());
            jsonObject.put("sublocality", requestModel.getLocation());
            jsonObject.put("lat", requestModel.getLat());
            jsonObject.put("long", requestModel.getLang());
            jsonObject.put("city_name", requestModel.getCity_id());
            jsonObject.put("state_name", requestModel.getState_id());
            jsonObject.put("otp", otp);
            jsonObject.put("urgent", requestModel.getUrgent());
            jsonObject.put("request_date_time", requestModel.getDate_time());
            jsonObject.put("reason_id", requestModel.getReason_id());
            // blood_unit is added only when non-empty, so a null or "" value leaves the key out of
            // the JSON entirely.
            if (!TextUtils.isEmpty(requestModel.getBlood_unit())) {
                jsonObject.put("blood_unit", requestModel.getBlood_unit());
            }
            jsonObject.put("opt_free_bgroup_test", "0");


        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Posts the donor registration as a form parameter "data" holding the JSON from
     * buildSaveDonorJson. The dialog is created first, so the listeners and the show call below
     * all refer to this call's dialog.
     */
    private void saveBloodDonor(String otp) {
        donorProgressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.blood_donar_detail));
        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildSaveDonorJson(otp));
        GsonPostRequest saveDonorReq = new GsonPostRequest(
                "customer/account/save_blood_donor_v1",
                SaveDonorResponceModel.class,
                new Response.Listener<SaveDonorResponceModel>() {
                    @Override
                    public void onResponse(SaveDonorResponceModel response) {
                        try {
                            // Responses that arrive after the activity started finishing are
                            // ignored, so no dialog, toast or new screen is driven from a closing
                            // window.
                            if (!isFinishing()) {
                                if (response.isStatus()) {
                                    if (donorProgressDialog != null) {
                                        donorProgressDialog.dismiss();
                                    }
                                    // The OTP sheet exists only if generateOtp succeeded. It is
                                    // closed before the success screen opens.
                                    if(otpFragment!=null){
                                        otpFragment.dismiss();
                                    }
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(BecomeBloodDonorActivity.this, BloodSuccessActivity.class);
                                    // The donor how-it-works list and type "donor" tell
                                    // BloodSuccessActivity which flow completed; finish() then
                                    // removes this screen from the back stack.
                                    bundle.putStringArrayList("work_request", donorHowItWorks);
                                    bundle.putString("type", "donor");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    if (donorProgressDialog != null) {
                                        donorProgressDialog.dismiss();
                                    }
                                    // A response with a false status keeps the user on the OTP
                                    // sheet and shows the server's message, so they can correct
                                    // the code and submit again.
                                    AppUtils.showToast(BecomeBloodDonorActivity.this, response.getMessage());
                                }
                            }

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (!isFinishing()) {

                                if (donorProgressDialog != null) {
                                    donorProgressDialog.dismiss();
                                }

                                AppUtils.showVolleyError(BecomeBloodDonorActivity.this, error);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, params);
        // The dialog is shown only after the request object is built and before it is queued, so a
        // fast response can already find it on screen to dismiss.
        if (!donorProgressDialog.isShowing() && !isFinishing()) {
            donorProgressDialog.show();
        }
        TortarexApplication.getInstance().addToRequestQueue(saveDonorReq);
    }


    /**
     * Same flow as saveBloodDonor, but it posts the request payload to the blood request endpoint.
     * On success it sends the requester how-it-works list with type "requester".
     */
    private void saveBloodRequest(String otp) {
        requesterProgressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.blood_donar_detail));
        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildSaveRequestJson(otp));

        GsonPostRequest saveRequest = new GsonPostRequest(
                "customer/account/save_blood_request_v1",
                SaveDonorResponceModel.class,
                new Response.Listener<SaveDonorResponceModel>() {
                    @Override
                    public void onResponse(SaveDonorResponceModel response) {
                        try {
                            if (!isFinishing()) {
                                if (response.isStatus()) {
                                    if (requesterProgressDialog != null) {
                                        requesterProgressDialog.dismiss();
                                    }
                                    otpFragment.dismiss();
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(BecomeBloodDonorActivity.this, BloodSuccessActivity.class);
                                    bundle.putStringArrayList("work_request", requesterHowItWorks);
                                    bundle.putString("type", "requester");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    if (requesterProgressDialog != null) {
                                        requesterProgressDialog.dismiss();
                                    }
                                    AppUtils.showToast(BecomeBloodDonorActivity.this, response.getMessage());
                                }

                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (!isFinishing()) {
                                if (requesterProgressDialog != null) {
                                    requesterProgressDialog.dismiss();
                                }

                                AppUtils.showVolleyError(BecomeBloodDonorActivity.this, error);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, params);
        if (!requesterProgressDialog.isShowing() && !isFinishing())
            requesterProgressDialog.show();
        TortarexApplication.getInstance().addToRequestQueue(saveRequest);
    }


    /**
     * Asks the OTP service to send a code to the stored mobile number. The body is sent as JSON
     * and tagged with module, which is "blood_donor" or "blood_request" in the callers here. reset
     * is the string "true" for a resend and "false" for a first request.
     */
    private void generateOtp(final String module,final String reset) {
        otpProgressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.blood_donar_detail));

        HashMap<String, String> values = new HashMap<>();
        values.put("Content-Type", "application/json");
        final HashMap params = new HashMap();
        params.put("mobile_number", AppPreferences.getInstance().getMobile(this));
        params.put("source", "consumer_app");
        params.put("template", "login");
        params.put("module", module);

        // Only a resend adds "resend": for reset "true" the body gains resend=true, and for
        // "false" the key is absent.
        if(reset.equalsIgnoreCase("true")){
            params.put("resend", reset);
        }


        ApiRequest<CityModel> otpReq = new ApiRequest<>(Request.Method.POST, "https://api.example/webv1/commonservice/generate_otp_for_callback", CityModel.class, new Gson().toJson(params), new Response.Listener<CityModel>() {
            @Override
            public void onResponse(CityModel response) {
                if (!isFinishing()) {
                    if (response.isStatus()) {
                        if (otpProgressDialog != null) {
                            otpProgressDialog.dismiss();
                        }

                        // The sheet is created only on a first request. A resend comes from the
                        // sheet that is already open, so reopening it is skipped. A reset value
                        // other than "true" or "false" neither adds resend nor opens the sheet.
                        if(reset.equalsIgnoreCase("false")){
                            try {
                                // The module passed here comes back through submitOtp and
                                // requestOtp, which is how this activity knows which save endpoint
                                // to call.
                                otpFragment = OtpVerifyBottomSheet.newInstance(AppPreferences.getInstance().getMobile(BecomeBloodDonorActivity.this), module);
                                otpFragment.setCancelable(true);
                                if (otpFragment != null && !isFinishing()) {
                                    otpFragment.show(getSupportFragmentManager(), otpFragment.getTag());
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                    } else {
                        if (otpProgressDialog != null) {
                            otpProgressDialog.dismiss();
                        }
                        AppUtils.showToast(BecomeBloodDonorActivity.this, response.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isFinishing()) {
                    if (otpProgressDialog != null) {
                        otpProgressDialog.dismiss();
                    }
                    AppUtils.showVolleyError(BecomeBloodDonorActivity.this, error);
                }
            }
        }, values);
        // Showing a dialog can throw if the window is no longer valid; the exception is logged so
        // the request is still queued.
        try {
            if (!otpProgressDialog.isShowing() && !isFinishing()) {
                otpProgressDialog.show();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        TortarexApplication.getInstance().addToRequestQueue(otpReq);


    }


    /**
     * Asks the backend to deliver the OTP by phone call instead of SMS. Success and failure both
     * end with the dialog dismissed and the server's message shown as a toast.
     */
    private void requestOtpOnCall(String mobile) {
        callProgressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.calling));
        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildOtpOnCallJson(mobile));
        GsonPostRequest saveRequest = new GsonPostRequest(
                "customer/account/otp_on_call",
                OTPonCAllModel.class,
                new Response.Listener<OTPonCAllModel>() {
                    @Override
                    public void onResponse(OTPonCAllModel response) {
                        try {
                            if (!isFinishing()) {
                                if (response.isStatus()) {
                                    if (callProgressDialog != null) {
                                        callProgressDialog.dismiss();
                                    } else {
                                        if (callProgressDialog != null) {
                                            callProgressDialog.dismiss();
                                        }
                                    }
                                } else if (callProgressDialog != null) {
                                    callProgressDialog.dismiss();
                                }
                                AppUtils.showToast(BecomeBloodDonorActivity.this, response.getMessage());

                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (!isFinishing()) {
                                if (callProgressDialog != null) {
                                    callProgressDialog.dismiss();
                                }

                                AppUtils.showVolleyError(BecomeBloodDonorActivity.this, error);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, params);
        if (!callProgressDialog.isShowing() && !isFinishing()) {
            callProgressDialog.show();
        }

        TortarexApplication.getInstance().addToRequestQueue(saveRequest);
    }

    @Override
    public void resendToPhone(String mobile) {
        requestOtpOnCall(mobile);
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Each setup step has its own try, so a failure in the action bar setup does not prevent
        // the edge-to-edge styling, and the reverse.
        try {
            setupActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1008) {
                generateOtp("blood_donor","false");
            } else if (requestCode == 1009) {
                generateOtp("blood_request","false");
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the fragments are pushed and before
        // initNavigationAndActionBar reads binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_become_blood_donor);
        binding.setActivity(this);

        extras = getIntent().getExtras();
        if (extras != null) {
            bloodGroupModel = extras.getParcelable("arg_blood_group");
            if (bloodGroupModel != null) {
                donorGuideline = bloodGroupModel.getBlood_guideline_donor();
                requesterGuideline = bloodGroupModel.getBlood_guideline_requester();
                requesterHowItWorks = (ArrayList) bloodGroupModel.getHow_it_works_requester();
                donorHowItWorks = (ArrayList) bloodGroupModel.getHow_it_works_donor();

                type = extras.getString("type");
                // Fragments are pushed only on a fresh start. After recreation the restored back
                // stack already holds the fragment, and pushing again would stack a duplicate.
                if (type != null && savedInstanceState == null) {
                    // Example: type "Donar" opens BecomeBloodDonorFragment with the donor
                    // guideline; type "request" opens BloodDonorSearchFragment with the requester
                    // guideline.
                    if (type.equalsIgnoreCase("donar")) {
                        pushFragmentWithBackStack(BecomeBloodDonorFragment.newInstance(bloodGroupModel.getData(), donorGuideline));
                    } else {
                        pushFragmentWithBackStack(BloodDonorSearchFragment.newInstance(bloodGroupModel.getData(), requesterGuideline));
                    }
                }

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The shared menu's cart action is hidden on this screen when the menu contains it.
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void requestOtp(String phone, String module) {
        startSmsRetriever(module,"true");
    }

    @Override
    public void submitOtp(String otp, String mobile, String module) {
        if (module.equalsIgnoreCase("blood_donor")) {
            saveBloodDonor(otp);
        } else
            saveBloodRequest(otp);
    }

    @Override
    public void onEditAddressResult(AddressResponse.Address address, boolean refresh) {

    }

    @Override
    public void onAddAddressResult(AddressResponse.Address address, boolean refresh) {

    }

    /**
     * Starts the OTP step for whichever form sits in R.id.container. Each fragment builder gets
     * the selected blood group id, and a null model from the builder stops the flow before any OTP
     * is requested. The model is stored in requestModel for the later save.
     */
    public void handleFragmentResult() {
        Fragment fragment = findFragmentById(R.id.container);
        if (fragment instanceof BecomeBloodDonorFragment) {
            requestModel = ((BecomeBloodDonorFragment) fragment).buildOtpRequest(bloodGroupId);
            if (requestModel != null) {
                startSmsRetriever("blood_donor","false");
            }
        }

        if (fragment instanceof BloodDonorSearchFragment) {
            requestModel = ((BloodDonorSearchFragment) fragment).buildRequestModel(bloodGroupId);
            if (requestModel != null) {
                startSmsRetriever("blood_request","false");
            }
        }

    }

    @Override
    public void onBloodGroupSelected(BloodGroupModel.Data mModel) {
        bloodGroupId = mModel.getBlood_group_id();
        binding.button.setSelected(true);
    }

    // The OTP is generated whether or not the SMS retriever could be started.
    public void startSmsRetriever(final String module, final String reset) {
        // The client is created once and reused for later resends.
        if (smsRetrieverClient == null) {
            smsRetrieverClient = SmsRetriever.getClient(this);
        }

        // The OTP request waits for the retriever task to settle, so the retriever is listening
        // before the SMS can arrive.
        Task task = smsRetrieverClient.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                generateOtp(module, reset);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed start only loses automatic SMS reading; the user can still type the
                // code into the sheet.
                generateOtp(module, reset);
            }
        });
    }
}
