/*
 * Lets the user pick a preferred day and time slot for each family member before continuing with a
 * subscription. The subscription comes in through the fragment arguments. The customer list is
 * fetched over the network by loadFamilyMembers, or restored from saved state. setupViews then
 * builds a tappable name row and a two-page pager whose child pages report changes back through
 * the listener callbacks. Each callback rebuilds the summary table and the Continue button state
 * from the shared customers list. Continue validates the entries, copies the complete customers
 * into the subscription and hands it to the host activity's SelectionListener.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.FixedSpeedScroller;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.SubscriptionListModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class SubscriptionCustomersFragment extends Fragment implements View.OnClickListener,
        PreferredDayFragment.OnPreferredDayFragListener, PreferredSlotFragment.OnPreferredSlotListener {

    /**
     * Rebuilt on every setupViews call, so it always wraps the current customers list.
     */
    private CustomersPagerAdapter pagerAdapter;
    /**
     * Kept across view recreation because the else branch of onCreateView returns this same view
     * instead of inflating a new one.
     */
    private View rootView;
    private ProgressBar progressBar;
    private FlowLayout familyContainer;
    private Button continueButton;
    private ViewPager pager;
    private LinearLayout selectedNamesLayout;
    private LinearLayout selectedDaysLayout;
    private LinearLayout selectedSlotsLayout;

    /**
     * Read from the "subscription data" argument in onCreate; buildSubscriptionCustomers writes
     * the chosen customers into it before it is passed to onContinue.
     */
    private SubscriptionListModel.Datum subscription;
    /**
     * Null until the network response arrives or onActivityCreated restores it. It must be an
     * ArrayList, because setupViews and onSaveInstanceState cast it to one.
     */
    private List<CustomerResponse.Customer> customers;
    /**
     * The host activity, set in onAttach and cleared in onDetach, so it is only usable while
     * attached.
     */
    private SelectionListener listener;
    /**
     * Becomes true only after a non-empty customer list is received. It decides whether
     * onCreateView fetches data or reuses the existing views.
     */
    private boolean customerDataLoaded;

    public interface SelectionListener {
        void onContinue(SubscriptionListModel.Datum subscription);
    }

    /**
     * Supplies the two pages of the pager: page 0 is the day picker and page 1 is the slot picker.
     * Both get the same customers list and report back to the enclosing fragment.
     */
    private class CustomersPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<CustomerResponse.Customer> customers;

        CustomersPagerAdapter(FragmentManager manager, ArrayList<CustomerResponse.Customer> customers) {
            super(manager);
            this.customers = customers;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, so getItem only ever receives 0 or 1.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate both pages,
            // so they rebuild for the newly selected customer.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.select_preferred_day);
            } else {
                return getString(R.string.select_preferred_time);
            }
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no child page state is saved, so pages start fresh after a
            // restore.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets this fragment as its listener, which routes day and slot changes to
            // onPreferredDaysChanged and onCustomersUpdated.
            Fragment myFragment = null;
            if (position == 0) {
                myFragment = PreferredDayFragment.newInstance(customers);
                ((PreferredDayFragment) myFragment).setListener(SubscriptionCustomersFragment.this);
            } else if (position == 1) {
                myFragment = PreferredSlotFragment.newInstance(customers);
                ((PreferredSlotFragment) myFragment).setListener(SubscriptionCustomersFragment.this);
            }
            return myFragment;
        }
    }

    /**
     * Activates the Continue button when at least one customer has both Preferred Day and Preferred Slot
     */
    private void updateContinueButton() {
        // The button ends activated if any customer has both values, because the loop breaks right
        // after activating it. A customer missing a value only deactivates it until a later
        // customer activates it again. With an empty list the loop never runs and the state stays
        // unchanged.
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).getPreferredDay() != null && !customers.get(i).getPreferredDay().isEmpty() && customers.get(i).getPreferredSlotId() != null && !customers.get(i).getPreferredSlotId().isEmpty()) {
                continueButton.setActivated(true);
                break;
            }
            continueButton.setActivated(false);
        }
    }

    /**
     * Loaded in onCreate and applied to the pager title strip and the validation dialog message.
     */
    Typeface typeface;

    /**
     * Shows a warning dialog and returns false if any customer has only one of Preferred Day and Preferred Slot
     */
    private boolean validateSelection() {


        // A customer is partial when exactly one of day and slot is non-empty. Customers with both
        // or with neither pass; the first partial one opens the dialog and stops the check.
        for (int iCount = 0; iCount < customers.size(); iCount++) {
            if (((customers.get(iCount).getPreferredSlotId() == null || customers.get(iCount).getPreferredSlotId().isEmpty()) && (customers.get(iCount).getPreferredDay() != null && !customers.get(iCount).getPreferredDay().isEmpty())) || ((customers.get(iCount).getPreferredDay() == null || customers.get(iCount).getPreferredDay().isEmpty()) && (customers.get(iCount).getPreferredSlotId() != null && !customers.get(iCount).getPreferredSlotId().isEmpty()))) {
                showValidationDialog("Patients for whom you have not chosen Preferred Slot or Preferred Day will be excluded.\n\nClick Ok to continue or Cancel to add the details");
                // Returning false hands the decision to the dialog, whose OK button continues
                // without the partial customers.
                return false;
            }
        }
        return true;
    }

    public SubscriptionCustomersFragment() {
    }

    /**
     * The "subscription data" key must match the one read in onCreate and written in
     * onSaveInstanceState.
     */
    public static SubscriptionCustomersFragment newInstance(SubscriptionListModel.Datum subscription) {
        SubscriptionCustomersFragment fragment = new SubscriptionCustomersFragment();
        Bundle args = new Bundle();
        args.putParcelable("subscription data", subscription);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Customers are restored only if the saved flag is true and the saved list is non-empty;
        // otherwise the fields keep their current values.
        if (savedInstanceState != null && savedInstanceState.getBoolean("is customer data loaded")) {
            if (savedInstanceState.getParcelableArrayList("customer data") != null && !savedInstanceState.getParcelableArrayList("customer data").isEmpty()) {
                customers = savedInstanceState.getParcelableArrayList("customer data");
                customerDataLoaded = savedInstanceState.getBoolean("is customer data loaded");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SelectionListener; any other host fails here right away.
        if (context instanceof SelectionListener) {
            listener = (SelectionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the Continue button is handled.
        switch (v.getId()) {
            case R.id.btn_sub_continue:
                // An inactive button only shows a hint. An active one first checks for partial
                // customers, then continues only if at least one customer was copied into the
                // subscription.
                if (continueButton.isActivated()) {
                    if (validateSelection()) {
                        if (buildSubscriptionCustomers()) {
                            listener.onContinue(subscription);
                        }
                    }
                } else {
                    Snackbar.make(continueButton, R.string.choose_day_slot, Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subscription = getArguments().getParcelable("subscription data");
        }
        // Needs the activity, which is available here because onAttach has already run.
        typeface = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation inflates the layout and starts the fetch. Later calls with data already
        // loaded reuse rootView and the other view fields from that earlier inflation.
        if (!customerDataLoaded) {
            rootView = inflater.inflate(R.layout.fragment_subscription_select, container, false);
            familyContainer = rootView.findViewById(R.id.fly_family_container);
            familyContainer.setVisibility(View.GONE);
            progressBar = rootView.findViewById(R.id.family_progress_bar);

            pager = rootView.findViewById(R.id.pager);
            // The margin is in pixels.
            pager.setPageMargin(100);
            // With only two pages, a limit of 2 keeps both pages alive, so switching pages does
            // not recreate them.
            pager.setOffscreenPageLimit(2);
            PagerTitleStrip titleStrip = rootView.findViewById(R.id.pager_title_strip);
            // Assumes every child of the title strip is a TextView; any other child would throw
            // ClassCastException.
            for (int iCount = 0; iCount < titleStrip.getChildCount(); iCount++) {
                ((TextView) titleStrip.getChildAt(iCount)).setTypeface(typeface);
            }

            // The request is asynchronous. The views found below are already assigned by the time
            // its response runs setupViews on the main thread.
            loadFamilyMembers();

            continueButton = rootView.findViewById(R.id.btn_sub_continue);
            continueButton.setOnClickListener(this);
            continueButton.setActivated(false);

            LinearLayout llSelectedCustomers = rootView.findViewById(R.id.ll_selected_customers);
            selectedNamesLayout = llSelectedCustomers.findViewById(R.id.ll_selected_name);
            selectedDaysLayout = llSelectedCustomers.findViewById(R.id.ll_selected_days);
            selectedSlotsLayout = llSelectedCustomers.findViewById(R.id.ll_selected_slots);

            // Replace the pager's scroller to slow down page transitions
            try {
                // Swaps ViewPager's private scroller field through reflection for a
                // FixedSpeedScroller built with a DecelerateInterpolator and 600.
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(),
                        new DecelerateInterpolator(), 600);
                mScroller.set(pager, scroller);
            } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {

            }
        } else {
            // No fetch happens on this branch, so the spinner is hidden and the views are rebuilt
            // from the customers already held.
            progressBar.setVisibility(View.INVISIBLE);
            setupViews();
        }
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPreferredDaysChanged(List customers) {
        // After a day is picked, the pager moves to the slot page. The list parameter is not read;
        // the summary and button use the customers field.
        pager.setCurrentItem(1);
        showSelectionSummary();
        updateContinueButton();
    }

    @Override
    public void onCustomersUpdated(List customers) {
        showSelectionSummary();
        updateContinueButton();
    }

    /**
     * Rebuilds a three-column table in which each shown customer adds one view to the names, days
     * and slots columns, so the nth child of each column belongs to the same customer. For
     * example, with A having both values, B only a day, C neither but selected, and D neither and
     * not selected, rows appear for A, B (slot marked missing in red) and C (both marked missing);
     * D is left out.
     */
    private void showSelectionSummary() {
        selectedNamesLayout.removeAllViews();
        selectedDaysLayout.removeAllViews();
        selectedSlotsLayout.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        for (int iCount = 0; iCount < customers.size(); iCount++) {
            if ((customers.get(iCount).getPreferredDay() != null && !customers.get(iCount).getPreferredDay().isEmpty()) && (customers.get(iCount).getPreferredSlotId() != null && !customers.get(iCount).getPreferredSlotId().isEmpty())) {
                // Complete customer: name, full day and slot text, with no warnings.
                TextView tempName = (TextView) layoutInflater.inflate(R.layout.small_text_view, null);
                tempName.setText(AppUtils.toLowerCaseWords(customers.get(iCount).getCustomerName()));
                selectedNamesLayout.addView(tempName);

                TextView tempDays = (TextView) layoutInflater.inflate(R.layout.small_text_view, null);
                tempDays.setText(AppUtils.capitalizeFirst(customers.get(iCount).getPreferredFullDay()));
                selectedDaysLayout.addView(tempDays);

                TextView tempSlots = (TextView) layoutInflater.inflate(R.layout.small_text_view, null);
                tempSlots.setText(customers.get(iCount).getPreferredSlot());
                selectedSlotsLayout.addView(tempSlots);
            } else if ((customers.get(iCount).getPreferredDay() != null && !customers.get(iCount).getPreferredDay().isEmpty()) || (customers.get(iCount).getPreferredSlotId() != null && !customers.get(iCount).getPreferredSlotId().isEmpty())) {
                TextView tempName = (TextView) layoutInflater.inflate(R.layout.small_text_view, null);
                tempName.setText(AppUtils.toLowerCaseWords(customers.get(iCount).getCustomerName()));
                selectedNamesLayout.addView(tempName);

                TextView tempDays = (TextView) layoutInflater.inflate(R.layout.small_text_view, null);
                if (customers.get(iCount).getPreferredDay() != null && !customers.get(iCount).getPreferredDay().isEmpty()) {
                    tempDays.setText(AppUtils.capitalizeFirst(customers.get(iCount).getPreferredFullDay()));
                } else {
                    tempDays.setText(getString(R.string.missing));
                    tempDays.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                }
                selectedDaysLayout.addView(tempDays);

                TextView tempSlots = (TextView) layoutInflater.inflate(R.layout.small_text_view, null);
                if (customers.get(iCount).getPreferredSlotId() != null && !customers.get(iCount).getPreferredSlotId().isEmpty()) {
                    tempSlots.setText(customers.get(iCount).getPreferredSlot());
                } else {
                    tempSlots.setText(getString(R.string.missing));
                    tempSlots.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                }
                selectedSlotsLayout.addView(tempSlots);
            } else if (customers.get(iCount).isSelected()) {
                TextView tempName = (TextView) layoutInflater.inflate(R.layout.small_text_view, null);
                tempName.setText(AppUtils.toLowerCaseWords(customers.get(iCount).getCustomerName()));
                selectedNamesLayout.addView(tempName);

                TextView tempDays = (TextView) layoutInflater.inflate(R.layout.small_text_view, null);
                if (customers.get(iCount).getPreferredDay() != null && !customers.get(iCount).getPreferredDay().isEmpty()) {
                    tempDays.setText(AppUtils.capitalizeFirst(customers.get(iCount).getPreferredFullDay()));
                } else {
                    tempDays.setText(getString(R.string.missing));
                    tempDays.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                }
                selectedDaysLayout.addView(tempDays);

                TextView tempSlots = (TextView) layoutInflater.inflate(R.layout.small_text_view, null);
                if (customers.get(iCount).getPreferredSlotId() != null && !customers.get(iCount).getPreferredSlotId().isEmpty()) {
                    tempSlots.setText(customers.get(iCount).getPreferredSlot());
                } else {
                    tempSlots.setText(getString(R.string.missing));
                    tempSlots.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                }
                selectedSlotsLayout.addView(tempSlots);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the toolbar title from the subscription name only when the host is a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarTitle(AppUtils.toLowerCaseWords(subscription.getName()));
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key names match those read in onActivityCreated. The cast requires customers to be
        // an ArrayList or null.
        outState.putParcelableArrayList("customer data", (ArrayList<? extends Parcelable>) customers);
        outState.putParcelable("subscription data", subscription);
        outState.putBoolean("is customer data loaded", customerDataLoaded);
    }


    /**
     * Returns true only if at least one customer has both a day and a slot. In that case the
     * subscription's customer list is replaced with new entries built from those customers. When
     * it returns false the subscription is left unchanged.
     */
    private boolean buildSubscriptionCustomers() {
        List<SubscriptionListModel.SubscriptionCustomer> subscriptionCustomers = new ArrayList<>();

        // Only customers that have both Preferred Day and Preferred Slot are included
        for (int iCount = 0; iCount < customers.size(); iCount++) {
            if ((customers.get(iCount).getPreferredDay() != null && !customers.get(iCount).getPreferredDay().isEmpty() && customers.get(iCount).getPreferredSlotId() != null && !customers.get(iCount).getPreferredSlotId().isEmpty())) {
                SubscriptionListModel.SubscriptionCustomer tempCustomer = new SubscriptionListModel.SubscriptionCustomer();
                // The user id comes from the session, not from the customer record.
                tempCustomer.setUserId(TortarexApplication.getSession().getUser().getUserId());
                tempCustomer.setCustomerId(customers.get(iCount).getCustomerId());
                tempCustomer.setCustomerName(customers.get(iCount).getCustomerName());
                tempCustomer.setCustomerAge(Integer.valueOf(customers.get(iCount).getAge()));
                tempCustomer.setCustomerGender(customers.get(iCount).getGender());
                tempCustomer.setPreferDay(customers.get(iCount).getPreferredDay());
                tempCustomer.setPreferFullDay(customers.get(iCount).getPreferredFullDay());
                tempCustomer.setPreferTimeId(customers.get(iCount).getPreferredSlotId());
                tempCustomer.setPreferTime(customers.get(iCount).getPreferredSlot());
                tempCustomer.setSource("consumer_app");
                tempCustomer.setSubscriptionIdFk(Integer.valueOf(subscription.getId()));

                subscriptionCustomers.add(tempCustomer);
            }
        }
        if (!subscriptionCustomers.isEmpty()) {
            subscription.setSubscriptionCustomers(subscriptionCustomers);
            return true;
        }
        return false;
    }


    private void setupViews() {
        familyContainer.setVisibility(View.VISIBLE);

        // Clearing the container first keeps its child indexes in step with customers indexes,
        // which the click handler below depends on.
        familyContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        for (int iCount = 0; iCount < customers.size(); iCount++) {
            final TextView tempText = (TextView) layoutInflater.inflate(R.layout.text_view_without_border, null);
            tempText.setText(AppUtils.toLowerCaseWords(customers.get(iCount).getCustomerName()));
            // The first customer is always marked selected, both in the model and in the view,
            // each time the views are built.
            if (iCount == 0) {
                customers.get(iCount).setSelected(true);
                tempText.setSelected(true);
            }
            final int position = iCount;
            tempText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deselects every customer and its matching child view by shared index before
                    // selecting the tapped one, so only one name is selected at a time.
                    for (int iCount = 0; iCount < customers.size(); iCount++) {
                        customers.get(iCount).setSelected(false);
                        familyContainer.getChildAt(iCount).setSelected(false);
                    }

                    // Going back to the day page and then notifying the adapter recreates both
                    // pages for the newly selected customer.
                    pager.setCurrentItem(0);

                    customers.get(position).setSelected(true);
                    tempText.setSelected(true);
                    pagerAdapter.notifyDataSetChanged();

                    showSelectionSummary();
                }
            });
            familyContainer.addView(tempText);
        }
        // A new adapter replaces any earlier one, and it gets the current customers list.
        pagerAdapter = new CustomersPagerAdapter(getChildFragmentManager(), (ArrayList<CustomerResponse.Customer>) customers);
        pager.setAdapter(pagerAdapter);

        // Draws the summary for whatever choices the customers already hold, such as restored
        // ones.
        showSelectionSummary();
    }

    private void showValidationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog dialog;
        TextView textMessage;
        // OK repeats the Continue path without validation, so partial customers are dropped and
        // onContinue runs only if at least one customer is complete. Cancel only closes the dialog
        // and leaves all choices as they are.
        builder.setMessage(message)
                .setPositiveButton(getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (buildSubscriptionCustomers()) {
                            listener.onContinue(subscription);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.alert_dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.show();
        // The message view can only be found after show() has built the dialog, so the typeface is
        // applied after showing it.
        textMessage = dialog.findViewById(android.R.id.message);
        textMessage.setTypeface(typeface);
    }

    /**
     * Posts the user id, source and version code to the family members endpoint. The result is
     * delivered to the listeners below through the application's request queue.
     */
    public void loadFamilyMembers() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        params.put("source", "consumer_app");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        GsonPostRequest<CustomerResponse> _request =
                new GsonPostRequest<>("customer/account/family_members",
                        CustomerResponse.class,
                        new Response.Listener<CustomerResponse>() {


                            void handleCustomersResponse(CustomerResponse response) {
                                // The response is ignored if the activity is gone or finishing, or
                                // the fragment has no view, because the view fields may no longer
                                // be on screen.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    if (getView() == null) {
                                        return;
                                    }

                                    progressBar.setVisibility(View.INVISIBLE);
                                    if (response.isSuccess()) {
                                        // Only a successful, non-empty list sets the loaded flag
                                        // and builds the views. An empty list or a failed response
                                        // shows the server message and leaves customers unchanged.
                                        if (response.getCustomers() != null && !response.getCustomers().isEmpty()) {
                                            customerDataLoaded = true;
                                            customers = response.getCustomers();
                                            setupViews();
                                        } else {
                                            AppUtils.showToast(getActivity(), response.getMessage());
                                            return;
                                        }
                                    } else {
                                        AppUtils.showToast(getActivity(), response.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onResponse(CustomerResponse response) {

                                handleCustomersResponse(response);

                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // The same guards as the success path; on error the spinner is
                                // hidden and the Volley error is shown.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    if (getView() == null) {
                                        return;
                                    }
                                    progressBar.setVisibility(View.INVISIBLE);
                                    AppUtils.showVolleyError(getActivity(), volleyError);
                                }
                            }
                        }, params);
        TortarexApplication.getInstance().addToRequestQueue(_request);
    }
}
