/*
 * Shows the wallet balance and, when terms text is present, an underlined link that opens a dialog
 * with that text rendered from HTML. newInstance packs four values into the argument bundle.
 * onCreate reads back the points and the terms into fields, and onCreateView fills the views from
 * those fields. The dialog reuses a general popup layout with everything hidden except its content
 * text and OK button.
 */
package com.tortarex.main.tortarex.hCash;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;

public class HCashBalanceFragment extends Fragment {
    TextView termsConditionView, totalBalanceView;
    int walletPoints;
    String walletTnC;

    /**
     * The same key constants write the bundle in newInstance and read it in onCreate, so the two
     * sides must stay matched or the reads fall back to defaults.
     */
    private static final String ARG_WALLET_POINTS = "ARG_WALLET_POINTS";
    private static final String ARG_MAX_USABLE_POINTS = "ARG_MAX_USABLE_POINTS";
    private static final String ARG_WALLET_TnC = "ARG_WALLET_TnC";
    private static final String ARG_DONATION_MESSAGE = "ARG_DONATION_MESSAGE";


    /**
     * Values travel in the arguments bundle rather than constructor parameters, because the
     * framework keeps a fragment's arguments when it recreates the fragment.
     */
    public static HCashBalanceFragment newInstance(int walletPoints, int maxUsablePoints, String walletTnC, String donationMessage) {
        HCashBalanceFragment fragment = new HCashBalanceFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_WALLET_POINTS, walletPoints);
        args.putInt(ARG_MAX_USABLE_POINTS, maxUsablePoints);
        args.putString(ARG_WALLET_TnC, walletTnC);
        args.putString(ARG_DONATION_MESSAGE, donationMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance. walletPoints then
        // stays 0 and walletTnC stays null, so the balance shows "0" and the link never gets a
        // click handler.
        if (getArguments() != null) {
            walletPoints = getArguments().getInt(HCashBalanceFragment.ARG_WALLET_POINTS);
            walletTnC = getArguments().getString(HCashBalanceFragment.ARG_WALLET_TnC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hcash, container, false);
        totalBalanceView = view.findViewById(R.id.tvTotalBalance);
        termsConditionView = view.findViewById(R.id.terms_condition_hCash);
        // The points are shown as a bare integer with no grouping, so 1250 appears as "1250".
        totalBalanceView.setText(String.valueOf(walletPoints));
        if (walletTnC != null && !TextUtils.isEmpty(walletTnC)) {
            termsConditionView.setVisibility(View.VISIBLE);
            // The FROM_HTML_MODE_LEGACY flag exists only from API 24, so older devices use the
            // single-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                termsConditionView.setText(Html.fromHtml("<u>Terms and Conditions</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                termsConditionView.setText(Html.fromHtml("<u>Terms and Conditions</u>"));
            }
            termsConditionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is checked again when the link is tapped, not only when the view
                    // was built.
                    if (walletTnC != null && !TextUtils.isEmpty(walletTnC)) {
                        showTermsDialog(walletTnC);
                    }
                }
            });
        }
        return view;
    }

    /**
     * The outer catch covers inflation, view lookups and requireActivity. The inner one covers
     * only show(), which can fail when the activity is going away. In both cases the error is
     * logged and no dialog appears.
     */
    private void showTermsDialog(final String text) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            View popup = getLayoutInflater().inflate(R.layout.you_we_can, null);
            // Hiding these four parts leaves only the content text and the OK button visible.
            popup.findViewById(R.id.image).setVisibility(View.GONE);
            popup.findViewById(R.id.subtitle).setVisibility(View.GONE);
            popup.findViewById(R.id.header_divider).setVisibility(View.GONE);
            popup.findViewById(R.id.footer).setVisibility(View.GONE);
            TextView content_text_view = popup.findViewById(R.id.content);
            content_text_view.setText(AppUtils.fromHtml(text));
            dialogBuilder.setView(popup);
            final AlertDialog alert = dialogBuilder.create();
            // A touch outside the dialog does not close it; the OK button dismisses it, and the
            // dialog still stays cancelable by back.
            alert.setCanceledOnTouchOutside(false);
            popup.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            try {
                alert.show();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
