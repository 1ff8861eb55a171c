/*
 * Builds the confirmation screen in code from the intent extras of the confirm screens: a
 * thank-you line, the booking and scan ids, the collection slot, fasting advice and extra HTML
 * text, each line added only when its extra is present. Two buttons lead to the upcoming list in
 * My Bookings, opening this booking's details when its id is known, or back to MainActivity. Back
 * also goes home, and both exits finish this screen so it cannot be returned to.
 */
package com.tortarex.main.tortarex.checkout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.MainActivity;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.ui.MyBookingActivity;

/**
 * The screen shown once a booking (or a subscription) is confirmed. It repeats the booking id, the
 * collection date and time and the fasting advice the confirm screens pass in, and leads on to the
 * booking in My Bookings or back home.
 */
public class OrderCompletedActivity extends BaseActivity {

    /**
     * Read from the "bookinf_id" extra in onCreate and reused by openMyBookings to open the
     * booking's details.
     */
    private String bookingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure anywhere while building is only logged. setContentView is the last step, so
        // the screen may end up with no content.
        try {
            Intent intent = getIntent();
            bookingId = intent.getStringExtra("bookinf_id");
            // Only the presence of the extra matters, not its value: any "subscription_data"
            // switches the confirmation wording.
            boolean isSubscription = intent.hasExtra("subscription_data");

            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            // For example, on a screen with density 2.0, dp(24) is 48 px of padding on each side.
            int padding = dp(24);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(Color.WHITE);

            addText(content, getString(R.string.thank_you), 24, true);
            addText(content, isSubscription ? "Your subscription is confirmed." : "Your booking is confirmed.", 18, false);
            if (!TextUtils.isEmpty(bookingId)) {
                addText(content, "Booking ID: " + bookingId, 16, false);
            }
            String radiologyBookingId = intent.getStringExtra("booking_id_radioloy");
            if (!TextUtils.isEmpty(radiologyBookingId)) {
                addText(content, "Scan booking ID: " + radiologyBookingId, 16, false);
            }
            String collectionDate = intent.getStringExtra("collection_date");
            String collectionTime = intent.getStringExtra("collection_time");
            // The line appears when either part is present, and a null part becomes empty. A date
            // "D" alone gives "Sample collection: D", and a time "T" alone gives "Sample
            // collection:  T" with two spaces.
            if (!TextUtils.isEmpty(collectionDate) || !TextUtils.isEmpty(collectionTime)) {
                addText(content, "Sample collection: " + (collectionDate != null ? collectionDate : "")
                        + (collectionTime != null ? " " + collectionTime : ""), 16, false);
            }
            // The advice shows only when "fasting_req" is true. "fasting_time" is optional and
            // only changes the sentence.
            if (intent.getBooleanExtra("fasting_req", false)) {
                String fastingTime = intent.getStringExtra("fasting_time");
                addText(content, TextUtils.isEmpty(fastingTime) ? "Fasting is required before the sample collection."
                        : "Fasting of " + fastingTime + " is required before the sample collection.", 16, false);
            }
            String prolactinText = intent.getStringExtra("prolactin_text");
            if (!TextUtils.isEmpty(prolactinText)) {
                // The extra is markup, so it is rendered through fromHtml and the result is passed
                // on as plain text.
                addText(content, AppUtils.fromHtml(prolactinText).toString(), 14, false);
            }

            Button bookingsButton = new Button(this);
            bookingsButton.setText("View my bookings");
            bookingsButton.setOnClickListener(v -> openMyBookings());
            content.addView(bookingsButton, matchWidth());

            Button homeButton = new Button(this);
            homeButton.setText("Go to home");
            homeButton.setOnClickListener(v -> openHome());
            content.addView(homeButton, matchWidth());

            // The scroll view lets the longest variant of the screen scroll on small displays.
            ScrollView scrollView = new ScrollView(this);
            scrollView.addView(content);
            setContentView(scrollView);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Left empty because this screen has no toolbar.
     */
    @Override
    protected void initNavigationAndActionBar() {
    }

    /** Back leads home, not back into the paid checkout. */
    @Override
    public void onBackPressed() {
        // super is not called, so back never returns into the checkout screens. openHome finishes
        // this activity.
        openHome();
    }

    private void openMyBookings() {
        Intent intent = new Intent(this, MyBookingActivity.class);
        intent.putExtra("fromSummaryPage", true);
        // The bookings list opens on the upcoming tab, where a booking just made will be.
        intent.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING);
        // The detail extras are set only with a known id, so a missing id opens just the list.
        if (!TextUtils.isEmpty(bookingId)) {
            intent.putExtra("isBookingDetail", true);
            intent.putExtra("id", bookingId);
        }
        startActivity(intent);
        finish();
    }

    private void openHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity in the task to the front with
        // this intent, closing the screens above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void addText(LinearLayout parent, CharSequence text, int sizeSp, boolean bold) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Keeps the current typeface and only adds bold.
        if (bold) textView.setTypeface(textView.getTypeface(), android.graphics.Typeface.BOLD);
        textView.setPadding(0, dp(8), 0, dp(8));
        parent.addView(textView, matchWidth());
    }

    private LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts dp to pixels with the screen density, rounded. For example, dp(8) at density 1.5 is
     * 12 px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
