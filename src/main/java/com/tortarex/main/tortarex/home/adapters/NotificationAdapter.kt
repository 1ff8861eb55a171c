/*
 * Shows notifications as cards with a bell icon for read state, a title, a body, a date and an
 * optional image, and opens a destination when a card is tapped. A tap marks the item read,
 * informs NotificationReadListener and rebinds the row. It then takes one of three routes: an
 * intent from utils.AppUtils.buildDeepLinkIntent for navigate/navigateId, a SmartReportActivity
 * launch built from the deep link's query parameters, or an ACTION_VIEW intent for any other deep
 * link. Exceptions during binding and tapping are logged through AppUtils.logException rather than
 * thrown.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.home.models.NotificationResponse
import com.tortarex.main.tortarex.smartReport.SmartReportActivity

class NotificationAdapter(private val context: Context, private var notifications: ArrayList<NotificationResponse.NotificationList>?, private val interaction: NotificationReadListener) :
        RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Views are looked up once per holder. The !! makes construction fail if the inflated
     * notification_layout lacks any of these ids.
     */
    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val bell = itemView.findViewById<ImageView>(R.id.bell)!!
        val header = itemView.findViewById<TextView>(R.id.notification_header)!!
        val image = itemView.findViewById<ImageView>(R.id.notification_image)!!
        val subHeader = itemView.findViewById<TextView>(R.id.notification_sub_header)!!
        val time = itemView.findViewById<TextView>(R.id.notification_time)!!
        val card = itemView.findViewById<MaterialCardView>(R.id.notification_item)!!
    }

    interface NotificationReadListener{

        fun onNotificationRead(notification: NotificationResponse.NotificationList)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {

        bindNotification(holder, position)
    }

    fun bindNotification(holder: NotificationViewHolder, i: Int){

        try {


            // The row is taken by the holder's absolute position; the i argument is not read.
            val notification = notifications!![holder.absoluteAdapterPosition]

            holder.header.text = notification.notificationTitle
            holder.subHeader.text = notification.notificationBody

            // isRead is nullable, and only an explicit true shows the grey bell; both null and
            // false show the green one.
            if(notification.isRead == true){

                holder.bell.setImageResource(R.drawable.ic_bell_grey)
            }
            else{

                holder.bell.setImageResource(R.drawable.ic_bell_green)
            }

            holder.time.text = notification.notificationDate

            // A null or empty image URL hides the view. Otherwise Glide loads the image with
            // corners rounded to 12 pixels. GONE is set explicitly because the holder may be
            // reused from a row that had an image.
            if(notification.notificationImage != null && TextUtils.isEmpty(notification.notificationImage).not()){

                holder.image.visibility = View.VISIBLE
                Glide.with(context).load(notification.notificationImage).transform(RoundedCorners(12)).into(holder.image)
            }
            else{

                holder.image.visibility = View.GONE
            }

            holder.card.setOnClickListener {

                try {

                    // The notification captured at bind time is changed in place, so the adapter's
                    // list already holds isRead true when the row is redrawn with the grey bell.
                    notification.isRead = true
                    interaction.onNotificationRead(notification)
                    // Rebinding this row also attaches a fresh click listener.
                    notifyItemChanged(holder.absoluteAdapterPosition)

                    // In-app navigation takes precedence over the deep link
                    if (notification.navigateId != null && TextUtils.isEmpty(notification?.navigateId).not() &&
                            TextUtils.isEmpty(notification.navigate).not()){

                        // This branch needs both navigate and navigateId to be non-empty. If
                        // buildDeepLinkIntent returns null, nothing is started and the deep link
                        // route is not tried.
                        val intent = com.tortarex.main.tortarex.utils.AppUtils.buildDeepLinkIntent(context, notification.navigate!!, notification.navigateId!!)

                        intent?.let { context.startActivity(intent) }
                    }
                    else if (notification.notificationDeepLink != null && TextUtils.isEmpty(notification.notificationDeepLink).not()){

                        // Any deep link that contains the text smartreport anywhere, including in
                        // a query value, takes the SmartReportActivity branch.
                        notification.notificationDeepLink?.let { deepLink ->

                            if (deepLink.contains("smartreport")){

                                try {

                                    var uri = Uri.parse(deepLink)
                                    // A missing query parameter comes back as null and is passed
                                    // on as a null extra. For example, a link with only
                                    // customer_id and report_id leaves the booking and redirect
                                    // extras null.
                                    val customerId = uri.getQueryParameter("customer_id")
                                    val bookingId = uri.getQueryParameter("booking_id")
                                    val reportId = uri.getQueryParameter("report_id")
                                    val redirect = uri.getQueryParameter("redirect")
                                    val intent = Intent(context, SmartReportActivity::class.java)
                                    intent.putExtra("customer_id", customerId)
                                    intent.putExtra("bookinf_id", bookingId)
                                    intent.putExtra("report_id", reportId)
                                    intent.putExtra("redirect", redirect)
                                    context.startActivity(intent)
                                }
                                catch (ex: Exception){

                                    // A failure here is logged, and the tap ends without trying
                                    // the ACTION_VIEW route.
                                    AppUtils.logException(ex)
                                }

                            }
                            else{
                                // Any other deep link is opened by whichever app handles its URI.
                                // If none does, startActivity throws and the outer catch logs the
                                // exception.
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(notification.notificationDeepLink)
                                context.startActivity(intent)
                            }

                        }


                    }
                    // The click answers nothing; the branches above only start screens.
                    return@setOnClickListener

                } catch (ex: Exception){

                    AppUtils.logException(ex)
                }
            }

        } catch (ex: Exception){

            AppUtils.logException(ex)
        }

    }

    override fun getItemCount(): Int {

        return notifications?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {

        // Inflation uses the adapter's context. attachToRoot is false because RecyclerView
        // attaches the row itself.
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.notification_layout, parent, false)

        return NotificationViewHolder(view)
    }

}
