/*
 * Turns a list of home-screen rows into a RecyclerView of cards, choosing a card layout from each
 * row's rowType string. getItemViewType maps that string to one of the TYPE_ constants.
 * onCreateViewHolder inflates the matching data-binding layout and wraps it in a nested holder,
 * and onBindViewHolder passes the row to that holder's bind. Each holder fills in text, an image
 * and, for some rows, prices, then installs click listeners that start another activity and send
 * an analytics event through AppUtils. The nullable context given to the adapter is passed to
 * every holder, which uses it both to load images and to start activities.
 */
package com.tortarex.main.tortarex.homePages.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ActionCardBinding
import com.tortarex.main.tortarex.databinding.ButtonCardBinding
import com.tortarex.main.tortarex.databinding.CardImageBinding
import com.tortarex.main.tortarex.databinding.EmptyBinding
import com.tortarex.main.tortarex.databinding.FoodIntoleranceRowBinding
import com.tortarex.main.tortarex.databinding.OrganPlanRowBinding
import com.tortarex.main.tortarex.databinding.ShapeableImageBinding
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.homePages.models.HomePageFirstResponse
import com.tortarex.main.tortarex.product.ProductActivity
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.ui.SelectMemberActivity

/**
 * items is read by position in getItemCount, getItemViewType and onBindViewHolder, and the adapter
 * never changes it. context may be null; in that case images are not loaded and some clicks end in
 * a logged exception instead of opening a new screen.
 */
