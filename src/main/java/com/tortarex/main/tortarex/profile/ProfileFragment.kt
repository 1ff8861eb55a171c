/*
 * Builds the profile screen in code as a scrolling vertical list, which showRows wipes and
 * rebuilds on every resume and after a successful sign-in. The header depends on whether a session
 * exists. Each account row checks the login state again when tapped, so a guest is sent to
 * SignInActivity for a result instead of the target screen. Row targets are lambdas that return an
 * Intent, and a null return starts nothing; the address row relies on this to open its screen only
 * after a network load. Sign out asks for confirmation, clears the session and restarts the task
 * at sign-in.
 */
package com.tortarex.main.tortarex.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.FeedBackActivity
import com.tortarex.main.tortarex.ConnectUserActivity
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.TortarexApplication
import com.android.volley.Response
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener
import com.tortarex.main.tortarex.insurance.ui.MyPolicyActivity
import com.tortarex.main.tortarex.hCash.HCashActivity
import com.tortarex.main.tortarex.indigo.IndigoActivity
import com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationActivity
import com.tortarex.main.tortarex.models.AddressResponse
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.referEarn.ui.ReferEarnActivity
import com.tortarex.main.tortarex.reports.MyReportsActivity
import com.tortarex.main.tortarex.ui.AddressListActivity
import com.tortarex.main.tortarex.ui.MyBookingActivity
import com.tortarex.main.tortarex.ui.MyProfileActivity
import com.tortarex.main.tortarex.ui.SubscriptionListActivity
import com.tortarex.main.tortarex.wallet.ui.WalletActivity

/**
 * The Profile tab: who is signed in, then one row per account screen (bookings, reports,
 * addresses, wallet, refer and earn, policies, subscriptions, help, feedback) and sign out. A
 * guest sees a sign-in row instead, and account rows lead to sign-in first.
 */
class ProfileFragment : Fragment() {

