/*
 * Screen for adding a new doctor, or for editing one passed in as the "doctor" extra along with a
 * "customer_id" extra. onCreate binds the views, shows a progress layout and asks the server for
 * the full speciality list; when the list arrives, the edited doctor's specialities are matched
 * into it and collected in selectedSpecialities. onSpecialityChecked keeps that list and the tag
 * row in step. Save runs validateInputs and then saveDoctor, which posts the form and finishes
 * with RESULT_OK on success.
 */
package com.tortarex.main.tortarex.mydoctors;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.models.DoctorResponse;
import com.tortarex.main.tortarex.models.SpecialityResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;

public class AddEditDoctorActivity extends BaseActivity implements View.OnClickListener, SpecialityAdapter.OnItemViewClickListener {

    private TextView specialityTypeView;
    private EditText hospitalEditText;
    private EditText nameEditText;
    private EditText mobileEditText;
    private ScrollView scrollView;
    /**
     * Null means add mode. When it is set from the extras, the title, the save endpoint and a
     * doctor_detail_id parameter all switch to edit mode.
     */
    private DoctorResponse.Doctor doctor;
    /**
     * The full list from the server, later handed to the picker dialog; it stays null until
     * loadSpecialities succeeds.
     */
    private ArrayList<DoctorResponse.Doctor.Speciality> specialities;
    private LinearLayout progressLayout;
    private EditText emailEditText;
    private FlowLayout specialitiesLayout;

    private String customerId;
    /**
     * Chosen specialities in the order they were picked. On save their ids become
     * doctor_specility, and their names fill the tag row.
     */
    private ArrayList selectedSpecialities = new ArrayList();

    private void fillForm() {
        nameEditText.setText(AppUtils.toLowerCaseWords(doctor.getDoctor_name()));
        emailEditText.setText(doctor.getDoctor_email());
        hospitalEditText.setText(AppUtils.toLowerCaseWords(doctor.getHospital_name()));
        mobileEditText.setText(doctor.getDoctor_mobile());

        // A consultant_status of "1" checks Yes; any other value checks No.
        if (doctor.getConsultant_status().equals("1")) {
            RadioButton radioYes = findViewById(R.id.radio_yes);
            radioYes.setChecked(true);
        } else {
            RadioButton radioNo = findViewById(R.id.radio_no);
            radioNo.setChecked(true);
        }

        // Cleared first so repeated calls do not stack tags. These tags come from the doctor's own
        // data, before the server list has loaded.
        specialitiesLayout.removeAllViews();
        for (DoctorResponse.Doctor.Speciality special : doctor.getSpeciality()) {
            TextView textView = AppUtils.createTagViewGrey(special.getName(), this);
            specialitiesLayout.addView(textView);
        }
    }

