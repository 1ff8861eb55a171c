/*
 * Records one blood pressure reading (systolic, diastolic, pulse) with the date and time it was
 * taken and posts it to the server. The chosen moment is held in three fields kept in step with
 * the on-screen labels: pickedMillis seeds both pickers, while date and time hold the Locale.US
 * strings sent in the request. The date picker cannot go past today and the time picker rejects
 * any time later than now, so the saved moment is never in the future. Save clicks run
 * validateInputs first, and a successful server status returns RESULT_OK to the caller and closes
 * the screen.
 */
package com.tortarex.main.tortarex.healthTracker.bloodPressure;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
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

public class AddBPRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for parse errors in the picker callbacks.
     */
    private static final String TAG = "AddBPRecordActivity";

    private EditText systolicEdit;
    private EditText diastolicEdit;
    private EditText pulseEdit;

    private TextView dateView;
    private TextView timeView;

    /**
     * Customer the reading belongs to, read from the "customer_id" extra; it stays null when the
     * intent has no extras.
     */
    private String customerId;

    /**
     * Instant currently chosen, in epoch milliseconds; both pickers open on it.
     */
    private long pickedMillis;
    /**
     * Request-format date, "yyyy-MM-dd"; the time picker joins it with the chosen hour and minute.
     */
    private String date;
    /**
     * Request-format time, 24-hour "HH:mm"; the date picker splits it at the colon to keep the
     * hour and minute.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bprecord);

        ImageView imgDate = (ImageView) findViewById(R.id.img_date);
        SvgLoader.loadSvg(imgDate, "calenderblue.svg", getActivity());
        ImageView imgTime = (ImageView) findViewById(R.id.img_time);
        SvgLoader.loadSvg(imgTime, "clockform.svg", getActivity());

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            customerId = bundle.getString("customer_id", "");
       }

       dateView = (TextView) findViewById(R.id.edt_date);
       timeView = (TextView) findViewById(R.id.edt_time);

       systolicEdit = (EditText) findViewById(R.id.edt_systolic);
       diastolicEdit = (EditText) findViewById(R.id.edt_diastolic);
       pulseEdit = (EditText) findViewById(R.id.edt_pulse);

       // Every value starts at the moment the screen opens. Display strings use the default
       // locale, while the request strings use Locale.US so their digits and layout don't change
       // with device settings.
       Date currentDate = new Date();
       String formatDate = new SimpleDateFormat("dd MMM yyyy").format(currentDate);
        String formatTime = new SimpleDateFormat("hh:mm a").format(currentDate);

        pickedMillis = currentDate.getTime();
        dateView.setText(formatDate);
        timeView.setText(formatTime);

        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentDate);
        time = new SimpleDateFormat("HH:mm", Locale.US).format(currentDate);

        // The icon clicks only move focus to their fields; see onClick.
        findViewById(R.id.txt_save).setOnClickListener(this);
        findViewById(R.id.lly_date).setOnClickListener(this);
        findViewById(R.id.lly_time).setOnClickListener(this);
        findViewById(R.id.img_systolic).setOnClickListener(this);
        findViewById(R.id.img_diastolic).setOnClickListener(this);
        findViewById(R.id.img_pulse).setOnClickListener(this);
    }

    /**
     * Sends the stored date and time strings rather than the display labels, and the three
     * readings as trimmed text exactly as typed. validateInputs has checked them before this runs.
     */
    private HashMap buildBpParams(){
        HashMap map = new HashMap();
        map.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        map.put("customerId", customerId);
        map.put("date", date);
        map.put("time", time);
        map.put("systolicValue", systolicEdit.getText().toString().trim());
        map.put("diastolicValue", diastolicEdit.getText().toString().trim());
        map.put("pulse", pulseEdit.getText().toString().trim());
        map.put("source", "consumer_app");
        return map;
    }

    private void showDatePicker(){

        // Today is the latest date the dialog allows, applied below through setMaxDate.
        final Calendar currentDate = Calendar.getInstance();

        Date date = new Date(pickedMillis);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moves the picked instant to the end of its day; only its year, month and day are passed
        // to the dialog.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMaximum(Calendar.MILLISECOND));

        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int pickYear, int monthOfYear, int dayOfMonth) {

                // time is always "HH:mm", so splitting at the colon keeps the previously chosen
                // hour and minute when only the date changes, unless that lies in the future.
                String TimeHour = time.substring(0, time.indexOf(':'));
                String TimeMinute = time.substring(time.indexOf(':') + 1, time.length());

                try {
                    // The month arrives zero-based, hence the +1. Unpadded values still parse,
                    // because SimpleDateFormat accepts fewer digits than the pattern shows for
                    // numeric fields. For example, month index 2 and day 5 become "-3-5".
                    String newDate = pickYear + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + TimeHour + ":" + TimeMinute;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                    Date pickedDate = format.parse(newDate);
                    Date currentTime = new Date();
                    // Picking today while the kept time is later than now would give a future
                    // moment. It is clamped to now, and the time field and label follow.
                    if (pickedDate.after(currentTime)) {
                        pickedDate = currentTime;
                        time = new SimpleDateFormat("HH:mm", Locale.US).format(pickedDate);
                        timeView.setText(new SimpleDateFormat("hh:mm a").format(pickedDate));
                    }
                    // date and pickedMillis change together, so later time picks and reopened
                    // pickers start from the new day.
                    AddBPRecordActivity.this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(pickedDate.getTime());
                    pickedMillis = pickedDate.getTime();
                    // This local dateView shadows the field but finds the same view.
                    TextView dateView = (TextView) findViewById(R.id.edt_date);
                    String formatDate = new SimpleDateFormat("dd MMM yyyy").format(pickedDate);
                    dateView.setText(formatDate);

                } catch (ParseException e) {
                    DebugLog.error(TAG, e.getMessage());
                }
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                mDateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(currentDate.getTimeInMillis());
        datePickerDialog.show();
    }

    private void showTimePicker(){
        Calendar mCalendar = Calendar.getInstance();

        Date date = new Date(pickedMillis);
        mCalendar.setTime(date);

        // Show the currently picked hour and minute when the dialog opens.
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);


        // The listener gets the hour as 0 to 23 even though the dialog shows a 12-hour clock (the
        // false argument below).
        TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(),
                TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {

                        try {
                            // Joins the stored day with the picked hour and minute; for example,
                            // hour 9 and minute 5 give "9:5", which parses as 09:05.
                            String newDate = AddBPRecordActivity.this.date + " " + selectedHour + ":" + selectedMinute;
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                            Date pickedDate = format.parse(newDate);

                            Date currentTime = new Date();

                            // A moment equal to now or earlier is accepted. A later one is refused
                            // with a toast naming the current time, and pickedMillis, time and the
                            // label stay unchanged. When date is an earlier day, every time
                            // passes.
                            if(!pickedDate.after(currentTime)) {
                                pickedMillis = pickedDate.getTime();
                                time = new SimpleDateFormat("HH:mm", Locale.US).format(pickedDate);
                                TextView timeView = (TextView) findViewById(R.id.edt_time);
                                String formatTime = new SimpleDateFormat("hh:mm a").format(pickedDate);
                                timeView.setText(formatTime);
                            }else {
                                String pickTime = new SimpleDateFormat("hh:mm a").format(currentTime);
                                AppUtils.showToast(getActivity(), "Do not select the time after "+pickTime);
                            }

                        } catch (ParseException e) {
                            DebugLog.error(TAG, e.getMessage());
                        }
                    }
                }, hour, minute, false);
        mTimePicker.setTitle(getString(R.string.time_picker_title));
        mTimePicker.show();
    }

    private void saveBloodPressure(){

        // Logs an analytics event before the request is sent.
        AppUtils.trackScreenEvent(getActivity(), "user adds blood pressure details and click on save", "add_blood_pressure", "AddBloodPressureDetails");
        AppUtils.showProgressDialog(getActivity(),"Please wait", R.color.white);

        // The reply is parsed as SugarAddRecordResponse, and only its message and status are read.
        GsonPostRequest<SugarAddRecordResponse> request = new GsonPostRequest<>(
                "customer/healthTrackerManagement/setHealthTrackerBP",
                SugarAddRecordResponse.class,
                new Response.Listener<SugarAddRecordResponse>() {
                    @Override
                    public void onResponse(SugarAddRecordResponse response) {

                        AppUtils.dismissProgressDialog();
                        AppUtils.showToast(getActivity(), response.getMessage());

                        // On a false status the toast shows the server's message and the screen
                        // stays open for correction.
                        if(response.isStatus()) {
                            Intent resultIntent = new Intent();
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        }
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.dismissProgressDialog();
                    }
                }), buildBpParams());

        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Toolbar setup and edge setup sit in separate try blocks, so a failure in one is logged
        // without skipping the other.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            setupActionBar(toolbar);

            TextView titleView = (TextView) toolbar.findViewById(R.id.txv_title);
            titleView.setText(R.string.add_bp_title);

            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception error) {
            AppUtils.logException(error);
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception error) {
            AppUtils.logException(error);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideSoftKeyboard(view);

        switch (view.getId()) {
            case R.id.txt_save:
                if(validateInputs()) {
                    saveBloodPressure();
                }
                break;

            case R.id.lly_date:
                showDatePicker();
                break;

            case R.id.lly_time:
                showTimePicker();
                break;

            case R.id.img_systolic:
                // Clicking a reading's icon focuses its field and opens the keyboard, just like
                // tapping the field.
                systolicEdit.requestFocus();
                systolicEdit.performClick();
                AppUtils.showKeyboard(systolicEdit);
                break;

            case R.id.img_diastolic:
                diastolicEdit.requestFocus();
                diastolicEdit.performClick();
                AppUtils.showKeyboard(diastolicEdit);
                break;

            case R.id.img_pulse:
                pulseEdit.requestFocus();
                pulseEdit.performClick();
                AppUtils.showKeyboard(pulseEdit);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }

    /**
     * Text that is not a number becomes negative infinity, which is below every lower limit in
     * validateInputs, so it gets the range error instead of throwing.
     */
    private float parseReading(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return Float.NEGATIVE_INFINITY;
        }
    }

    /**
     * Checks fields in screen order and stops at the first problem, setting that field's error and
     * focusing it: date, time, then systolic, diastolic and pulse, each tested first for blank and
     * then for range. Accepted inclusive ranges are systolic 70 to 190, diastolic 40 to 100 and
     * pulse 35 to 160. For example, a systolic of "200" fails while "190" passes.
     */
    public boolean validateInputs() {
        boolean valid = true;

        if (TextUtils.isEmpty(dateView.getText().toString().trim())) {
            valid = false;
            dateView.setError(getString(R.string.error_date_missing));
            dateView.requestFocus();
            return valid;
        }else if(TextUtils.isEmpty(timeView.getText().toString().trim())){
            valid = false;
            timeView.setError(getString(R.string.error_time_missing));
            timeView.requestFocus();
            return valid;
        } else if(TextUtils.isEmpty(systolicEdit.getText().toString().trim())){
            valid = false;
            systolicEdit.setError(getString(R.string.error_bpsys_missing));
            systolicEdit.requestFocus();
            return valid;
        } else if(!TextUtils.isEmpty(systolicEdit.getText().toString().trim())
                && (parseReading(systolicEdit.getText().toString().trim()) < 70
                || parseReading(systolicEdit.getText().toString().trim()) > 190)){
            valid = false;
            systolicEdit.setError(getString(R.string.error_bpsys_range));
            systolicEdit.requestFocus();
            return valid;
        }else if(TextUtils.isEmpty(diastolicEdit.getText().toString().trim())){
            valid = false;
            diastolicEdit.setError(getString(R.string.error_bpdia_missing));
            diastolicEdit.requestFocus();
            return valid;
        } else if(!TextUtils.isEmpty(diastolicEdit.getText().toString().trim())
                && (parseReading(diastolicEdit.getText().toString().trim()) < 40
                || parseReading(diastolicEdit.getText().toString().trim()) > 100)){
            valid = false;
            diastolicEdit.setError(getString(R.string.error_bpdia_range));
            diastolicEdit.requestFocus();
            return valid;
        }else if(TextUtils.isEmpty(pulseEdit.getText().toString().trim())){
            valid = false;
            pulseEdit.setError(getString(R.string.error_bppulse_missing));
            pulseEdit.requestFocus();
            return valid;
        } else if(!TextUtils.isEmpty(pulseEdit.getText().toString().trim())
                && (parseReading(pulseEdit.getText().toString().trim()) < 35
                || parseReading(pulseEdit.getText().toString().trim()) > 160)){
            valid = false;
            pulseEdit.setError(getString(R.string.error_bppulse_range));
            pulseEdit.requestFocus();
            return valid;
        }else {
            // All five errors are cleared together, and only once every check has passed.
            dateView.setError(null);
            timeView.setError(null);
            systolicEdit.setError(null);
            diastolicEdit.setError(null);
            pulseEdit.setError(null);
        }

        return valid;
    }
}
