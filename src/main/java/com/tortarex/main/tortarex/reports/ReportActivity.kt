/*
 * Hosts the report details screen and carries out the actions that screen's fragment asks for.
 * onCreate reads the parcelable "reportData" from the launching intent, keeps it in
 * customerReportData and pushes a ReportDetailsFragment, which calls back through
 * ReportActionListener. Viewing a report, downloading an invoice and booking a consultation each
 * build a request, get a LiveData from ReportsViewModel and observe it with a handler. Each
 * handler shows a progress dialog on LOADING and dismisses it on SUCCESS or ERROR. Scheduling
 * first opens a date picker, and onDateSet then sends the chosen day together with the stored
 * customerReportData.
 */
package com.tortarex.main.tortarex.reports

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.DatePicker
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.CustomerReportResponse
import com.tortarex.main.tortarex.models.InvoiceResponse
import com.tortarex.main.tortarex.reports.models.ConsultationModel
import com.tortarex.main.tortarex.reports.models.InvoiceRequest
import com.tortarex.main.tortarex.reports.models.ReportList
import com.tortarex.main.tortarex.reports.models.ScheduleConsultationRequest
import com.tortarex.main.tortarex.reports.models.ViewReportRequest
import com.tortarex.main.tortarex.reports.viewmodel.ReportsViewModel
import com.tortarex.main.tortarex.smartReport.SmartReportActivity
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.viewModels.BookingViewModel
import java.util.Calendar

/**
 * Implements both the fragment's listener and the date picker callback, so taps in the fragment
 * and the picked date both come back into this activity.
 */
class ReportActivity : BaseActivity(), ReportDetailsFragment.ReportActionListener, DatePickerDialog.OnDateSetListener {

    private var sharedViewModel: BookingViewModel? = null
    /**
     * Stays null if initViewModels fails; every request call goes through ?., so in that case no
     * request is made and no observer is attached.
     */
    private var reportViewModel: ReportsViewModel? = null

    private var containerId: Int = 0
    /**
     * Set in onCreate only when the intent has extras; onDateSet sends it with the consultation
     * request.
     */
    private lateinit var customerReportData: CustomerReportResponse.ReportData


