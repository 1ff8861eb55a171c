/*
 * Lets the user record one blood sugar reading with a date, time, event and level, and post it to
 * the server. onCreate fills the date and time with the current moment and stores server-format
 * copies in date and time. It also requests the list of events for the spinner. The date and time
 * pickers keep timeMillis, date, time and the two text views in step, and they refuse any moment
 * later than now. Save runs validateInputs first; only when it passes does saveSugarRecord build
 * the parameters from the fields and send them, finishing with RESULT_OK if the server reports
 * success.
 */
package com.tortarex.main.tortarex.healthTracker.sugar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.models.SugarAddRecordResponse;
import com.tortarex.main.tortarex.models.SugarEvents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AddSugarRecordActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Log tag used when a picker fails to parse its date string.
     */
    private String tag = AddSugarRecordActivity.class.getSimpleName();

    /**
     * date and time show locale-formatted text for the user; sugarText holds the level as typed.
     */
    private TextView dateText, timeText, sugarText;
    /**
     * date is kept as yyyy-MM-dd and time as 24-hour HH:mm, both with Locale.US digits; these, not
     * the displayed text, are what the request sends. customerId comes from the launching intent
     * and stays null when the intent has no extras.
     */
    private String date, time, customerId;

    /**
     * Instant of the chosen date and time. Both pickers open on it. The date picker replaces it,
     * capped at the current time.
     */
    private long timeMillis;

    /**
     * Holds SugarEvents.Datum items once the events request succeeds; until then it has no adapter
     * and so no selection.
     */
    private Spinner eventSpinner;

    /**
     * The toolbar setup and the edge-to-edge setup sit in separate try blocks, so a failure in the
     * first still lets the second run; either exception is only logged.
     */
    @Override
    protected void initNavigationAndActionBar()
    {
        try
        {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            setupActionBar(toolbar);

            ((TextView) (toolbar.findViewById(R.id.txv_title))).setText(R.string.add_sugar_title);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e)
        {
            AppUtils.logException(e);
        }

        try
        {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        }
        catch (Exception e)
        {
            AppUtils.logException(e);
        }
    }

    /**
     * Routes every registered click. The soft keyboard is hidden first, so opening a picker or the
     * spinner does not leave it over the dialog.
     */
    @Override
    public void onClick(View v)
    {
        AppUtils.hideSoftKeyboard(v);

        switch (v.getId())
        {
            case R.id.lly_date:
                showDatePicker();
                break;
            case R.id.lly_time:
                showTimePicker();
                break;
            // Nothing is sent unless every check in validateInputs passes.
            case R.id.txt_save:
                if (validateInputs())
                    saveSugarRecord();
                break;
            // The icon beside the spinner opens the spinner's own dropdown.
            case R.id.img_event:
                eventSpinner.performClick();
                break;
            // Tapping the sugar icon moves focus to the level field and opens the keyboard for it.
            case R.id.img_sugar_level:
                sugarText.requestFocus();
                sugarText.performClick();
                AppUtils.showKeyboard(sugarText);
                break;
        }
    }

    /**
     * Order matters here. The layout must be set before any findViewById call. date, time and
     * timeMillis must be set before a picker can open, because both pickers read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_sugar_record);

        SvgLoader.loadSvg((ImageView) findViewById(R.id.img_date), "calenderblue.svg", getActivity());

        SvgLoader.loadSvg((ImageView) findViewById(R.id.img_time), "clockform.svg", getActivity());

        if (getIntent().getExtras() != null)
        {
            // The empty-string default applies when extras exist but have no customer_id.
            customerId = getIntent().getExtras().getString("customer_id", "");
        }

        eventSpinner = (Spinner) findViewById(R.id.spn_event);
        dateText = (TextView) findViewById(R.id.edt_date);
        timeText = (TextView) findViewById(R.id.edt_time);
        sugarText = (TextView) findViewById(R.id.edt_sugar);

        // One Date feeds every initial value, so the displayed text, the request fields and
        // timeMillis all describe the same instant. The display patterns use the device locale,
        // while the request patterns pin Locale.US.
        Date currentDate = new Date();
        String currentDateString = new SimpleDateFormat("dd MMM yyyy").format((currentDate));
        String currentHour = new SimpleDateFormat("hh:mm a").format(currentDate);

        timeMillis = currentDate.getTime();

        dateText.setText(currentDateString);
        timeText.setText(currentHour);

        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentDate);
        time = new SimpleDateFormat("HH:mm", Locale.US).format(currentDate);

        findViewById(R.id.txt_save).setOnClickListener(this);
        findViewById(R.id.lly_date).setOnClickListener(this);
        findViewById(R.id.lly_time).setOnClickListener(this);
        findViewById(R.id.img_event).setOnClickListener(this);
        findViewById(R.id.img_sugar_level).setOnClickListener(this);

        // The events request starts last, after the spinner it fills has been found.
        loadSugarEvents();
    }

    /**
     * Home, the up arrow, acts like back; the item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true without inflating a menu, so the toolbar has no option items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    /**
     * Runs every check even after one fails, so each bad field gets its error at once. Each
     * failure calls requestFocus, so focus ends on the last failing field. Existing errors are
     * cleared only when all checks pass.
     */
    public boolean validateInputs()
    {
        boolean isValid = true;

        if (TextUtils.isEmpty(dateText.getText().toString().trim()))
        {
            dateText.setError(getString(R.string.error_date_missing));
            dateText.requestFocus();
            isValid = false;
        }

        if (TextUtils.isEmpty(timeText.getText().toString().trim()))
        {
            timeText.setError(getString(R.string.error_time_missing));
            timeText.requestFocus();
            isValid = false;
        }


        // An empty level gets the range message too.
        if (TextUtils.isEmpty(sugarText.getText().toString().trim()))
        {
            sugarText.setError(getString(R.string.error_sugar_range));
            sugarText.requestFocus();
            isValid = false;
        }

        // There is no selection when the events request failed or returned no items, because the
        // spinner then never gets an adapter.
        if (eventSpinner.getSelectedItem() == null)
        {
            AppUtils.showToast(getActivity(), "Please select an event");
            isValid = false;
        }

        // The level must parse as a float and lie between 25 and 700 inclusive: 24.9 and 700.1
        // fail, while 25 and 700 pass. Text such as "12a" makes parseFloat throw, and the catch
        // turns that into the same range error.
        try
        {
            if (!TextUtils.isEmpty(sugarText.getText().toString().trim()) &&
                    ((Float.parseFloat(sugarText.getText().toString().trim()) < 25
                            || Float.parseFloat(sugarText.getText().toString().trim()) > 700)))
            {
                sugarText.setError(getString(R.string.error_sugar_range));
                isValid = false;
            }
        }
        catch (Exception e)
        {
            AppUtils.logException(e);
            sugarText.setError(getString(R.string.error_sugar_range));
            isValid = false;
        }


        if (isValid)
        {
            dateText.setError(null);
            timeText.setError(null);
            sugarText.setError(null);
        }

        return isValid;
    }

    /**
     * Collects the request body from the current field state. It casts the spinner selection to
     * SugarEvents.Datum, so it must only run after validateInputs has confirmed a selection. The
     * level is sent as the trimmed text the user typed, not as the parsed number, and date and
     * time are the stored server-format values, not the display text.
     */
    private HashMap buildSugarParams()
    {
        HashMap<String, String> params = new HashMap();

        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);
        params.put("date", date);
        params.put("time", time);
        params.put("sugarLevel", sugarText.getText().toString().trim());
        params.put("source", "consumer_app");
        params.put("eventId", ((SugarEvents.Datum) eventSpinner.getSelectedItem()).getId());

        return params;
    }

    /**
     * Requests the event list while a progress dialog is shown; the success path and the error
     * path both dismiss it.
     */
    private void loadSugarEvents()
    {
        AppUtils.showProgressDialog(this, "Please wait", R.color.white);

        GsonGetRequest request = new GsonGetRequest("customer/healthTrackerManagement/getFoodEvent", SugarEvents.class,
                new Response.Listener<SugarEvents>()
                {
                    @Override
                    public void onResponse(SugarEvents response)
                    {
                        AppUtils.dismissProgressDialog();

                        // A false status shows the server's message and leaves the spinner without
                        // items.
                        if (!response.getStatus())
                        {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (response.getData() != null && !response.getData().isEmpty())
                        {
                            // ArrayAdapter shows each Datum through its toString(). The adapter is
                            // attached before addAll, and addAll notifies the adapter's observers,
                            // so the attached spinner picks up the items.
                            ArrayAdapter<SugarEvents.Datum> adapter = new ArrayAdapter<>(AddSugarRecordActivity.this, R.layout.spinner_item_custom);
                            adapter.setDropDownViewResource(R.layout.simple_dropdown_item);
                            eventSpinner.setAdapter(adapter);
                            adapter.addAll(response.getData());
                        }
                    }
                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                AppUtils.dismissProgressDialog();
            }
        }), true);

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Sends the reading after validation. The server's message is toasted whether or not the save
     * succeeded, so a rejected save stays on this screen with its inputs for another try. Only a
     * true status sets RESULT_OK and closes the activity.
     */
    private void saveSugarRecord()
    {
        AppUtils.trackScreenEvent(getActivity(),"user enters sugar details and save",
                "add_sugar_log_save","AddSugarDetails");

        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);

        GsonPostRequest request = new GsonPostRequest("customer/healthTrackerManagement/setHealthTrackerSugar", SugarAddRecordResponse.class,
                new Response.Listener<SugarAddRecordResponse>()
                {
                    @Override
                    public void onResponse(SugarAddRecordResponse response)
                    {
                        AppUtils.dismissProgressDialog();

                        AppUtils.showToast(getActivity(), response.getMessage());

                        if (response.isStatus()) {

                            // The result intent carries no extras; the caller learns only that a
                            // record was added.
                            Intent intent = new Intent();
                            setResult(RESULT_OK,intent);
                            finish();

                        }

                    }
                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                AppUtils.dismissProgressDialog();
            }
        }), buildSugarParams());

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Opens a date picker on the currently chosen day and, on selection, keeps the stored time of
     * day. The picker cannot go past today, because its max date is the current instant taken when
     * the dialog opens.
     */
    private void showDatePicker()
    {
        final Calendar calendar = Calendar.getInstance();

        // The picker opens on the selected day; today is the latest selectable date
        Date maxDate = new Date(timeMillis);
        // Only the year, month and day of maxCalendar are read below, so the end-of-day time set
        // here does not change which day the dialog shows.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(maxDate);
        maxCalendar.set(Calendar.HOUR_OF_DAY, maxCalendar.getMaximum(Calendar.HOUR_OF_DAY));
        maxCalendar.set(Calendar.MINUTE, maxCalendar.getMaximum(Calendar.MINUTE));
        maxCalendar.set(Calendar.SECOND, maxCalendar.getMaximum(Calendar.SECOND));
        maxCalendar.set(Calendar.MILLISECOND, maxCalendar.getMaximum(Calendar.MILLISECOND));

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // DatePicker months are zero-based, so January arrives as 0 and becomes 1 here.
                monthOfYear = monthOfYear + 1;
                // Splits the stored 24-hour time, e.g. "07:45" into "07" and "45", so the chosen
                // day keeps the same time of day.
                String hourTime = time.substring(0, time.indexOf(':'));
                String minutesTime = time.substring(time.indexOf(':') + 1, time.length());

                try
                {
                    // The month and day are not padded, e.g. month 3 and day 5 give "-3-5".
                    // SimpleDateFormat still parses them, because the dashes separate the numeric
                    // fields.
                    String selDate = year + "-" + monthOfYear + "-" + dayOfMonth + " " + hourTime + ":" + minutesTime;
                    Date newDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(selDate);

                    // A kept time later than now on the chosen date is moved back to now.
                    if (newDate.after(new Date()))
                    {
                        newDate = new Date();
                        time = new SimpleDateFormat("HH:mm", Locale.US).format(newDate);
                        ((TextView) findViewById(R.id.edt_time)).setText(new SimpleDateFormat("hh:mm a").format(newDate));
                    }

                    // date, timeMillis and the date text are updated together, so later pickers
                    // and the request agree with what is shown.
                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(newDate.getTime());

                    timeMillis = newDate.getTime();

                    ((TextView) findViewById(R.id.edt_date)).setText(new SimpleDateFormat("dd MMM yyyy").format(newDate));
                }
                catch (ParseException e)
                {
                    DebugLog.info(tag, e.getMessage());
                }
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener,
                maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH),
                maxCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Opens a 12-hour time picker (the final false) on the hour and minute of timeMillis, and
     * applies a selection to the stored date. A time later than the current moment on that date is
     * refused with a toast and changes nothing.
     */
    private void showTimePicker()
    {
        final Calendar myCalender = Calendar.getInstance();

        Date currentDate = new Date(timeMillis);
        myCalender.setTime(currentDate);

        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;

        mTimePicker = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener()
        {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute)
            {
                try
                {

                    // Hour and minute arrive unpadded, so 9 and 5 give "9:5", which the HH:mm
                    // pattern still parses. The date part is the stored date, so on a past day any
                    // time passes the check below.
                    Date selectedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date + " " + selectedHour + ":" + selectedMinute);
                    Date currentDate = new Date();

                    if (selectedDate.after(currentDate))
                    {
                        AppUtils.showToast(getActivity(), "Do not select the time after " + new SimpleDateFormat("hh:mm a").format(currentDate));
                        return;
                    }

                    // timeMillis, time and the time text change together, only for an accepted
                    // time.
                    timeMillis = selectedDate.getTime();

                    time = new SimpleDateFormat("HH:mm", Locale.US).format((selectedDate));
                    String timeString = new SimpleDateFormat("hh:mm a").format(selectedDate);
                    ((TextView) findViewById(R.id.edt_time)).setText(timeString);
                }
                catch (ParseException e)
                {
                    DebugLog.info(tag, e.getMessage());
                }
            }
        }, hour, minute, false);
        mTimePicker.setTitle(getString(R.string.time_picker_title));
        mTimePicker.show();
    }
}
