/*
 * Lets the user set up a recurring subscription for an existing booking and order, then posts it
 * to the server. Arguments from newInstance are read in onCreate, and onCreateView wires the
 * views, fills the date picker and spinners, then fetches up to twelve preferred time slots whose
 * labels bindSlotLabels draws. Day and slot taps toggle each view's selected state and keep
 * selectedDays and selectedSlots in step, while the two "any" checkboxes select or clear whole
 * groups. submit checks that a day and a slot choice exist, then sends the JSON from
 * buildSubscriptionJson and opens a thank-you screen on success.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.FirebaseAnalyticsHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.PeferedTimeSlot;
import com.tortarex.main.tortarex.models.SubscriptionResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Listens for its own day and slot taps and its checkbox changes; the spinners use their own
 * anonymous listeners, so the item-selection methods of this class stay empty.
 */
public class SubscriptionFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = "h2";

    TextView customerInfoText;
    TextView locationText;
    TextView monView;
    TextView tueView;
    TextView wedView;
    TextView thuView;
    TextView friView;
    TextView satView;
    TextView sunView;
    TextView actionButton;
    Spinner durationCountSpinner;
    Spinner durationTypeSpinner;
    TextView timeSlot1View;
    TextView timeSlot2View;
    TextView timeSlot3View;
    TextView timeSlot4View;
    TextView timeSlot5View;
    TextView timeSlot6View;
    TextView timeSlot7View;
    TextView timeSlot8View;
    TextView timeSlot9View;
    TextView timeSlot10View;
    TextView timeSlot11View;
    TextView timeSlot12View;

    /**
     * Shows the chosen start date as day number, short month name and year; tapping it opens
     * datePickerDialog.
     */
    private TextView dateText;
    /**
     * When checked, every day view is marked selected and the request sends "any" for week days
     * instead of a list.
     */
    private CheckBox anyDayCheck;
    /**
     * When checked, all twelve slot views are marked selected and the request sends "any" for the
     * preferred time.
     */
    private CheckBox anySlotCheck;

    /**
     * Holds the seven day views; buildSubscriptionJson numbers them by child position, so the
     * first child is sent as 1 and the seventh as 7.
     */
    private FlowLayout dayContainer;

    TextView dayErrorText;
    TextView slotErrorText;

    /**
     * Filled only by the count spinner's listener; buildSubscriptionJson parses it with
     * Integer.parseInt.
     */
    String frequencyCount;
    /**
     * Filled only by the type spinner's listener and matched against "Day(s)" and "Week(s)" when
     * the request is built.
     */
    String frequencyType;

    /**
     * Display text for the start date; the request itself is built from startDate, not from this
     * string.
     */
    String selectedDate;

    /**
     * Lines of customer details from the arguments, joined one per line into customerInfoText.
     */
    private ArrayList customerInfoList;
    private String city;
    private String locality;
    /**
     * Moment the view was created; it is the picker's lower bound and the date that earlier picks
     * are compared against.
     */
    private Calendar today;
    private String bookingId;
    private Activity hostActivity;
    /**
     * Slot objects from the server, in the same order as slotViews, so slot view n reads its value
     * from index n-1.
     */
    ArrayList timeSlots;
    private String orderId;
    private DatePickerDialog datePickerDialog;
    /**
     * Start date sent as start_date; it starts on today's date and is changed by dateSetListener.
     */
    private Calendar startDate;

    /**
     * Day numbers as strings, "1" for Monday through "7" for Sunday, added and removed by onClick;
     * submit only checks whether it is empty.
     */
    ArrayList selectedDays = new ArrayList();
    /**
     * Start times of the tapped slots, in tap order, which is also the order they are sent in.
     */
    ArrayList selectedSlots = new ArrayList();
    /**
     * The twelve slot views in index order, so bindSlotLabels can label them in a loop.
     */
    ArrayList slotViews = new ArrayList();

    /**
     * Short month name in the device locale, used for the date label and the past-date message.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());


    /**
     * Init slot Views.
     */
    private void initSlotViews() {
        // Clearing first means a second call, such as on a new view, does not leave old views or
        // push the list past twelve entries.
        slotViews.clear();
        slotViews.add(timeSlot1View);
        slotViews.add(timeSlot2View);
        slotViews.add(timeSlot3View);
        slotViews.add(timeSlot4View);
        slotViews.add(timeSlot5View);
        slotViews.add(timeSlot6View);
        slotViews.add(timeSlot7View);
        slotViews.add(timeSlot8View);
        slotViews.add(timeSlot9View);
        slotViews.add(timeSlot10View);
        slotViews.add(timeSlot11View);
        slotViews.add(timeSlot12View);
    }

    /**
     * Fetch Preferred TimeSlots from server.
     */
    private void loadPreferredSlots() {
        // The server picks the slots for the city id stored in AppPreferences.
        HashMap<String, String> authParamsMap = new HashMap<>();
        authParamsMap.put("city_id", AppPreferences.getInstance().getCity(getActivity()));
        // The progress dialog is dismissed in both the success and the error callback, so every
        // outcome closes it.
        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
        GsonPostRequest timeSlotRequest = new GsonPostRequest("customer/account/prefer_slots",
                PeferedTimeSlot.class,
                new Response.Listener<PeferedTimeSlot>() {
                    @Override
                    public void onResponse(PeferedTimeSlot response) {
                        AppUtils.dismissProgressDialog();
                        // Both branches and the error callback end in bindSlotLabels, so customer
                        // info and location are always drawn; with no slots loaded, every slot
                        // view shows "-".
                        if (response.isSuccess()) {
                            // Clearing first replaces the list, so a repeated call does not append
                            // the same slots twice.
                            timeSlots.clear();
                            timeSlots.addAll(response.getSlots());
                            bindSlotLabels();
                        } else {
                            Toast.makeText(hostActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
                            bindSlotLabels();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyErrorOnUi(hostActivity, error);
                bindSlotLabels();
            }
        }, authParamsMap);
        // The request runs on the shared Volley queue, and its callbacks come back later on the
        // main thread.
        TortarexApplication.getRequestQueue().add(timeSlotRequest);
    }

    /**
     * Get Instance of Subscription fragment.
     */
    public static SubscriptionFragment newInstance(String bookingId, String orderId, ArrayList customerInfoList,
                                                   String city, String locality) {
        // The only way the shown code creates this fragment with the arguments onCreate reads.
        SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate, including "bookinf_id" spelled as it
        // stands here.
        bundle.putString("bookinf_id", bookingId);
        bundle.putString("order_id", orderId);
        bundle.putString("city", city);
        bundle.putString("locality", locality);
        bundle.putStringArrayList("customer_info", customerInfoList);
        subscriptionFragment.setArguments(bundle);
        return subscriptionFragment;
    }

    /**
     * Prepare subscription data in json.
     */
    private String buildSubscriptionJson() {
        // Stays null if any step below throws, and submit then sends that null as the data
        // parameter.
        String data = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
            // Throws NumberFormatException if the count spinner's item is not a whole number,
            // which lands in the catch below.
            jsonObject.put("frequency", Integer.parseInt(frequencyCount));
            // Any type other than "Day(s)" or "Week(s)", compared without regard to case, is sent
            // as "month".
            if (frequencyType.equalsIgnoreCase("Day(s)")) {
                jsonObject.put("frequency_type", "day");
            } else if (frequencyType.equalsIgnoreCase("Week(s)")) {
                jsonObject.put("frequency_type", "week");
            } else {
                jsonObject.put("frequency_type", "month");
            }
            jsonObject.put("booking_id", bookingId);
            jsonObject.put("order_id", orderId);
            // Only the date part of startDate is sent, so the time of day it carries does not
            // matter here.
            jsonObject.put("start_date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(startDate.getTime()));
            if (anyDayCheck.isChecked()) {
                // Logs an analytics event whenever "any day" is part of the request.
                FirebaseAnalyticsHelper.logSignUp(getActivity());
                jsonObject.put("week_days", "any");
            } else {
                // Reads the selected state of each day view, not selectedDays, so a day counts if
                // its view is selected, even when it was selected through the checkbox.
                StringBuffer selectedWeekDays = new StringBuffer();
                for (int i = 0; i < dayContainer.getChildCount(); i++) {
                    TextView tempDayView = (TextView) dayContainer.getChildAt(i);
                    if (tempDayView.isSelected()) {
                        // Each day gets a trailing comma: with Monday and Wednesday selected, the
                        // text becomes "1,3,".
                        selectedWeekDays.append(String.valueOf((i + 1))).append(',');
                    }
                }
                jsonObject.put("week_days", selectedWeekDays);
            }

            if (anySlotCheck.isChecked()) {
                // Logs another analytics event whenever "any slot" is part of the request.
                FirebaseAnalyticsHelper.logSearch(getActivity());
                jsonObject.put("prefered_time", "any");
            } else {
                StringBuffer selectedTimeSlots = new StringBuffer();
                // Each slot start time gets a trailing comma, in the order the slots were tapped;
                // two slots give "a,b,".
                for (String selectedSlot : (ArrayList<String>) selectedSlots) {
                    selectedTimeSlots.append(selectedSlot).append(",");
                }
                jsonObject.put("prefered_time", selectedTimeSlots);
            }
            data = jsonObject.toString();
        } catch (Exception e) {
            // Errors are only logged here; the caller is not told, apart from the null return.
            DebugLog.error(TAG, e.getMessage());
        }
        return data;
    }

    /**
     * Init Datepicker.
     */
    private void initDatePicker() {
        // The dialog opens on today's date and reports the user's pick through dateSetListener,
        // which is already assigned by the time onCreateView calls this.
        datePickerDialog = new DatePickerDialog(hostActivity, dateSetListener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        Calendar maxCalendar = Calendar.getInstance();
        // The upper bound is 364 days ahead at 23:59:59, so the last day in the range can still be
        // picked whatever time it is set.
        maxCalendar.add(Calendar.DATE, 364);
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        maxCalendar.set(Calendar.SECOND, 59);
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        // The lower bound is the current moment, which blocks earlier days in the picker.
        datePickerDialog.getDatePicker().setMinDate(today.getTimeInMillis());
        // Sets the first label from today, so the screen shows a date before the user opens the
        // picker.
        selectedDate = today.get(Calendar.DATE) + " " + monthFormat.format(today.getTime()) + " " + today.get(Calendar.YEAR);
        dateText.setText(selectedDate);
    }

    /**
     * Load customer info and time slot labels.
     */
    private void bindSlotLabels() {
        // Appends to whatever customerInfoText already shows, one entry per line with no newline
        // after the last; a list of A, B and C gives "A\nB\nC".
        for (int i = 0; i < customerInfoList.size(); i++) {
            String customerInfo = (String) customerInfoList.get(i);
            if (i == (customerInfoList.size() - 1)) {
                customerInfoText.setText(String.format("%s%s", customerInfoText.getText().toString(), customerInfo));
            } else {
                customerInfoText.setText(String.format("%s%s\n", customerInfoText.getText().toString(), customerInfo));
            }
        }
        // Shown as "locality, city".
        locationText.setText(String.format("%s, %s", locality, city));

        // Always labels all twelve views: the first timeSlots.size() get "start-end" and the rest
        // get "-"; slots past the twelfth are never shown.
        for (int i = 0; i < 12; i++) {
            if (i < timeSlots.size()) {
                ((TextView) slotViews.get(i)).setText(String.format("%s-%s", ((PeferedTimeSlot.TimeSlot) timeSlots.get(i)).getTime(), ((PeferedTimeSlot.TimeSlot) timeSlots.get(i)).getEndtimetext()));
            } else {
                ((TextView) slotViews.get(i)).setText("-");
            }

        }
    }

    /**
     * Submit subscription data to server.
     */
    private void submit() {

        // Both checks run before the early return, so both error messages can show at once; a
        // ticked checkbox counts as a valid choice even when its list is empty.
        if (selectedDays.size() == 0 && !anyDayCheck.isChecked()) {
            dayErrorText.setVisibility(View.VISIBLE);
        } else {
            dayErrorText.setVisibility(View.GONE);
        }
        if (selectedSlots.size() == 0 && !anySlotCheck.isChecked()) {
            slotErrorText.setVisibility(View.VISIBLE);
        } else {
            slotErrorText.setVisibility(View.GONE);
        }

        // Stops here while either error is showing, so no request is sent and no progress dialog
        // opens.
        if (dayErrorText.getVisibility() == View.VISIBLE || slotErrorText.getVisibility() == View.VISIBLE) {
            return;
        }

        AppUtils.showProgressDialog(hostActivity, "Please wait", R.color.white);
        HashMap<String, String> authParamsMap = new HashMap<>();
        // The whole subscription goes as one JSON string in the "data" form field.
        authParamsMap.put("data", buildSubscriptionJson());
        GsonPostRequest subscribeRequest = new GsonPostRequest("customer/account/subscribe",
                SubscriptionResponse.class,
                new Response.Listener<SubscriptionResponse>() {
                    @Override
                    public void onResponse(SubscriptionResponse response) {
                        AppUtils.dismissProgressDialog();
                        // On success, logs an analytics event and moves to the thank-you screen
                        // with the server's detail, but only if the host is a BaseActivity.
                        if (response.isSuccess()) {
                            FirebaseAnalyticsHelper.logTutorialBegin(hostActivity);
                            if (hostActivity instanceof BaseActivity) {
                                ((BaseActivity) hostActivity).pushFragmentWithBackStack(ThankYouFragment.newInstance(response.getDetail()));
                            }

                        } else {
                            // A failed answer from the server and a network error both log the
                            // same analytics event and leave the user on this screen to try again.
                            AppUtils.showToast(hostActivity, response.getMessage());
                            FirebaseAnalyticsHelper.logViewItem(hostActivity);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                FirebaseAnalyticsHelper.logViewItem(hostActivity);
                AppUtils.showVolleyError(hostActivity, error);
            }
        }, authParamsMap);

        TortarexApplication.getRequestQueue().add(subscribeRequest);

    }

    /**
     * Keeps the Activity so the toasts, dialogs, adapters and navigation used elsewhere have a
     * context; it stays null if the context is not an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity)
        {
            hostActivity=(Activity) context;
        }
    }

    /**
     * Listen Checkbox changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change made with setChecked from onClick also lands here, but only when the checked
        // state really changes.
        switch (buttonView.getId()) {
            case R.id.chk_any_day:
                // Checking marks every day view selected but adds nothing to selectedDays;
                // unchecking clears every day view and the whole list.
                for (int i = 0; i < dayContainer.getChildCount(); i++) {
                    ((TextView) dayContainer.getChildAt(i)).setSelected(isChecked);
                    if (!isChecked) {
                        selectedDays.clear();
                    }
                }
                break;

            case R.id.chk_any_slot:
                // Selects or clears all twelve slot views whatever their labels, including ones
                // that show "-".
                timeSlot1View.setSelected(isChecked);
                timeSlot2View.setSelected(isChecked);
                timeSlot3View.setSelected(isChecked);
                timeSlot4View.setSelected(isChecked);
                timeSlot5View.setSelected(isChecked);
                timeSlot6View.setSelected(isChecked);
                timeSlot7View.setSelected(isChecked);
                timeSlot8View.setSelected(isChecked);
                timeSlot9View.setSelected(isChecked);
                timeSlot10View.setSelected(isChecked);
                timeSlot11View.setSelected(isChecked);
                timeSlot12View.setSelected(isChecked);
                // Unchecking drops every chosen slot; checking leaves selectedSlots as it was,
                // since "any" is sent instead.
                if (!isChecked) {
                    selectedSlots.clear();
                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Every day and slot case toggles its view. Deselecting also clears the matching "any"
        // checkbox, and if that box was ticked, its listener then clears the whole group. So, with
        // "any day" ticked, tapping Monday clears all seven days, not just Monday.
        switch (v.getId()) {
            case R.id.txv_mon:
                // The view's selected state, not the list, decides whether this tap adds or
                // removes, so the list gets no duplicates while the two stay in step.
                if (monView.isSelected()) {
                    monView.setSelected(false);
                    selectedDays.remove("1");
                    anyDayCheck.setChecked(false);
                } else {
                    monView.setSelected(true);
                    selectedDays.add("1");
                }
                break;
            case R.id.txv_tue:
                if (tueView.isSelected()) {
                    tueView.setSelected(false);
                    selectedDays.remove("2");
                    anyDayCheck.setChecked(false);
                } else {
                    tueView.setSelected(true);
                    selectedDays.add("2");
                }
                break;
            case R.id.txv_wed:
                if (wedView.isSelected()) {
                    wedView.setSelected(false);
                    selectedDays.remove("3");
                    anyDayCheck.setChecked(false);
                } else {
                    wedView.setSelected(true);
                    selectedDays.add("3");
                }
                break;
            case R.id.txv_thu:
                if (thuView.isSelected()) {
                    thuView.setSelected(false);
                    selectedDays.remove("4");
                    anyDayCheck.setChecked(false);
                } else {
                    thuView.setSelected(true);
                    selectedDays.add("4");
                }
                break;
            case R.id.txv_fri:
                if (friView.isSelected()) {
                    // Here the checkbox is cleared before the removal; if that clears the whole
                    // list, the removal below has nothing left to remove.
                    friView.setSelected(false);
                    anyDayCheck.setChecked(false);
                    selectedDays.remove("5");
                    anyDayCheck.setChecked(false);
                } else {
                    friView.setSelected(true);
                    selectedDays.add("5");
                }
                break;
            case R.id.txv_sat:
                if (satView.isSelected()) {
                    satView.setSelected(false);
                    anyDayCheck.setChecked(false);
                    selectedDays.remove("6");
                } else {
                    satView.setSelected(true);
                    selectedDays.add("6");
                }
                break;
            case R.id.txv_sun:
                if (sunView.isSelected()) {
                    sunView.setSelected(false);
                    anyDayCheck.setChecked(false);
                    selectedDays.remove("7");
                } else {
                    sunView.setSelected(true);
                    selectedDays.add("7");
                }
                break;

            case R.id.txv_time_slot1:
                // A "-" label means bindSlotLabels found no slot at this index, so the tap is
                // refused before timeSlots.get could go out of range.
                if (timeSlot1View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeSlot1View.isSelected()) {
                    timeSlot1View.setSelected(false);
                    // The slot's start time is the value stored and sent; remove takes out the
                    // first equal string.
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(0)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot1View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(0)).getTime());
                }
                break;
            case R.id.txv_time_slot2:
                if (timeSlot2View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (timeSlot2View.isSelected()) {
                    timeSlot2View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(1)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot2View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(1)).getTime());
                }
                break;
            case R.id.txv_time_slot3:
                if (timeSlot3View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeSlot3View.isSelected()) {
                    timeSlot3View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(2)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot3View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(2)).getTime());
                }
                break;
            case R.id.txv_time_slot4:
                if (timeSlot4View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeSlot4View.isSelected()) {
                    timeSlot4View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(3)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot4View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(3)).getTime());
                }
                break;
            case R.id.txv_time_slot5:
                if (timeSlot5View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeSlot5View.isSelected()) {
                    timeSlot5View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(4)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot5View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(4)).getTime());
                }
                break;
            case R.id.txv_time_slot6:
                if (timeSlot6View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeSlot6View.isSelected()) {
                    timeSlot6View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(5)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot6View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(5)).getTime());
                }
                break;
            case R.id.txv_time_slot7:
                if (timeSlot7View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeSlot7View.isSelected()) {
                    timeSlot7View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(6)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot7View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(6)).getTime());
                }
                break;
            case R.id.txv_time_slot8:
                if (timeSlot8View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;

                }
                if (timeSlot8View.isSelected()) {
                    timeSlot8View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(7)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot8View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(7)).getTime());
                }
                break;
            case R.id.txv_time_slot9:
                if (timeSlot9View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeSlot9View.isSelected()) {
                    timeSlot9View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(8)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot9View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(8)).getTime());
                }
                break;
            case R.id.txv_time_slot10:
                if (timeSlot10View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;

                }
                if (timeSlot10View.isSelected()) {
                    timeSlot10View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(9)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot10View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(9)).getTime());
                }
                break;
            case R.id.txv_time_slot11:
                if (timeSlot11View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;

                }
                if (timeSlot11View.isSelected()) {
                    timeSlot11View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(10)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot11View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(10)).getTime());
                }
                break;
            case R.id.txv_time_slot12:
                if (timeSlot12View.getText().equals("-")) {
                    Toast.makeText(hostActivity, "No Time Slots available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeSlot12View.isSelected()) {
                    timeSlot12View.setSelected(false);
                    selectedSlots.remove(((PeferedTimeSlot.TimeSlot) timeSlots.get(11)).getTime());
                    anySlotCheck.setChecked(false);
                } else {
                    timeSlot12View.setSelected(true);
                    selectedSlots.add(((PeferedTimeSlot.TimeSlot) timeSlots.get(11)).getTime());
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here, so the fragment has to be built through newInstance.
        bookingId = getArguments().getString("bookinf_id");
        orderId = getArguments().getString("order_id");
        city = getArguments().getString("city");
        locality = getArguments().getString("locality");
        customerInfoList = getArguments().getStringArrayList("customer_info");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view lookup below must finish before the listeners, initDatePicker or
        // loadPreferredSlots use these fields.
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);

        customerInfoText = (TextView) view.findViewById(R.id.txv_customer_info);
        locationText = (TextView) view.findViewById(R.id.txv_location);
        durationCountSpinner = (Spinner) view.findViewById(R.id.spn_duration_count);
        durationTypeSpinner = (Spinner) view.findViewById(R.id.spn_durtaion_type);
        monView = (TextView) view.findViewById(R.id.txv_mon);
        tueView = (TextView) view.findViewById(R.id.txv_tue);
        wedView = (TextView) view.findViewById(R.id.txv_wed);
        thuView = (TextView) view.findViewById(R.id.txv_thu);
        friView = (TextView) view.findViewById(R.id.txv_fri);
        satView = (TextView) view.findViewById(R.id.txv_sat);
        sunView = (TextView) view.findViewById(R.id.txv_sun);
        anyDayCheck = (CheckBox) view.findViewById(R.id.chk_any_day);
        anySlotCheck = (CheckBox) view.findViewById(R.id.chk_any_slot);
        dayContainer = (FlowLayout) view.findViewById(R.id.fly_day_container);

        anyDayCheck.setOnCheckedChangeListener(this);
        anySlotCheck.setOnCheckedChangeListener(this);

        actionButton = (TextView) view.findViewById(R.id.txv_action_button);
        actionButton.setText(getResources().getString(R.string.txt_confirm));

        timeSlot1View = (TextView) view.findViewById(R.id.txv_time_slot1);
        timeSlot2View = (TextView) view.findViewById(R.id.txv_time_slot2);
        timeSlot3View = (TextView) view.findViewById(R.id.txv_time_slot3);
        timeSlot4View = (TextView) view.findViewById(R.id.txv_time_slot4);
        timeSlot5View = (TextView) view.findViewById(R.id.txv_time_slot5);
        timeSlot6View = (TextView) view.findViewById(R.id.txv_time_slot6);
        timeSlot7View = (TextView) view.findViewById(R.id.txv_time_slot7);
        timeSlot8View = (TextView) view.findViewById(R.id.txv_time_slot8);
        timeSlot9View = (TextView) view.findViewById(R.id.txv_time_slot9);
        timeSlot10View = (TextView) view.findViewById(R.id.txv_time_slot10);
        timeSlot11View = (TextView) view.findViewById(R.id.txv_time_slot11);
        timeSlot12View = (TextView) view.findViewById(R.id.txv_time_slot12);

        dayErrorText = (TextView) view.findViewById(R.id.txv_day_error);
        slotErrorText = (TextView) view.findViewById(R.id.txv_slot_error);

        // Created before loadPreferredSlots so the response callbacks always have a list to clear
        // and fill.
        timeSlots = new ArrayList();
        dateText = (TextView) view.findViewById(R.id.txv_datedtime);

        today = Calendar.getInstance();
        // Adding zero days leaves today unchanged.
        today.add(Calendar.DAY_OF_MONTH, 0);

        startDate = Calendar.getInstance();
        // Copies today's day, month and year into startDate; its own time of day is read just
        // after today's, so a pick of today's date never counts as earlier than today.
        startDate.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.MONTH, today.get(Calendar.MONTH));
        startDate.set(Calendar.YEAR, today.get(Calendar.YEAR));


        // Needs hostActivity, today and dateText to be set already.
        initDatePicker();

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(hostActivity,
                R.array.spinner_calender, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(R.layout.simple_dropdown_item);
        durationTypeSpinner.setAdapter(adapter);
        // Starts the type spinner on its second item; which type that is depends on the
        // R.array.spinner_calender resource.
        durationTypeSpinner.setSelection(1);

        ArrayAdapter<CharSequence> countAdapter = ArrayAdapter.createFromResource(hostActivity,
                R.array.month_count, android.R.layout.simple_spinner_item);
        countAdapter.setDropDownViewResource(R.layout.simple_dropdown_item);
        durationCountSpinner.setAdapter(countAdapter);
        // Starts the count spinner on its third item, taken from R.array.month_count.
        durationCountSpinner.setSelection(2);

        durationCountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's text, which buildSubscriptionJson later parses as an integer.
                frequencyCount = durationCountSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        durationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                frequencyType = durationTypeSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the one dialog built in initDatePicker, so it keeps the same date range.
                datePickerDialog.show();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        monView.setOnClickListener(this);
        tueView.setOnClickListener(this);
        wedView.setOnClickListener(this);
        thuView.setOnClickListener(this);
        friView.setOnClickListener(this);
        satView.setOnClickListener(this);
        sunView.setOnClickListener(this);

        timeSlot1View.setOnClickListener(this);
        timeSlot2View.setOnClickListener(this);
        timeSlot3View.setOnClickListener(this);
        timeSlot4View.setOnClickListener(this);
        timeSlot5View.setOnClickListener(this);
        timeSlot6View.setOnClickListener(this);
        timeSlot7View.setOnClickListener(this);
        timeSlot8View.setOnClickListener(this);
        timeSlot9View.setOnClickListener(this);
        timeSlot10View.setOnClickListener(this);
        timeSlot11View.setOnClickListener(this);
        timeSlot12View.setOnClickListener(this);

        // Must run before loadPreferredSlots, because bindSlotLabels indexes slotViews up to
        // position eleven.
        initSlotViews();
        loadPreferredSlots();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on each resume, so it comes back when the user returns to this
        // screen.
        if (hostActivity instanceof BaseActivity)
            ((BaseActivity) hostActivity).setToolbarTitle("Your Subscription");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs when the user confirms a date; it writes the picked day, month and year into startDate
     * before checking them.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            startDate.set(Calendar.DAY_OF_MONTH, day);
            startDate.set(Calendar.MONTH, month);

            startDate.set(Calendar.YEAR, year);

            Date todayDate = today.getTime();
            Date selectedDate = startDate.getTime();

            // Compared against the moment the view was created; a pick before it shows a message
            // with today's day number minus one and the month, and the label keeps its old text.
            if (selectedDate.before(todayDate)) {
                Toast.makeText(hostActivity, "Please select date after " + (today.get(Calendar.DAY_OF_MONTH) - 1) + " " + monthFormat.format(todayDate), Toast.LENGTH_SHORT).show();
            } else {
                // The local selectedDate hides the field of the same name, so the field is reached
                // through SubscriptionFragment.this.
                SubscriptionFragment.this.selectedDate = day + " " + monthFormat.format(selectedDate) + " " + year;
                dateText.setText(SubscriptionFragment.this.selectedDate);
            }
        }
    };
}
