/*
 * Lets the user pick a weekday for whichever customer in a shared list is marked as selected. The
 * list arrives through the arguments Bundle, and a listener must be supplied with setListener
 * before the view is created. When the view is built, the seven day views are bound and the
 * selected customer's current day is highlighted. Tapping a different day makes that day the only
 * highlighted one, writes the day onto the selected customer in place, and passes the same list to
 * the listener.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.common.CustomTextView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class PreferredDayFragment extends Fragment implements View.OnClickListener {

    private OnPreferredDayFragListener listener;

    private FlowLayout dayContainer;
    private CustomTextView monView, tueView, wedView, thuView, friView, satView, sunView, selectDayMessage;
    /**
     * Position matters: showSelectedCustomerDay uses the index j with dayContainer.getChildAt(j),
     * so this order must match the order of the day views in the layout.
     */
    private List dayNames = new ArrayList<>(Arrays.asList("mon", "tue", "wed", "thu", "fri", "sat", "sun"));
    /**
     * This list is the one read from the arguments. It is changed in place by applyPreferredDay
     * and handed as-is to the listener.
     */
    private ArrayList customers;

    public PreferredDayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PreferredDayFragment.
     */
    public static PreferredDayFragment newInstance(ArrayList customers) {
        // The "customer list" key must match the one onCreate reads.
        PreferredDayFragment fragment = new PreferredDayFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("customer list", customers);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts on the first customer whose isSelected() is true. It shows that customer's name and
     * highlights the matching day by comparing the stored preferred day with each short name,
     * ignoring case. For example, "TUE" matches index 1 and selects the second child. If no
     * customer is selected, the views are left unchanged.
     */
    private void showSelectedCustomerDay() {
        for (int i = 0; i < customers.size(); i++) {
            if (((CustomerResponse.Customer)customers.get(i)).isSelected()) {
                String customerName = "for " + AppUtils.toLowerCaseWords(((CustomerResponse.Customer)customers.get(i)).getCustomerName());
                selectDayMessage.setText(customerName);
                for (int j = 0; j < dayNames.size(); j++) {
                    String weekDay = (String) dayNames.get(j);
                    if (weekDay.equalsIgnoreCase(((CustomerResponse.Customer)customers.get(i)).getPreferredDay())) {
                        dayContainer.getChildAt(j).setSelected(true);
                    } else {
                        dayContainer.getChildAt(j).setSelected(false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Applies preferred day to the selected customer
     * @param preferredDay
     */
    private void applyPreferredDay(String preferredDay, String fullDay) {
        // Updates only the first selected customer, storing both the WeekDay value and the full
        // day name. If no customer is selected, the list is left unchanged.
        for (int i = 0; i < customers.size(); i++)
            if (((CustomerResponse.Customer)customers.get(i)).isSelected()) {
                ((CustomerResponse.Customer)customers.get(i)).setPreferredDay(preferredDay);
                ((CustomerResponse.Customer)customers.get(i)).setPreferredFullDay(fullDay);
                break;
            }
    }

    /**
     * Must be called before the view is created, because onCreateView throws if the listener is
     * still null.
     */
    public void setListener(OnPreferredDayFragListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is not taken from the context here. It comes only from setListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Each case returns early when the tapped day is already highlighted, so re-tapping a day
        // does not notify the listener. Otherwise exactly one day view is left selected before the
        // customer is updated.
        switch (v.getId()) {
            case R.id.txv_mon:
                if (monView.isSelected())
                    return;
                monView.setSelected(true);
                tueView.setSelected(false);
                wedView.setSelected(false);
                thuView.setSelected(false);
                friView.setSelected(false);
                satView.setSelected(false);
                sunView.setSelected(false);
                applyPreferredDay(AppConstants.WeekDay.Monday.getValue(), "Monday");
                break;
            case R.id.txv_tue:
                if (tueView.isSelected())
                    return;
                monView.setSelected(false);
                tueView.setSelected(true);
                wedView.setSelected(false);
                thuView.setSelected(false);
                friView.setSelected(false);
                satView.setSelected(false);
                sunView.setSelected(false);
                applyPreferredDay(AppConstants.WeekDay.Tuesday.getValue(), "Tuesday");
                break;
            case R.id.txv_wed:
                if (wedView.isSelected())
                    return;
                monView.setSelected(false);
                tueView.setSelected(false);
                wedView.setSelected(true);
                thuView.setSelected(false);
                friView.setSelected(false);
                satView.setSelected(false);
                sunView.setSelected(false);
                applyPreferredDay(AppConstants.WeekDay.Wednesday.getValue(), "Wednesday");
                break;
            case R.id.txv_thu:
                if (thuView.isSelected())
                    return;
                monView.setSelected(false);
                tueView.setSelected(false);
                wedView.setSelected(false);
                thuView.setSelected(true);
                friView.setSelected(false);
                satView.setSelected(false);
                sunView.setSelected(false);
                applyPreferredDay(AppConstants.WeekDay.Thursday.getValue(), "Thursday");
                break;
            case R.id.txv_fri:
                if (friView.isSelected())
                    return;
                monView.setSelected(false);
                tueView.setSelected(false);
                wedView.setSelected(false);
                thuView.setSelected(false);
                friView.setSelected(true);
                satView.setSelected(false);
                sunView.setSelected(false);
                applyPreferredDay(AppConstants.WeekDay.Friday.getValue(), "Friday");
                break;
            case R.id.txv_sat:
                if (satView.isSelected())
                    return;
                monView.setSelected(false);
                tueView.setSelected(false);
                wedView.setSelected(false);
                thuView.setSelected(false);
                friView.setSelected(false);
                satView.setSelected(true);
                sunView.setSelected(false);
                applyPreferredDay(AppConstants.WeekDay.Saturday.getValue(), "Saturday");
                break;
            case R.id.txv_sun:
                if (sunView.isSelected())
                    return;
                monView.setSelected(false);
                tueView.setSelected(false);
                wedView.setSelected(false);
                thuView.setSelected(false);
                friView.setSelected(false);
                satView.setSelected(false);
                sunView.setSelected(true);
                applyPreferredDay(AppConstants.WeekDay.Sunday.getValue(), "Sunday");
                break;
        }
        // Reached after any branch that did not return early, including a view id not matched by
        // any case.
        listener.onPreferredDaysChanged(customers);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The list comes back from the arguments as Parcelable objects. The code later casts
            // each element to CustomerResponse.Customer.
            customers = getArguments().getParcelableArrayList("customer list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferred_day, container, false);
        // Fails before anything is bound when setListener was not called.
        if (listener == null) {
            throw new RuntimeException("must implement OnPreferredDayFragListener");
        }

        selectDayMessage = (CustomTextView) view.findViewById(R.id.select_day_message);
        dayContainer = (FlowLayout) view.findViewById(R.id.fly_day_container);
        // The day views are looked up inside the flow container, which is the same parent that
        // showSelectedCustomerDay indexes by position.
        monView = (CustomTextView) dayContainer.findViewById(R.id.txv_mon);
        tueView = (CustomTextView) dayContainer.findViewById(R.id.txv_tue);
        wedView = (CustomTextView) dayContainer.findViewById(R.id.txv_wed);
        thuView = (CustomTextView) dayContainer.findViewById(R.id.txv_thu);
        friView = (CustomTextView) dayContainer.findViewById(R.id.txv_fri);
        satView = (CustomTextView) dayContainer.findViewById(R.id.txv_sat);
        sunView = (CustomTextView) dayContainer.findViewById(R.id.txv_sun);

        monView.setOnClickListener(this);
        tueView.setOnClickListener(this);
        wedView.setOnClickListener(this);
        thuView.setOnClickListener(this);
        friView.setOnClickListener(this);
        satView.setOnClickListener(this);
        sunView.setOnClickListener(this);

        // Must run after all views are bound, because it writes to selectDayMessage and the
        // container's children.
        showSelectedCustomerDay();
        return view;
    }

    /**
     * The listener is not cleared here, so it outlives detachment until it is replaced with
     * setListener.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Receives the customer list whenever a preferred day is picked.
     */
    public interface OnPreferredDayFragListener {
        /**
         * Receives the fragment's own list, which has already been changed in place.
         */
        void onPreferredDaysChanged(List customers);
    }

}
