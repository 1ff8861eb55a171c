/*
 * Screen for adding or editing one medicine schedule: a name with brand autocomplete, a form
 * (tablet, capsule, syrup, ointment), quantity and dosage from 1 to 5, a daily or weekly routine,
 * and a start date with an end date or a day count. Typing in the name field is debounced, then
 * sent to a brand-autocomplete service with a bearer token; the token is fetched and stored first
 * when none is saved, and results fill a dropdown. Start and end dates are held twice, as display
 * text in the inputs and as ISO strings in fields, and the day count and end date are kept in
 * step. On save, the inputs are checked and posted to a create or update endpoint, picked by
 * whether an existing medicine id came in the intent.
 */
package com.tortarex.main.tortarex.healthTracker.Medicine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.HealthAccessToken;
import com.tortarex.main.tortarex.models.MedicineHealthResponse;
import com.tortarex.main.tortarex.models.MedicineResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own click listener for the form icons, date fields and save button, and as the
 * TextWatcher that debounces searches on the medicine name.
 */
public class AddMedicineRecordActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private static final String TAG = AddMedicineRecordActivity.class.getSimpleName();

    private Spinner quantitySpinner, dosageSpinner;

    private EditText startDateInput, endDateInput, daysInput;

    /**
     * Set when the user touches the days field and cleared when the end-date picker opens. The
     * days watcher only recomputes the end date while it is true, so the days text written by the
     * end-date picker does not loop back.
     */
    private boolean daysEdited;
    private ImageView capsuleIcon, syrupIcon, tabletIcon, ointmentIcon;
    /**
     * Only set when an existing medicine was passed in. A non-empty value makes saveMedicine use
     * the update endpoint and adds medicine_id to the request.
     */
    private String medicineId;
    /**
     * The pending debounced search. It is replaced on each edit and cancelled in onTextChanged, so
     * only the last edit before a 400 ms pause sends a request.
     */
    private Runnable searchRunnable;
    private Handler searchHandler;
    private AppCompatAutoCompleteTextView medicineInput;
    private ArrayAdapter medicineAdapter;
    /**
     * Last brand picked from the dropdown. It is only read to set the medicine form.
     */
    private MedicineHealthResponse selectedBrand;
    private Handler dropdownHandler;
    private Runnable dropdownRunnable;
    private long lastRequestTime;
    private String customerId;
    private MedicineResponse.Medicine medicine;
    /**
     * startDate and endDate hold ISO-format strings that are sent in the request, while the inputs
     * show displayDateFormat text. endDate is null while no end is chosen. medicineType must be
     * non-empty for validateInput to pass.
     */
    private String startDate, endDate, medicineType, routine;
    private TextView formLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);

        // Both extras are optional. Without them, customerId stays null and the screen runs in add
        // mode.
        if (getIntent().getExtras() != null) {
            customerId = getIntent().getExtras().getString("customer_id", "");
            medicine = getIntent().getExtras().getParcelable("medicine");
        }

        medicineInput = findViewById(R.id.ac_medicine);
        // A threshold of 1 lets the dropdown show after one typed character, once the search sets
        // an adapter.
        medicineInput.setThreshold(1);
        medicineInput.addTextChangedListener(this);

        formLabel = findViewById(R.id.txt_form);

        findViewById(R.id.txt_save).setOnClickListener(this);

        Typeface font = ResourcesCompat.getFont(this, R.font.myriadproregular);

        RadioButton weekly = findViewById(R.id.radio_weekly);
        RadioButton daily = findViewById(R.id.radio_daily);

        weekly.setTypeface(font);
        daily.setTypeface(font);

        startDateInput = findViewById(R.id.txv_start_date);

        endDateInput = findViewById(R.id.txv_end_date);

        daysInput = findViewById(R.id.edt_days);

        // The start date defaults to today. The display text and the ISO field are filled from the
        // same Date so they agree.
        Date date = new Date();

        String currentDate = AppConstants.displayDateFormat.format(date);

        startDateInput.setText(currentDate);

        startDateInput.setOnClickListener(this);

        endDateInput.setOnClickListener(this);

        startDate = AppConstants.isoDateFormat.format(date);

        capsuleIcon = findViewById(R.id.img_capsule);
        syrupIcon = findViewById(R.id.img_syrup);
        tabletIcon = findViewById(R.id.img_tablet);
        ointmentIcon = findViewById(R.id.img_ointment);

        capsuleIcon.setOnClickListener(this);
        syrupIcon.setOnClickListener(this);
        tabletIcon.setOnClickListener(this);
        ointmentIcon.setOnClickListener(this);

        quantitySpinner = findViewById(R.id.spn_quantity);
        dosageSpinner = findViewById(R.id.spn_times);

        // Must run before populateFromMedicine, which selects spinner positions that only exist
        // once the 1–5 adapters are set.
        populateSpinners();

        setupDaysWatcher();

        // Picking a brand sets the medicine form from that brand's form text, through the same
        // mapping used when editing.
        medicineInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedBrand = (MedicineHealthResponse) parent.getItemAtPosition(position);
                if (selectedBrand != null) {
                    selectMedicineType(selectedBrand.getForm());
                }
            }
        });

        RadioGroup dailyWeekLy = findViewById(R.id.radio_times);

        // The routine is read from whichever radio button the layout checks by default, so a value
        // exists even if the user never changes it.
        RadioButton selectedRoutine = findViewById(dailyWeekLy.getCheckedRadioButtonId());
        routine = selectedRoutine.getText().toString();

        dailyWeekLy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton selectedButton = findViewById(checkedId);
                routine = selectedButton.getText().toString();
            }
        });

        // Greys every icon before populateFromMedicine runs, so the icon it highlights for an
        // edited medicine stays highlighted.
        resetFormIcons();

        if (medicine != null) {
            medicineId = medicine.getMedicine_id();
            populateFromMedicine();
        }

        medicineInput.setTypeface(font);
        startDateInput.setTypeface(font);
        endDateInput.setTypeface(font);
        daysInput.setTypeface(font);

        AppUtils.setHintTypeface(startDateInput,font);
        AppUtils.setHintTypeface(endDateInput,font);

    }

    private void resetFormIcons() {
        tabletIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
        syrupIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
        ointmentIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
        capsuleIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
    }

    private void highlightFormIcon(ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    /**
     * Sends the brand-autocomplete GET with the stored health token as a bearer header. On a
     * non-empty reply, it sorts the brands by name into a new adapter and opens the dropdown after
     * a short delay.
     */
    private void searchMedicineBrands(String name) {
        HashMap<String, String> params = new HashMap<>();

        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

        // Everything but ASCII letters is stripped before the name goes into the URL path, for
        // example "Dolo 650" becomes "Dolo".
        name = name.replaceAll("[^a-zA-Z]+", "");

        params.put("Authorization", "Bearer " + AppPreferences.getInstance().getHealthToken(getActivity()));

        // Only the header names are logged, not the token value.
        DebugLog.info("Addmedicide", "Header : " + params.keySet().toString());

        ApiRequest request = new ApiRequest(Request.Method.GET, "https://www.healthos.co/api/v1/autocomplete/medicines/brands/" + name, MedicineHealthResponse[].class, "", new Response.Listener<MedicineHealthResponse[]>() {
            @Override
            public void onResponse(MedicineHealthResponse[] response) {

                findViewById(R.id.progress_bar).setVisibility(View.GONE);

                if (response != null && response.length > 0) {
                    Arrays.sort(response, new MedicineHealthResponse.NameComparator());
                    medicineAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, new ArrayList<MedicineHealthResponse>());
                    medicineAdapter.addAll(response);
                    medicineAdapter.setNotifyOnChange(true);
                    medicineInput.setAdapter(medicineAdapter);

                    if (dropdownHandler == null) {
                        dropdownHandler = new Handler();
                    }

                   // The dropdown is opened 400 ms after the adapter is set. The runnable checks
                   // isFinishing so it does nothing once the activity is closing, and onDestroy
                   // removes it.
                   dropdownRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                if (medicineInput != null) {
                                    medicineInput.showDropDown();
                                }
                            }
                        }
                    };

                    dropdownHandler.postDelayed(dropdownRunnable, 400);


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DebugLog.error("AddMedicine", "Volley ERROR : " + error.getMessage());
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
                AppUtils.showVolleyError(getActivity(), error);
            }
        }, params);

        lastRequestTime = System.currentTimeMillis();

        TortarexApplication.getRequestQueue().add(request);


    }

    /**
     * Used when no health token is stored. It fetches one, saves it in AppPreferences, then runs
     * the brand search with the same text. A null reply leaves the progress bar visible and sends
     * no search.
     */
    private void fetchAccessTokenAndSearch(String brandName) {
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        ApiRequest accessTokenRequest = new ApiRequest(Request.Method.GET, "https://capi.medtracker.example/customer/UserMedicineManagement/getHealthOsAccessToken", HealthAccessToken.class, "", new Response.Listener<HealthAccessToken>() {
            @Override
            public void onResponse(HealthAccessToken res) {
                if (res != null) {
                    AppPreferences.getInstance().setHealthToken(getActivity(), res.getAccess_token());
                    searchMedicineBrands(brandName);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
                AppUtils.showVolleyError(getActivity(), error);
            }
        }, headers);

        TortarexApplication.getRequestQueue().add(accessTokenRequest);
    }

    /**
     * Maps a free-text form to one of four types, highlights its icon and sets the unit label, for
     * example "Syrup" shows "ML". Tablet and capsule need an exact match, ignoring case, while
     * syrup and ointment match as substrings, so "Cough Syrup" counts as Syrup. An unmatched form
     * leaves medicineType unchanged with all icons grey.
     */
    private void selectMedicineType(String type) {
        resetFormIcons();
        if (type.equalsIgnoreCase("Tablet")) {
            medicineType = "Tablet";
            highlightFormIcon(tabletIcon);
            formLabel.setText("Tablet");
        } else if (type.equalsIgnoreCase("Capsule")) {
            medicineType = "Capsule";
            highlightFormIcon(capsuleIcon);
            formLabel.setText("Capsule");
        } else if (type.toLowerCase().contains("syrup")) {
            medicineType = "Syrup";
            highlightFormIcon(syrupIcon);
            formLabel.setText("ML");
        } else if (type.toLowerCase().contains("ointment") || type.toLowerCase().equalsIgnoreCase("Ointment")) {
            medicineType = "Ointment";
            highlightFormIcon(ointmentIcon);
            formLabel.setText("");
        }
    }

    /**
     * Opens a date picker. For the end date, the range runs from the start date to one year after
     * it. For the start date, the range runs from one year ago to now. The picker starts on the
     * current value of the field being edited.
     */
    private void showDatePicker(final boolean isEndDate) {

        Calendar maxCalendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        final Calendar calendar = Calendar.getInstance();
        // Moves today to its last millisecond as a default start value. If parsing the field below
        // succeeds, setTime replaces it.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMaximum(Calendar.MILLISECOND));

        if (isEndDate) {
            String startDate = startDateInput.getText().toString();
            String endDate = endDateInput.getText().toString();

            try {
                Date start = AppConstants.displayDateFormat.parse(startDate);

                minCalendar.setTime(start);
                maxCalendar.setTime(start);
                maxCalendar.add(Calendar.YEAR, 1);

                // When the end field is empty, this parse throws. The min and max are already set
                // from the start date, and the picker opens on today.
                Date end = AppConstants.displayDateFormat.parse(endDate);
                calendar.setTime(end);

            } catch (ParseException e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    DebugLog.info(TAG, e.getMessage());
                }
            }
        } else {
            String startDate = startDateInput.getText().toString();

            try {
                Date start = AppConstants.displayDateFormat.parse(startDate);
                // minCalendar stays at now unless the start text parses, so the one-year-back
                // limit only applies when the field holds a valid date. maxCalendar stays now, so
                // a future start date cannot be picked.
                minCalendar.add(Calendar.YEAR, -1);
                calendar.setTime(start);

            } catch (ParseException e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    DebugLog.info(TAG, e.getMessage());
                }
            }
        }

        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, for example index 2 becomes month 3, before
                // the date string is rebuilt and parsed with isoDateFormat.
                month++;
                try {
                    String dateStr = year + "-" + month + "-" + dayOfMonth;
                    Date date = AppConstants.isoDateFormat.parse(dateStr);

                    if (isEndDate) {
                        endDate = AppConstants.isoDateFormat.format(date);
                        endDateInput.setText(AppConstants.displayDateFormat.format(date));

                        // Both dates are re-parsed from display text, so the day count uses the
                        // same day-level precision as the inputs.
                        Date startDate = AppConstants.displayDateFormat.parse(startDateInput.getText().toString().trim());
                        Date endDate = AppConstants.displayDateFormat.parse(AppConstants.displayDateFormat.format(date));

                        // daysEdited was cleared when this picker opened, so writing the count
                        // here does not make the days watcher recompute the end date.
                        daysInput.setText(String.valueOf(AppUtils.daysBetween(startDate, endDate)));
                    } else {
                        startDate = AppConstants.isoDateFormat.format(date);
                        startDateInput.setText(AppConstants.displayDateFormat.format(date));
                        // Changing the start date clears the end date and day count, since the old
                        // end may fall outside the new start's range.
                        endDateInput.setText("");
                        endDate = null;
                        daysInput.setText("");
                    }

                } catch (ParseException e) {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        DebugLog.info(TAG, e.getMessage());
                    }
                }
            }
        };
        DatePickerDialog pickerDialog = new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        pickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        pickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        pickerDialog.show();
    }

    /**
     * Fills the form from the medicine passed in for editing. It assumes quantity and dosage are
     * numeric strings from 1 to 5.
     */
    private void populateFromMedicine() {
        medicineInput.setText(medicine.getMedicine_name());
        selectMedicineType(medicine.getMedicine_type());

        // Spinner positions are zero-based, so a stored quantity of "3" selects position 2, whose
        // label is "3".
        quantitySpinner.setSelection(Integer.parseInt(medicine.getQuantity()) - 1);
        dosageSpinner.setSelection(Integer.parseInt(medicine.getMedicine_dosage()) - 1);

        RadioButton button;

        // Any routine other than "Daily", ignoring case, selects the weekly button.
        if (medicine.getRoutine().equalsIgnoreCase("Daily")) {
            button = findViewById(R.id.radio_daily);
        } else {
            button = findViewById(R.id.radio_weekly);
        }

        routine = button.getText().toString();
        button.setChecked(true);

        Date start = null;
        Date end = null;

        if (!TextUtils.isEmpty(medicine.getMedicine_start())) {
            try {
                start = AppConstants.isoDateFormat.parse(medicine.getMedicine_start());
                startDateInput.setText(AppConstants.displayDateFormat.format(start));
                // The stored ISO string is kept as is, rather than re-formatted, once it is known
                // to parse.
                startDate = medicine.getMedicine_start();
            } catch (ParseException e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    DebugLog.info(TAG, e.getMessage());
                }
            }

        }

        if (!TextUtils.isEmpty(medicine.getMedicine_end())) {
            try {
                end = AppConstants.isoDateFormat.parse(medicine.getMedicine_end());
                endDateInput.setText(AppConstants.displayDateFormat.format(end));
                endDate = medicine.getMedicine_end();
            } catch (ParseException e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    DebugLog.info(TAG, e.getMessage());
                }
            }

        }

        // The day count is only shown when both stored dates parsed.
        if (start != null && end != null) {
            daysInput.setText(String.valueOf(AppUtils.daysBetween(start, end)));
        }

    }

    /**
     * Lets typing a day count drive the end date. The touch listener marks the change as coming
     * from the user, and returning false leaves normal touch handling in place.
     */
    private void setupDaysWatcher() {
        daysInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                daysEdited = true;
                return false;
            }
        });

        daysInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (daysEdited) {
                    // Clearing the days also clears the end date, so buildRequestParams then
                    // leaves out medicine_end.
                    if (TextUtils.isEmpty(s.toString())) {
                        endDateInput.setText("");
                        endDate = null;
                    } else {
                        try {
                            if (s.toString().length() > 0) {
                                int days = Integer.parseInt(s.toString());

                                // More than 365 days is rejected with a toast and both fields are
                                // cleared. Clearing the days here runs this watcher again with
                                // empty text, which also clears endDate.
                                if (days > 365) {
                                    AppUtils.showToast(getActivity(), getString(R.string.error_days_range));
                                    endDateInput.setText("");
                                    daysInput.setText("");
                                } else {
                                    // The end date is the start date plus the typed days, for
                                    // example a start on the 10th plus 30 days gives the 9th or
                                    // 10th of the next month, depending on month length.
                                    Date startDate = AppConstants.displayDateFormat.parse(startDateInput.getText().toString().trim());
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(startDate);
                                    calendar.add(Calendar.DAY_OF_MONTH, days);

                                    endDate = AppConstants.isoDateFormat.format(calendar.getTime());

                                    endDateInput.setText(AppConstants.displayDateFormat.format(calendar.getTime()));
                                }
                            } else {
                                daysInput.setText("");
                            }
                        } catch (Exception e) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DebugLog.info(TAG, e.getMessage());
                            }
                            Toast.makeText(getActivity(), "Unable to parse date", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills both spinners with the labels "1" to "5", so the selected item text is sent as the
     * value and position = value − 1.
     */
    public void populateSpinners() {
        String[] quantity = new String[5];
        String[] dosage = new String[5];

        for (int i = 1; i <= 5; i++) {
            quantity[i - 1] = String.valueOf(i);
            dosage[i - 1] = String.valueOf(i);
        }

        ArrayAdapter quantityAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, quantity);
        ArrayAdapter dosageAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, dosage);

        dosageSpinner.setAdapter(dosageAdapter);
        quantitySpinner.setAdapter(quantityAdapter);

    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setupActionBar(toolbar);

            // The toolbar title shows edit or add depending on whether a medicine was passed in.
            if (medicine != null) {
                ((TextView) toolbar.findViewById(R.id.txv_title)).setText(R.string.edit_medication_title);
            } else {
                ((TextView) toolbar.findViewById(R.id.txv_title)).setText(R.string.add_medication_title);
            }
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ae) {
            AppUtils.logException(ae);
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception ae) {
            AppUtils.logException(ae);
        }
    }

    /**
     * Requires a medicine name and a form. Dates, quantity and routine always have values from
     * their defaults.
     */
    public boolean validateInput() {

        if (TextUtils.isEmpty(medicineInput.getText().toString())) {
            medicineInput.requestFocus();
            medicineInput.setError(getString(R.string.error_missing_medicine));
            return false;
        }

        if (TextUtils.isEmpty(medicineType)) {
            AppUtils.showToast(getActivity(), getString(R.string.error_medicine_type));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideSoftKeyboard(view);
        switch (view.getId()) {
            case R.id.img_capsule:
                medicineType = "Capsule";
                resetFormIcons();
                highlightFormIcon(capsuleIcon);
                formLabel.setText("Capsule");
                break;
            case R.id.img_syrup:
                medicineType = "Syrup";
                resetFormIcons();
                highlightFormIcon(syrupIcon);
                formLabel.setText("ML");
                break;
            case R.id.img_ointment:
                medicineType = "Ointment";
                resetFormIcons();
                highlightFormIcon(ointmentIcon);
                formLabel.setText("");
                break;
            case R.id.img_tablet:
                medicineType = "Tablet";
                resetFormIcons();
                highlightFormIcon(tabletIcon);
                formLabel.setText("Tablet");
                break;

            case R.id.txt_save:
                if (validateInput()) {
                    saveMedicine();
                }
                break;

            case R.id.txv_start_date:
                showDatePicker(false);
                break;
            case R.id.txv_end_date:
                // Clears the user-edit flag so the day count written by the end-date picker is not
                // treated as typed input.
                daysEdited = false;
                showDatePicker(true);
                break;
        }
    }

    /**
     * Builds the POST body from the current fields. medicine_end and medicine_id are added only
     * when set, so an add request with no end date carries neither.
     */
    public HashMap buildRequestParams() {
        HashMap<String, String> params = new HashMap<>();

        // The user id comes from the app's current session data, while customer_id comes from the
        // intent and is null when the extra was absent.
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customer_id", customerId);
        params.put("medicine_type", medicineType);
        params.put("medicine_name", medicineInput.getText().toString());
        params.put("medicine_start", startDate);
        params.put("quantity", quantitySpinner.getSelectedItem().toString());
        params.put("medicine_dosage", dosageSpinner.getSelectedItem().toString());
        params.put("routine", routine);

        if (!TextUtils.isEmpty(endDate)) {
            params.put("medicine_end", endDate);
        }

        if (!TextUtils.isEmpty(medicineId)) {
            params.put("medicine_id", medicineId);
        }

        return params;
    }

    /**
     * Posts the form to the create endpoint, or to the update endpoint when editing, with a
     * blocking progress dialog shown.
     */
    private void saveMedicine() {

        AppUtils.trackScreenEvent(getActivity(), "user enters medcine details and click on save", "add_medicine_save", "AddMedicineDetails");

        String url = "customer/UserMedicineManagement/setUserMedicineDetails";

        if (!TextUtils.isEmpty(medicineId)) {
            url = "customer/UserMedicineManagement/updateUserMedicineDetails";
        }

        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);

        GsonPostRequest request = new GsonPostRequest(url, MedicineResponse.class, new Response.Listener<MedicineResponse>() {
            @Override
            public void onResponse(MedicineResponse response) {
                AppUtils.dismissProgressDialog();

                // The server message is shown whatever the status. Only a true status returns
                // RESULT_OK and closes the screen, so a rejected save keeps the form for
                // correction.
                AppUtils.showToast(getActivity(), response.getMessage());

                if (response.isStatus()) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }), buildRequestParams());

        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu of its own, so the menu shown is whatever
        // BaseActivity provides.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending dropdown opening so it cannot run against a destroyed activity.
        if (dropdownHandler != null) {
            dropdownHandler.removeCallbacks(dropdownRunnable);
            dropdownRunnable = null;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The cart action is hidden on this screen when the menu contains it.
        MenuItem menuItem = menu.findItem(R.id.action_cart);

        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every edit cancels the search still waiting, which together with afterTextChanged gives the
     * debounce.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (searchHandler != null) {
            searchHandler.removeCallbacks(searchRunnable);
            searchRunnable = null;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The handler is created lazily on the first edit and reused for later searches.
        if (searchHandler == null) {
            searchHandler = new Handler();
        }

        // Search is delayed so that it runs only once typing pauses
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                // Commas are removed and the text is trimmed before the empty check, so text of
                // only commas and spaces hides the spinner and sends no request.
                String text = editable.toString();

                text = text.replace(",", "");
                text = text.trim();

                if (TextUtils.isEmpty(text)) {
                    findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    return;
                }

                // Skips the search while the text still equals the name of the medicine being
                // edited, so filling the form in edit mode does not start a lookup.
                if (medicine != null) {
                    if (text.equalsIgnoreCase(medicine.getMedicine_name())) {
                        return;
                    }
                }


                if (text.length() >= 1) {
                    // With no stored token, the search goes through fetchAccessTokenAndSearch,
                    // which stores a token first. Later searches reuse the stored token directly.
                    String healthToken = AppPreferences.getInstance().getHealthToken(getActivity());

                    if (TextUtils.isEmpty(healthToken)) {
                        fetchAccessTokenAndSearch(text);
                    } else {
                        searchMedicineBrands(text);
                    }
                }
            }
        };

        searchHandler.postDelayed(searchRunnable, 400);
    }

}