    /**
     * newInstance takes no arguments, so the fragment needs no argument bundle.
     */
    companion object {
        /**
         * Request code of the sign-in started from this tab.
         */
        private const val SIGN_IN_REQUEST = 9010

        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * The container the rows are added to. It is set in onCreateView and cleared in onDestroyView,
     * so showRows does nothing while there is no view.
     */
    private var rows: LinearLayout? = null

    /**
     * Only the empty container is built here; its rows are added by showRows from onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireActivity()
        val scrollView = NestedScrollView(context)
        scrollView.setBackgroundColor(Color.WHITE)
        // Fill viewport lets the list stretch to the screen height when it is shorter than the
        // screen.
        scrollView.isFillViewport = true
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setPadding(0, dp(16), 0, dp(80))
        scrollView.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        rows = list
        return scrollView
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every return, so a sign in or sign out made elsewhere shows at once.
        showRows()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference means no rows are built against a view that has been destroyed.
        rows = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a sign-in started from this tab that returns RESULT_OK rebuilds here; a cancelled
        // sign-in leaves the guest rows in place.
        if (requestCode == SIGN_IN_REQUEST && resultCode == Activity.RESULT_OK) {
            showRows()
        }
    }

    private fun showRows() {
        // Null when the view is gone, for instance when a result arrives after onDestroyView.
        val list = rows ?: return
        try {
            // Clearing first keeps repeated rebuilds from stacking duplicate rows.
            list.removeAllViews()
            // Read once for the header and the sign-out row; each account row checks the state
            // again when tapped.
            val loggedIn = TortarexApplication.isLoggedIn()
            addHeader(list, loggedIn)
            addRow(list, "My bookings", true) {
                Intent(requireActivity(), MyBookingActivity::class.java).putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING)
            }
            addRow(list, "My reports", true) { Intent(requireActivity(), MyReportsActivity::class.java) }
            addRow(list, "My family", true) { Intent(requireActivity(), MyProfileActivity::class.java).putExtra("family", true) }
            addRow(list, getString(R.string.my_addresses), true) { openAddresses() }
            addRow(list, "Wallet", true) { Intent(requireActivity(), WalletActivity::class.java) }
            addRow(list, "Health cash", true) { Intent(requireActivity(), HCashActivity::class.java) }
            addRow(list, "Refer and earn", true) { Intent(requireActivity(), ReferEarnActivity::class.java) }
            addRow(list, "Airline points", true) { Intent(requireActivity(), IndigoActivity::class.java) }
            addRow(list, "Corporate verification", true) { Intent(requireActivity(), CorporateRegistrationActivity::class.java) }
            addRow(list, getString(R.string.my_policy), true) { Intent(requireActivity(), MyPolicyActivity::class.java) }
            addRow(list, getString(R.string.my_subscriptions), true) { Intent(requireActivity(), SubscriptionListActivity::class.java) }
            // The only row with needsLogin false, so guests can reach help.
            addRow(list, "Help", false) {
                Intent(requireActivity(), ConnectUserActivity::class.java).putExtra("call_source", "profile")
            }
            addRow(list, "Feedback", true) { Intent(requireActivity(), FeedBackActivity::class.java) }
            // Guests get the header's sign-in row instead.
            if (loggedIn) {
                val signOut = addText(list, "Sign out", 16f, false)
                signOut.setTextColor(Color.parseColor("#C62828"))
                signOut.setOnClickListener { confirmSignOut() }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Logged-in users get their name, then their mobile number and email; guests get the app name
     * and a sign-in row. An 8dp divider with a 12dp top margin closes the header in both cases.
     */
    private fun addHeader(list: LinearLayout, loggedIn: Boolean) {
        val context = requireActivity()
        val preferences = AppPreferences.getInstance()
        if (loggedIn) {
            val name = preferences.getName(context)
            // An empty or null name falls back to the app name; tapping the name opens the profile
            // screen.
            addText(list, if (TextUtils.isEmpty(name)) getString(R.string.app_name) else name, 20f, true)
                .setOnClickListener { startActivity(Intent(context, MyProfileActivity::class.java)) }
            // A blank mobile number or email is left out, and each line that is kept gets less
            // padding than the 14dp that addText applies at the top and bottom.
            listOf(preferences.getMobile(context), preferences.getUserEmail(context))
                .filter { !TextUtils.isEmpty(it) }
                .forEach { addText(list, it, 14f, false).setPadding(dp(16), 0, dp(16), dp(4)) }
        } else {
            addText(list, getString(R.string.app_name), 20f, true)
            val signIn = addText(list, "Sign in", 16f, true)
            signIn.setTextColor(Color.parseColor("#1565C0"))
            signIn.setOnClickListener { openSignIn() }
        }
        val divider = View(context)
        divider.setBackgroundColor(Color.parseColor("#E0E0E0"))
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8))
        params.topMargin = dp(12)
        list.addView(divider, params)
    }

    /**
     * One tappable row. A row that needs an account sends a guest to sign in instead.
     */
    private fun addRow(list: LinearLayout, label: String, needsLogin: Boolean, target: () -> Intent?) {
        // The login check runs at tap time, so a row built before a sign-out still sends the user
        // to sign in.
        val row = addText(list, label, 16f, false)
        row.setOnClickListener {
            try {
                if (needsLogin && !TortarexApplication.isLoggedIn()) {
                    openSignIn()
                } else {
                    // The tap is tracked before target runs, so the address row logs a tap even
                    // though its screen opens later.
                    AppUtils.trackScreenEvent(activity, "User tap on $label in profile", "n_profile_item", "Profile")
                    // A null result from target starts nothing here.
                    target()?.let { startActivity(it) }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
        val divider = View(requireActivity())
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"))
        // A 1-pixel divider follows every row, thinner than the header's 8dp divider.
        list.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
    }

    /**
     * Every row, header line and sign-out entry is made here: a full-width TextView with 16dp side
     * padding and 14dp vertical padding, appended to list and returned so callers can change its
     * colour, padding or click handling.
     */
    private fun addText(list: LinearLayout, text: String?, sizeSp: Float, bold: Boolean): TextView {
        val textView = TextView(requireActivity())
        textView.text = text
        textView.setTextColor(Color.parseColor("#212121"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        if (bold) {
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        }
        textView.setPadding(dp(16), dp(14), dp(16), dp(14))
        val outValue = TypedValue()
        // The theme's selectable background gives tapped rows the standard pressed feedback;
        // passing true resolves references, so resourceId points at the drawable itself.
        requireActivity().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        textView.setBackgroundResource(outValue.resourceId)
        list.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return textView
    }

    /**
     * The address list screen shows the list it is handed, so the saved addresses are loaded first.
     */
    private fun openAddresses(): Intent? {
        // Posts the user id from preferences together with the source consumer_app.
        val params = hashMapOf("user_id" to AppPreferences.getInstance().getUserId(requireActivity()), "source" to "consumer_app")
        val request = GsonPostRequest<AddressResponse>("customer/account/user_addresses", AddressResponse::class.java,
            Response.Listener { response ->
                if (isAdded) {
                    val addresses = response?.address ?: ArrayList()
                    // Each address is marked TYPE_ADDRESS before it is handed to the list screen.
                    addresses.forEach { it.type = AddressResponse.Address.TYPE_ADDRESS }
                    startActivity(Intent(requireActivity(), AddressListActivity::class.java)
                        .putParcelableArrayListExtra("address_list", addresses))
                }
            }, ErrorResponseListener(requireActivity(), Response.ErrorListener { }), params)
        TortarexApplication.getInstance().addToRequestQueue(request)
        // Returning null makes addRow start nothing now; the list screen is started from the
        // response listener above.
        return null
    }

    private fun openSignIn() {
        try {
            // Started for a result so that onActivityResult can match SIGN_IN_REQUEST and rebuild
            // the rows.
            startActivityForResult(Intent(requireActivity(), SignInActivity::class.java), SIGN_IN_REQUEST)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun confirmSignOut() {
        try {
            AlertDialog.Builder(requireActivity())
                .setMessage("Do you want to sign out?")
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed before signOut runs, because signOut finishes the
                    // activity.
                    signOut()
                }
                .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                .show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Clears the stored session and starts over at sign in, with nothing left on the back stack.
     */
    private fun signOut() {
        try {
            AppUtils.trackScreenEvent(activity, "User signed out from profile", "n_profile_sign_out", "Profile")
            // The session is cleared before the sign-in screen starts.
            TortarexApplication.clearSession()
            val intent = Intent(requireActivity(), SignInActivity::class.java)
            // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so pressing
            // back cannot return to signed-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            requireActivity().finish()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Works only while the fragment is attached, because it goes through requireActivity.
     */
    private fun dp(value: Int): Int = AppUtils.dpToPixels(requireActivity(), value.toFloat())
}
