/*
 * Confirmation screen shown after a subscription is placed. It reads a SubscriptionDetail from its
 * arguments and writes an HTML sentence naming the booked packages, the start date and the repeat
 * interval. The track-order view and the toolbar home button both return the user to MainActivity,
 * using the activity kept from onAttach as the Context. onCreate reads the arguments without a
 * null check, so the fragment must be created through newInstance.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.OrderBooking;
import com.tortarex.main.tortarex.models.SubscriptionResponse;

public class ThankYouFragment extends Fragment implements View.OnClickListener {

    private Activity activity;
    private SubscriptionResponse.SubscriptionDetail subscriptionDetail;

    public ThankYouFragment() {
        // Required empty public constructor
    }

    public static ThankYouFragment newInstance(SubscriptionResponse.SubscriptionDetail detail) {

        ThankYouFragment fragment = new ThankYouFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("subscription_detail", detail);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void populateDetails(View view) {

        // Package names are joined with commas and no trailing comma, for example "A,B,C". A null
        // list leaves the string empty.
        StringBuilder bookedIds = new StringBuilder();

        if (subscriptionDetail.getPackageDetails() != null) {
            for (int i = 0; i < subscriptionDetail.getPackageDetails().size(); i++) {
                OrderBooking.SubOrder booking = subscriptionDetail.getPackageDetails().get(i);
                if (i == subscriptionDetail.getPackageDetails().size() - 1) {
                    bookedIds.append(booking.getPackageName());
                } else {
                    bookedIds.append(booking.getPackageName()).append(",");
                }
            }
        }

        String times = "";

        // A frequency of 1 or less shows only the type, such as "week"; a frequency of 3 shows "3
        // weeks". A non-numeric frequency throws.
        if(Integer.parseInt(subscriptionDetail.getFrequency())<=1)
        {
            times = subscriptionDetail.getFrequencyType();
        }
        else
        {
            times = subscriptionDetail.getFrequency()+" "+subscriptionDetail.getFrequencyType()+"s";
        }

        // The placeholders are filled in order: packages, short start date, then interval.
        // fromHtml turns the b and br tags into bold text and line breaks.
        String details = String.format("You have opted for <b>%s</b> starting <b>%s</b> " +
                        "for every <b>%s</b> at selected time.<br><br>The details of your subscription " +
                        "are emailed to your mentioned Id.",
                bookedIds, AppUtils.formatDateTimeShort(subscriptionDetail.getStartDate()),times);

        ((TextView) view.findViewById(R.id.txv_subscription_detail)).setText(AppUtils.fromHtml(details));
        // Only the track-order view uses this listener, so onClick does not check which view was
        // tapped.
        view.findViewById(R.id.txv_track_order).setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities above
        // it, instead of stacking a new copy on top of this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Throws if the fragment was created without arguments.
        subscriptionDetail = getArguments().getParcelable("subscription_detail");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_thank_u_subscription, container, false);
        populateDetails(mainView);
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button navigates the same way as the track-order view, and the item is still
        // passed to super afterward.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