    /**
     * Replaced with a fresh builder each time showDatePicker runs, so a second pick does not
     * append to the previous date text.
     */
    private var dateBuilder: StringBuilder?=null
    private lateinit var datePickerDialog: DatePickerDialog
    private lateinit var presentCalender: Calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)

        // Must run after setContentView, because it looks up R.id.toolbar and R.id.top_view in the
        // inflated layout.
        initNavigationAndActionBar()

        val extras = intent.extras

        // The container used for the pushed fragment.
        containerId = R.id.container
        try {
            initViewModels()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }


        if (extras != null) {
            // The !! throws if extras exist but lack "reportData"; the value is kept for
            // onDateSet.
            customerReportData = extras.getParcelable<CustomerReportResponse.ReportData>("reportData")!!
            val detailsFragment = ReportDetailsFragment().newInstance(customerReportData)
            // Replaces the bundle built by newInstance with all of the intent extras, which hold
            // the same "reportData" key that the fragment reads in onCreateView.
            detailsFragment.arguments = extras
            // On recreation the fragment manager restores the fragment already pushed, so pushing
            // it again would stack a second copy.
            if (savedInstanceState == null) pushFragmentWithBackStack(detailsFragment, containerId)
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        try {
            // findItem returns null when the menu has no such item; the exception that follows is
            // caught and logged.
            menu.findItem(R.id.action_cart).isVisible = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return true
    }


    ////////////////////////////////////////////////////// UI panel ends //////////////////////////////////////////////
    ////////////////////////////////////////////////////// Functional panel start /////////////////////////////////////
    override fun onScheduleConsultation(data: CustomerReportResponse.ReportData?) {
        if (data != null) {
            // Only a null check; the consultation later uses customerReportData from onCreate,
            // which comes from the same "reportData" extra the fragment was given.
            showDatePicker()
        }
    }

    override fun onOpenSmartReport(data: CustomerReportResponse.ReportData?) {
        // Every extra is read through ?., so a null report starts SmartReportActivity with null
        // extras; the keys must match what that activity reads, spelled as written here.
        val intent = Intent(activity, SmartReportActivity::class.java)
        intent.putExtra("customer_id", data?.customerId)
        intent.putExtra("bookinf_id", data?.bookingId)
        intent.putExtra("report_id", data?.reportId)
        intent.putExtra("video_report", data?.videoReportStatus)
        intent.putExtra("archive_booking", data?.isArchiveBooking)
        startActivity(intent)
    }

    override fun onViewReport(data: CustomerReportResponse.ReportData?) {
        // false opens the signed URL in a file viewer; true would share the subject and body as
        // text instead.
        requestViewReport(data, false)
    }

    override fun onDownloadInvoice(reportData: CustomerReportResponse.ReportData?) {
        try {
            // No request is made when the encrypted booking id is missing.
            if (reportData != null && reportData.encryted_booking_id != null) {
                requestInvoice(reportData.encryted_booking_id)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    ////////////////////////////////////////////////////// Functional panel ends /////////////////////////////////////
    ////////////////////////////////////////////////////// API Integration panel start ///////////////////////////////
    fun requestViewReport(data: CustomerReportResponse.ReportData?, isShare: Boolean) {
        try {
            // The user id comes from stored preferences; the other fields come from the report and
            // are null when data is null.
            val request = ViewReportRequest(
                data?.bookingId,
                AppPreferences.getInstance().getUserId(activity),
                data?.reportId,
                data?.customerId
            )
            val apiPostRequest = ApiPostRequest(request)

            // The LiveData is observed with this activity as lifecycle owner, so updates stop and
            // the observer is removed when the activity is destroyed.
            reportViewModel?.fetchReport(apiPostRequest)?.observe(this) { handleShareReportResult(this, isShare, data, it) }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleShareReportResult(
        activity: ReportActivity,
        isShare: Boolean,
        data: CustomerReportResponse.ReportData?,
        resource: Resource<*>
    ) {
        // LOADING shows the dialog, and both SUCCESS and ERROR dismiss it, so the dialog stays up
        // until one of those two states arrives.
        when (resource.status) {
            Resource.Status.LOADING -> {
                AppUtils.showProgressDialog(activity, "Please wait...", R.color.white)
            }

            Resource.Status.SUCCESS -> {
                try {
                    AppUtils.dismissProgressDialog()
                    // The cast throws ClassCastException if the data has another type; the catch
                    // below logs it.
                    val reportResponse: ReportList? = resource.data as ReportList?
                    if (reportResponse != null) {
                        if (reportResponse.isSuccess) {
                            // A successful response without a body does nothing at all, whether or
                            // not sharing was asked for.
                            if (reportResponse.body == null) return
                            if (isShare) {
                                // data is dereferenced only on the share path; each text gets the
                                // customer name plus "'s " in front, so a subject "Report" becomes
                                // "<name>'s Report".
                                val subject: String =
                                    data!!.customerName + "'s " + reportResponse.subject
                                val message: String =
                                    data.customerName + "'s " + reportResponse.body
                                AppUtils.shareText(
                                    activity.activity,
                                    activity.getString(R.string.share_test_report),
                                    subject,
                                    message
                                )
                            } else {
                                AppUtils.openFileViewer(activity.activity, reportResponse.signedUrl)
                            }
                        } else {
                            // When isSuccess is false, the server's message is shown in an alert.
                            AppUtils.showAlert(activity, reportResponse.message)
                        }
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

            Resource.Status.ERROR -> {
                try {
                    // toString turns a null message into the text "null".
                    AppUtils.showAlert(activity, resource.message.toString())
                    AppUtils.dismissProgressDialog()
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        }
    }

    /**
     * Follows the same LOADING, SUCCESS, ERROR pattern as the report handler, but shows Toasts and
     * wraps the whole when in an outer try.
     */
    private fun handleInvoiceResult(activity: ReportActivity, resource: Resource<*>) {
        try {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    try {
                        AppUtils.showProgressDialog(activity.activity, "Downloading Invoice...", R.color.white)
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
                Resource.Status.SUCCESS -> {
                    try {
                        val reportResponse: InvoiceResponse? = resource.data as InvoiceResponse?
                        AppUtils.dismissProgressDialog()
                        if (reportResponse != null) {
                            // The status is a string compared without regard to case, so "SUCCESS"
                            // and "Success" both count.
                            if (reportResponse.isStatus.equals("success", ignoreCase = true)) {

                                // Opens the invoice file under the file name given in the same
                                // response.
                                AppUtils.viewFile(activity.activity, reportResponse.data.invoiceFile, reportResponse.data.fileName)

                            } else {
                                AppUtils.dismissProgressDialog()
                                Toast.makeText(activity.activity, reportResponse.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (ex: Exception) {
                        AppUtils.dismissProgressDialog()
                        AppUtils.logException(ex)
                    }
                }
                Resource.Status.ERROR -> {
                    try {
                        AppUtils.dismissProgressDialog()
                        // An ERROR can still carry a parsed InvoiceResponse; its message is shown
                        // when present, and a fixed text otherwise.
                        val reportList: InvoiceResponse? = resource.data as InvoiceResponse?
                        Toast.makeText(
                            activity.activity,
                            if (reportList != null && reportList.message != null) reportList.message else "Can't able to download invoice",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun requestInvoice(booking_id: String) {
        try {
            // Sends only the encrypted booking id and the stored user id, and is not wrapped in
            // ApiPostRequest like the other two requests.
            val request = InvoiceRequest(booking_id, AppPreferences.getInstance().getUserId(activity))

            reportViewModel?.fetchInvoice(request)?.observe(this) { handleInvoiceResult(this, it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // Consultation Booking Api Call
    private fun requestConsultation(data: CustomerReportResponse.ReportData?, time: String) {
        try {
            // time is the year-month-day text built in onDateSet.
            val request = ScheduleConsultationRequest(
                data?.bookingId,
                AppPreferences.getInstance().getUserId(activity),
                time
            )
            val apiPostRequest = ApiPostRequest(request)

            // Observed the same way as the report request, tied to this activity's lifecycle.
            reportViewModel?.scheduleConsultation(apiPostRequest)?.observe(this) { handleConsultationResult(this, it) }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleConsultationResult(activity: ReportActivity, resource: Resource<*>) {
        try {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    AppUtils.showProgressDialog(activity, "Please wait...", R.color.white)
                }

                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                        val reportResponse: ConsultationModel? = resource.data as ConsultationModel?
                        if (reportResponse != null && reportResponse.isStatus) {
                            AppUtils.showToast(activity.activity, reportResponse.message)
                        } else {
                            AppUtils.showToast(activity.activity, reportResponse?.message)
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        AppUtils.showAlert(activity, resource.message.toString())
                        AppUtils.dismissProgressDialog()
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    ////////////////////////////////////////////////////// API Integration level end //////////////////////////////////
    ////////////////////////////////////////////////////// Additional APIs panel start ///////////////////////////////
    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.container)
        // While the details fragment is current, back finishes the activity; any other fragment is
        // popped off the stack instead.
        if (currentFragment is ReportDetailsFragment) {
            finish()
        } else {
            popFragment()
        }
    }

    override fun onDateSet(v: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so month index 4 becomes 5.
        val months = month + 1
        try {
            // Appends year, month and day separated by "-", with month and day passed through
            // twoDigitFormat; for year Y, month index 4 and day 7 it appends Y, "-",
            // twoDigitFormat(5), "-", twoDigitFormat(7).
            dateBuilder?.append("")?.append(year)?.append("-")?.append(AppUtils.twoDigitFormat(months))?.append("-")
                ?.append(AppUtils.twoDigitFormat(dayOfMonth))
            // Uses the report stored in onCreate, not the argument that was passed to
            // onScheduleConsultation.
            requestConsultation(customerReportData, dateBuilder.toString())
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    ////////////////////////////////////////////////////// Additional APIs panel ends //////////////////////////////////
    ////////////////////////////////////////////////////// Common APIs panel start ///////////////////////////////////

    fun showDatePicker() {
        try {
            dateBuilder= StringBuilder()
            // Starts one day after now, so tomorrow is preselected and also becomes the earliest
            // date that can be picked.
            presentCalender = Calendar.getInstance()
            presentCalender.add(Calendar.DATE, 1)
            val mYear: Int = presentCalender.get(Calendar.YEAR)
            val mMonth: Int = presentCalender.get(Calendar.MONTH)
            val mDay: Int = presentCalender.get(Calendar.DAY_OF_MONTH)
            datePickerDialog = DatePickerDialog(activity,R.style.MyDatePicker_calender,this,mYear,mMonth,mDay)
            datePickerDialog.datePicker.minDate = presentCalender.timeInMillis
            // The latest date is one month after now, counted from today rather than from
            // tomorrow.
            val onemonth =  Calendar.getInstance()
            onemonth.add(Calendar.MONTH,1)
            datePickerDialog.datePicker.maxDate = onemonth.timeInMillis
            datePickerDialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow acts like back; the super call still runs afterwards.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    ////////////////////////////////////////////////////// Common APIs panel ends /////////////////////////////////////
    ////////////////////////////////////////////////////// Abstracted Method panel start ///////////////////////////////
    override fun initNavigationAndActionBar() {
        try {
            val toolbar = findViewById<android.view.View>(R.id.toolbar) as Toolbar
            setupActionBar(toolbar)
            // appActionBar is available once setupActionBar has run; this shows the up arrow that
            // onOptionsItemSelected handles.
            appActionBar.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            // Runs in its own try, so a failure here does not undo the toolbar setup above.
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun initViewModels() {
        try {
            // Both view models are scoped to this activity, so the same instances are returned
            // after a configuration change.
            sharedViewModel = ViewModelProvider(this).get(BookingViewModel::class.java)
            reportViewModel = ViewModelProvider(this).get(ReportsViewModel::class.java)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

// Abstracted Method ends
}
