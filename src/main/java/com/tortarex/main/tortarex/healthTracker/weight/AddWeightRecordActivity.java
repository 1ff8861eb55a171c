/*
 * A form screen that records one weight reading for the customer id passed in the "customer_id"
 * extra. onCreate limits what the weight field accepts, fills date and time with the current
 * moment, and wires the click targets. The date and time pickers share state: selectedMillis, the
 * request strings date and time, and the two display views. Both pickers keep the chosen moment
 * from lying after now. Save runs validateInputs, then submitWeight posts buildRequestParams
 * through the app request queue. On a successful status it returns RESULT_OK and finishes.
 */
package com.tortarex.main.tortarex.healthTracker.weight;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.models.SugarAddRecordResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AddWeightRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag used when a picker's date string fails to parse.
     */
    private static final String logTag = AddWeightRecordActivity.class.getSimpleName();
    private EditText weightInput;
    private String customerId;
    /**
     * date holds "yyyy-MM-dd" and time holds 24-hour "HH:mm". These strings are sent to the
     * server, not the text shown in the views.
     */
    private String date, time;
    /**
     * The chosen moment in epoch milliseconds. It seeds the day shown by the date picker and the
     * hour and minute shown by the time picker.
     */
    private long selectedMillis;
    private TextView dateView,timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_weight_record);
        SvgLoader.load((ImageView) findViewById(R.id.img_date), "calenderblue.svg", getActivity());
        SvgLoader.load((ImageView) findViewById(R.id.img_time), "clockform.svg", getActivity());
        if (getIntent().getExtras() != null) {
            customerId = getIntent().getExtras().getString("customer_id", "");
        }
        dateView = (TextView) findViewById(R.id.edt_date);
        timeView = (TextView) findViewById(R.id.edt_time);
        weightInput = (EditText) findViewById(R.id.edt_weight);
        // The pattern allows an optional integer part of one to three digits with no leading zero,
        // then an optional "." with at most one decimal. Examples: "72.5" and ".5" pass; "072",
        // "1000" and "72.55" fail; an empty field passes.
        final InputFilter filter = new InputFilter() {
            final int maxIntegerDigits = 3;
            final int maxDecimalDigits = 1;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                //Build the text as it would look after this edit
                String newVal = (new StringBuilder(dest)).replace(dstart, dend,
                        source.subSequence(start, end).toString()).toString();

                //Now check if the new string is valid and in the mentioned format
                if (newVal.matches("(([1-9]{1})([0-9]{0,"+(maxIntegerDigits-1)+"})?)?(\\.[0-9]{0,"+maxDecimalDigits+"})?")) {
                    // Returning null keeps the edit exactly as typed.
                    return null; // Accept original replacement; don't change
                } else if (source.length() == 0) // Deleted, so accept deletion
                    return dest.subSequence(dstart, dend);
                else {
                    // Any other invalid insertion is dropped, such as a fourth integer digit or a
                    // second decimal.
                    return ""; // rejected
                }
            }
        };

        // setFilters replaces any filters the layout set on this field, so this filter is the only
        // one in force.
        weightInput.setFilters(new InputFilter[]{filter});

        // Each value is formatted twice: "dd MMM yyyy" / "hh:mm a" for display and the server
        // formats for the request. All use the default time zone; the request formats use ASCII
        // digits (Locale.US).
        Date todayDate = new Date();
        String tempDate = new SimpleDateFormat("dd MMM yyyy").format(todayDate);
        String tempTime = new SimpleDateFormat("hh:mm a").format(todayDate);
        // Starts at the current moment, matching the strings shown and stored just below.
        selectedMillis = todayDate.getTime();
        dateView.setText(tempDate);
        timeView.setText(tempTime);
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(todayDate);
        time = new SimpleDateFormat("HH:mm", Locale.US).format(todayDate);

        findViewById(R.id.txt_save).setOnClickListener(this);
        findViewById(R.id.lly_date).setOnClickListener(this);
        findViewById(R.id.lly_time).setOnClickListener(this);
        // The icon click puts focus in the weight field and opens the keyboard (see onClick).
        findViewById(R.id.img).setOnClickListener(this);
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Each block has its own try, so a failure while setting up the toolbar still lets the
        // edge setup run. Both only log their exceptions.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            ((TextView) toolbar.findViewById(R.id.txv_title)).setText(R.string.add_weight_title);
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
        // The keyboard is hidden on every click; the img case then shows it again for the weight
        // field.
        AppUtils.hideSoftKeyboard(v);
        switch (v.getId()) {
            case R.id.txt_save:
                // The request is sent only when every check in validateInputs passes.
                if (validateInputs())
                    submitWeight();
                break;
            case R.id.img:
                weightInput.requestFocus();
                weightInput.performClick();
                AppUtils.showKeyboard(weightInput);
                break;
            case R.id.lly_date:
                showDatePicker();
                break;
            case R.id.lly_time:
                showTimePicker();
                break;
        }
    }

    private void showDatePicker() {
        // Today's date becomes the latest date the dialog allows.
        final Calendar currentDate = Calendar.getInstance();
        Date tempDate = new Date(selectedMillis);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(tempDate);
        selectedDate.set(Calendar.HOUR_OF_DAY, selectedDate.getMaximum(Calendar.HOUR_OF_DAY));
        selectedDate.set(Calendar.MINUTE, selectedDate.getMaximum(Calendar.MINUTE));
        selectedDate.set(Calendar.SECOND, selectedDate.getMaximum(Calendar.SECOND));
        selectedDate.set(Calendar.MILLISECOND, selectedDate.getMaximum(Calendar.MILLISECOND));
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are 0-based, so March arrives as 2 and is turned into 3 for
                // the MM field.
                monthOfYear = monthOfYear + 1;
                // Splits the kept "HH:mm" time at the colon, so "20:05" gives hour "20" and minute
                // "05". The picked day keeps the time chosen earlier.
                String tempTime = time.substring(0, time.indexOf(':'));
                String tempMinute = time.substring(time.indexOf(':') + 1, time.length());

                try {
                    // Month and day are not zero-padded. SimpleDateFormat parsing still accepts
                    // single digits for MM and dd.
                    String strDate = year + "-" + monthOfYear + "-" + dayOfMonth + " "
                            + tempTime + ":" + tempMinute;
                    Date selectedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(strDate);
                    // A kept time later than now on the chosen date is moved back to now.
                    Date now = new Date();
                    if (selectedDate.after(now)) {
                        selectedDate = now;
                        // Both the request time and the shown time move to now, so they match
                        // selectedMillis.
                        time = new SimpleDateFormat("HH:mm", Locale.US).format(selectedDate);
                        timeView.setText(new SimpleDateFormat("hh:mm a").format(selectedDate));
                    }

                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selectedDate.getTime());
                    // The date string, selectedMillis and the view are updated together. If
                    // parsing fails, none of them change.
                    selectedMillis = selectedDate.getTime();
                    ((TextView) findViewById(R.id.edt_date)).setText(new SimpleDateFormat("dd MMM yyyy").format(selectedDate));

                } catch (ParseException e) {
                    DebugLog.error(logTag, e.getMessage());
                }
            }
        };

        // The dialog opens on the day of selectedMillis.
        DatePickerDialog dialog = new DatePickerDialog(this
                , dateSetListener, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
        // Future days are blocked here. A future time of day is refused by the time picker and
        // moved back to now by the date picker.
        dialog.getDatePicker().setMaxDate(currentDate.getTimeInMillis());
        dialog.show();
    }

    /**
     * Opens a 12-hour time dialog at the hour and minute of selectedMillis. The picked time is
     * joined to the stored date and rejected if it lies after now.
     */
    private void showTimePicker() {
        Calendar selectedTime = Calendar.getInstance();
        selectedTime.setTime(new Date(selectedMillis));
        int hour = selectedTime.get(Calendar.HOUR_OF_DAY);
        int minute = selectedTime.get(Calendar.MINUTE);
        TimePickerDialog timePicker = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        try {
                            // The minute is not zero-padded, so hour 8 and minute 5 give "8:5",
                            // which parses as 08:05.
                            Date tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(
                                    date + " " + selectedHour + ":" + selectedMinute);
                            Date currentData = new Date();
                            if (tempDate.after(currentData)) {
                                // A rejected time leaves selectedMillis, time and the view
                                // unchanged.
                                AppUtils.showToast(getActivity(), "Do not select the time after " + new SimpleDateFormat("hh:mm a").format(currentData));
                            } else {
                                // selectedMillis, the request time and the shown time are updated
                                // together.
                                selectedMillis = tempDate.getTime();
                                time = new SimpleDateFormat("HH:mm", Locale.US).format(tempDate);
                                String tempTime = new SimpleDateFormat("hh:mm a").format(tempDate);
                                ((TextView) findViewById(R.id.edt_time)).setText(tempTime);
                            }
                        } catch (ParseException e) {
                            DebugLog.error(logTag, e.getMessage());
                        }
                    }
                }, hour, minute, false);
        timePicker.setTitle(getString(R.string.time_picker_title));
        timePicker.show();
    }

    private void submitWeight() {
        // Logs an analytics event, shows a progress dialog, then queues the POST. Both the success
        // and the error callbacks dismiss that dialog.
        AppUtils.trackScreenEvent(getActivity(), "user enters weight and save", "add_weight_save", "AddWeight");
        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);
        GsonPostRequest<SugarAddRecordResponse> addGsonPostRequest = new GsonPostRequest<>(
                "customer/healthTrackerManagement/setHealthTrackerWeight",
                SugarAddRecordResponse.class, new Response.Listener<SugarAddRecordResponse>() {

            @Override
            public void onResponse(SugarAddRecordResponse sugarAddRecordResponse) {
                AppUtils.dismissProgressDialog();
                // The server message is shown for any status. On a failed status the screen stays
                // open, so the user can edit and save again.
                AppUtils.showToast(getActivity(), sugarAddRecordResponse.getMessage());
                if (sugarAddRecordResponse.isStatus()) {
                    Intent returnIntent = new Intent();
                    // The caller receives RESULT_OK with an empty intent only after the server
                    // confirms the record.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppUtils.dismissProgressDialog();
            }
        }), buildRequestParams());
        // The request runs asynchronously; the callbacks above fire when it completes.
        TortarexApplication.getRequestQueue().add(addGsonPostRequest);
    }

    /**
     * Values are read when the request is built, so the last picker choices and the trimmed weight
     * text, such as "72.5", are sent. customerId stays null when the intent had no extras.
     */
    private HashMap buildRequestParams() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        requestParams.put("customerId", customerId);
        requestParams.put("date", date);
        requestParams.put("time", time);
        requestParams.put("weight", weightInput.getText().toString().trim());
        requestParams.put("source", "consumer_app");
        return requestParams;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean validateInputs() {
        // Checks run in order: date, time, weight, then range. The first failure sets its error,
        // takes focus and stops. When all pass, every error is cleared.
        if (TextUtils.isEmpty(dateView.getText().toString().trim())) {
            dateView.setError(getString(R.string.error_date_missing));
            dateView.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(timeView.getText().toString().trim())) {
            timeView.setError(getString(R.string.error_time_missing));
            timeView.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(weightInput.getText().toString().trim())) {
            weightInput.setError(getString(R.string.error_weight_missing));
            weightInput.requestFocus();
            return false;
        } else if (!TextUtils.isEmpty(weightInput.getText().toString().trim()) && parseWeight(weightInput.getText().toString().trim()) > 999) {
            weightInput.setError(getString(R.string.error_weight_range));
            weightInput.requestFocus();
            return false;
        } else {
            dateView.setError(null);
            timeView.setError(null);
            weightInput.setError(null);
            return true;
        }
    }

    // A lone "." passes the input filter but is no number; treat it as out of range
    private static float parseWeight(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return Float.MAX_VALUE;
        }
    }
}
