/*
 * Shows the user's referral code, a list of discount coupons and a share action. onCreateView
 * binds the views and starts requestReferralData. Its reply goes to showReferralData, which stores
 * the referral data, builds the text to share and fills the coupon list. When setCouponCode was
 * given a code that appears in that list, showReferralData also scrolls the page to the bottom
 * after layout. A single onClick handles the copy action (code to clipboard), the policy link
 * (terms dialog) and the share action (a chooser from createShareIntent that lists preferred
 * messaging apps first).
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.UserReferralData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReferralFragment extends Fragment implements View.OnClickListener {
    /**
     * Coupon to look for in the discount list. It is read only in showReferralData, so it must be
     * set before the referral reply arrives to have any effect.
     */
    String couponCode;
    private String TAG = "MyReferralFragment";
    private NestedScrollView scrollView;
    private TextView referralCodeView, offerTextView;
    /**
     * Null until a successful reply; the share button uses it to decide between sharing and
     * fetching again.
     */
    private UserReferralData.UserReferralList userReferralList;
    private Context context;
    private ClipboardManager clipboardManager;
    private ClipData clipData;
    /**
     * shareText is built in showReferralData. appTerm starts empty so the terms dialog stays
     * closed until the server sends terms.
     */
    private String shareText, appTerm = "";

    /**
     * Posts the stored user id with a fixed platform value. A null reply shows a generic toast. A
     * reply whose success flag is false, or which has no data, shows the server's message. Only a
     * successful reply with data reaches showReferralData.
     */
    private void requestReferralData() {

        AppUtils.showProgressDialog((Activity) context, "Please wait", R.color.white);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(context));
        params.put("platform", "consumer_app");
        GsonPostRequest<UserReferralData> request = new GsonPostRequest<UserReferralData>("customer/account/getReferList_v2", UserReferralData.class, new Response.Listener<UserReferralData>() {
            @Override
            public void onResponse(UserReferralData referralResponse) {
                AppUtils.dismissProgressDialog();
                // The progress dialog is closed first so it does not stay open when the fragment
                // has lost its context.
                if (context == null) return;
                if (referralResponse == null) {
                    Toast.makeText(context, "Unable to fetch your profile", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (referralResponse.isSuccess() && referralResponse.getData() != null) {
                    showReferralData(referralResponse);
                } else {
                    Toast.makeText(context, referralResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new ErrorResponseListener(context, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    public ReferralFragment() {

    }

    public static ReferralFragment newInstance() {
        return new ReferralFragment();
    }

    /**
     * Reports whether at least one activity resolves the intent. It uses the same query flags as
     * createShareIntent, so both see the same set of targets.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent,
                0x00010000);
        return resolveInfoList.size() > 0;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Builds a chooser with one plain-text send intent per app that can handle the given intent.
     * Each intent is pinned to that app's package and carries the subject and shareText, not the
     * extras of the probe intent. Apps whose trimmed label exactly matches a name in the
     * preference array go first, in that array's order; the rest follow in query order. The last
     * intent becomes the chooser's base target and the others are passed as initial intents.
     * Returns null when no app matches.
     */
    public Intent createShareIntent(Context context, Intent intent) {
        List<Intent> intentArrayList;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent,
                0x00010000);
        String[] ordered = {"WhatsApp", "Facebook", "Messenger", "Messages", "Messaging", "Gmail", "hike", "Hangouts", "Google+"};
        List<ResolveInfo> ordered_match = new ArrayList<>();
        // For each preferred name, only the first app with that exact label is taken. It is
        // removed from the query list so it is not added again with the leftovers. Breaking right
        // after the removal stops the inner loop from continuing over the changed list.
        for (String pkg_name : ordered) {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                String label = resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager).toString();
                if (label.trim().equals(pkg_name)) {
                    ordered_match.add(resolveInfo);
                    resolveInfoList.remove(resolveInfo);
                    break;
                }
            }
        }

        // Add remaining resolveinfo onto the leftovers list
        for (ResolveInfo resolveInfo : resolveInfoList) {
            ordered_match.add(resolveInfo);
        }
        Set<ResolveInfo> uniqueItems = new HashSet<ResolveInfo>();
        uniqueItems.addAll(ordered_match);
        uniqueItems.clear();

        ordered_match.addAll(uniqueItems);
        if (!ordered_match.isEmpty()) {
            intentArrayList = new ArrayList<>();
            for (ResolveInfo resolveInfo : ordered_match) {
                String packageName = resolveInfo.activityInfo.packageName;

                Intent new_intent = new Intent(Intent.ACTION_SEND);
                new_intent.setType("text/plain");
                // The subject formats the current user's name, first letter capitalized, into a
                // string resource, so the current user data must be loaded here.
                new_intent.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.referral_msg_subject_new), AppUtils.capitalizeFirst(TortarexApplication.getCurrentUserData().getUser().getName())));
                new_intent.putExtra(Intent.EXTRA_TEXT, shareText); // put your text here
                new_intent.setPackage(packageName);
                intentArrayList.add(new_intent);
            }

            // Example: with matches ordered [WhatsApp, Gmail, app X], the intent for app X becomes
            // the chooser's base, and WhatsApp and Gmail are passed as initial intents.
            Intent chooserIntent = intentArrayList.remove(intentArrayList.size() - 1);
            Intent activityChooser = Intent.createChooser(chooserIntent, getString(R.string.select_app_to_share));
            DebugLog.debug("Jordan", "first intentArrayList : " + chooserIntent.getPackage());
            for (int i = 0; i < intentArrayList.size(); i++) {
                DebugLog.debug("Jordan", "intentArrayList : " + intentArrayList.get(i).getPackage());
            }
            activityChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArrayList.toArray(new Parcelable[intentArrayList.size()]));
            return activityChooser;
        }
        return null;
    }

    public void showReferralData(UserReferralData referralList) {
        try {
            userReferralList = referralList.getData();
            referralCodeView.setText(userReferralList.getReferCode());
            // The default share link is the store listing with the referral code as a quoted
            // referrer value. A short link from the server replaces it when present.
            shareText = "https://play.google.com/store/apps/details?id=com.tortarex.main.tortarex&referrer='" + userReferralList.getReferCode() + "'";
            if (userReferralList.getShortLink() != null)
                shareText = userReferralList.getShortLink();

            // The final message is a string resource, the code, a fixed iOS line, then the Android
            // link chosen above.
            shareText = getString(R.string.referral_msg_for_text_msg_new) + userReferralList.getReferCode() + ". \nIOS: https://links.example/ios \nAndroid : " + shareText;
            appTerm = userReferralList.getAppTerm();
            // A null discount list is accepted; the adapter then reports zero rows.
            DiscountAdapter discountAdapter = new DiscountAdapter(userReferralList.getDiscountLists());
            RecyclerView discountList = scrollView.findViewById(R.id.discount_list);
            discountList.setLayoutManager(new LinearLayoutManager(context));
            discountList.setAdapter(discountAdapter);


            DebugLog.debug(TAG, " referralList. rediredctToCoupon : " + couponCode);
            // Coupon codes are compared after trimming both sides. The first match registers a
            // one-shot layout listener and stops the loop. The page is scrolled to its bottom, not
            // to the matching row.
            if (couponCode != null && userReferralList.getDiscountLists() != null && !userReferralList.getDiscountLists().isEmpty()) {
                for (int i = 0; i < userReferralList.getDiscountLists().size(); i++) {
                    DebugLog.debug(TAG, " referralList.scrollToPosition(i) : " + i + " couponCode : " + userReferralList.getDiscountLists().get(i).getCouponCode());
                    if (userReferralList.getDiscountLists().get(i).getCouponCode().trim().equals(couponCode.trim())) {
                        DebugLog.debug(TAG, " referralList.scrollToPosition(i) : " + i);
                        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removing the listener in its first callback makes the scroll
                                // happen once, after the list has been laid out, and post runs it
                                // after that layout pass has finished.
                                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                                    }
                                });
                            }
                        });

                        break;
                    }
                }
            }

        } catch (Exception ex) {
            // Any exception while filling the views, such as a missing field in the reply, is only
            // logged, which can leave the screen partly filled.
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super so it is available to everything that runs later, including the
        // request started from onCreateView.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_see_referral_policy:
                // The terms dialog opens only when the server sent non-empty terms.
                if (appTerm != null) {
                    if (!appTerm.isEmpty()) {
                        com.tortarex.main.tortarex.utils.AppUtils.Companion.showAlertDialog(requireActivity(), "Terms and Conditions", appTerm, true);
                    }
                }
                break;
            case R.id.share_code_btn:
                // This intent only probes for apps that accept plain text. Its text is not what
                // gets shared, since createShareIntent builds new intents that carry shareText.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Referral code");
                intent.putExtra(Intent.EXTRA_TEXT, "XYZ123");

                try {
                    // Before the referral data has loaded, tapping share requests the data again
                    // instead of sharing.
                    if (userReferralList != null) {
                        if (canHandleIntent(context, intent)) {
                            context.startActivity(createShareIntent(context, intent));
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        requestReferralData();
                    }

                } catch (ActivityNotFoundException ex) {
                    // The exception is only logged, so a failed launch shows nothing to the user.
                    DebugLog.debug(TAG, "Share app ActivityNotFoundError");
                }
                break;
            case R.id.copy_txt_btn:
                // Copies whatever code is currently displayed, which is the layout's initial text
                // until the reply arrives.
                clipData = ClipData.newPlainText("text", referralCodeView.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, getString(R.string.code_has_been_copied), Toast.LENGTH_SHORT).show();
                break;

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View myView = inflater.inflate(R.layout.fragment_referral_new, container, false);

            TextView copy = (TextView) myView.findViewById(R.id.copy_txt_btn);
            TextView referralPolicyGo = (TextView) myView.findViewById(R.id.id_see_referral_policy);
            offerTextView = (TextView) myView.findViewById(R.id.id_fragment_referral_offer_text);
            MaterialButton shareBtn = (MaterialButton) myView.findViewById(R.id.share_code_btn);
            scrollView = (NestedScrollView) myView.findViewById(R.id.id_my_referral_scroll_view);
            TextView mReferralEarn = (TextView) myView.findViewById(R.id.id_referral_and_earn);
            referralCodeView = (TextView) myView.findViewById(R.id.edit_txt_copy);
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            requestReferralData();
            copy.setOnClickListener(this);
            referralPolicyGo.setOnClickListener(this);
            shareBtn.setOnClickListener(this);
            return myView;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (context instanceof BaseActivity)
            ((BaseActivity) context).setToolbarTitle("Refer & Earn");
    }

    /**
     * Lists discount coupons as "discount | code" rows. Each row's copy button puts that row's
     * coupon code on the clipboard, reusing the fragment's clipboard fields.
     */
    private class DiscountAdapter extends RecyclerView.Adapter {

        List<UserReferralData.DiscountList> discounts;

        class DiscountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView offerText, copyButton;

            DiscountViewHolder(View itemView) {
                super(itemView);
                offerText = (TextView) itemView.findViewById(R.id.id_my_referral_offer_text);
                copyButton = (TextView) itemView.findViewById(R.id.id_my_referral_offer_copy_btn);
                copyButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v == copyButton) {
                    // getAdapterPosition gives the row's position at click time, so the copied
                    // code matches the row that was tapped.
                    clipData = ClipData.newPlainText("text", discounts.get(getAdapterPosition()).getCouponCode());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(context, R.string.code_has_been_copied, Toast.LENGTH_SHORT).show();
                }
            }
        }

        DiscountAdapter(List<UserReferralData.DiscountList> discounts) {
            this.discounts = discounts;
        }

        public void bindDiscount(DiscountViewHolder holder, int position) {
            holder.offerText.setText(discounts.get(position).getDiscount() + " | " + discounts.get(position).getCouponCode());
        }

        @Override
        public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_referral_item, parent, false);
            return new DiscountViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list and an empty list both report zero rows, so bindDiscount is never called
            // with a null list.
            return (discounts == null || discounts.isEmpty()) ? 0 : discounts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDiscount((DiscountViewHolder) holder, position);
        }
    }
}
