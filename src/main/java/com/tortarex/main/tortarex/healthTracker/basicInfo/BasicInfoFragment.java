/*
 * Shows a customer's basic health profile (name, age, gender, height) and lets the user edit and
 * save it. The customer and its id come from the host activity's intent in onCreate. onCreateView
 * always starts in the read-only view, and the edit, cancel and save clicks routed through onClick
 * swap between the read-only panel and the edit form by toggling their visibility. Saving posts
 * the form to the server, replaces the held customer with the returned one, writes it back into
 * the intent, returns to the read-only view and then fetches blood pressure readings to cache them
 * in preferences. Height is stored in centimetres but shown and edited in feet and inches.
 */
package com.tortarex.main.tortarex.healthTracker.basicInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.healthTracker.HealthTrackerPrefs;
import com.tortarex.main.tortarex.models.AddBasicInfoRecordResponse;
import com.tortarex.main.tortarex.models.BPResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class BasicInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; both panels and every edit-form widget are looked up from it.
     */
    private View rootView;
    /**
     * Edit-form panel, made visible by showEditForm.
     */
    private LinearLayout dataLayout;
    /**
     * Read-only panel, made visible by showDisplayView.
     */
    private LinearLayout displayLayout;

    /**
     * The edit-form widgets below stay null until showEditForm assigns them, so
     * buildBasicInfoParams, computeHeightCm and validateAge assume the form has been opened first.
     */
    private TextView nameView;
    private TextView maleView;
    private TextView femaleView;

    private EditText ageEdit;
    private Spinner feetSpinner;
    private Spinner inchesSpinner;

    private String customerId;
    /**
     * Customer being shown. When it is null, neither panel's visibility is set and both view
     * methods do nothing.
     */
    private CustomerResponse.Customer customer;
    /**
     * Gender code sent on save, either "m" or "f". The male and female clicks and showEditForm
     * keep it in step with the highlighted label.
     */
    private String gender = "m";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras may be absent, which leaves customerId and customer null.
        if (getActivity().getIntent().getExtras() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            customerId = bundle.getString("customer_id", "");
            customer = bundle.getParcelable("customerDetail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_basic_info, container, false);
        dataLayout = (LinearLayout) rootView.findViewById(R.id.lly_data_view);
        displayLayout = (LinearLayout) rootView.findViewById(R.id.lly_view);

        // The edit form is built only once the edit label is clicked.
        showDisplayView();

        return rootView;
    }

    private void showEditForm() {
        if (customer != null) {

            dataLayout.setVisibility(View.VISIBLE);
            displayLayout.setVisibility(View.GONE);

            ageEdit = (EditText) rootView.findViewById(R.id.edt_age);
            nameView = (TextView) rootView.findViewById(R.id.name);
            maleView = (TextView) rootView.findViewById(R.id.male);
            femaleView = (TextView) rootView.findViewById(R.id.female);

            ImageView imgGraph2 = (ImageView) rootView.findViewById(R.id.img_graph2);
            SvgLoader.loadSvg(imgGraph2, "addnew.svg", getActivity());
            ImageView imgGraph = (ImageView) rootView.findViewById(R.id.img_graph);
            SvgLoader.loadSvg(imgGraph, "graph.svg", getActivity());
            ImageView imgGraph1 = (ImageView) rootView.findViewById(R.id.img_graph1);
            SvgLoader.loadSvg(imgGraph1, "history.svg", getActivity());

            ArrayList<String> feetList = new ArrayList<>();

            // Feet choices are "2" to "9", so index i holds the value i + 2.
            for (int i = 2; i < 10; i++) {
                feetList.add(String.valueOf(i));
            }

            feetSpinner = (Spinner) rootView.findViewById(R.id.spn_ft);

            ArrayAdapter<String> feetAdapter = new ArrayAdapter<>(getActivity(), R.layout.health_tracker_basic_info_spinner_item, feetList);
            feetSpinner.setAdapter(feetAdapter);

            ArrayList<String> inchesList = new ArrayList<>();

            // Inch choices are "0" to "11".
            for (int i = 0; i < 12; i++) {
                inchesList.add(String.valueOf(i));
            }

            inchesSpinner = (Spinner) rootView.findViewById(R.id.spn_inches);

            ArrayAdapter<String> inchesAdapter = new ArrayAdapter<>(getActivity(), R.layout.health_tracker_basic_info_spinner_item, inchesList);
            inchesSpinner.setAdapter(inchesAdapter);

            // These listeners are set again each time the form opens, and setting the same
            // listener again just replaces it.
            rootView.findViewById(R.id.txt_save).setOnClickListener(this);
            rootView.findViewById(R.id.txt_cancel).setOnClickListener(this);
            maleView.setOnClickListener(this);
            femaleView.setOnClickListener(this);

            if (customer != null) {
                nameView.setText(customer.getCustomerName());

                ageEdit.setText(customer.getAge());

                // Any gender other than "f" (case-insensitive), including null or empty,
                // preselects male.
                if (!TextUtils.isEmpty(customer.getGender()) && customer.getGender().equalsIgnoreCase("f")) {
                    gender = "f";
                    selectGender(femaleView);
                    deselectGender(maleView);
                } else {
                    selectGender(maleView);
                    gender = "m";
                    deselectGender(femaleView);
                }

                // Converts the stored centimetres to inches, then splits them into whole feet and
                // leftover inches, truncating both. For example, 170 cm gives about 66.93 inches,
                // so feet is 5 and the remainder is 6 (6.93 truncated), selecting "5" ft and "6"
                // in.
                if (!TextUtils.isEmpty(customer.getHeight())) {
                    Float floatHeight = Float.valueOf(Float.parseFloat(customer.getHeight()));

                    Double inches = Double.valueOf(floatHeight.floatValue() * 0.393701);

                    int feet = (int) (inches / 12);

                    int rem = (int) (inches % 12);

                    // A feet value outside 2 to 9 is not in the list, so the spinner keeps its
                    // current selection instead of failing.
                    if (feetList.contains(String.valueOf(feet))) {
                        feetSpinner.setSelection(feetList.indexOf(String.valueOf(feet)));
                    }

                    if (inchesList.contains(String.valueOf(rem))) {
                        inchesSpinner.setSelection(inchesList.indexOf(String.valueOf(rem)));
                    }
                }
            }
        }
    }

    private void showDisplayView() {
        if (customer != null) {

            displayLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);

            // This local label is the read-only name view, separate from the edit form's nameView
            // field.
            TextView nameView = (TextView) rootView.findViewById(R.id.txv_name);
            nameView.setText(customer.getCustomerName());

            TextView gender_male = (TextView) rootView.findViewById(R.id.txv_male);
            TextView gender_feMale = (TextView) rootView.findViewById(R.id.txv_female);
            TextView age = (TextView) rootView.findViewById(R.id.txv_age);
            TextView ht = (TextView) rootView.findViewById(R.id.txv_ht);

            TextView editView = (TextView) rootView.findViewById(R.id.txt_edit);
            editView.setOnClickListener(this);

            // Uses the same truncating conversion as the edit form, so 170 cm reads "5 ft. 6 in.";
            // with no height the label keeps its layout text.
            if (!TextUtils.isEmpty(customer.getHeight())) {

                Float floatHeight = Float.valueOf(Float.parseFloat(customer.getHeight()));

                Double inches = Double.valueOf(floatHeight.floatValue() * 0.393701);

                String height = (int) (inches / 12) + " ft. " + (int) (inches % 12) + " in.";

                ht.setText(height);
            }

            age.setText(customer.getAge());

            // As in the edit form, any gender other than "f", including null or empty, is shown
            // as male.
            if (!"f".equalsIgnoreCase(customer.getGender())) {

                selectGender(gender_male);
                gender_feMale.setVisibility(View.GONE);
                gender_male.setVisibility(View.VISIBLE);

            } else {
                selectGender(gender_feMale);
                gender_male.setVisibility(View.GONE);
                gender_feMale.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns the spinner selections back into centimetres for saving as total inches times 2.54.
     * For example, 5 ft 7 in is 67 inches, which gives about 170.18, returned as a decimal string.
     */
    private String computeHeightCm() {

        String feet = feetSpinner.getSelectedItem().toString();
        String inches = inchesSpinner.getSelectedItem().toString();

        int totalInches = Integer.parseInt(feet) * 12 + Integer.parseInt(inches);

        return String.valueOf(totalInches * 2.54);
    }

    //fetch blood pressure details and add them to the cache
    private void fetchBloodPressure() {

        // Hides the empty-state view before the request goes out.
        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);

        HashMap<String, String> params = new HashMap<>();
        // The request carries only the user and customer ids.
        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);

        GsonPostRequest<BPResponse> request = new GsonPostRequest<>(
                "customer/healthTrackerManagement/getHealthTrackerBP",
                BPResponse.class,
                new Response.Listener<BPResponse>() {
                    @Override
                    public void onResponse(BPResponse response) {

                        // Closes the progress dialog that saveBasicInfo opened, because the save's
                        // success path leaves it up until this fetch finishes.
                        AppUtils.dismissProgressDialog();

                        //add bloodPressure Response in cache
                        cacheBpResponse(response);
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed fetch only closes the dialog; nothing is cached.
                        AppUtils.dismissProgressDialog();
                    }
                }), params);

        TortarexApplication.getRequestQueue().add(request);
    }

    //save basic info details
    private void saveBasicInfo() {
        // On success this dialog stays up through the follow-up blood pressure fetch, which is
        // what closes it.
        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);

        GsonPostRequest<AddBasicInfoRecordResponse> request = new GsonPostRequest<>(
                "customer/healthTrackerManagement/setCustomerBasicInfo",
                AddBasicInfoRecordResponse.class,
                new Response.Listener<AddBasicInfoRecordResponse>() {
                    @Override
                    public void onResponse(AddBasicInfoRecordResponse response) {

                        try {
                            // The server's message is toasted whatever the status is.
                            AppUtils.showToast(getActivity(), response.getMessage());

                            if (response.isStatus()) {
                                // handle success response

                                customer = response.getData();
                                // Writing the customer back into the intent means later reads of
                                // the extras, such as onCreate when the fragment is created again,
                                // see the saved values.
                                if (getActivity().getIntent().getExtras() != null) {
                                    getActivity().getIntent().putExtra("customerDetail", customer);
                                }

                                // Must come after the assignment above so the read-only view is
                                // rebuilt from the returned customer.
                                showDisplayView();

                                fetchBloodPressure();

                            } else {
                                // handle failure response
                                AppUtils.dismissProgressDialog();
                            }

                        } catch (Exception e) {
                            // Any exception while handling the response is logged and the dialog
                            // closed so it does not stay on screen.
                            AppUtils.logException(e);
                            AppUtils.dismissProgressDialog();
                        }
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }), buildBasicInfoParams());

        TortarexApplication.getRequestQueue().add(request);
    }

    //cache blood pressure details
    private void cacheBpResponse(BPResponse response) {
        // The response may arrive after the fragment has been detached, when getActivity is null;
        // the cache write is then skipped.
        if (getActivity() != null) {

            Gson gson = new Gson();
            // Stored as Gson JSON text so it can later be read back as a BPResponse.
            String json = gson.toJson(response);
            HealthTrackerPrefs.getInstance().setBp(getActivity(), json);
        }
    }

    /**
     * Applies the selected color and background; deselectGender applies the unselected pair. In
     * the edit form the two always run together, so exactly one label looks selected.
     */
    private void selectGender(TextView textview) {
        textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_gender_text));
        textview.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selected_gender_background));
    }

    private void deselectGender(TextView textview) {
        textview.setTextColor(ContextCompat.getColor(getActivity(), R.color.unselected_gender_text));
        textview.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.unselected_gender_background));
    }

    /**
     * Builds the save request body from form state: height in centimetres from the spinners,
     * trimmed age text, the gender field and the name label's text.
     */
    public HashMap buildBasicInfoParams() {
        HashMap map = new HashMap();
        map.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        map.put("customerId", customerId);
        map.put("height", computeHeightCm());
        map.put("source", "consumer_app");
        map.put("age", ageEdit.getText().toString().trim());
        map.put("gender", gender);
        map.put("name", nameView.getText().toString());
        return map;
    }

    /**
     * Accepts ages from 5 to 99 inclusive. Blank text gets the missing-age error, while "4" or
     * "100" get the range error; either one focuses the field and returns false at once. On
     * success any earlier error is cleared.
     */
    public boolean validateAge() {
        boolean valid = true;

        if (TextUtils.isEmpty(ageEdit.getText().toString().trim())) {
            valid = false;
            ageEdit.setError(getString(R.string.error_age_missing));
            ageEdit.requestFocus();
            return valid;
        } else if (!TextUtils.isEmpty(ageEdit.getText().toString().trim()) &&
                (Integer.parseInt(ageEdit.getText().toString().trim()) > 99
                        || Integer.parseInt(ageEdit.getText().toString().trim()) < 5)) {
            valid = false;
            ageEdit.setError(getString(R.string.error_age_range));
            ageEdit.requestFocus();
            return valid;
        } else {
            ageEdit.setError(null);
        }

        return valid;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden and any age error cleared before every click is handled. ageEdit
        // is null until the edit form has been opened once.
        AppUtils.hideSoftKeyboard(view);

        if (ageEdit != null) {
            ageEdit.setError(null);
        }

        switch (view.getId()) {
            case R.id.txt_edit:
                showEditForm();
                break;

            case R.id.txt_save:
                if (validateAge()) {
                    saveBasicInfo();
                }
                break;

            // Cancel drops the edits by rebuilding the read-only view from the unchanged customer.
            // The next showEditForm refills the fields from it.
            case R.id.txt_cancel:
                showDisplayView();
                break;

            // The male and female labels set the gender code and swap the highlight.
            case R.id.male:
                gender = "m";
                selectGender(maleView);
                deselectGender(femaleView);
                break;

            case R.id.female:
                gender = "f";
                selectGender(femaleView);
                deselectGender(maleView);
                break;
        }
    }
}