    private void loadSpecialities() {
        GsonPostRequest<SpecialityResponse> gsonPostRequest = new GsonPostRequest<SpecialityResponse>(
                "customer/UserDoctorManagement/getDoctorSpeciality", SpecialityResponse.class, new Response.Listener<SpecialityResponse>() {
            @Override
            public void onResponse(SpecialityResponse specialityResponse) {

                progressLayout.setVisibility(View.GONE);
                AppUtils.dismissProgressDialog();
                if (specialityResponse != null && specialityResponse.isStatus()) {

                    // The form is made visible only on a successful reply; on an error or a false
                    // status, only the progress indicators are cleared.
                    scrollView.setVisibility(View.VISIBLE);

                    specialities = specialityResponse.getData();

                    // mark the doctor's existing specialities as selected
                    if (specialities != null && !specialities.isEmpty() && doctor != null) {
                        // indexOf matches through Speciality.equals. The server list's element is
                        // both checked and stored, so the list later given to the dialog carries
                        // the checked flags.
                        for (DoctorResponse.Doctor.Speciality special : doctor.getSpeciality()) {

                            int index = specialities.indexOf(special);

                            if (index >= 0) {
                                specialities.get(index).setChecked(true);
                                selectedSpecialities.add(specialities.get(index));
                            }
                        }
                    }

                } else if (specialityResponse != null) {
                    AppUtils.showToast(getActivity(), specialityResponse.getMessage());
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressLayout.setVisibility(View.GONE);
                AppUtils.dismissProgressDialog();

                AppUtils.showVolleyError(getActivity(), error);
            }
        }, new HashMap<String, String>());

        TortarexApplication.getRequestQueue().add(gsonPostRequest);
    }

    private void showSpecialityPicker() {
        // Passes the server list, whose checked flags were set during loading.
        new SpecialityListDialog(getActivity(), specialities).show();
    }


    /**
     * Hospital, mobile and email are sent only when they are non-blank after trimming, and
     * doctor_detail_id is added only in edit mode. For selected ids 3 and 7, the speciality value
     * is "[3,7]".
     */
    private HashMap buildRequestParams() {
        HashMap hashMap = new HashMap();

        hashMap.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        hashMap.put("customer_id", customerId);
        hashMap.put("doctor_name", nameEditText.getText().toString().trim());

        if (!TextUtils.isEmpty(hospitalEditText.getText().toString().trim())) {
            hashMap.put("hospital_name", hospitalEditText.getText().toString().trim());
        }

        hashMap.put("doctor_specility", "[" + getSpecialityIds() + "]");

        // Yes maps to "1"; any other state, including neither button checked, maps to "0".
        if (((RadioButton) findViewById(R.id.radio_yes)).isChecked()) {
            hashMap.put("consultant_status", "1");
        } else {
            hashMap.put("consultant_status", "0");
        }

        if (doctor != null) {
            hashMap.put("doctor_detail_id", doctor.getDoctor_detail_id());
        }

        if (!TextUtils.isEmpty(mobileEditText.getText().toString().trim())) {
            hashMap.put("doctor_mobile", mobileEditText.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(emailEditText.getText().toString().trim())) {
            hashMap.put("doctor_email", emailEditText.getText().toString().trim());
        }


        return hashMap;
    }


    /**
     * Picks the update endpoint in edit mode and the set endpoint otherwise. Parameters are read
     * from the form once, when the request is built, so text typed while the request is in flight
     * is not sent.
     */
    private void saveDoctor() {

        AppUtils.trackScreenEvent(getActivity(), "user enters doctor details and click on save", "add_doctor_save", "AddDoctor");
        String url = "";

        if (doctor != null) {
            url = "customer/UserDoctorManagement/updateUserDoctorDetails";
        } else {
            url = "customer/UserDoctorManagement/setUserDoctorDetails";
        }

        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);

        GsonPostRequest<DoctorResponse> gsonPostRequest = new GsonPostRequest<DoctorResponse>(
                url, DoctorResponse.class, new Response.Listener<DoctorResponse>() {
            @Override
            public void onResponse(DoctorResponse doctorResponse) {

                // The server message is shown for success and failure alike. Only a true status
                // returns RESULT_OK and closes the screen; otherwise the form stays open for
                // another try.
                AppUtils.dismissProgressDialog();
                AppUtils.showToast(getActivity(), doctorResponse.getMessage());

                if (doctorResponse.isStatus()) {

                    Intent res = new Intent();
                    setResult(RESULT_OK, res);
                    finish();
                }

            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }), buildRequestParams());

        TortarexApplication.getRequestQueue().add(gsonPostRequest);

    }

    @Override
    protected void initNavigationAndActionBar() {

        // Each block has its own try, so a toolbar failure is logged and the edge setup below
        // still runs.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);


            // Whether the title reads edit or add depends on whether doctor is already set when
            // this runs.
            if (doctor != null) {
                ((TextView) toolbar.findViewById(R.id.txv_title)).setText(R.string.edit_doc_title);
            } else {
                ((TextView) toolbar.findViewById(R.id.txv_title)).setText(R.string.add_doc_title);
            }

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
    public void onClick(View v) {
        // Hides the keyboard on every click, before the picker opens or validation runs.
        AppUtils.hideSoftKeyboard(v);

        switch (v.getId()) {
            case R.id.spn_type:
                showSpecialityPicker();
                break;

            case R.id.txt_save:
                // Nothing is sent unless every check passes. Validation also guarantees at least
                // one speciality, which getSpecialityIds needs.
                if (validateInputs()) {
                    saveDoctor();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_edit_doctor);

        ImageView imgDocName = findViewById(R.id.img_doc_name);
        ImageView imgDocSpec = findViewById(R.id.img_doc_speciality);
        ImageView imgHospital = findViewById(R.id.img_hospital);
        ImageView imgDocEmail = findViewById(R.id.img_doc_email);
        ImageView imgDocMobile = findViewById(R.id.img_doc_mobile);

        SvgLoader.loadSvg(imgDocMobile, "phone-call.svg", getActivity());

        specialitiesLayout = findViewById(R.id.fly_specialities);

        findViewById(R.id.txt_save).setOnClickListener(this);

        nameEditText = findViewById(R.id.edt_doc_name);
        hospitalEditText = findViewById(R.id.edt_hospital);
        mobileEditText = findViewById(R.id.edt_doc_mobile);
        scrollView = findViewById(R.id.scrollView);

        specialityTypeView = findViewById(R.id.spn_type);
        specialityTypeView.setOnClickListener(this);

        SvgLoader.loadSvg(imgDocName, "dr-default.svg", getActivity());
        SvgLoader.loadSvg(imgDocSpec, "dr-speciality.svg", getActivity());
        SvgLoader.loadSvg(imgHospital, "dr-practice-hospital.svg", getActivity());
        SvgLoader.loadSvg(imgDocEmail, "doctor-email-icon.svg", getActivity());

        emailEditText = findViewById(R.id.edt_doc_email);

        progressLayout = findViewById(R.id.progress_dialog);
        // Stays visible until the speciality request succeeds or fails.
        progressLayout.setVisibility(View.VISIBLE);

        // Started before the extras are read, yet doctor is already set when the reply is handled.
        // Volley delivers responses on the main thread, which is busy until onCreate returns.
        loadSpecialities();

        // Without extras, doctor and customerId both stay null, so the screen runs in add mode and
        // customer_id is put into the parameters as null.
        if (getIntent().getExtras() != null) {
            doctor = getIntent().getExtras().getParcelable("doctor");
            customerId = getIntent().getExtras().getString("customer_id");
        }

        if (doctor != null) {
            fillForm();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button acts as back, and super is still called afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem cartItem = menu.findItem(R.id.action_cart);

        // The cart item may be missing from this menu, hence the null check; when it is present,
        // it is hidden on this screen.
        if (cartItem != null) {
            cartItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Joins the selected ids with commas, then drops the trailing comma: ids 3 and 7 give "3,7,"
     * and then "3,7". With nothing selected, substring(0, -1) throws, so callers must ensure at
     * least one selection first.
     */
    public String getSpecialityIds() {

        String ids = "";

        for (DoctorResponse.Doctor.Speciality speciality : (ArrayList<DoctorResponse.Doctor.Speciality>) selectedSpecialities) {
            ids = ids + speciality.getId() + ",";
        }

        ids = ids.substring(0, ids.length() - 1);

        return ids;
    }

    @Override
    public void onSpecialityChecked(DoctorResponse.Doctor.Speciality speciality, boolean isChecked) {
        // The tag row is rebuilt from the whole list after each change, so it always mirrors
        // selectedSpecialities in pick order. Example: with [A] selected, checking B gives tags A,
        // B; unchecking A then leaves only B.
        specialitiesLayout.removeAllViews();

        if (isChecked) {
            selectedSpecialities.add(speciality);
        } else {
            // remove matches by equals and drops only the first match.
            selectedSpecialities.remove(speciality);
        }

        for (int i = 0; i < selectedSpecialities.size(); i++) {
            TextView textView = AppUtils.createTagViewGrey(((DoctorResponse.Doctor.Speciality) selectedSpecialities.get(i)).getName(), this);
            specialitiesLayout.addView(textView);
        }

    }


    /**
     * Checks run in a fixed order and stop at the first failure, which gets focus and an error.
     * The name is required, email and mobile are optional but checked when filled, and at least
     * one speciality is needed.
     */
    public boolean validateInputs() {

        if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            nameEditText.requestFocus();
            nameEditText.setError(getString(R.string.error_doc_name_missing));
            return false;
        }

        if (!TextUtils.isEmpty(emailEditText.getText().toString().trim())) {

            if (!emailEditText.getText().toString().trim().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$")) {

                emailEditText.requestFocus();
                emailEditText.setError(getResources().getString(R.string.enter_valid_email));
                return false;
            }
        }

        if (!TextUtils.isEmpty(mobileEditText.getText().toString().trim())) {

            // Only the length is checked: "98765" (5 characters) fails, while any 10 characters
            // pass.
            if (mobileEditText.getText().toString().trim().length() != 10) {

                mobileEditText.requestFocus();
                mobileEditText.setError(getResources().getString(R.string.error_range_mobile));
                return false;
            }
        }

        // Checked last, so the field errors above take precedence.
        if (selectedSpecialities.size() == 0) {
            specialityTypeView.requestFocus();
            AppUtils.showToast(getActivity(), getString(R.string.error_missing_speciality));
            return false;
        }

        // Reached only when all checks pass; clears errors left from earlier failed attempts.
        nameEditText.setError(null);
        hospitalEditText.setError(null);
        emailEditText.setError(null);
        mobileEditText.setError(null);


        return true;
    }
}
