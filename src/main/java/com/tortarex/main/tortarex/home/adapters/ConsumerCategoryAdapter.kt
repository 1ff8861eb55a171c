/*
 * Shows a list of consumer categories. Each row is bound through data binding, gets margins from
 * its place in a repeating group of three, and gets a rounded icon. onCreateViewHolder inflates
 * one layout for every row, and onBindViewHolder hands each row to bindItem, which also sets up
 * two click targets. A tap on the card calls handleNavigation, and a tap on the container calls
 * handleNavigationWithTracking. Both branch on the category's nav_id to either pass a type string
 * to the listener or start DoctorConsultationActivity. The tracking path also sends a lead through
 * trackLead and records a screen event before opening doctor consultation, and every step logs
 * exceptions instead of letting them reach the RecyclerView.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ConsumerCategoryItemBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.models.ConfigResponceModel

/**
 * The context is used for dp conversion, lead preferences and starting activities. A null
 * categories list shows no rows, and a null listener makes the blood and scan taps do nothing.
 */
class ConsumerCategoryAdapter(
    private val context: Context,
    private val categories: ArrayList<ConfigResponceModel.ConsumerCategory>?,
    private val listener: OnCategoryClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binds the category at this position, then sets margins, icon shape, subtitle visibility and
     * both click listeners. The listeners capture this row's category, so a recycled holder gets
     * new ones on every bind.
     */
    fun bindItem(holder: CategoryHolder, position: Int) {
        try {
            val category = categories?.get(position)
            category?.let { holder.bind(it) }

            // The margins below come from absoluteAdapterPosition, not the position argument.
            // Every non-negative position matches exactly one of the three checks, so a recycled
            // row never keeps the margins of its previous position.
            val params = holder.binding.container.layoutParams as ConstraintLayout.LayoutParams

            // First of each group of three: positions 0, 3 and 6 get 16dp on the left and 8dp on
            // the right.
            if (holder.absoluteAdapterPosition == 0 || holder.absoluteAdapterPosition % 3 == 0) {
                params.leftMargin = AppUtils.dpToPixels(context, 16f)
                params.rightMargin = AppUtils.dpToPixels(context, 8f)
            }

            // Middle of the group: positions 1, 4 and 7 get 8dp on both sides. Position 0 cannot
            // match here because -1 % 3 is -1 in Kotlin.
            if ((holder.absoluteAdapterPosition - 1) % 3 == 0) {
                params.rightMargin = AppUtils.dpToPixels(context, 8f)
                params.leftMargin = AppUtils.dpToPixels(context, 8f)
            }

            // Last of the group: positions 2, 5 and 8 get 8dp on the left and 16dp on the right.
            if ((holder.absoluteAdapterPosition + 1) % 3 == 0) {
                params.rightMargin = AppUtils.dpToPixels(context, 16f)
                params.leftMargin = AppUtils.dpToPixels(context, 8f)
            }

            // Assigning the params back makes the view apply the changed margins.
            holder.binding.container.layoutParams = params

            // Converts 12dp to pixels for the current screen density, for use as the radius of all
            // four icon corners.
            val corner = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                context.resources.displayMetrics
            )

            holder.binding.iconImage.shapeAppearanceModel =
                ShapeAppearanceModel.Builder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, corner)
                    .setTopRightCorner(CornerFamily.ROUNDED, corner)
                    .setBottomRightCorner(CornerFamily.ROUNDED, corner)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, corner)
                    .build()

            // The subtitle is hidden only when sub_title equals the empty string. A null category,
            // or any other sub_title, leaves it visible, which also undoes a hide left over from a
            // recycled row.
            if (category != null && category.sub_title == "") {
                holder.binding.subTitleText.visibility = View.GONE
            } else {
                holder.binding.subTitleText.visibility = View.VISIBLE
            }

            // The card and the container get different handlers, and only the container path
            // records a lead and a screen event for doctor consultation. Inside these lambdas
            // `this` is the adapter, which the companion helpers need for its context, listener
            // and trackLead.
            holder.binding.cardView.setOnClickListener { view ->
                handleNavigation(category, this, view)
            }
            holder.binding.container.setOnClickListener { view ->
                handleNavigationWithTracking(category, this, view)
            }

        } catch (e: Exception) {
            // Any exception during binding is only logged, for example from a bad position or from
            // layout params that are not ConstraintLayout ones, and the row may be left partly
            // bound.
            try {
                AppUtils.logException(e)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }
    }

    /**
     * Builds a lead from the stored user id, city, current location name and gclid plus the given
     * utmId. It wraps the lead in ApiPostRequest and passes it to FreeTextRepository.saveLead. Any
     * failure is logged, so the caller's navigation still runs.
     */
    private fun trackLead(utmId: String) {
        try {
            val appLeadRequest = AppLeadRequest().apply {
                user_id = AppPreferences.getInstance().getUserId(context)
                city_id = AppPreferences.getInstance().getCity(context)
                lead_city_name = AppPreferences.getInstance().getCurrentLocationName(context)
                this.utm_id = utmId
                gclid = AppPreferences.getInstance().getGclId(context)
            }

            val request = ApiPostRequest(appLeadRequest)

            // Proceed with the request
            FreeTextRepository.INSTANCE.saveLead("", request)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Every row uses home_category_row. attachToRoot is false because the RecyclerView adds the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val binding: ConsumerCategoryItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.home_category_row,
            parent,
            false
        )
        return CategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CategoryHolder.
        bindItem(holder as CategoryHolder, position)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so bindItem is never reached for it.
        return categories?.size ?: 0
    }

    inner class CategoryHolder(val binding: ConsumerCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: ConfigResponceModel.ConsumerCategory) {
            // executePendingBindings pushes the new category into the views right away, so the row
            // is filled before it is measured rather than on the next frame.
            binding.setConsumerCategory(category)
            binding.executePendingBindings()
        }
    }

    /**
     * Receives "blood" for blood_labs categories and "scan" for radiology ones.
     */
    interface OnCategoryClickListener {
        fun onCategoryClick(type: String)
    }

    companion object {
        /**
         * Handles a card tap. nav_id is compared ignoring case, so "Blood_Labs" also matches
         * blood_labs. An unmatched nav_id does nothing, and a null category throws at the !! and
         * is only logged.
         */
        private fun handleNavigation(
            category: ConfigResponceModel.ConsumerCategory?,
            adapter: ConsumerCategoryAdapter,
            view: View
        ) {
            try {
                val navId = category!!.nav_id
                if (navId.equals("blood_labs", ignoreCase = true)) {
                    adapter.listener?.onCategoryClick("blood")
                } else if (navId.equals("radiology", ignoreCase = true)) {
                    adapter.listener?.onCategoryClick("scan")
                } else if (navId.equals("doc_consult", ignoreCase = true)) {
                    // Opens doctor consultation with navigation "speciality". The diet_consult
                    // branch below opens the same screen with "consultation".
                    val intent = Intent(adapter.context, DoctorConsultationActivity::class.java)
                    intent.putExtra("navigation", "speciality")
                    adapter.context.startActivity(intent)
                } else if (navId.equals("supplements", ignoreCase = true)) {
                } else if (navId.equals("diet_consult", ignoreCase = true)) {
                    val intent = Intent(adapter.context, DoctorConsultationActivity::class.java)
                    intent.putExtra("navigation", "consultation")
                    adapter.context.startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Branches the same way as handleNavigation, except that doc_consult first records a lead
         * and a screen event.
         */
        private fun handleNavigationWithTracking(
            category: ConfigResponceModel.ConsumerCategory?,
            adapter: ConsumerCategoryAdapter,
            view: View
        ) {
            try {
                val navId = category!!.nav_id
                if (navId.equals("blood_labs", ignoreCase = true)) {
                    adapter.listener?.onCategoryClick("blood")
                } else if (navId.equals("radiology", ignoreCase = true)) {
                    adapter.listener?.onCategoryClick("scan")
                } else if (navId.equals("doc_consult", ignoreCase = true)) {
                    // trackLead catches its own failures and the screen event has its own try, so
                    // neither can stop the activity from starting.
                    adapter.trackLead("app_doctor_consult_category_screen")
                    try {
                        AppUtils.trackScreenEvent(
                            adapter.context,
                            "User tap on doctor cosultaiton category on home page",
                            "n_home_doctor_category_open",
                            "HomePage"
                        )
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                    val intent = Intent(adapter.context, DoctorConsultationActivity::class.java)
                    intent.putExtra("navigation", "speciality")
                    adapter.context.startActivity(intent)
                } else if (navId.equals("supplements", ignoreCase = true)) {
                } else if (navId.equals("diet_consult", ignoreCase = true)) {
                    val intent = Intent(adapter.context, DoctorConsultationActivity::class.java)
                    intent.putExtra("navigation", "consultation")
                    adapter.context.startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }
        }
    }
}
