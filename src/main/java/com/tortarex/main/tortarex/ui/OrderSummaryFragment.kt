/*
 * Builds a confirmation page entirely in code from its argument bundle: a vertical LinearLayout
 * inside a ScrollView, with a line added for each value that is present and two buttons at the
 * end. newInstance writes the bundle under fixed keys that onCreateView reads back, so a key
 * changed on one side must change on the other. Both buttons and the Up item start another
 * activity and then finish the host, so the summary is not left behind them.
 */
package com.tortarex.main.tortarex.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.MainActivity
import com.tortarex.main.tortarex.R

/**
 * The summary shown once a pending booking has been paid: the booking id, the collection slot, the
 * fasting advice and a way on to My Bookings or home.
 */
class OrderSummaryFragment : Fragment() {

    companion object {
        fun newInstance(
            isFasting: Boolean, fastingTime: String?, bookingId: String?, collectionTime: String?,
            collectionDate: String?, isPathology: Boolean, isScan: Boolean, radiologyBookingId: String?,
            radiologySlot: Parcelable?, prolactinText: String?
        ): OrderSummaryFragment {
            // Null strings and a null parcelable can be stored here. The reads in onCreateView
            // treat null and empty strings the same.
            val fragment = OrderSummaryFragment()
            val args = Bundle()
            args.putBoolean("fasting_req", isFasting)
            args.putString("fasting_time", fastingTime)
            args.putString("booking_id", bookingId)
            args.putString("collection_time", collectionTime)
            args.putString("collection_date", collectionDate)
            args.putBoolean("is_pathology", isPathology)
            args.putBoolean("is_scan", isScan)
            args.putString("booking_id_radioloy", radiologyBookingId)
            args.putParcelable("radiology_slot", radiologySlot)
            args.putString("prolactin_text", prolactinText)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * There is no layout resource; the views are created here. Everything that reads arguments
     * sits in one try, so a missing bundle, which makes requireArguments throw, is logged and an
     * empty white page is still returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.setBackgroundColor(Color.WHITE)
        // This gives 24 dp of padding, for example 48 px at a density of 2.0.
        val padding = dp(24)
        content.setPadding(padding, padding, padding, padding)
        try {
            val args = requireArguments()
            addText(content, getString(R.string.thank_you), 24, true)
            addText(content, "Your payment is received and the booking is confirmed.", 18, false)
            val bookingId = args.getString("booking_id")
            // Each detail line appears only when its value is non-empty, so a booking with only a
            // scan id shows just that id.
            if (!TextUtils.isEmpty(bookingId)) addText(content, "Booking ID: $bookingId", 16, false)
            val radiologyBookingId = args.getString("booking_id_radioloy")
            if (!TextUtils.isEmpty(radiologyBookingId)) addText(content, "Scan booking ID: $radiologyBookingId", 16, false)
            val date = args.getString("collection_date")
            val time = args.getString("collection_time")
            // A date on its own still prints. With time null the string ends in a space, which
            // trim removes.
            if (!TextUtils.isEmpty(date) || !TextUtils.isEmpty(time)) {
                addText(content, "Sample collection: ${date ?: ""} ${time ?: ""}".trim(), 16, false)
            }
            if (args.getBoolean("fasting_req")) {
                val fastingTime = args.getString("fasting_time")
                // Without a fasting time only the general sentence is shown. When a fasting time
                // is given, it is inserted as is.
                addText(
                    content,
                    if (TextUtils.isEmpty(fastingTime)) "Fasting is required before the sample collection."
                    else "Fasting of $fastingTime is required before the sample collection.", 16, false
                )
            }
            val prolactinText = args.getString("prolactin_text")
            // The text is converted by AppUtils.fromHtml and then flattened with toString, so only
            // plain characters reach the TextView.
            if (!TextUtils.isEmpty(prolactinText)) addText(content, AppUtils.fromHtml(prolactinText).toString(), 14, false)

            val bookingsButton = Button(context)
            bookingsButton.text = "View my bookings"
            // The id captured here is the one read from the arguments, and it is null when none
            // was passed.
            bookingsButton.setOnClickListener { openMyBookings(bookingId) }
            content.addView(bookingsButton, matchWidth())
            val homeButton = Button(context)
            homeButton.text = "Go to home"
            homeButton.setOnClickListener { openHome() }
            content.addView(homeButton, matchWidth())
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        val scrollView = ScrollView(context)
        scrollView.addView(content)
        return scrollView
    }

    /** The host's Up button leads home, as the buttons do. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            openHome()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openMyBookings(bookingId: String?) {
        // Opens My Bookings on the upcoming list, and with a booking id also asks for that
        // booking's detail. The host is then finished, so the summary is removed from the task.
        val intent = Intent(requireActivity(), MyBookingActivity::class.java)
        intent.putExtra("fromSummaryPage", true)
        intent.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING)
        if (!TextUtils.isEmpty(bookingId)) {
            intent.putExtra("isBookingDetail", true)
            intent.putExtra("id", bookingId)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun openHome() {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought forward
        // and every activity above it is closed. That instance receives the intent in onNewIntent
        // instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Adds a centred black line at sizeSp scaled sp, with 8 dp above and below. Bold keeps the
     * current typeface and adds the bold style.
     */
    private fun addText(parent: LinearLayout, text: CharSequence, sizeSp: Int, bold: Boolean) {
        val textView = TextView(parent.context)
        textView.text = text
        textView.setTextColor(Color.BLACK)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
        textView.gravity = Gravity.CENTER_HORIZONTAL
        if (bold) textView.setTypeface(textView.typeface, Typeface.BOLD)
        textView.setPadding(0, dp(8), 0, dp(8))
        parent.addView(textView, matchWidth())
    }

    private fun matchWidth() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    /**
     * Converts dp to pixels by rounding dp times density, for example 8 at 2.75 gives 22.
     */
    private fun dp(value: Int): Int = Math.round(value * resources.displayMetrics.density)
}
