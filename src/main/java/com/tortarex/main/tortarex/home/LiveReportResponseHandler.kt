/*
 * Handles a live-report booking list response on the home screen. It records an analytics event
 * carrying the response status and message. When the status is true and at least one booking
 * exists, it also shows the live report card and wires its tap. A tap opens LiveReportActivity for
 * exactly one booking, or a LiveBookingListDialog for more than one. The shared map is written in
 * place before each event, so the caller's map keeps those keys afterwards. Each step sits in its
 * own try, so a failing step is logged and the later steps still run.
 */
package com.tortarex.main.tortarex.home

import android.content.Intent
import android.view.View
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.liveReport.model.LiveReportBookingListModel
import com.tortarex.main.tortarex.liveReport.view.LiveBookingListDialog
import com.tortarex.main.tortarex.liveReport.view.LiveReportActivity

internal class LiveReportResponseHandler(
        private val map: MutableMap<String, Any?>,
        private val fragment: HomeFragment
) : (LiveReportBookingListModel) -> Unit {

    override fun invoke(liveReportBookingListModel: LiveReportBookingListModel) {
        handleBookingList(liveReportBookingListModel)
    }

    fun handleBookingList(liveReportBookingListModel: LiveReportBookingListModel) {
        // If reading status throws, the exception is logged and the whole response is dropped,
        // with no event sent and no card change.
        val status = try {
            liveReportBookingListModel.status
        } catch (e: Exception) {
            AppUtils.logException(e)
            return
        }
        if (status) {
            try {
                map["status"] = true
                // A string template is used here, so a null message would be stored as the text
                // "null".
                map["status_message"] = "${liveReportBookingListModel.message}"
                AnalyticsManager.getInstance().trackEvent(fragment.requireActivity(), EventsData.getInstance("home", "live_booking_list_api_home", map))

            } catch (e: Exception) {
                try {
                    AppUtils.logException(e)
                } catch (e1: Exception) {
                    AppUtils.logException(e1)
                    return
                }
            }

            try {
                // The card is only shown and wired for a positive count. With zero, its visibility
                // is left as it was.
                if (liveReportBookingListModel.data.count > 0) {

                    // liveReportCard must already be set on the fragment. If it is null, the
                    // exception is caught below and logged.
                    fragment.liveReportCard!!.visibility = View.VISIBLE

                    // The listener captures this response, so a later tap acts on these bookings
                    // rather than on newer data.
                    fragment.liveReportCard!!.setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View) {
                            try {
                                AppUtils.trackScreenEvent(fragment.activity, "User tap on the live report section to view the report on home page", "n_home_live_report", "HomePage")
                            } catch (e: Exception) {
                                try {
                                    AppUtils.logException(e)
                                } catch (e1: Exception) {
                                    AppUtils.logException(e1)
                                    return
                                }
                            }

                            try {
                                // The count is checked again at tap time. For 1, the first booking
                                // goes into the "data" extra. For 2 or more, the whole model goes
                                // to the dialog.
                                when (liveReportBookingListModel.data.count) {
                                    1 -> {
                                        fragment.startActivity(Intent(fragment.requireActivity(), LiveReportActivity::class.java).apply {
                                            putExtra("data", liveReportBookingListModel.data.bookings.get(0))
                                        })
                                    }
                                    // A zero count falls here, and the tap does nothing.
                                    0 -> {
                                    }
                                    else -> {
                                        val liveBookingListDialog = LiveBookingListDialog.newInstance(liveReportBookingListModel)
                                        liveBookingListDialog.show(fragment.requireActivity().supportFragmentManager, liveBookingListDialog.tag)
                                    }
                                }
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }
                    })

                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

        } else {
            // On a false status only the analytics event is sent, and the card is not touched.
            try {
                map["status"] = false
                val message: String = liveReportBookingListModel.message
                map["status_message"] = message
                AnalyticsManager.getInstance().trackEvent(fragment.requireActivity(), EventsData.getInstance("home", "live_booking_list_api_home", map))
            } catch (e: Exception) {
                try {
                    AppUtils.logException(e)
                } catch (e1: Exception) {
                    AppUtils.logException(e1)
                }
            }

        }

    }
}
