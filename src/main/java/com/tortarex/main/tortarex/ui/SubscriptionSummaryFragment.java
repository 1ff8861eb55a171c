/*
 * Builds a summary screen for one subscription bundle, passed in as a Parcelable argument. The
 * screen has one row per subscribed customer, each repeating the bundle's deals, and a footer with
 * the struck-through full total, the savings and the final price. newInstance stores the datum
 * under "subscription data" and onCreate reads it back. onCreateView finds the footer views and
 * then calls populateSummary, which fills both the rows and the footer. The host must implement
 * ContinueListener: it is cast in onAttach, used as the Context for inflating and for resources in
 * populateSummary, and given the datum when continue is tapped. Price, count and frequency arrive
 * as strings and are parsed as int, so a non-numeric value throws NumberFormatException.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.SubscriptionListModel;

public class SubscriptionSummaryFragment extends Fragment implements View.OnClickListener {

    /**
     * This listener is also cast to Context in populateSummary, so it is only usable between
     * onAttach and onDetach.
     */
    private ContinueListener continueListener;
    private LinearLayout summaryContainer;
    private SubscriptionListModel.Datum subscriptionDatum;
    private TextView continueButton;
    private TextView totalCountView;
    private TextView totalPriceView;
    private TextView savingsView;
    private TextView finalPriceView;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; the data comes
     * from the arguments instead.
     */
    public SubscriptionSummaryFragment() {
    }

    /**
     * The datum goes into the arguments Bundle so that it is restored when the fragment is
     * recreated.
     */
    public static SubscriptionSummaryFragment newInstance(SubscriptionListModel.Datum subscription) {
        SubscriptionSummaryFragment fragment = new SubscriptionSummaryFragment();
        Bundle bundl = new Bundle();
        bundl.putParcelable("subscription data", subscription);
        fragment.setArguments(bundl);
        return fragment;
    }

    private void populateSummary() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        FrameLayout aRowView;
        // Clearing first means a second call replaces the rows instead of adding duplicates.
        summaryContainer.removeAllViews();
        // Each customer gets its own row; the bundle name, frequency, deals and totals are the
        // same in every row, and only the name, day and time differ.
        for (SubscriptionListModel.SubscriptionCustomer details : subscriptionDatum.getSubscriptionCustomers()) {
            aRowView = (FrameLayout) inflater.inflate(R.layout.subscription_summary_item, null);
            ((TextView) aRowView.findViewById(R.id.txv_patient_name)).
                    setText(AppUtils.toLowerCaseWords(details.getCustomerName()));
            ((TextView) aRowView.findViewById(R.id.txv_preferred_day)).
                    setText(AppUtils.titleCase(details.getPreferFullDay()));
            ((TextView) aRowView.findViewById(R.id.txv_preferred_time)).
                    setText(details.getPreferTime());

            ((TextView) aRowView.findViewById(R.id.bundle_name)).
                    setText(AppUtils.toLowerCaseWords(subscriptionDatum.getName()));
            ((TextView) aRowView.findViewById(R.id.bundle_frequency)).
                    setText(subscriptionDatum.getFrequencyMessage());
            ((TextView) aRowView.findViewById(R.id.total_parameters)).
                    setText("(" + subscriptionDatum.getTotalParameters() + " Tests Covered)");
            LinearLayout dealListLayout = (LinearLayout) aRowView.findViewById(R.id.deal_list);

            // With no deal detail, the deal list stays empty and the per-cycle sum below stays 0.
            if (subscriptionDatum.getDealDetail() != null) {
                for (int index = 0; index < subscriptionDatum.getDealDetail().size(); index++) {
                    // The parsed price is not used here; parsing still fails on a non-numeric price
                    Integer.valueOf(subscriptionDatum.getDealDetail().get(index).getPrice());
                    LinearLayout aDealView = (LinearLayout) LayoutInflater.from((Context) continueListener).
                            inflate(R.layout.subscription_parameter_item, null);
                    // Each deal row spans the full width and has 3-pixel top and bottom margins.
                    LinearLayout.LayoutParams dealParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dealParam.setMargins(0, 3, 0, 3);
                    aDealView.setLayoutParams(dealParam);
                    TextView name = (TextView) aDealView.findViewById(R.id.individual_name);
                    TextView parameter = (TextView) aDealView.findViewById(R.id.individual_tests);
                    TextView dprice = (TextView) aDealView.findViewById(R.id.individual_price);
                    // The raw price string fills the rupee format, so the text shows exactly what
                    // the model holds.
                    dprice.setText(String.format(((Context) continueListener).getResources().getString(R.string.rupees_sign_with_amount), subscriptionDatum.getDealDetail().get(index).getPrice()));
                    String paramText = "(" + subscriptionDatum.getDealDetail().get(index).getTotalParam() + ")";
                    SpannableString namestring = new SpannableString(subscriptionDatum.getDealDetail().get(index).getName());
                    // Both spans set each part to its TextView's current size in pixels, and
                    // TextUtils.concat keeps the spans while joining the parts with two spaces.
                    namestring.setSpan(new AbsoluteSizeSpan((int) name.getTextSize()), 0, subscriptionDatum.getDealDetail().get(index).getName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    SpannableString paramstring = new SpannableString(paramText);
                    paramstring.setSpan(new AbsoluteSizeSpan((int) parameter.getTextSize()), 0, paramText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    CharSequence together = TextUtils.concat(namestring, "  ", paramstring);
                    name.setText(together);

                    dealListLayout.addView(aDealView);
                }
            }

            ((TextView) aRowView.findViewById(R.id.total_count)).setText(subscriptionDatum.getCount());
            // Total duration is frequency times count; for example frequency "30" and count "3"
            // give "90 days".
            String dur = Integer.parseInt(subscriptionDatum.getFrequency()) * Integer.parseInt(subscriptionDatum.getCount()) + " days";
            ((TextView) aRowView.findViewById(R.id.total_duration)).setText(dur);
            String freq = subscriptionDatum.getFrequency() + " days";
            ((TextView) aRowView.findViewById(R.id.bundle_frequency_explain)).setText(freq);

            summaryContainer.addView(aRowView);
        }

        // Sum of one cycle's deal prices; for example deals priced 500 and 300 give 800.
        int apriceForeach = 0;
        if (subscriptionDatum.getDealDetail() != null) {
            for (int index = 0; index < subscriptionDatum.getDealDetail().size(); index++) {
                apriceForeach += Integer.valueOf(subscriptionDatum.getDealDetail().get(index).getPrice());
            }
        }
        // setting price and savings info in summary footer
        String originalPrice;
        // With one customer the label is only the price label and " = ". With two customers, count
        // 3 and a sum of 800, it becomes the price label, then "₹2400 x 2 members = ".
        if (subscriptionDatum.getSubscriptionCustomers().size() == 1) {
            originalPrice = ((Context) continueListener).getResources().getString(R.string.price) + " = ";
        } else {
            originalPrice = ((Context) continueListener).getResources().getString(R.string.price) + " " +
                    ((Context) continueListener).getResources().getString(R.string.ruppee_icon) +
                    apriceForeach * Integer.parseInt(subscriptionDatum.getCount()) +
                    " x " + subscriptionDatum.getSubscriptionCustomers().size() + " members = ";
        }
        // Undiscounted total, count × sum × members: with the numbers above, 3 × 800 × 2 = 4800.
        int priceStr = Integer.parseInt(subscriptionDatum.getCount()) * (apriceForeach) *
                subscriptionDatum.getSubscriptionCustomers().size();
        // Savings per member is count × sum minus the bundle price, times members: with price
        // "2000", 2 × (2400 − 2000) = 800.
        int sp = subscriptionDatum.getSubscriptionCustomers().size() * (Integer.parseInt(subscriptionDatum.getCount()) * (apriceForeach)
                - Integer.parseInt(subscriptionDatum.getPrice()));
        // Final amount, members × bundle price: 2 × 2000 = 4000, which equals 4800 minus 800.
        int fp = subscriptionDatum.getSubscriptionCustomers().size() * Integer.parseInt(subscriptionDatum.getPrice());
        totalCountView.setText(originalPrice);
        totalPriceView.setText(((Context) continueListener).getResources().getString(R.string.ruppee_icon) + priceStr + "");
        // OR-ing the flag keeps the view's existing paint flags while adding the strike-through.
        totalPriceView.setPaintFlags(totalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        savingsView.setText("Save " + ((Context) continueListener).getResources().getString(R.string.ruppee_icon) + sp);
        finalPriceView.setText(((Context) continueListener).getResources().getString(R.string.ruppee_icon) + fp + "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive onContinueClicked or act as the Context
        // that populateSummary needs.
        if (context instanceof ContinueListener) {
            continueListener = (ContinueListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the continue button registers this listener, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.btn_sub_continue:
                continueListener.onContinueClicked(subscriptionDatum);
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // populateSummary and onResume need subscriptionDatum, so the fragment has to be created
        // through newInstance.
        if (getArguments() != null) {
            subscriptionDatum = getArguments().getParcelable("subscription data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_subscription_summary, container, false);
        summaryContainer = (LinearLayout) view.findViewById(R.id.summary_header);
        LinearLayout priceCal = (LinearLayout) view.findViewById(R.id.ll_price_cal);
        LinearLayout pricing = (LinearLayout) view.findViewById(R.id.ll_saving_price);
        // The footer views are looked up inside their own sub-layouts, ll_price_cal and
        // ll_saving_price.
        totalCountView = (TextView) priceCal.findViewById(R.id.individual_total_count);
        totalPriceView = (TextView) priceCal.findViewById(R.id.total_price);
        savingsView = (TextView) pricing.findViewById(R.id.total_savings);
        finalPriceView = (TextView) pricing.findViewById(R.id.final_price);
        continueButton = (TextView) view.findViewById(R.id.btn_sub_continue);
        continueButton.setOnClickListener(this);
        // Called last because it writes to summaryContainer and all four footer views found above.
        populateSummary();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not kept and the continue button cannot call into
        // it.
        continueListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set on each resume, which requires the host to be a BaseActivity.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).setToolbarTitle(AppUtils.toLowerCaseWords(subscriptionDatum.getName()));
    }

    public interface ContinueListener {

        void onContinueClicked(SubscriptionListModel.Datum subscription);

    }
}
