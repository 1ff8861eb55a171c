/*
 * Shows the device contacts in a searchable list so the user can invite a number by WhatsApp or
 * SMS, once the contacts permission is granted. Contacts and their loading flag come from an
 * activity-scoped view model, while the referral code and the add-referral call go through a
 * fragment-scoped one. Each resume rebuilds the list, checks the permission and then either loads
 * contacts or leads the user through a one-time rationale dialog and the system prompt. Typing in
 * the search box is debounced before the contact view model is asked to filter. sendReferral first
 * records the number on the server and opens a share intent only after a successful reply, using
 * the code fetched when the view was created.
 */
package com.tortarex.main.tortarex.referEarn.ui

import android.Manifest.permission.READ_CONTACTS
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentReferEarnContactBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.referEarn.adapters.ContactsAdapter
import com.tortarex.main.tortarex.referEarn.adapters.ReferralContactAdapter
import com.tortarex.main.tortarex.referEarn.models.AddReferRequest
import com.tortarex.main.tortarex.referEarn.models.AddReferResponse
import com.tortarex.main.tortarex.referEarn.models.Contact
import com.tortarex.main.tortarex.referEarn.models.ReferCodeRequest
import com.tortarex.main.tortarex.referEarn.models.ReferCodeResponse
import com.tortarex.main.tortarex.referEarn.models.ReferListResponse
import com.tortarex.main.tortarex.referEarn.viewModels.ContactsViewModel
import com.tortarex.main.tortarex.referEarn.viewModels.ReferEarnHistoryViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.utils.DialogUtils
import com.tortarex.main.tortarex.utils.PermissionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ReferEarnFragment3 : Fragment(), PermissionCallback {

    /**
     * Non-null only between onCreateView and onDestroyView, and every use goes through ?. so
     * callbacks that arrive after the view is gone simply do nothing.
     */
    private var binding: FragmentReferEarnContactBinding? = null
    /**
     * Scoped to the host activity, so the contact list and search state are shared with that
     * activity's other fragments and outlive this fragment's view.
     */
    private val contactsViewModel: ContactsViewModel by activityViewModels()
    private var contactsAdapter: ReferralContactAdapter? = null

    /**
     * Taken from the host activity in onAttach and handed to every ReferralContactAdapter built in
     * setupContactList.
     */
    private var shareListener: ContactsAdapter.ContactActionListener? = null
    /**
     * Together with searchHandler this holds the one pending debounced search; the handler is
     * created lazily on the first edit.
     */
    private var searchRunnable: Runnable? = null
    private var searchHandler: Handler? = null
    /**
     * Stays null until the referral-code request returns status true, and while it is null
     * handleAddReferResult records the referral but sends no share intent.
     */
    private var referData: ReferCodeResponse.Data? = null
    private var referralList: ReferListResponse.RefferalList? = null
    private var hasShared: Boolean? = false
    /**
     * Scoped to this fragment, unlike contactsViewModel, so the referral requests live only as
     * long as this fragment.
     */
    private val referViewModel:ReferEarnHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Each setup step has its own try, so a failure in one is logged and the later steps still
        // run; if inflation fails, binding stays null and a null view is returned.
        try {
            binding = FragmentReferEarnContactBinding.inflate(inflater)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            observeContactState()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            // The user's code and share links, which every invite sent from here shares.
            val request = ReferCodeRequest()
            request.user_id = AppPreferences.getInstance().getUserId(requireActivity())
            // Only a response whose status is true replaces referData; loading, error or false
            // responses leave the previous value in place.
            referViewModel.getReferralCode(ApiPostRequest(request)).observe(viewLifecycleOwner) { result ->
                (result.data as? ReferCodeResponse)?.let { if (it.status == true) referData = it.data }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            // Asked as soon as the view is built; setupContactList in onResume may ask again while
            // the permission is still missing.
            askContactsPermission()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setupSearchWatcher()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            binding?.permissionLayout?.setOnClickListener { onPermissionButtonClicked(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding?.root
    }

    /**
     * Triggered when permission request button is clicked.
     */
    private fun onPermissionButtonClicked(view: View?) {
        try {
            // Does nothing once granted; the request is posted to the main looper so it runs after
            // the click has been handled.
            if (!hasContactsPermission(READ_CONTACTS)) {
                Handler(Looper.getMainLooper()).post { requestPermissionDelayed() }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Asks for contact permission.
     */
    private fun requestPermissionDelayed() {
        askContactsPermission()
    }

    /**
     * Observes contact search and loading state.
     */
    private fun observeContactState() {
        try {
            // searchResults carries a nullable Boolean used as a loading flag, not a list of
            // matches.
            contactsViewModel.searchResults.observe(viewLifecycleOwner) { isLoading ->
                applyLoadingState(
                    isLoading
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Applies UI loading state based on search status.
     */
    private fun applyLoadingState(isLoading: Boolean?) {
        try {
            // false hides the spinner and shows the permission layout, true hides the permission
            // layout, and null leaves every view as it is.
            when (isLoading) {
                false -> {
                    binding?.progressBar?.visibility = View.GONE
                    binding?.permissionLayout?.visibility = View.VISIBLE
                }

                true -> {
                    binding?.permissionLayout?.visibility = View.GONE
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns whether the given permission is granted.
     */
    private fun hasContactsPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Runs on every onResume, so each return to the fragment creates a new adapter, registers
     * another contactsData observer and re-checks the permission, which is how a grant made in
     * system settings is picked up.
     */
    private fun setupContactList() {
        contactsAdapter = ReferralContactAdapter(requireActivity(), shareListener)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding?.recyclerView?.adapter = contactsAdapter

        contactsViewModel.contactsData.observe(viewLifecycleOwner) {
            showContacts(it)
        }

        if (hasContactsPermission(READ_CONTACTS)) {
            binding?.progressBar?.visibility = View.VISIBLE
            binding?.permissionLayout?.visibility = View.GONE
            binding?.permissionHint?.visibility = View.GONE
            contactsViewModel.loadContacts()
        } else {
            binding?.permissionLayout?.visibility = View.VISIBLE
            binding?.permissionHint?.visibility = View.VISIBLE

            // The flag stays false until showPermissionRationale sets it, so the in-app
            // explanation appears once and later resumes go straight to askContactsPermission.
            if (!AppPreferences.getInstance().getFlag(requireActivity(), "contact_prompt_first_time")) {
                showPermissionRationale()
            } else {
                askContactsPermission()
            }
        }
    }

    private fun showContacts(contactList: ArrayList<Contact>?) {
        // A non-empty list reveals the header and list; a null or empty one hides the spinner and
        // shows the empty view instead.
        if (contactList != null && contactList.isNotEmpty()) {
            try {
                binding?.permissionHint?.visibility = View.VISIBLE
                binding?.headerLayout?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.progressBar?.visibility = View.GONE
                binding?.emptyView?.visibility = View.GONE
                contactsAdapter?.updateList(contactList)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } else {
            try {
                binding?.progressBar?.visibility = View.GONE
                contactsAdapter?.updateList(contactList!!)
                binding?.emptyView?.visibility = View.VISIBLE
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    private fun requestContactsPermission(permission: String, action: Int, message: String) {
        // shouldShowRequestPermissionRationale is true after an earlier denial, and in that case a
        // settings dialog is shown in place of the system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
            DialogUtils.showSettingsDialog(
                requireActivity(),
                "Permissions Needed",
                getString(R.string.permission_of_contacts)
            )
        } else {
            // The result carries ReferEarnFragment.REQUEST_CODE, which onRequestPermissionsResult
            // checks before loading contacts.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(permission), action)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ContactActionListener. It is handed to the contacts adapter,
        // and attaching to any other host throws.
        if (context is ContactsAdapter.ContactActionListener) {
            shareListener = context
        } else {
            throw RuntimeException("$context must implement ContactActionListener")
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            setupContactList()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets up the search field to debounce and search contacts.
     */
    private fun setupSearchWatcher() {
        try {
            binding?.searchInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    try {
                        // Cancels the search still waiting from the previous keystroke so that
                        // only the latest text is searched.
                        if (searchHandler != null) {
                            searchHandler?.removeCallbacks(searchRunnable!!)
                            searchRunnable = null
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                override fun afterTextChanged(editable: Editable?) {
                    try {
                        if (searchHandler == null) {
                            searchHandler = Handler(Looper.myLooper()!!)
                        }
                        binding?.progressBar?.visibility = View.VISIBLE
                        binding?.recyclerView?.visibility = View.GONE
                        binding?.emptyView?.visibility = View.GONE
                        // Debounce example: typing "a" posts a search for 600 ms later; typing "b"
                        // 200 ms after that cancels it and posts a new one, so a single search for
                        // "ab" runs 600 ms after the last key.
                        searchRunnable = Runnable {
                            val inputText =
                                java.lang.String.valueOf(editable).replace(",", "").trim { it <= ' ' }
                            contactsViewModel.cacheContacts(inputText)
                        }
                        searchHandler!!.postDelayed(searchRunnable!!, 600)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun shareReferCode(referData: ReferCodeResponse.Data?, action: String, referNumber: String?) {
        try {
            // The code is put into the referrer parameter wrapped in single quotes; a non-null
            // shortLink from the server replaces this whole link.
            var playStoreLink =
                "https://play.google.com/store/apps/details?id=com.tortarex.main.tortarex&referrer=" + "'" + referData?.referCode + "'"
            var appLink = "https://links.example/app" // ios link

            referData?.shortLink?.let {
                playStoreLink = it
            }

            referData?.shortIosLink?.let {
                appLink = it
            }

            // Builds the server content, then an iOS line and an Android line, each on its own
            // line of the message.
            val shareText = referData?.content + ". \nIOS: $appLink" + " " + "\nAndroid : $playStoreLink"
            try {
                if (action.equals("whatsapp", ignoreCase = true)) {
                    // Opened from a main-thread coroutine; a failure to start the activity is
                    // printed and logged rather than thrown.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            // The number is sent with a +91 prefix and exactly as passed in, so it
                            // still contains any spaces that sendReferral strips for the server
                            // request.
                            val uri = Uri.parse("https://api.whatsapp.com/send?phone=+91$referNumber&text=$shareText")
                            val sendIntent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(sendIntent)
                        } catch (exss: Exception) {
                            exss.printStackTrace()
                            AppUtils.logException(exss)
                        }
                    }
                } else if (action.equals("message", ignoreCase = true)) {
                    try {
                        // smsto opens an SMS app addressed to the number, with the text passed in
                        // the sms_body extra.
                        val uri = Uri.parse("smsto:" + referNumber)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.putExtra("sms_body", shareText)
                        startActivity(intent)
                    } catch (exss: ActivityNotFoundException) {
                        AppUtils.logException(exss)
                    }
                } else {
                    // The generic chooser is the fallback for any other action, but
                    // handleAddReferResult only ever passes "whatsapp" or "message".
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                        intent.type = "text/plain"
                        startActivity(Intent.createChooser(intent, null))
                    } catch (exss: ActivityNotFoundException) {
                        AppUtils.logException(exss)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showPermissionRationale() {
        try {
            DialogUtils.showPermissionAlert(
                requireActivity(),
                this,
                "Permissions Needed",
                getString(R.string.permission_of_contacts)
            )
            // The flag is set right after the dialog is shown, so it counts as seen even if the
            // user dismisses it without confirming.
            AppPreferences.getInstance().putBoolean(requireActivity(), "contact_prompt_first_time", true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * This fragment is passed as the PermissionCallback to showPermissionAlert, so confirming that
     * dialog leads back to the permission request.
     */
    override fun onConfirm() = askContactsPermission()

    /**
     * Public so the host can trigger the same flow; requestContactsPermission decides between the
     * settings dialog and the system prompt.
     */
    fun askContactsPermission() {
        try {
            requestContactsPermission(READ_CONTACTS, ReferEarnFragment.REQUEST_CODE, getString(R.string.contact_permission_rationale))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Spaces are stripped only for the server, for example "98765 43210" becomes "9876543210",
     * while the share step receives the number unchanged; each call registers a new observer on
     * the returned LiveData.
     */
    fun sendReferral(referNumber: String?, isWhatsapp: Boolean) {
        val addReferRequest = AddReferRequest().apply {
            userId = AppPreferences.getInstance().getUserId(requireActivity())
            refferal_number = referNumber?.replace(" ","")
        }
        referViewModel.addReferral(ApiPostRequest(addReferRequest)).observe(viewLifecycleOwner, {
            handleAddReferResult(isWhatsapp, referNumber, it)
        })
    }

    private fun handleAddReferResult(isWhatsapp: Boolean, referNumber: String?, result: Resource<AddReferResponse>) {
        try {
            // LOADING shows a progress dialog, and both SUCCESS and ERROR dismiss it before doing
            // anything else.
            when (result.status) {
                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        result.data?.let { response ->
                            if (response.status == true) {
                                referralList = response.refferalList
                                // The isWhatsapp flag from sendReferral picks the share channel,
                                // and hasShared is set even when referData is still null and
                                // nothing was opened.
                                if (isWhatsapp){
                                    referData?.let { shareReferCode(it,"whatsapp",referNumber) }
                                    hasShared = true
                                }
                                else{
                                    try {
                                        referData?.let { shareReferCode(it,"message",referNumber) }
                                        hasShared = true
                                    } catch (ex: Exception) {
                                        AppUtils.logException(ex)
                                    }
                                }

                            } else {
                                // A reply with status not true shows the server's message in an
                                // alert, but only when that message is non-empty.
                                response.message?.let {
                                    if (it.isNotEmpty()) {
                                        DialogUtils.showAlertDialog(
                                            requireActivity(),
                                            "",
                                            it,
                                            true
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // An error only closes the progress dialog; nothing is shown to the user and
                // nothing is shared.
                Resource.Status.ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Contacts load only when the request code matches and the first result is a grant; a
            // cancelled request with empty grantResults falls into the else branch and hides the
            // spinner.
            if (requestCode == ReferEarnFragment.REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding?.progressBar?.visibility = View.VISIBLE
                contactsViewModel.loadContacts()
            } else {
                binding?.progressBar?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
