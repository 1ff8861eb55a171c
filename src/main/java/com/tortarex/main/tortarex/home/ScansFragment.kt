/*
 * Builds the scans home tab: it inflates the layout, logs a landing event, loads
 * ScanCategoryFragment into scan_container and makes this fragment the click listener for three
 * buttons. onClick dispatches on the view id to upload a prescription, place a call or open a
 * WhatsApp chat, logging an analytics event for each. Failures in these steps are logged through
 * AppUtils.logException rather than thrown.
 */
package com.tortarex.main.tortarex.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.scans.ui.ScanCategoryFragment
import com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionActivity

class ScansFragment : Fragment(), View.OnClickListener {
    private lateinit var callButton: TextView
    private lateinit var chatButton: TextView
    private lateinit var mBookTestViaRxView: MaterialButton


    private fun loadCategories() {
        try {
            val childFragment: Fragment = ScanCategoryFragment.newInstance("Categories", true)
            replaceChildFragment(childFragment, R.id.scan_container)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * replace rather than add keeps at most one fragment in the container, so calling
     * loadCategories again swaps the child instead of stacking it. commit only schedules the
     * transaction. An IllegalStateException from committing after state is saved is caught and
     * logged.
     */
    private fun replaceChildFragment(fragment: Fragment, frameResourceId: Int) {
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(frameResourceId, fragment)
            transaction.commit()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stays null if inflation throws, and the catch below also returns null, so the fragment
        // then has no view.
        var root: View? = null
        try {
            root = inflater.inflate(R.layout.fragment_scans,container,false)
            // Kept in its own try so that a tracking failure does not skip loading the categories
            // and wiring the buttons.
            try {
                AppUtils.trackScreenEvent(context, "Scan home screen landing", "n_scan_home_landing", "ScanHome")
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            loadCategories()
            mBookTestViaRxView = root.findViewById(R.id.book_test_from_prescription)
            callButton = root.findViewById(R.id.callNow)
            chatButton = root.findViewById(R.id.chatNow)
            mBookTestViaRxView.setOnClickListener (this@ScansFragment)
            callButton.setOnClickListener (this@ScansFragment)
            chatButton.setOnClickListener (this@ScansFragment)
        } catch (e: Exception) {
            AppUtils.logException(e)
            return null
        }
        return root
    }

    override fun onClick(v: View?) {
        // A null view has no id and matches no branch, so the click is ignored.
        when(v?.id) {
            R.id.book_test_from_prescription -> {
                // Tracking and navigation sit in separate tries, so a failed event still opens the
                // upload screen.
                try {
                    AppUtils.trackScreenEvent(
                        context,
                        "User selects the upload cta",
                        "n_scan_home_upload_prescription",
                        "ScanHome"
                    )
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                    startActivity(
                        Intent(activity, UploadPrescriptionActivity::class.java)
                    )
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
            R.id.callNow -> {
                try {
                    // The call is placed before the event is logged, so if callNumber throws the
                    // event is lost. requireActivity throws if the fragment is detached, and the
                    // same catch handles that.
                    AppUtils.callNumber(requireActivity(),"")
                    AppUtils.trackScreenEvent(requireActivity(),"on call click", "Book Scan on call", "ScanHome")
                }
                catch (e: Exception)
                {
                    AppUtils.logException(e)
                }
            }
            R.id.chatNow -> {
                try {
                    // Here the event is logged first, so it is recorded even if opening the chat
                    // fails.
                    AppUtils.trackScreenEvent(requireActivity(),"user clicked on wa chat",
                        "wa_chat_click_home", "ScanHome")
                    AppUtils.openWhatsApp(requireActivity(),"http://api.whatsapp.com/send?phone=")
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }
    }

    companion object {
        fun newInstance() = ScansFragment()
    }
}
