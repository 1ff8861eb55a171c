/*
 * Collects a family member's details and either creates a new member or updates an existing one,
 * picking the mode by whether a customer argument was supplied. onCreateView wires the views,
 * starts the relation request, builds the date picker and pre-fills the form for editing. That
 * order matters, because setupDatePicker and populateEditForm read the calendars and views that
 * initViews creates. The date callback keeps dob, age and ageText in step, and the gender cards
 * set the gender field that both validators read. A new member is posted through the shared Volley
 * queue and reported to the host's listener, while an edit goes through FamilyViewModel's LiveData
 * and pops the back stack on success.
 */
package com.tortarex.main.tortarex.family;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.family.viewModels.FamilyViewModel;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.RelationResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class AddEditMemberFragment extends Fragment implements View.OnClickListener  {
    
    /**
     * Member being edited, read from the arguments in onCreate. Null means add mode, and onClick,
     * onResume and populateEditForm branch on that.
     */
    private CustomerResponse.Customer customer;
    /**
     * The hosting activity, set in onAttach and set back to null in onDetach. It receives the
     * added member and both cancel events.
     */
    private OnAddEditMemberFragListener listener;

    /**
     * Both calendars are created in initViews. nowCalendar is the reference date for age, and
     * dobCalendar starts at today's date and is overwritten by each pick.
     */
    private Calendar nowCalendar,dobCalendar;
    private DatePickerDialog datePicker;
    /**
     * Used by collectCustomer for the add request, so a pick of the fifth of March of 2010 is sent
     * as 2010-03-05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private EditText nameInput,mobileInput,emailInput;
    private MaterialCardView memberSpinnerCard,mobileCard,emailCard,dobCard,ageCard;
    private TextView dobText,dobMessageText,ageView,headerText, genderErrorText, nameErrorText, ageErrorText,mobileErrorText,dobErrorText,relationErrorText,emailErrorText;
    private MaterialCardView memberNameCard,maleCard,femaleCard;

    private ArrayAdapter relationAdapter;
    private Spinner relationSpinner;
    private MaterialButton saveButton;
    /**
     * gender is "M", "F" or empty until a card is tapped. dob is the unpadded year-month-day text
     * from the date callback, or the stored value when editing. ageText is the age sent in the
     * edit request.
     */
    private String gender ="",ageText ="",dob = "";
    /**
     * Whole years from AppUtils.calculateAge or from the stored customer. It stays 0 in add mode
     * until a date is picked, which validateAddForm rejects.
     */
    private int age;
    private LinearLayout formLayout;
    private ProgressBar progressBar;
    /**
     * Relation entries from the server, with a placeholder inserted at index 0.
     */
    private ArrayList relations;

    private ImageView maleIcon, femaleIcon;

    private TextView genderErrorView;
    private TextView maleText, femaleText;
    private FamilyViewModel viewModel;


    /**
     * Runs after each date pick: it stores the date in dobCalendar, refreshes both date strings
     * and recomputes the age against nowCalendar.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            dobCalendar.set(Calendar.DAY_OF_MONTH, day);
            dobCalendar.set(Calendar.MONTH, month);
            dobCalendar.set(Calendar.YEAR, year);
            // Calendar months are zero-based, hence the +1. The label is day-month-year without
            // padding, so the fifth of March of 2010 shows as 5-3-2010.
            dobText.setText(dobCalendar.get(Calendar.DAY_OF_MONTH)+"-"+(dobCalendar.get(Calendar.MONTH)+1)+"-"+dobCalendar.get(Calendar.YEAR));
            // The same date as year-month-day, also unpadded, e.g. 2010-3-5. fillEditedCustomer
            // copies this into the edited customer.
            dob = dobCalendar.get(Calendar.YEAR)+"-"+(dobCalendar.get(Calendar.MONTH)+1)+"-"+dobCalendar.get(Calendar.DAY_OF_MONTH);
            age = AppUtils.calculateAge(true,dobCalendar,nowCalendar);
            // A negative age only turns the date message red; ageText and the age label keep their
            // previous values. Otherwise the label reads, for example, "12 years".
            if(age<0){
                dobMessageText.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_dark));
            }
            else {
                ageText = String.valueOf(age);
                ageView.setText(ageText+" years");
                dobMessageText.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
            }
        }
    };

    public AddEditMemberFragment() {
        // Required empty public constructor
    }

    /**
     * Looks up every widget and attaches click handling. Any exception is logged rather than
     * rethrown, which leaves the remaining fields unassigned.
     */
    private void initViews(View v) {
        try {
            formLayout = v.findViewById(R.id.layout);
            progressBar = v.findViewById(R.id.loader);
            progressBar.setVisibility(View.GONE);
            headerText =v.findViewById(R.id.header);
            memberNameCard = v.findViewById(R.id.member_name_layout);
            memberSpinnerCard = v.findViewById(R.id.member_spinner_layout);
            nameInput = memberNameCard.findViewById(R.id.edt_name);
            relationSpinner = v.findViewById(R.id.spn_relation);
            dobCard = v.findViewById(R.id.dob_layout);
            ageCard = v.findViewById(R.id.member_age_layout);
            ageView = v.findViewById(R.id.edt_age);
            dobMessageText = dobCard.findViewById(R.id.txv_dob_message);
            dobText = dobCard.findViewById(R.id.dob);
            maleCard = v.findViewById(R.id.radioMale);
            femaleCard = v.findViewById(R.id.radioFemale);
            genderErrorView = v.findViewById(R.id.txv_gender_error);
            mobileCard = v.findViewById(R.id.mobile_layout);
            mobileInput = mobileCard.findViewById(R.id.edt_mobile);
            emailCard = v.findViewById(R.id.email_layout);
            emailInput = emailCard.findViewById(R.id.edt_email);
            saveButton = v.findViewById(R.id.btn_save);
            nameErrorText =v.findViewById(R.id.txv_name_error);
            ageErrorText =v.findViewById(R.id.txv_age_error);
            genderErrorText =v.findViewById(R.id.txv_gender_error);
            maleIcon =v.findViewById(R.id.img_male);
            femaleIcon =v.findViewById(R.id.img_female);
            maleText = v.findViewById(R.id.txt_form_male);
            femaleText = v.findViewById(R.id.txt_form_female);
            mobileErrorText =v.findViewById(R.id.txv_mobile_error);
            emailErrorText =v.findViewById(R.id.txv_email_error);
            dobErrorText =v.findViewById(R.id.txv_dob_error);
            relationErrorText =v.findViewById(R.id.txv_relation_error);

            // The fragment itself receives all five clicks, and onClick dispatches on the view id.
            v.findViewById(R.id.btn_cancel).setOnClickListener(this);
            v.findViewById(R.id.btn_save).setOnClickListener(this);
            dobCard.setOnClickListener(this);
            maleCard.setOnClickListener(this);
            femaleCard.setOnClickListener(this);

            // dobCalendar begins at today's date, so the picker callback only has to overwrite
            // day, month and year.
            nowCalendar = Calendar.getInstance();
            dobCalendar = Calendar.getInstance();
            dobCalendar.set(Calendar.DAY_OF_MONTH, nowCalendar.get(Calendar.DAY_OF_MONTH));
            dobCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
            dobCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));

            // The adapter starts empty. loadRelations fills it once the server answers, so the
            // spinner has no entries before that.
            relationAdapter=new ArrayAdapter<>(getActivity(),R.layout.spinner_selected_item);
            relationAdapter.setDropDownViewResource(R.layout.simple_dropdown_item);
            relationSpinner.setAdapter(relationAdapter);
        }
        catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Requests the relation list and appends it, behind a placeholder, to the spinner adapter.
     */
    private void loadRelations(){
        DebugLog.debug("app_link","1hvhgdsjahjagjkl");
        GsonGetRequest<RelationResponse> relationResponse = new GsonGetRequest<>("customer/account/getrelationship", RelationResponse.class, new Response.Listener<RelationResponse>() {
            @Override
            public void onResponse(RelationResponse relationResponse) {
                // A response that arrives after the view is gone is dropped, so destroyed widgets
                // are never touched.
                if (AddEditMemberFragment.this.getView() == null) {
                    return;
                }

                // On an unsuccessful response the server message is toasted and the spinner stays
                // empty.
                if(!relationResponse.isSuccess()) {
                    AppUtils.showToast(getActivity(), relationResponse.getMessage());
                    return;
                }
                AddEditMemberFragment.this.relations = relationResponse.getRelations();
                // The placeholder becomes position 0, which validateAddForm treats as "nothing
                // chosen".
                AddEditMemberFragment.this.relations.add(0, new RelationResponse.Relation("Relation*"));
                AddEditMemberFragment.this.relationAdapter.addAll(AddEditMemberFragment.this.relations);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (AddEditMemberFragment.this.getView() == null) {
                    return;
                }

                AppUtils.showVolleyError(getActivity(), error);
            }
        }, true);
        // Queued on the application-wide Volley queue, and the listeners above run when it
        // completes.
        TortarexApplication.getRequestQueue().add(relationResponse);
    }

    /**
     * Form fields for the add request. Email is included only when non-empty, the alternate
     * contacts are always empty strings, and app_version is the build's version code as text.
     */
    private HashMap buildRequestParams(CustomerResponse.Customer customer) {
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        params.put("name",customer.getCustomerName());
        params.put("age",customer.getAge());
        params.put("gender",customer.getGender());
        params.put("relation",customer.getRelation());
        params.put("mobile",customer.getMobile());
        if(!TextUtils.isEmpty(customer.getEmail()))
            params.put("email",customer.getEmail());
        params.put("dob",customer.getDob());
        params.put("dob_type","actual");
        params.put("alternate_mobile","");
        params.put("alternate_email","");
        params.put("source","consumer_app");
        params.put("app_version",Integer.toString(BuildConfig.VERSION_CODE));
        return params;
    }

    /**
     * Builds a fresh Customer from the add form. Age comes from the age field set by the date
     * callback, the date of birth is dobCalendar formatted as yyyy-MM-dd, and the relation is the
     * selected spinner item's toString. Gender is left unset when none was chosen.
     */
    private CustomerResponse.Customer collectCustomer() {
        CustomerResponse.Customer customer = new CustomerResponse.Customer();
        customer.setCustomerName(nameInput.getText().toString().trim());
        ageText = String.valueOf(age);
        customer.setAge(ageText);
        if(!gender.equalsIgnoreCase(""))
            customer.setGender(this.gender);
        customer.setDob(dateFormat.format(dobCalendar.getTime()));
        customer.setRelation(relationSpinner.getSelectedItem().toString());
        customer.setMobile(mobileInput.getText().toString().trim());
        customer.setEmail(emailInput.getText().toString().trim());
        customer.setDob(dateFormat.format(dobCalendar.getTime()));
        return customer;
    }

    /**
     * Serialises the edited member for the view-model request. The user id is read from the
     * current application user, while customer_id and booking_id are carried over from the
     * customer being edited. If building fails, the exception is logged and null is returned.
     */
    private String buildJsonBody(CustomerResponse.Customer customer) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
            jsonObject.put("name", customer.getCustomerName());
            jsonObject.put("dob", customer.getDob());
            jsonObject.put("gender", customer.getGender());
            jsonObject.put("customer_id", customer.getCustomerId());
            jsonObject.put("booking_id", customer.getBookingId());
            jsonObject.put("source", "consumer_app");
            jsonObject.put("app_version",Integer.toString(BuildConfig.VERSION_CODE));
            return jsonObject.toString();
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }
    /**
     * Wraps that JSON text under the single key "data", the map FamilyViewModel.addFamilyMember
     * receives.
     */
    private HashMap buildRequestMap(CustomerResponse.Customer customer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("data", buildJsonBody(customer));
        return params;
    }

    /**
     * The picker opens on today and limits choices to dates between 99 and 5 years back.
     * calendarMin, moved back 5 years, becomes the latest selectable date. calendarMax, moved back
     * 99 years, becomes the earliest.
     */
    private void setupDatePicker() {
        datePicker = new DatePickerDialog(getActivity(),
                dateSetListener,
                nowCalendar.get(Calendar.YEAR),nowCalendar.get(Calendar.MONTH),
                nowCalendar.get(Calendar.DAY_OF_MONTH));

        Calendar calendarMin = Calendar.getInstance();
        calendarMin.add(Calendar.YEAR, -5);

        Calendar calendarMax = Calendar.getInstance();
        calendarMax.add(Calendar.YEAR,-99);

        // Moving the latest bound to the last millisecond of its day keeps the day exactly five
        // years back selectable.
        calendarMin.set(Calendar.HOUR_OF_DAY,calendarMin.getMaximum(Calendar.HOUR_OF_DAY));
        calendarMin.set(Calendar.MINUTE,calendarMin.getMaximum(Calendar.MINUTE));
        calendarMin.set(Calendar.SECOND,calendarMin.getMaximum(Calendar.SECOND));
        calendarMin.set(Calendar.MILLISECOND,calendarMin.getMaximum(Calendar.MILLISECOND));

        // Moving the earliest bound to the first millisecond of its day keeps the day exactly 99
        // years back selectable.
        calendarMax.set(Calendar.HOUR_OF_DAY,calendarMax.getMinimum(Calendar.HOUR_OF_DAY));
        calendarMax.set(Calendar.MINUTE,calendarMax.getMinimum(Calendar.MINUTE));
        calendarMax.set(Calendar.SECOND,calendarMax.getMinimum(Calendar.SECOND));
        calendarMax.set(Calendar.MILLISECOND,calendarMax.getMinimum(Calendar.MILLISECOND));

        datePicker.getDatePicker().setMinDate(calendarMax.getTimeInMillis());
        datePicker.getDatePicker().setMaxDate(calendarMin.getTimeInMillis());
    }

    /**
     * Checks the add form in this order: name, relation, gender, date, age range, mobile, email.
     * It stops at the first failure and shows only that error, hiding each earlier error as its
     * field passes.
     */
    private boolean validateAddForm() {
        if(nameInput.getText()==null ||nameInput.getText().toString().trim().isEmpty()) {
            nameErrorText.setVisibility(View.VISIBLE);
            nameInput.requestFocus();
            return false;
        }
        nameErrorText.setVisibility(View.GONE);
        // Position 0 is the placeholder added by loadRelations.
        if (relationSpinner.getSelectedItemPosition() == 0) {
            relationErrorText.setVisibility(View.VISIBLE);
            return false;
        } else if (relationSpinner.getSelectedItem() == null || TextUtils.isEmpty(relationSpinner.getSelectedItem().toString())) {
            relationErrorText.setVisibility(View.VISIBLE);
            return false;
        }
        relationErrorText.setVisibility(View.GONE);

        if (gender.isEmpty()) {
            genderErrorText.setVisibility(View.VISIBLE);
            return false;
        }
        genderErrorText.setVisibility(View.GONE);
        // A blank date label counts as no date picked.
        if(TextUtils.isEmpty(dobText.getText())) {
            dobErrorText.setVisibility(View.VISIBLE);
            return false;
        }
        dobErrorText.setVisibility(View.GONE);
        // Accepts ages 5 to 99 inclusive, so 4 fails and 5 passes. On failure the error text names
        // the range, and it is set back to the default prompt once the age passes.
        if (age < 5 || age > 99) {
            dobErrorText.setVisibility(View.VISIBLE);
            dobErrorText.setText(getString(R.string.date_of_birth_star) + " ( 5 - 99 ) ");
            return false;
        }
        dobErrorText.setVisibility(View.GONE);
        dobErrorText.setText("Please enter your DOB");
        // Mobile is optional, but a non-blank value must match the phone_regex string resource.
        if(mobileInput.getText()!=null && !mobileInput.getText().toString().trim().isEmpty()) {
            if(mobileInput.getText()!=null && !mobileInput.getText().toString().trim().matches(getResources().getString(R.string.phone_regex))) {
                mobileCard.requestFocus();
                mobileErrorText.setVisibility(View.VISIBLE);
                return false;
            }
        }
        mobileErrorText.setVisibility(View.GONE);
        // Email is optional, so an empty field ends validation with success.
        if(TextUtils.isEmpty(emailInput.getText().toString())) {
            return true;
        }
        if (emailInput.getText()!=null && !emailInput.getText().toString().trim().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$")) {
            emailCard.requestFocus();
            emailErrorText.setVisibility(View.VISIBLE);
            return false;
        }
        emailErrorText.setVisibility(View.GONE);
        return true;
    }

    /**
     * Edit validation checks only name, age range and gender. The relation, mobile and email cards
     * are hidden in edit mode and are not checked here.
     */
    private boolean validateEditForm() {
        if(nameInput.getText()==null ||nameInput.getText().toString().trim().isEmpty()) {
            nameErrorText.setVisibility(View.VISIBLE);
            nameInput.requestFocus();
            return false;
        }
        nameErrorText.setVisibility(View.GONE);
        // ageText comes from populateEditForm or a later date pick, and it must parse to 5 through
        // 99.
        if(Integer.parseInt(ageText)<5 || Integer.parseInt(ageText)>99) {
            ageErrorText.setVisibility(View.VISIBLE);
            ageErrorText.setText(getString(R.string.age_txt) + " ( 5 - 99 ) ");
            ageView.requestFocus();
            return false;
        }
        ageErrorText.setVisibility(View.GONE);
        if (gender.equalsIgnoreCase("")) {
            genderErrorText.setVisibility(View.VISIBLE);
            return false;
        }
        genderErrorText.setVisibility(View.GONE);
        return true;
    }

    /**
     * Pass a customer marked for editing to open in edit mode, or null to add a new member. The
     * customer travels as a Parcelable argument under ARG_PARAM1.
     */
    public static AddEditMemberFragment newInstance(CustomerResponse.Customer customer) {
        AddEditMemberFragment fragment = new AddEditMemberFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, customer);
        fragment.setArguments(args);
        return fragment;
    }


    private static final String ARG_PARAM1 = "param1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments customer stays null, so the fragment runs in add mode.
        if (getArguments() != null) {
            customer = getArguments().getParcelable(ARG_PARAM1);
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v =inflater.inflate(R.layout.fragment_add_edit_family_member, container, false);
        try {
            // The view model is scoped to this fragment. If creating it fails, viewModel stays
            // null and the edit save path only logs.
            this.viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // initViews must run first, because the next three calls use the views, adapter and
        // calendars it creates.
        initViews(v);
        loadRelations();
        setupDatePicker();
        populateEditForm();
        return v;
    }

    /**
     * In edit mode it hides the email, mobile and relation cards and fills in name, date, age and
     * gender from the customer. Otherwise it labels the button "Save" and hides the age card.
     */
    public void populateEditForm(){
        try{
            if(customer != null && customer.isEdit()){
                saveButton.setText("Update");
                emailCard.setVisibility(View.GONE);
                mobileCard.setVisibility(View.GONE);
                memberSpinnerCard.setVisibility(View.GONE);
                nameInput.setText(customer.getCustomerName());
                if (customer.getDob() != null) {
                    dobCard.setVisibility(View.VISIBLE);
                    // Only the label is converted, from yyyy-MM-dd to dd-MM-yyyy. dob keeps the
                    // stored form so an unchanged date is sent back as it was.
                    String formattedDBO = AppUtils.reformatDateWithPattern(customer.getDob(),
                            "yyyy-MM-dd",
                            "dd-MM-yyyy");
                    dob = customer.getDob();
                    dobText.setText(formattedDBO);
                }else {
                    dobCard.setVisibility(View.GONE);
                }
                emailInput.setText(customer.getEmail());
                mobileInput.setText(customer.getMobile());
                // A non-numeric stored age throws here and is logged by the catch, which leaves
                // the gender selection unset.
                age = Integer.parseInt(customer.getAge());
                ageText = customer.getAge();
                ageView.setText(ageText+" years");


                if (customer.getGender() != null && !customer.getGender().isEmpty()) {
                    gender = customer.getGender();
                    // Any stored gender other than "M", case-insensitively, highlights the female
                    // card.
                    if (gender.equalsIgnoreCase("M")) {
                        highlightSelected(maleCard, maleText, maleIcon);
                        resetSelection(femaleCard, femaleText, femaleIcon);
                    }else {
                        highlightSelected(femaleCard,femaleText,femaleIcon);
                        resetSelection(maleCard, maleText,maleIcon);
                    }
                }
            }else{
                saveButton.setText("Save");
                ageCard.setVisibility(View.GONE);
            }
        }catch (Exception e){AppUtils.logException(e);}
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnAddEditMemberFragListener) {
            listener = (OnAddEditMemberFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAddEditMemberFragListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Titles are set only when the host is a BaseActivity, and they follow whether a
            // customer argument exists.
            if (getActivity() instanceof BaseActivity) {
                if(customer == null){
                    if (headerText != null)
                        headerText.setText(R.string.add_member);
                    ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.txt_add_member));
                }else {
                    if (headerText != null)
                        headerText.setText(R.string.edit_member);
                    ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.edit_member_details));
                }
            }
        }catch (Exception e){AppUtils.logException(e);}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save:
                try {
                    AppUtils.hideSoftKeyboard(v);
                    // Add mode validates, builds a new customer and posts it. Edit mode validates,
                    // writes the form into the existing customer and saves through the view model.
                    if(customer == null){
                        if(validateAddForm()){
                            CustomerResponse.Customer customer = collectCustomer();
                            submitMember(customer);
                        }
                    }else {
                        if (validateEditForm()) {
                            DebugLog.debug("Help", "This is called 2::" + customer.getDob());
                            observeSave(fillEditedCustomer(customer));
                        }
                    }
                }catch (Exception e){AppUtils.logException(e);}
                break;
            case R.id.btn_cancel:
                try {
                    AppUtils.hideSoftKeyboard(v);
                    // The listener tells the host which mode was cancelled.
                    if(customer == null)
                        listener.onAddCancelled();
                    else
                        listener.onEditCancelled();


                }catch (Exception e){AppUtils.logException(e);}
                break;
            case R.id.dob_layout:
                // datePicker is created in setupDatePicker during onCreateView, so it exists
                // before any click can arrive.
                datePicker.show();
                break;
            case R.id.radioMale:
                // Gender codes are "M" and "F". Tapping either card recolours both cards and
                // clears the gender error.
                this.gender="M";
                highlightSelected(maleCard,maleText,maleIcon);
                resetSelection(femaleCard, femaleText,femaleIcon);
                genderErrorText.setVisibility(View.GONE);
                break;
            case R.id.radioFemale:
                this.gender="F";
                resetSelection(maleCard,maleText,maleIcon);
                highlightSelected(femaleCard, femaleText,femaleIcon);
                genderErrorText.setVisibility(View.GONE);
                break;
            default: break;
        }
    }

    /**
     * Posts a new member. A visible progress bar means a request is in flight, so repeated taps
     * are ignored. The form is disabled while waiting and re-enabled on any failure. On success it
     * stays disabled and the listener gets the first returned customer.
     */
    private void submitMember(CustomerResponse.Customer customer) {
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        try {
            AppUtils.setViewEnabledRecursive(formLayout, false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        progressBar.setVisibility(View.VISIBLE);

        GsonPostRequest<CustomerResponse> addMemberRequest = new GsonPostRequest<>("customer/account/add_family_member",
                CustomerResponse.class, new Response.Listener<CustomerResponse>() {
            @Override
            public void onResponse(CustomerResponse customerResponse) {
                try {
                    // A late response after the view is destroyed is ignored, which also leaves
                    // the progress bar untouched.
                    if (AddEditMemberFragment.this.getView() == null) {
                        return;
                    }

                    progressBar.setVisibility(View.GONE);
                    if (!customerResponse.isSuccess()) {
                        AppUtils.setViewEnabledRecursive(formLayout, true);
                        AppUtils.showToast(getActivity(), customerResponse.getMessage());
                        return;
                    }

                    AppUtils.showToast(getActivity(), getString(R.string.family_member_added_successfully));
                    // Only the first customer in the response is passed on.
                    listener.onMemberAdded(customerResponse.getCustomers().get(0));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (AddEditMemberFragment.this.getView() == null) {
                        return;
                    }

                    progressBar.setVisibility(View.GONE);
                    AppUtils.setViewEnabledRecursive(formLayout, true);

                    AppUtils.showVolleyError(getActivity(), error);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, buildRequestParams(customer));
        TortarexApplication.getRequestQueue().add(addMemberRequest);
    }

    /**
     * Implemented by the hosting activity, which onAttach enforces.
     */
    public interface OnAddEditMemberFragListener {
        void onMemberAdded(CustomerResponse.Customer customer);
        void onEditCancelled();
        void onAddCancelled();
    }

    /**
     * Sends the edit through the view model and observes the result with the fragment as lifecycle
     * owner. LOADING shows a progress dialog. SUCCESS closes it and pops the back stack, or toasts
     * the server message when the response reports failure. ERROR only closes the dialog.
     */
    private void observeSave(CustomerResponse.Customer customer) {
        try {
            this.viewModel.addFamilyMember(buildRequestMap(customer))
                    .observe(this, new Observer<Resource<CustomerResponse>>() {
                        @Override
                        public void onChanged(Resource<CustomerResponse> resource) {
                            try {
                                if (Resource.Status.LOADING == resource.status) {
                                    try {
                                        AppUtils.showProgressDialog(
                                                requireActivity(),
                                                "Please wait",
                                                R.color.white
                                        );
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                } else if (Resource.Status.SUCCESS == resource.status) {
                                    try {
                                        AppUtils.dismissProgressDialog();
                                        CustomerResponse response = resource.data;
                                        if (response.isSuccess()) {
                                            getParentFragmentManager().popBackStack();
                                        } else {
                                            Toast.makeText(
                                                    requireActivity(),
                                                    response.getMessage(),
                                                    Toast.LENGTH_SHORT
                                            ).show();
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                } else if (Resource.Status.ERROR == resource.status) {
                                    try {
                                        AppUtils.dismissProgressDialog();
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Marks a gender card as chosen with the accent background and white text and icon.
     */
    private void highlightSelected(MaterialCardView card, TextView text, ImageView imageView) {
        card.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        text.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        imageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
    }

    /**
     * Returns a gender card to white with secondary text and a black icon.
     */
    private void resetSelection(MaterialCardView card, TextView text, ImageView imageView) {
        card.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        text.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_txt_color));
        imageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
    }
    /**
     * Writes the edited values into the passed customer object itself. Since onClick passes the
     * fragment's own customer, that field changes too. Any exception is logged and null is
     * returned.
     */
    private CustomerResponse.Customer fillEditedCustomer(CustomerResponse.Customer editedCustomer) {
        try {
            CustomerResponse.Customer customer = editedCustomer;
            customer.setCustomerName(nameInput.getText().toString().trim());
            Objects.requireNonNull(ageText);
            customer.setAge(ageText);
            // dob is the stored date unless a new date was picked in this form.
            customer.setDob(dob);
            DebugLog.debug("Help", "This is called 1::" + customer.getDob());
            if (!gender.equalsIgnoreCase(""))
                customer.setGender(this.gender);


            return customer;
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }
}
