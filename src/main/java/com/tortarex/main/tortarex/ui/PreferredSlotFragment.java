/*
 * Loads the available time slots for the user's city and lets the user assign one to whichever
 * customer in a shared list is selected. onCreateView hides the slot container and starts a POST
 * request. On success, one view is inflated per slot, and the selected customer's saved slot is
 * highlighted. Tapping a slot writes its id and its start–end text onto the selected customer in
 * place, then passes the list to the listener set with setListener, which must be set before the
 * view is created.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.PeferedTimeSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class PreferredSlotFragment extends Fragment {

    private OnPreferredSlotListener listener;
    private FlowLayout timeSlotContainer;
    private TextView selectTimeMessage;
    private ProgressBar progressBar;
    /**
     * timeSlots is replaced on each successful response. customers comes from the arguments and is
     * changed in place.
     */
    private ArrayList timeSlots, customers;

    public PreferredSlotFragment() {
        // Required empty public constructor
    }

    /**
     * Sends only the city id stored in the app preferences. The response handler stops early if
     * the fragment's activity or view has already gone, because it would otherwise update views
     * from a destroyed layout.
     */
    private void fetchTimeSlots() {

        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", AppPreferences.getInstance().getCity(getActivity()));

        GsonPostRequest request = new GsonPostRequest("customer/account/prefer_slots", PeferedTimeSlot.class,
                new Response.Listener<PeferedTimeSlot>() {
                    @Override
                    public void onResponse(PeferedTimeSlot result) {
                        if (getActivity() == null || getActivity().isFinishing()
                                || getView() == null) {
                            return;
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        // On a failed result the server message is shown as a toast. The slot
                        // container stays hidden because populateTimeSlotViews is not called.
                        if (!result.isSuccess()) {
                            AppUtils.showToast(getActivity(), result.getMessage());
                            return;
                        }
                        timeSlots = result.getSlots();
                        populateTimeSlotViews();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null || getActivity().isFinishing()
                        || getView() == null) {
                    return;
                }
                progressBar.setVisibility(View.INVISIBLE);
                AppUtils.showVolleyError(getActivity(), error);
            }
        }, params);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PreferredSlotFragment.
     */
    public static PreferredSlotFragment newInstance(ArrayList customers) {
        // The "customer list" key must match the one onCreate reads.
        PreferredSlotFragment fragment = new PreferredSlotFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("customer list", customers);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the old children first, then adds one view per slot in list order. Child j therefore
     * always belongs to timeSlots.get(j), which both click handling and preselection rely on.
     */
    private void populateTimeSlotViews() {

        timeSlotContainer.setVisibility(View.VISIBLE);
        timeSlotContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (timeSlots != null && !timeSlots.isEmpty()) {
            for (int i = 0; i < timeSlots.size(); i++) {
                // Captured as final so each click handler knows which slot it belongs to.
                final int slotPosition = i;
                final TextView timeSlotView = (TextView) inflater.inflate(R.layout.text_view_without_border, null);
                String text = AppUtils.reformatDate(((PeferedTimeSlot.TimeSlot) timeSlots.get(i)).getTime()).toUpperCase();
                timeSlotView.setText(text);
                timeSlotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselects every slot view, then selects the tapped one. The first
                        // selected customer gets the slot id and the text "start - end", built
                        // from the reformatted, uppercased slot and end times.
                        for (int j = 0; j < timeSlots.size(); j++) {
                            timeSlotContainer.getChildAt(j).setSelected(false);
                        }
                        timeSlotView.setSelected(true);

                        for (int j = 0; j < customers.size(); j++) {
                            if (((CustomerResponse.Customer) customers.get(j)).isSelected()) {
                                ((CustomerResponse.Customer) customers.get(j)).setPreferredSlotId(((PeferedTimeSlot.TimeSlot) timeSlots.get(slotPosition)).getSlotId());
                                String slotTime = String.format("%s - %s",
                                        AppUtils.reformatDate(((PeferedTimeSlot.TimeSlot)timeSlots.get(slotPosition)).getSlottime()).toUpperCase(),
                                        AppUtils.reformatDate(((PeferedTimeSlot.TimeSlot)timeSlots.get(slotPosition)).getEndtime()).toUpperCase());
                                ((CustomerResponse.Customer) customers.get(j)).setPreferredSlot(slotTime);
                                break;
                            }
                        }
                        // The listener is notified even when no customer is selected and nothing
                        // was written.
                        listener.onCustomersUpdated(customers);
                    }
                });
                timeSlotContainer.addView(timeSlotView);
            }
        }
        // Runs even when no slots arrived, so the customer name is still shown. The slot loop then
        // does nothing.
        preselectTimeSlot();
    }

    /**
     * Uses the first selected customer. It sets the name message and highlights the slot whose id
     * equals that customer's stored slot id, ignoring case.
     */
    private void preselectTimeSlot() {
        for (int i = 0; i < customers.size(); i++) {
            if (((CustomerResponse.Customer)customers.get(i)).isSelected()) {
                String customerName = "for " + AppUtils.toLowerCaseWords(((CustomerResponse.Customer)customers.get(i)).getCustomerName());
                selectTimeMessage.setText(customerName);
                for (int j = 0; timeSlots != null && j < timeSlots.size(); j++) {
                    String slotId = ((PeferedTimeSlot.TimeSlot)timeSlots.get(j)).getSlotId();
                    if (slotId.equalsIgnoreCase(((CustomerResponse.Customer) customers.get(i)).getPreferredSlotId())) {
                        timeSlotContainer.getChildAt(j).setSelected(true);
                    } else {
                        timeSlotContainer.getChildAt(j).setSelected(false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Must be called before onCreateView, which throws while the listener is null.
     */
    public void setListener(OnPreferredSlotListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            customers = getArguments().getParcelableArrayList("customer list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferred_slot, container, false);
        // The message names OnPreferredDayFragListener, but the field checked here is the
        // OnPreferredSlotListener.
        if (listener == null) {
            throw new RuntimeException("must implement OnPreferredDayFragListener");
        }

        timeSlotContainer = (FlowLayout) view.findViewById(R.id.fly_time_container);
        // Hidden until slots arrive. populateTimeSlotViews makes it visible again.
        timeSlotContainer.setVisibility(View.GONE);
        progressBar = (ProgressBar) view.findViewById(R.id.slot_progress_bar);
        selectTimeMessage = (TextView) view.findViewById(R.id.select_time_message);
        // A fresh request is sent each time the view is created.
        fetchTimeSlots();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Receives the customer list whenever a preferred time slot is picked.
     */
    public interface OnPreferredSlotListener {
        /**
         * Receives the fragment's own customer list after the selected customer's slot fields have
         * been set.
         */
        void onCustomersUpdated(List customers);
    }

}
