/*
 * Shows the details of one report and forwards each button tap to the hosting activity. The report
 * arrives as the parcelable "reportData" argument. onCreateView binds it into the layout and
 * passes it unchanged to ReportActionListener methods, which the host must implement or onAttach
 * throws. The consultation button is hidden once the report is three or more days old, or when its
 * age can't be worked out.
 */
package com.tortarex.main.tortarex.reports

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ReportDetailBindingBase
import com.tortarex.main.tortarex.models.CustomerReportResponse
import com.tortarex.main.tortarex.utils.DateUtils

class ReportDetailsFragment : Fragment() {
    private var mContext: Context? = null

    interface ReportActionListener {
        fun onOpenSmartReport(data: CustomerReportResponse.ReportData?)
        fun onViewReport(data: CustomerReportResponse.ReportData?)
        fun onDownloadInvoice(data: CustomerReportResponse.ReportData?)
        fun onScheduleConsultation(data: CustomerReportResponse.ReportData?)
    }

    /**
     * Set in onAttach, so it is ready before any click listener can fire.
     */
    private lateinit var mListener: ReportActionListener

    private lateinit var binding: ReportDetailBindingBase
    private lateinit var customerReportDetails: CustomerReportResponse.ReportData

    /**
     * Called on an existing instance but returns a new one; with a null report, the new fragment
     * gets no arguments and onCreateView leaves the report unset.
     */
    fun newInstance(reportData: CustomerReportResponse.ReportData?): ReportDetailsFragment {
        val fragment = ReportDetailsFragment()
        if (reportData != null) {
            val args = Bundle()
            args.putParcelable("reportData", reportData)
            fragment.arguments = args
        }
        return fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        if (context is ReportActionListener) {
            mListener = context
        } else {
            // A host that doesn't implement ReportActionListener fails at attach time rather than
            // at the first click.
            throw RuntimeException("${context.toString()} must implement OnSelectMemberFragListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReportDetailBindingBase.inflate(inflater)
        if (arguments != null) {
            // The !! fails if arguments exist but lack "reportData".
            customerReportDetails = arguments?.getParcelable("reportData")!!
            binding.reportData = customerReportDetails
        }


        try {
            // Age in days since the ISO-formatted added date; for example, 2 keeps the button and
            // 3 hides it.
            val reportDays = DateUtils.daysSince(AppUtils.formatDateIso(customerReportDetails.addedDate))
            if (reportDays >= 3) {
                binding.scheduleConsultation.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any failure here, including a report that was never set, also hides the button.
            binding.scheduleConsultation.visibility = View.GONE
            AppUtils.logException(e)
        }

        // Each button gets its own handler through a method reference; all except copy delegate to
        // mListener with the stored report.
        binding.copyBookingId.setOnClickListener(this::onCopyBookingIdClick)
        binding.smartReport.setOnClickListener(this::onSmartReportClick)
        binding.viewReport.setOnClickListener(this::onViewReportClick)
        binding.downloadInvoice.setOnClickListener(this::onDownloadInvoiceClick)
        binding.scheduleConsultation.setOnClickListener(this::onScheduleClick)

        return binding.root
    }

    private fun onCopyBookingIdClick(view: View) {
        try {
            // Copies the booking id from the bound data, which can be null.
            AppUtils.copyToClipboard(
                context, "text",
                binding.reportData?.bookingId
            )
            Toast.makeText(
                context,
                "You have successfully Copied your Booking Id",
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onScheduleClick(view: View) {
        try {
            mListener.onScheduleConsultation(customerReportDetails)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onDownloadInvoiceClick(view: View) {
        try {
            mListener.onDownloadInvoice(customerReportDetails)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onSmartReportClick(view: View) {
        try {
            mListener.onOpenSmartReport(customerReportDetails)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onViewReportClick(view: View) {
        try {
            mListener.onViewReport(customerReportDetails)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes through the host's back handling, which finishes the activity
            // while this fragment is showing.
            android.R.id.home -> activity?.onBackPressed()

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // mContext is the context kept in onAttach; the title is set only when that host is a
        // BaseActivity.
        mContext?.let {
            if (it is BaseActivity) {
                (it).setToolbarTitle("Report Details")
            }
        }
    }
}
