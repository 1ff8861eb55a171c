/*
 * Shows the confirmation screen after a subscription is placed. newInstance stores the order data
 * in the arguments, and onCreate reads it. onCreateView inflates a data-binding layout, fills a
 * two-column grid of planned home visits built from the booking frequency, binds the first order
 * detail and its first package, and wires the track-booking and expand/collapse controls. onAttach
 * keeps the host Activity, which is later used for colors, analytics, the booking-screen intent
 * and, in onResume, the toolbar title.
 */
package com.tortarex.main.tortarex.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.FirebaseAnalyticsHelper;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.databinding.SubscriptionThankYouBinding;
import com.tortarex.main.tortarex.subscription.adapter.VisitDatesAdapter;
import com.tortarex.main.tortarex.subscription.model.RecommendedVisitDatesModel;
import com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel;
import com.tortarex.main.tortarex.ui.MyBookingActivity;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class SubscriptionThankYouFragment extends Fragment {

    private Button trackBookingButton;
    private SubscriptionThankYouModel.Data data;
    /**
     * Cached in onAttach. onCreateView reads it for the strike color, so attach must happen before
     * view creation, which the fragment lifecycle guarantees.
     */
    private Activity hostActivity;
    private RecyclerView visitRecyclerView;
    private LinearLayout expandableView;
    private LinearLayout collapseButtonLayout;
    private ImageView collapseButton;
    private StrikeTextView actualPrice;
    private CardView cardView;
    private VisitDatesAdapter visitAdapter;
    private SubscriptionThankYouBinding binding;

    /**
     * Builds one entry per visit, titled "Home Visit 1" through "Home Visit n", where n is the
     * booking frequency parsed from a String. With frequency "3" the list holds three entries,
     * each dated by formatVisitDate from the order date. Any exception, such as a non-numeric
     * frequency or missing booking details, is logged and the list built so far is returned. The
     * grid then shows fewer rows or none instead of crashing.
     */
    private ArrayList<RecommendedVisitDatesModel> buildVisitDates() {

        ArrayList<RecommendedVisitDatesModel> dates = new ArrayList<>();
        try {
            // The frequency is parsed again at every loop check, so a parse failure on the first
            // check leaves the list empty.
            for (int i = 0; i < Integer.parseInt(data.getSubscripion_booking_details().getFrequency()); i++) {
                RecommendedVisitDatesModel model = new RecommendedVisitDatesModel();
                model.setTitle("Home Visit " + (i + 1));
                model.setDate(formatVisitDate(data.getSubscripion_booking_details().getOrder_date(), i));
                dates.add(model);

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return dates;

    }

    /**
     * Returns the given date in AppUtils' medium date format.
     */
    private String formatVisitDate(String date, int count) {
        return AppUtils.formatDateMedium(date);
    }

    /**
     * The only way the fragment receives its data. onCreate reads the "subscription_data" argument
     * without checking getArguments for null.
     */
    public static SubscriptionThankYouFragment newInstance(SubscriptionThankYouModel.Data data) {
        SubscriptionThankYouFragment fragment = new SubscriptionThankYouFragment();
        Bundle args = new Bundle();
        args.putParcelable("subscription_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the whole data object first, then the first order detail's first package, then that
     * order detail. If either list is empty or missing, the exception is logged and the later
     * bindings are skipped, but setData has already taken effect.
     */
    private void bindPackageDetails() {
        try {
            binding.setData(data);
            binding.setPackages(data.getOrderDetail().get(0).getPackages().get(0));
            binding.setOrderDetail(data.getOrderDetail().get(0));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Public static helpers that set a TextView from a date string, using AppUtils' medium-date
     * and date-time formatting respectively.
     */
    public static void setFormattedText(TextView view, String date) {
        view.setText(AppUtils.formatDateMedium(date));
    }

    public static void setFormattedAmountText(TextView view, String date) {
        view.setText(AppUtils.formatDateTime(date));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = getArguments().getParcelable("subscription_data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view;

        // Inflated through DataBindingUtil so that bindPackageDetails can push the model into the
        // layout; the binding's root is the view this method returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription_thankyou, container, false);
        view = binding.getRoot();
        visitRecyclerView = view.findViewById(R.id.visit_recyclerview);

        // Lays out the visit entries two per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        visitRecyclerView.setLayoutManager(mLayoutManager);
        visitAdapter = new VisitDatesAdapter(getActivity());
        visitRecyclerView.setAdapter(visitAdapter);
        // This runs before the null check on data below, so a null data object is handled only by
        // buildVisitDates' own catch.
        visitAdapter.setDates(buildVisitDates());

        expandableView = view.findViewById(R.id.expandable_view);
        trackBookingButton = view.findViewById(R.id.track_booking_sub);
        collapseButton = view.findViewById(R.id.collapse_button);
        collapseButtonLayout = view.findViewById(R.id.collapse_button_layout);
        actualPrice = view.findViewById(R.id.actual_price);
        // The actual price is drawn struck through in the discount color.
        actualPrice.setStrikeColor(ContextCompat.getColor(hostActivity, R.color.discount_red));
        actualPrice.setAddStrike(true);
        cardView = view.findViewById(R.id.card_view);

        if (data != null) {
            bindPackageDetails();
        }

        // Logs a purchase event, then opens the booking list on the upcoming tab; every tap logs
        // the event again.
        trackBookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseAnalyticsHelper.logPurchase(getHostActivity());

                Intent myBookingIntent = new Intent(getHostActivity(), MyBookingActivity.class);
                myBookingIntent.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING);
                startActivity(myBookingIntent);
            }
        });

        collapseButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the view is GONE, it is shown and the arrow points up. Any other state hides
                // it and points the arrow down. The starting state comes from the layout.
                if (getExpandableView().getVisibility() == View.GONE) {
                    getCollapseButton().setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                    getExpandableView().setVisibility(View.VISIBLE);
                } else {
                    getExpandableView().setVisibility(View.GONE);
                    getCollapseButton().setImageResource(R.drawable.ic_keyboard_arrow_down);
                }
            }
        });

        return view;
    }

    private ImageView getCollapseButton() {
        return collapseButton;
    }

    private LinearLayout getExpandableView() {
        return expandableView;
    }

    private Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only BaseActivity hosts get the title. It is set on every resume, so it is restored
        // after returning from the booking screen.
        if (hostActivity instanceof BaseActivity) {
            ((BaseActivity) hostActivity).setToolbarTitle("Subscription Placed");
        }
    }
}
