/*
 * Shows a mixed RecyclerView list of personalised booking cards built from BookingGrid entries,
 * choosing a layout and holder for each entry by its gridType string. getItemViewType maps the
 * string to an int constant, onCreateViewHolder inflates the matching data-binding layout and
 * holder, and onBindViewHolder dispatches on the holder's class to that holder's bind. The adapter
 * shares the items list object it was given, and updateItems refills that list in place and then
 * redraws everything. Some clicks go back through ActionListener (rebook, report, special
 * package), while others start activities straight from the stored context (product page, web
 * page, doctor consultation), with analytics events sent along the way. Most view writes are
 * wrapped so that an exception is logged through AppUtils and does not abort the bind.
 */
package com.tortarex.main.tortarex.personalised.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.WebActivity
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.AbstractLastBookingBinding
import com.tortarex.main.tortarex.databinding.EmptyBinding
import com.tortarex.main.tortarex.databinding.ItemShapeableCardBinding
import com.tortarex.main.tortarex.databinding.LastBookingBindingBase
import com.tortarex.main.tortarex.databinding.MaterialButtonCardBinding
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationActivity
import com.tortarex.main.tortarex.personalised.models.PersonalisedGridResponse
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.utils.LeadTracker

/**
 * Adapter for the personalised booking grid.
 *
 * Picks one view type per grid type:
 *  - last booking (prev_booking)
 *  - special package (recommended_test)
 *  - consultation (consultation)
 *  - supplement (supplement)
 *  - recommended test opening the product page (recommended_test_default)
 *  - blank (fallback)
 */