class HomePageAdapter(
    private val context: Context?,
    private val items: List<HomePageFirstResponse.DataList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on; they only
     * need to be distinct. TYPE_EMPTY, 0, marks rows whose rowType is null or not recognised.
     */
    companion object {
        private const val TYPE_CARE_PLAN = 1
        private const val TYPE_ORGAN = 2
        private const val TYPE_SEASONAL = 3
        private const val TYPE_HEALTH_CONCERN = 4
        private const val TYPE_LIFESTYLE_CONCERN = 5
        private const val TYPE_ALLERGY = 6
        private const val TYPE_FOOD_INTOLERANCE = 7
        private const val TYPE_EMPTY = 0
    }

    override fun getItemCount(): Int = items.size

    /**
     * Matching is exact and case-sensitive on the whole string. "health_concerns" gives
     * TYPE_HEALTH_CONCERN, while "Health_Concerns", a null rowType or any unlisted value gives
     * TYPE_EMPTY and so a blank row. Two different rowType values, the food intolerance list and
     * the cancer list, both give TYPE_FOOD_INTOLERANCE.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item.rowType) {
            "b2c_app_care_plan_mapping" -> TYPE_CARE_PLAN
            "b2c_book_by_organ_list" -> TYPE_ORGAN
            "b2c_seasonal_test_list" -> TYPE_SEASONAL
            "health_concerns" -> TYPE_HEALTH_CONCERN
            "lifestyle_concerns" -> TYPE_LIFESTYLE_CONCERN
            "allergy_tests" -> TYPE_ALLERGY
            "b2c_food_intolerance_list" -> TYPE_FOOD_INTOLERANCE
            "b2c_cancer_list_home_screen" -> TYPE_FOOD_INTOLERANCE // cancer rows share the food intolerance layout
            else -> TYPE_EMPTY  // fallback for unknown type
        }
    }

    /**
     * Dispatches on the holder's class, not on the view type, so the created holder decides which
     * bind runs; health rows and lifestyle rows both reach HealthConcernViewHolder.bind. Only the
     * seasonal holder takes a position, which it uses to pick a background color. A
     * BlankViewHolder matches no branch, so nothing is done for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is CarePlanViewHolder -> holder.bind(item)
            is OrganViewHolder -> holder.bind(item)
            is SeasonalViewHolder -> holder.bind(item, holder.absoluteAdapterPosition)
            is HealthConcernViewHolder -> holder.bind(item)
            is AllergyViewHolder -> holder.bind(item)
            is FoodIntoleranceViewHolder -> holder.bind(item)
            // blank rows are not bound
        }
    }

    /**
     * Inflates with parent.context rather than the adapter's context, and with attachToParent
     * false because RecyclerView adds the row view itself. Each branch pairs one layout with the
     * holder whose binding class matches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_CARE_PLAN -> {
                val binding = DataBindingUtil.inflate<CardImageBinding>(inflater, R.layout.care_plan_row, parent, false)
                CarePlanViewHolder(binding,context)
            }
            TYPE_ORGAN -> {
                val binding = DataBindingUtil.inflate<OrganPlanRowBinding>(inflater, R.layout.organ_plan_row_new, parent, false)
                OrganViewHolder(binding,context)
            }
            TYPE_SEASONAL -> {
                val binding = DataBindingUtil.inflate<ButtonCardBinding>(inflater, R.layout.mansoon_plan_row, parent, false)
                SeasonalViewHolder(binding,context)
            }
            TYPE_HEALTH_CONCERN -> {
                val binding = DataBindingUtil.inflate<ActionCardBinding>(inflater, R.layout.health_concern_row, parent, false)
                HealthConcernViewHolder(binding,context)
            }
            // Lifestyle rows reuse the health concern layout and holder. That holder tells the two
            // row types apart only when it reads rowType to choose the analytics event.
            TYPE_LIFESTYLE_CONCERN -> {
                val binding = DataBindingUtil.inflate<ActionCardBinding>(inflater, R.layout.health_concern_row, parent, false)
                HealthConcernViewHolder(binding,context)
            }
            TYPE_ALLERGY -> {
                val binding = DataBindingUtil.inflate<ShapeableImageBinding>(inflater, R.layout.allergie_plan_row, parent, false)
                AllergyViewHolder(binding,context)
            }
            TYPE_FOOD_INTOLERANCE -> {
                val binding = DataBindingUtil.inflate<FoodIntoleranceRowBinding>(inflater, R.layout.food_intolerance_row, parent, false)
                FoodIntoleranceViewHolder(binding,context)
            }
            // TYPE_EMPTY and any other value both give a blank row with no bind step.
            // getItemViewType returns only the listed constants, so the else branch covers view
            // types it never produces.
            TYPE_EMPTY -> {
                val binding = DataBindingUtil.inflate<EmptyBinding>(inflater, R.layout.blank_row, parent, false)
                BlankViewHolder(binding)
            }
            else -> {
                // fallback safe blank holder
                val binding = DataBindingUtil.inflate<EmptyBinding>(inflater, R.layout.blank_row, parent, false)
                BlankViewHolder(binding)
            }
        }
    }

    // ViewHolders

    class CarePlanViewHolder(private val binding: CardImageBinding,private val context: Context?) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills a care plan card. A null item skips every step except executePendingBindings, so a
         * recycled view keeps whatever an earlier bind put into it.
         */
        fun bind(item: HomePageFirstResponse.DataList?) {
            // The outer catch covers anything thrown outside the inner blocks. Each inner block
            // logs its own failure and lets the next field be filled, so one bad field does not
            // leave the rest of the card empty.
            try {
                if (item != null) {
                    try {
                        // The row's title is shown in subtitleText, and further down its subtitle
                        // is shown in titleText. An empty or null value hides that view with GONE,
                        // so the view takes no space.
                        if (!item.title.isNullOrEmpty()) {
                            binding.subtitleText.text = item.title
                            binding.subtitleText.visibility = View.VISIBLE
                        } else {
                            binding.subtitleText.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    try {
                        if (!item.subtitle.isNullOrEmpty()) {
                            binding.titleText.text = item.subtitle
                            binding.titleText.visibility = View.VISIBLE
                        } else {
                            binding.titleText.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    try {
                        // Loading needs a non-null context. With an empty image_url nothing is
                        // loaded, and any image from an earlier bind is cleared.
                        if (!item.image_url.isNullOrEmpty()) {
                            context?.let { ctx ->
                                Glide.with(ctx)
                                    .load(Uri.parse(item.image_url))
                                    .placeholder(R.drawable.ic_place)
                                    .into(binding.imageView)
                            }
                        } else {
                            context?.let { ctx -> Glide.with(ctx).clear(binding.imageView) }
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        // Each bind sets a new lambda that captures this item, so a recycled card
                        // opens the row it was last bound to with a non-null item. The three steps
                        // inside run in separate try blocks: if the launch fails, it is logged and
                        // the analytics event and the lead request still run.
                        binding.cardView.setOnClickListener { view->
                            try {
                                val intent = Intent(context, ProductActivity::class.java)
                                // ProductActivity receives KEY_PRODUCT_TYPE with the value 6.
                                // KEY_HOME_CARE and KEY_HOME_CARE_TITLE are added only when the
                                // row has products, so a row without products opens the activity
                                // with only the type extra.
                                intent.putExtra("KEY_PRODUCT_TYPE", 6)
                                if (item.products != null) {
                                    intent.putExtra("KEY_HOME_CARE", item.products)
                                    intent.putExtra("KEY_HOME_CARE_TITLE", item.title)
                                }
                                // With a null context this line throws. The catch logs it and no
                                // screen opens.
                                context!!.startActivity(intent)
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                            try {
                                AppUtils.trackScreenEvent(context,"click on care category","care_category_click","home page")
                            }catch (e: Exception) {
                                AppUtils.logException(e)
                            }

                            try {
                                val title = item.title
                                if (title != null) {
                                    // The order of these checks matters because matching is by
                                    // case-insensitive substring, and "women care" contains "men
                                    // care". A title "Women Care Packages" matches the first
                                    // branch, and when stops there, so only
                                    // app_women_care_screen_drop is sent. A title that contains
                                    // none of the three phrases sends no lead.
                                    when {
                                        title.contains("women care",true) -> sendLeadRequest("app_women_care_screen_drop")
                                        title.contains("men care",true) -> sendLeadRequest("app_men_care_screen_drop")
                                        title.contains("elderly care",true) -> sendLeadRequest("app_elderly_care_screen_drop")
                                    }
                                }
                            }catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }
                    }catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // Runs on every path, including a null item, so pending data-binding changes are
            // applied now instead of on a later frame.
            binding.executePendingBindings()
        }

        /**
         * Builds a lead from values read out of AppPreferences for this holder's context (user id,
         * city, current location name and gclid), plus the given utm_id. It wraps the lead in
         * ApiPostRequest and passes it to FreeTextRepository.INSTANCE.saveLead. Nothing is
         * returned, the result of the call is not read here, and any exception while building or
         * sending the lead is logged.
         */
        private fun sendLeadRequest(utm_id:String?){
            try {
                val appLeadRequest = AppLeadRequest()
                appLeadRequest.user_id = AppPreferences.getInstance().getUserId(context)
                appLeadRequest.city_id = AppPreferences.getInstance().getCity(context)
                appLeadRequest.lead_city_name =
                    AppPreferences.getInstance().getCurrentLocationName(context)
                appLeadRequest.utm_id = utm_id
                appLeadRequest.gclid = AppPreferences.getInstance().getGclId(context)
                val apiPostRequest = ApiPostRequest(appLeadRequest)
                FreeTextRepository.INSTANCE.saveLead("", apiPostRequest)
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

    }

    /**
     * Binds a product card with a title, a subtitle, an image, an old price with strike-through
     * and a current price. It has two click targets: selectButton leads to member selection and
     * bannerCard leads to product details.
     */
    class OrganViewHolder(private val binding: OrganPlanRowBinding,private val context: Context?) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Unlike the care plan holder, this holder takes a non-null item. executePendingBindings
         * runs after the outer try, whether or not any step failed.
         */
        fun bind(item: HomePageFirstResponse.DataList) {
            try {
                try {
                    if (!item.title.isNullOrEmpty()) {
                        // The !! cannot throw here because isNullOrEmpty was checked on the line
                        // above.
                        binding.title.text = item.title!!
                        binding.title.visibility = View.VISIBLE
                    } else {
                        binding.title.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    if (!item.subtitle.isNullOrEmpty()) {
                        binding.subtitle.text = item.subtitle
                        binding.subtitle.visibility = View.VISIBLE
                    } else {
                        binding.subtitle.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    if (!item.image_url.isNullOrEmpty()) {
                        context?.let { ctx ->
                            Glide.with(ctx)
                                .load(Uri.parse(item.image_url))
                                .placeholder(R.drawable.ic_place)
                                .into(binding.imageView)
                        }
                    } else {
                        context?.let { ctx -> Glide.with(ctx).clear(binding.imageView) }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // Chooses which two amounts to show. Without a positive discount_price, mrp is the
                // struck old price and price is the current one. With a positive discount_price,
                // price becomes the old price and discount_price the current one. Example: mrp
                // 1000, price 800 and discount_price 600 give a struck 800 and a current 600; with
                // discount_price 0 they give a struck 1000 and a current 800.
                var mrp_price = item.mrp
                var price = item.price
                val discount = item.discount_price
                if (discount != null && discount > 0) {
                    mrp_price = item.price
                    price = discount
                }
                try {
                    // An amount is shown only if its toInt() value is above zero; a null, zero or
                    // negative amount hides the view. The text is the R.string.Rs string followed
                    // by the toInt() value.
                    if (mrp_price != null && mrp_price.toInt() > 0) {
                        binding.mrpText.text = context?.getString(R.string.Rs) + mrp_price.toInt()
                        binding.mrpText.visibility = View.VISIBLE
                        binding.mrpText.setAddStrike(true)
                        try {
                            // Kept in its own try so that if setting the strike color fails, the
                            // old price still stays visible and struck.
                            binding.mrpText.setStrikeColor(R.color.ap_color)
                        }catch (e: Exception) { AppUtils.logException(e) }
                    } else {
                        binding.mrpText.visibility = View.GONE
                    }
                } catch (e: Exception){
                    AppUtils.logException(e)
                }
                try {
                    if (price != null && price.toInt() > 0) {
                        // The current amount follows the same rule. If both amounts are missing or
                        // zero, the card shows no price at all.
                        binding.priceText.text = context?.getString(R.string.Rs) + price.toInt()
                        binding.priceText.visibility = View.VISIBLE
                    } else {
                        binding.priceText.visibility = View.GONE
                    }
                } catch (e: Exception){
                    AppUtils.logException(e)
                }
                try {
                    // This step must run after the two above, because it overrides the mrpText
                    // visibility they set. Equal old and current prices hide the strike-through.
                    // Otherwise the visibility set above is kept.
                    if (mrp_price != null && price != null && mrp_price == price) {
                        binding.mrpText.visibility = View.GONE
                    }
                } catch (e: Exception){
                    AppUtils.logException(e)
                }
                try {
                    // Both listeners are replaced on every bind and capture the current item, so a
                    // recycled card acts on the row it now shows.
                    binding.selectButton.setOnClickListener { view->
                        onSelectClick(item,view)
                    }
                }catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    binding.bannerCard.setOnClickListener { view->
                        onBannerClick(item,view)
                    }
                }catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            binding.executePendingBindings()
        }

        /**
         * Opens SelectMemberActivity with the combined product id and is_cghs set to false, then
         * sends the organ click event. A null context makes context!! throw; the catch logs it and
         * no screen opens. The event is still sent because it sits in its own try.
         */
        private fun onSelectClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                // Joins type and id with an underscore, so product_type "pkg" and product_id 12
                // give "pkg_12". Kotlin string concatenation writes a null part as the text null.
                val productID = item.product_type + "_" + item.product_id
                val intent =
                    Intent(context, SelectMemberActivity::class.java)
                intent.putExtra("selected_package_id", productID)
                intent.putExtra("is_cghs", false)
                context!!.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // Sent even when the launch above failed. onBannerClick uses the same category and
                // action strings, so both click targets report the same event.
                AppUtils.trackScreenEvent(context,"click on organ tests","organ_category_test_click","home page")
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Opens ProductDetailActivity with a Product that holds the same combined id, the raw
         * product_type and the name "banner". Here a null context skips startActivity through ?.
         * instead of throwing.
         */
        private fun onBannerClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                val productid = item.product_type + "_" + item.product_id
                val product = Product()
                product.productId = productid
                product.productType = item.product_type
                product.productName = "banner"
                val intent =
                    Intent(context, ProductDetailActivity::class.java)
                intent.putExtra("PRODUCT", product)
                intent.putExtra("is_cghs", false)
                context?.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                AppUtils.trackScreenEvent(context,"click on organ tests","organ_category_test_click","home page")
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Binds a seasonal card with text, an icon, a button that leads to member selection, a card
     * that leads to product details, and a background color that alternates by position.
     */
    class SeasonalViewHolder(private val binding: ButtonCardBinding,private val context: Context?) : RecyclerView.ViewHolder(binding.root) {
        /**
         * position is the holder's absoluteAdapterPosition at bind time, passed in by
         * onBindViewHolder. executePendingBindings sits in the finally of the last try, so it runs
         * even if the color step fails.
         */
        fun bind(item: HomePageFirstResponse.DataList, position: Int) {
            try {
                // As in the care plan card, the title goes into the view named subtitle and the
                // subtitle into the view named title.
                if (!item.title.isNullOrEmpty()) {
                    binding.subtitle.text = item.title
                    binding.subtitle.visibility = View.VISIBLE
                } else {
                    binding.subtitle.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {

                if (!item.subtitle.isNullOrEmpty()) {
                    binding.title.text = item.subtitle
                    binding.title.visibility = View.VISIBLE
                } else {
                    binding.title.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                // Images load into binding.icon with the same placeholder. An empty image_url
                // clears whatever Glide loaded there for an earlier row.
                if (!item.image_url.isNullOrEmpty()) {
                    context?.let { ctx ->
                        Glide.with(ctx)
                            .load(Uri.parse(item.image_url))
                            .placeholder(R.drawable.ic_place)
                            .into(binding.icon)
                    }
                } else {
                    context?.let { ctx -> Glide.with(ctx).clear(binding.icon) }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                binding.button.setOnClickListener { view->
                    onSelectClick(item,view)
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                binding.card.setOnClickListener { view->
                    onBannerClick(item,view)
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
            // Pastel background color based on position
            try {
                // position % 2 picks the color: positions 0, 2 and 4 get the first color and
                // positions 1, 3 and 5 get the second. A negative position such as RecyclerView's
                // NO_POSITION, -1, gives index -1 because Kotlin's % keeps the sign. colors[-1]
                // then throws, the catch logs it, and the card keeps its earlier color.
                val colors = listOf("#EBF4EC", "#F0EBF4")
                binding.card.setCardBackgroundColor(Color.parseColor(colors[position % colors.size]))
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            finally {
                binding.executePendingBindings()
            }
        }

        /**
         * Same launch as in the organ holder, but it reports seasonal_plan_test_click. A null
         * context throws at context!!, the exception is logged, and the event is still sent.
         */
        private fun onSelectClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                val productID = item.product_type + "_" + item.product_id
                val intent =
                    Intent(context, SelectMemberActivity::class.java)
                intent.putExtra("selected_package_id", productID)
                intent.putExtra("is_cghs", false)
                context!!.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                AppUtils.trackScreenEvent(context,"click on seasonal tests","seasonal_plan_test_click","home page")
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Same product detail launch as in the organ holder, and it reports the seasonal click
         * event. A null context skips the launch.
         */
        private fun onBannerClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                val productid = item.product_type + "_" + item.product_id
                val product = Product()
                product.productId = productid
                product.productType = item.product_type
                product.productName = "banner"
                val intent =
                    Intent(context, ProductDetailActivity::class.java)
                intent.putExtra("PRODUCT", product)
                intent.putExtra("is_cghs", false)
                context?.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                AppUtils.trackScreenEvent(context,"click on seasonal tests","seasonal_plan_test_click","home page")
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Serves both health_concerns and lifestyle_concerns rows. It shows only a title and a
     * thumbnail, with no subtitle or prices, and chooses the analytics event from the row's
     * rowType at click time.
     */
    class HealthConcernViewHolder(private val binding: ActionCardBinding,private val context: Context?) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills in the title and loads or clears thumbnailImage. It then sets actionButton to open
         * member selection and cardView to open product details.
         */
        fun bind(item: HomePageFirstResponse.DataList) {
            try {
                if (!item.title.isNullOrEmpty()) {
                    binding.titleText.text = item.title
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (!item.image_url.isNullOrEmpty()) {
                    context?.let { ctx ->
                        Glide.with(ctx)
                            .load(Uri.parse(item.image_url))
                            .placeholder(R.drawable.ic_place)
                            .into(binding.thumbnailImage)
                    }
                } else {
                    context?.let { ctx -> Glide.with(ctx).clear(binding.thumbnailImage) }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                binding.actionButton.setOnClickListener { view->
                    onSelectClick(item,view)
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                binding.cardView.setOnClickListener { view->
                    onBannerClick(item,view)
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
            finally {
                // Runs whether or not setting up the listeners threw, so pending binding changes
                // are applied before the row is drawn.
                binding.executePendingBindings()
            }
        }

        /**
         * Launches as in the other holders, then sends events. rowType is checked
         * case-insensitively with contains. getItemViewType routes only the exact strings
         * health_concerns and lifestyle_concerns here, so each click sends one of the two events.
         * Each check has its own try, so a failure in the first does not stop the second.
         */
        private fun onSelectClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                val productID = item.product_type + "_" + item.product_id
                val intent = Intent(context, SelectMemberActivity::class.java)
                intent.putExtra("selected_package_id", productID)
                intent.putExtra("is_cghs", false)
                context!!.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (item.rowType?.contains("health_concerns", true) == true) {
                    AppUtils.trackScreenEvent(context,"click on home concern tests","home_concern_test_click","home page")
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (item.rowType?.contains("lifestyle_concerns", true) == true) {
                    AppUtils.trackScreenEvent(context,"click on life concern tests","life_concern_test_click","home page")
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Same product detail launch with a null-safe context, followed by the same rowType-based
         * choice of event as in onSelectClick.
         */
        private fun onBannerClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                val productid = item.product_type + "_" + item.product_id
                val product = Product()
                product.productId = productid
                product.productType = item.product_type
                product.productName = "banner"
                val intent =
                    Intent(context, ProductDetailActivity::class.java)
                intent.putExtra("PRODUCT", product)
                intent.putExtra("is_cghs", false)
                context?.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (item.rowType?.contains("health_concerns", true) == true) {
                    AppUtils.trackScreenEvent(context,"click on home concern tests","home_concern_test_click","home page")
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (item.rowType?.contains("lifestyle_concerns", true) == true) {
                    AppUtils.trackScreenEvent(context,"click on life concern tests","life_concern_test_click","home page")
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Binds an allergy card with a title and avatarImage. actionButton opens member selection and
     * container opens product details, and both report allergy_test_click.
     */
    class AllergyViewHolder(private val binding: ShapeableImageBinding,private val context: Context?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomePageFirstResponse.DataList) {
            try {
                if (!item.title.isNullOrEmpty()) {
                    binding.titleText.text = item.title
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.titleText.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                if (!item.image_url.isNullOrEmpty()) {
                    context?.let { ctx ->
                        Glide.with(ctx)
                            .load(Uri.parse(item.image_url))
                            .placeholder(R.drawable.ic_place)
                            .into(binding.avatarImage)
                    }
                } else {
                    context?.let { ctx -> Glide.with(ctx).clear(binding.avatarImage) }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                binding.actionButton.setOnClickListener { view->
                    onSelectClick(item,view)
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                // The whole container is a click target for product details, while actionButton
                // handles member selection.
                binding.container.setOnClickListener { view->
                    onBannerClick(item,view)
                }
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
            finally {
                binding.executePendingBindings()
            }

        }

        /**
         * A null context throws at context!!, the exception is logged, and the allergy event is
         * still sent from its own try.
         */
        private fun onSelectClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                val productID = item.product_type + "_" + item.product_id
                val intent = Intent(context, SelectMemberActivity::class.java)
                intent.putExtra("selected_package_id", productID)
                intent.putExtra("is_cghs", false)
                context!!.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                AppUtils.trackScreenEvent(context,"click on allergy tests","allergy_test_click","home page")
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Builds the same Product as the other banner handlers. A null context skips startActivity
         * through ?..
         */
        private fun onBannerClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                val productid = item.product_type + "_" + item.product_id
                val product = Product()
                product.productId = productid
                product.productType = item.product_type
                product.productName = "banner"
                val intent =
                    Intent(context, ProductDetailActivity::class.java)
                intent.putExtra("PRODUCT", product)
                intent.putExtra("is_cghs", false)
                context?.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                AppUtils.trackScreenEvent(context,"click on allergy tests","allergy_test_click","home page")
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Used for both the food intolerance list rows and the cancer list rows, because
     * getItemViewType maps both to this layout. The binding code matches the organ holder field
     * for field.
     */
    class FoodIntoleranceViewHolder(private val binding: FoodIntoleranceRowBinding,private val context: Context?) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs in the same order as the organ holder: text, image, the choice of prices, the price
         * views, the equal-price check, then the listeners.
         */
        fun bind(item: HomePageFirstResponse.DataList) {
            try {
                try {
                    if (!item.title.isNullOrEmpty()) {
                        binding.title.text = item.title
                        binding.title.visibility = View.VISIBLE
                    } else {
                        binding.title.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    if (!item.subtitle.isNullOrEmpty()) {
                        binding.subtitle.text = item.subtitle
                        binding.subtitle.visibility = View.VISIBLE
                    } else {
                        binding.subtitle.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    if (!item.image_url.isNullOrEmpty()) {
                        context?.let { ctx ->
                            Glide.with(ctx)
                                .load(Uri.parse(item.image_url))
                                .placeholder(R.drawable.ic_place)
                                .into(binding.imageView)
                        }
                    } else {
                        context?.let { ctx -> Glide.with(ctx).clear(binding.imageView) }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // Same price choice as in the organ row. Example: mrp 900, price 900 and no
                // discount first show 900 in both views. The equal-price check below then hides
                // the struck one, leaving only the current price.
                var mrp_price = item.mrp
                var price = item.price
                val discount = item.discount_price
                if (discount != null && discount > 0) {
                    mrp_price = item.price
                    price = discount
                }
                try {
                    if (mrp_price != null && mrp_price.toInt() > 0) {
                        binding.mrpText.text = context?.getString(R.string.Rs) + mrp_price.toInt()
                        binding.mrpText.visibility = View.VISIBLE
                        binding.mrpText.setAddStrike(true)
                        try {
                            binding.mrpText.setStrikeColor(R.color.ap_color)
                        }catch (e: Exception) { AppUtils.logException(e) }
                    } else {
                        binding.mrpText.visibility = View.GONE
                    }
                } catch (e: Exception){
                    AppUtils.logException(e)
                }
                try {
                    if (price != null && price.toInt() > 0) {
                        binding.priceText.text = context?.getString(R.string.Rs) + price.toInt()
                        binding.priceText.visibility = View.VISIBLE
                    } else {
                        binding.priceText.visibility = View.GONE
                    }
                } catch (e: Exception){
                    AppUtils.logException(e)
                }
                try {
                    // When a discount applies, mrp_price here is item.price, so a discount_price
                    // equal to price also hides the struck amount.
                    if (mrp_price != null && price != null && mrp_price == price) {
                        binding.mrpText.visibility = View.GONE
                    }
                } catch (e: Exception){
                    AppUtils.logException(e)
                }
                try {
                    binding.selectButton.setOnClickListener { view->
                        onSelectClick(item,view)
                    }
                }catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    binding.bannerCard.setOnClickListener { view->
                        onBannerClick(item,view)
                    }
                }catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            binding.executePendingBindings()
        }

        /**
         * Events for food intolerance rows and cancer rows both use food_intolerance_test_click,
         * because both bind through this holder.
         */
        private fun onSelectClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                val productID = item.product_type + "_" + item.product_id
                val intent =
                    Intent(context, SelectMemberActivity::class.java)
                intent.putExtra("selected_package_id", productID)
                intent.putExtra("is_cghs", false)
                context!!.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                AppUtils.trackScreenEvent(context,"click on food tolerance tests","food_intolerance_test_click","home page")
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * A null context skips the launch, and the same event is still sent.
         */
        private fun onBannerClick(item:HomePageFirstResponse.DataList, view: View){
            try {
                val productid = item.product_type + "_" + item.product_id
                val product = Product()
                product.productId = productid
                product.productType = item.product_type
                product.productName = "banner"
                val intent =
                    Intent(context, ProductDetailActivity::class.java)
                intent.putExtra("PRODUCT", product)
                intent.putExtra("is_cghs", false)
                context?.startActivity(intent)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                AppUtils.trackScreenEvent(context,"click on food tolerance tests","food_intolerance_test_click","home page")
            }catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Holds the blank layout for TYPE_EMPTY rows. It has no bind, so onBindViewHolder leaves it
     * exactly as inflated.
     */
    class BlankViewHolder(private val binding: EmptyBinding) : RecyclerView.ViewHolder(binding.root)
}