internal class PersonalisedGridAdapter(
    private val context: Context?,
    private val items: ArrayList<PersonalisedGridResponse.BookingGrid?>?,
    private val listener: ActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for the actions the host screen handles itself, since the adapter starts the other
     * screens directly. Each callback receives the grid entry the clicked card was bound with.
     */
    interface ActionListener {
        fun onRebookClick(grid: PersonalisedGridResponse.BookingGrid?)
        fun onReportClick(grid: PersonalisedGridResponse.BookingGrid?)
        fun onSpecialPackageClick(grid: PersonalisedGridResponse.BookingGrid?)
    }

    /**
     * A null items list counts as empty, so the grid shows nothing.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * A null entry, a null gridType or any unmatched string falls to BLANK. For example, gridType
     * "banner" gives 0 and renders blank_row. The string match is exact and case-sensitive.
     */
    override fun getItemViewType(position: Int): Int {
        val grid = items?.get(position)
        return when (grid?.gridType) {
            "prev_booking" -> LAST_BOOKING
            "recommended_test" -> SPECIAL_PACKAGE
            "consultation" -> DOCTOR_CONSULTATION
            "supplement" -> SUPPLEMENT
            "recommended_test_default" -> RECOMMENDED_TEST_DEFAULT
            else -> BLANK
        }
    }

    /**
     * onCreateViewHolder switches on these ids, so they must stay distinct. Any value not listed
     * there also reaches its else branch and gets the blank row.
     */
    companion object {
        private const val LAST_BOOKING = 1
        private const val SPECIAL_PACKAGE = 2
        private const val DOCTOR_CONSULTATION = 3
        private const val SUPPLEMENT = 4
        private const val BLANK = 0
        private const val RECOMMENDED_TEST_DEFAULT = 5
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. Holders
     * receive the adapter's constructor context, not parent.context, so Glide and the click
     * navigation use that possibly null context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            LAST_BOOKING -> {
                val binding = DataBindingUtil.inflate<AbstractLastBookingBinding>(
                    layoutInflater, R.layout.personalised_prev_booking_row, parent, false
                )
                return PrevBookingViewHolder(binding, context)
            }

            // SPECIAL_PACKAGE and RECOMMENDED_TEST_DEFAULT inflate the same row layout. Only the
            // holder differs, and with it what a card click does.
            SPECIAL_PACKAGE -> {
                val binding = DataBindingUtil.inflate<MaterialButtonCardBinding>(
                    layoutInflater, R.layout.personalised_recommended_test_row, parent, false
                )
                return SpecialPackageViewHolder(binding, context, listener)
            }

            DOCTOR_CONSULTATION -> {
                val binding = DataBindingUtil.inflate<ItemShapeableCardBinding>(
                    layoutInflater, R.layout.personalised_consultation_row, parent, false
                )
                return ConsultationViewHolder(binding, context)
            }

            SUPPLEMENT -> {
                val binding = DataBindingUtil.inflate<LastBookingBindingBase>(
                    layoutInflater, R.layout.personalised_supplement_row, parent, false
                )
                return SupplementViewHolder(binding, context)
            }

            RECOMMENDED_TEST_DEFAULT -> {
                val binding = DataBindingUtil.inflate<MaterialButtonCardBinding>(
                    layoutInflater, R.layout.personalised_recommended_test_row, parent, false
                )
                return RecommendedTestViewHolder(binding, context, listener)
            }

            else -> {
                // Fallback for BLANK and any other view type.
                val binding = DataBindingUtil.inflate<EmptyBinding>(
                    layoutInflater, R.layout.blank_row, parent, false
                )
                return BlankViewHolder(binding)
            }
        }
    }

    /**
     * Holds the blank row. Nothing is bound into it, and onBindViewHolder ignores it.
     */
    internal class BlankViewHolder(private val binding: EmptyBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Re-reads the entry at this position and passes it to the holder, possibly null. Only
     * PrevBookingViewHolder receives the listener at bind time; the other holders captured it when
     * they were created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val grid = items?.get(position)
        when (holder) {
            is PrevBookingViewHolder -> holder.bind(grid, listener)
            is SpecialPackageViewHolder -> holder.bind(grid)
            is ConsultationViewHolder -> holder.bind(grid)
            is SupplementViewHolder -> holder.bind(grid)
            is RecommendedTestViewHolder -> holder.bind(grid)
            else -> Unit
        }
    }

    /**
     * Refills the same list object passed to the constructor, so the caller's reference sees the
     * new contents too. Null or empty input leaves the list cleared. Each step has its own try, so
     * a later step still runs if an earlier one fails. For example, if clear throws, the new items
     * are appended after the old ones.
     */
    fun updateItems(list: List<PersonalisedGridResponse.BookingGrid?>?) {
        try {
            items?.clear()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            if (!list.isNullOrEmpty()) items?.addAll(list)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            // Redraws every row because no per-item difference is computed.
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Card for the user's last booking, with rebook and report buttons that can each be shown or
     * hidden.
     */
    internal class PrevBookingViewHolder(
        private val binding: AbstractLastBookingBinding,
        private val context: Context?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            grid: PersonalisedGridResponse.BookingGrid?,
            listener: ActionListener?
        ) {
            // For a null entry, pending bindings are flushed and the recycled views keep whatever
            // they showed before.
            if (grid == null) {
                binding.executePendingBindings()
                return
            }

            // The outer try covers the button setup. The inner tries let one failing text field
            // leave the rest still set.
            try {
                try {
                    binding.titleText.text = grid.title
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                try {
                    binding.packageNameText.text = grid.packageName
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                try {
                    // A null date or id leaves the previous text of a recycled row in place; it is
                    // not cleared.
                    if (grid.orderDate != null) binding.orderDateText.text = grid.orderDate
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                try {
                    // For example, orderId 123 is shown as "BOOKING ID : 123".
                    if (grid.orderId != null) binding.orderIdText.text = "BOOKING ID : " + grid.orderId
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                // Only an explicit true shows the button. Both null and false hide it.
                if (grid.rebookBtnDisplay == true) {
                    // Calls the listener first, then sends the analytics event and the lead. Each
                    // send is guarded separately, so a tracking failure does not affect the other
                    // send.
                    binding.rebookButton.setOnClickListener { v ->
                        listener?.onRebookClick(grid)
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "click on rebook button for last booking",
                                "prsnl_last_booking_rebook_btn_click",
                                "PersonalisedPage"
                            )
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                        try {
                            LeadTracker.sendLead("app_last_test_rebook_ps", context)
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }
                    binding.rebookButton.visibility = View.VISIBLE
                } else {
                    binding.rebookButton.visibility = View.GONE
                }

                // Same rule as the rebook button: a null flag hides the report button.
                if (grid.reportBtnDisplay == true) {
                    binding.reportButton.setOnClickListener { v ->
                        listener?.onReportClick(grid)
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "click on report button for last booking",
                                "prsnl_last_booking_report_btn_click",
                                "PersonalisedPage"
                            )
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }
                    binding.reportButton.visibility = View.VISIBLE
                } else {
                    binding.reportButton.visibility = View.GONE
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            // Applies pending data-binding updates now, so the row is laid out with its new
            // content before it is drawn.
            binding.executePendingBindings()
        }
    }


    /**
     * Card that, when bookBtn is true, becomes clickable as a whole and reports the click through
     * onSpecialPackageClick.
     */
    internal class SpecialPackageViewHolder(
        private val binding: MaterialButtonCardBinding,
        private val context: Context?,
        private val listener: ActionListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(grid: PersonalisedGridResponse.BookingGrid?) {
            if (grid == null) {
                binding.executePendingBindings()
                return
            }

            try {
                // A null or empty title keeps the label's previous text. The same applies to the
                // button text below.
                if (!grid.title.isNullOrEmpty()) {
                    binding.labelText.text = grid.title
                }
                // The click is attached to the card, not the button. When the button is hidden,
                // the card listener is set to null so a recycled card cannot fire with an earlier
                // entry.
                if (grid.bookBtn == true) {
                    if (!grid.bookBtnText.isNullOrEmpty()) {
                        binding.actionButton.text = grid.bookBtnText
                    }
                    binding.actionButton.visibility = View.VISIBLE
                    // The callback and the analytics event are guarded separately, so one failing
                    // does not skip the other.
                    binding.card.setOnClickListener { v ->
                        try {
                            listener?.onSpecialPackageClick(grid)
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "click on special package button click",
                                "prsnl_derange_package_btn_click",
                                "PersonalisedPage"
                            )
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }
                } else {
                    binding.actionButton.visibility = View.GONE
                    binding.card.setOnClickListener(null)
                }

                try {
                    val iv = binding.iconImage
                    // Glide needs a non-null context. Without a context or an icon URL, the image
                    // view keeps its previous drawable.
                    if (!grid.icon.isNullOrEmpty() && context != null) {
                        Glide.with(context).load(grid.icon).into(iv)
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            binding.executePendingBindings()
        }
    }


    /**
     * Uses the same layout and the same visibility rules as the special package card. A card
     * click, however, opens the product detail screen directly instead of calling the listener.
     */
    internal class RecommendedTestViewHolder(
        private val binding: MaterialButtonCardBinding,
        private val context: Context?,
        private val listener: ActionListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(grid: PersonalisedGridResponse.BookingGrid?) {
            if (grid == null) {
                binding.executePendingBindings()
                return
            }

            try {
                if (!grid.title.isNullOrEmpty()) {
                    binding.labelText.text = grid.title
                }
                if (grid.bookBtn == true) {
                    if (!grid.bookBtnText.isNullOrEmpty()) {
                        binding.actionButton.text = grid.bookBtnText
                    }
                    binding.actionButton.visibility = View.VISIBLE
                    binding.card.setOnClickListener { v ->
                        try {
                            // When the entry has no defaultPackageDetails, the click does nothing.
                            val data = grid.defaultPackageDetails ?: return@setOnClickListener
                            try {
                                val id = data.id
                                // product type is the part of the id before the first "_"
                                val type = id?.split("_")?.getOrNull(0)
                                // For example, id "pkg_42" gives type "pkg". An id without "_"
                                // gives the whole id as the type, and a null id gives a null type.
                                val product = Product()
                                product.productId = id
                                product.productType = type
                                // The product name is the fixed string "banner", not a value from
                                // the grid.
                                product.productName = "banner"

                                // The Intent is built even when the context is null, but
                                // startActivity runs only with a non-null context. The product
                                // travels under the "PRODUCT" extra key.
                                val i = Intent(context, ProductDetailActivity::class.java)
                                i.putExtra("PRODUCT", product)
                                context?.startActivity(i)
                            } catch (ex: Exception) {
                                AppUtils.logException(ex)
                            }
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }
                } else {
                    binding.actionButton.visibility = View.GONE
                    binding.card.setOnClickListener(null)
                }

                try {
                    val iv = binding.iconImage
                    if (!grid.icon.isNullOrEmpty() && context != null) {
                        Glide.with(context).load(grid.icon).into(iv)
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            binding.executePendingBindings()
        }
    }


    /**
     * Doctor consultation card. The binding is typed as nullable, but the constructor takes its
     * root with !!, so each holder needs a real binding.
     */
    internal class ConsultationViewHolder(
        private val binding: ItemShapeableCardBinding?,
        private val context: Context?
    ) : RecyclerView.ViewHolder(binding?.root!!) {

        fun bind(grid: PersonalisedGridResponse.BookingGrid?) {
            if (grid == null) {
                binding?.executePendingBindings()
                return
            }

            try {
                if (!grid.title.isNullOrEmpty()) {
                    // The grid title goes into the subtitle view, and h1 goes into the name view.
                    binding?.subtitleText?.text = grid.title
                }
                if (!grid.h1.isNullOrEmpty()) {
                    binding?.nameText?.text = grid.h1
                }

                try {
                    val iv = binding?.avatarImage
                    if (!grid.icon.isNullOrEmpty() && context != null && iv != null) {
                        Glide.with(context).load(grid.icon).into(iv)
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                // A non-empty bookBtnText is what shows the button and makes the root layout
                // clickable; there is no separate flag here. The else branch only hides the
                // button.
                if (!grid.bookBtnText.isNullOrEmpty()) {
                    binding?.actionButton?.visibility = View.VISIBLE
                    binding?.actionButton?.text = grid.bookBtnText
                    binding?.rootLayout?.setOnClickListener { v ->
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "click on consultation button click",
                                "prsnl_consultation_btn_click",
                                "PersonalisedPage"
                            )
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }

                        // A non-empty specialisedConsultionUrl opens WebActivity with that URL
                        // under the "blog" key. Otherwise DoctorConsultationActivity opens with
                        // navigation set to "speciality".
                        if (!grid.specialisedConsultionUrl.isNullOrEmpty()) {
                            try {
                                val i = Intent(context, WebActivity::class.java)
                                i.putExtra("blog", grid.specialisedConsultionUrl)
                                context?.startActivity(i)
                            } catch (ex: Exception) {
                                AppUtils.logException(ex)
                            }
                        } else {
                            try {
                                val i = Intent(context, DoctorConsultationActivity::class.java)
                                i.putExtra("navigation", "speciality")
                                context?.startActivity(i)
                            } catch (ex: Exception) {
                                AppUtils.logException(ex)
                            }
                        }
                    }
                } else {
                    binding?.actionButton?.visibility = View.GONE
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            binding?.executePendingBindings()
        }
    }


    /**
     * Supplement card with stacked text, an icon and a claim action that opens a product URL.
     */
    internal class SupplementViewHolder(
        private val binding: LastBookingBindingBase,
        private val context: Context?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(grid: PersonalisedGridResponse.BookingGrid?) {
            if (grid == null) {
                binding.executePendingBindings()
                return
            }

            try {
                try {
                    if (!grid.title.isNullOrEmpty()) {
                        // Joins title and title2 on two lines. For example, title "A" with a null
                        // title2 gives "A\n".
                        binding.titleText.text = (grid.title ?: "") + "\n" + (grid.title2 ?: "")
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                try {
                    if (!grid.h1.isNullOrEmpty()) {
                        binding.h1Text.text = grid.h1
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                try {
                    if (!grid.subTitle.isNullOrEmpty()) {
                        binding.subTitleText.text = grid.subTitle
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                try {
                    // Sets the book button text whatever claimBtn says. The claimBtn branch below
                    // sets it again.
                    if (!grid.bookBtnText.isNullOrEmpty()) {
                        binding.bookButton.text = grid.bookBtnText
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                // claimBtn controls whether bookButton is visible and whether claimButton gets a
                // click listener. Only an explicit true counts.
                if (grid.claimBtn == true) {
                    binding.bookButton.visibility = View.VISIBLE
                    if (!grid.bookBtnText.isNullOrEmpty()) {
                        binding.bookButton.text = grid.bookBtnText
                    }
                    binding.claimButton.setOnClickListener { v ->
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "click on herbved button",
                                "prsnl_herbved_btn_click",
                                "PersonalisedPage"
                            )
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }

                        try {
                            // An empty redirectToProduct means the click only sends the analytics
                            // event.
                            if (!grid.redirectToProduct.isNullOrEmpty()) {
                                val i = Intent(context, WebActivity::class.java)
                                i.putExtra("blog", grid.redirectToProduct)
                                context?.startActivity(i)
                            }
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }
                } else {
                    binding.bookButton.visibility = View.GONE
                }

                try {
                    if (!grid.subTitle1.isNullOrEmpty()) {
                        binding.subTitle1Text.text = grid.subTitle1
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }

                // The icon view is read outside the inner try, so a failure there is caught by the
                // outer try.
                val iv = binding.iconImage
                try {
                    if (!grid.icon.isNullOrEmpty() && context != null) {
                        Glide.with(context).load(grid.icon).into(iv)
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            // Applies pending bindings for this row, the same as on the null-entry path.
            binding.executePendingBindings()
        }
    }

}
