/*
 * Shows a titled strip of product packages whose content and layout depend on the type string
 * passed in its arguments. The companion's factories put title, type and optional products, coupon
 * and corporate data in a Bundle; onCreate reads them back, and onCreateView picks a layout
 * manager and an adapter for each type. For the home and detail types, products come from the
 * shared HomeScreenViewModel as LiveData Resources and pass through LOADING, SUCCESS and ERROR to
 * show a skeleton, the list and a coupon banner. On the home type a row of risk habits follows,
 * and picking one swaps the list between popular and habit products.
 */
package com.tortarex.main.tortarex.home

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.adpaters.RecommendedTestAdapter
import com.tortarex.main.tortarex.corporateRegistration.model.CorporatePackageResponse
import com.tortarex.main.tortarex.databinding.PopularProductSummaryBinding
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.adapters.GenderAgeFilterAdapter
import com.tortarex.main.tortarex.home.adapters.RiskHabitSelectAdapter
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.home.models.HabitRequest
import com.tortarex.main.tortarex.home.models.RiskHabitResponse
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.Tests
import com.tortarex.main.tortarex.product.ProductActivity
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.adapters.CorporatePackageAdapter
import com.tortarex.main.tortarex.product.adapters.HomePackageAdapter
import com.tortarex.main.tortarex.product.adapters.ProductAdapter
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.product.model.ProductResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.Resource.Status.ERROR
import com.tortarex.main.tortarex.ui.repositories.Resource.Status.LOADING
import com.tortarex.main.tortarex.ui.repositories.Resource.Status.SUCCESS
import koleton.Koleton
import koleton.api.hideSkeleton
import koleton.skeleton.RecyclerViewSkeleton

/**
 * An instance of this class can be programmatically created using
 * the factory methods of its companion.
 */
class PopularProductSummaryFragment : Fragment(), GenderAgeFilterAdapter.OnGenderAgeFilterListener, RiskHabitSelectAdapter.OnRiskHabitSelectedListener {
    // View model shared with the activity
    private val viewModel: HomeScreenViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )


    //Views
    private var binding: PopularProductSummaryBinding? = null
    /**
     * Container that is shown for horizontal lists and hidden for the suggestion type, or when the
     * popular fetch fails or returns a false status.
     */
    private var bookRecommendedLayout: ConstraintLayout? = null
    /**
     * Hidden as soon as the view is built; nothing here shows it again.
     */
    private var scrollRange: LinearLayout? = null
    private var couponView: LinearLayout? = null

    /**
     * Shows the argument title at first, then a text chosen by onHabitSelected.
     */
    private var titleView: TextView? = null
    private var horizontalScrollIndicator: LinearLayout? = null
    /**
     * Holds the coupon message; updateCouponVisibility dereferences it with !!, so it must be
     * found in the layout before coupon data is observed.
     */
    private var flatOffText: TextView? = null
    /**
     * Main product list. It is the skeleton target while loading, and its adapter is replaced on
     * each successful fetch.
     */
    private var recyclerView: RecyclerView? = null
    //Adapter
    private var productListAdapter: HomePackageAdapter? = null
    /**
     * Built only for types other than home, detail, corporate and derange_product; filterProducts
     * writes its filtered list into it.
     */
    private var productAdapter: ProductAdapter? = null
    /**
     * Adapter for the corporate type, built with the coupon and corporate data from the arguments.
     */
    private var corporateAdapter: CorporatePackageAdapter? = null
    private var riskHabitAdapter: RiskHabitSelectAdapter? = null
    /**
     * Adapter for the derange_product type.
     */
    private var horizontalAdapter:RecommendedTestAdapter?=null


    /**
     * Filled in onCreate from the Bundle written by the companion factories; argProducts is null
     * when the fragment was made with createWithType.
     */
    private var argTitle: String? = null
    private var argProducts: List<Product?>? = null
    /**
     * Empty when no type was passed. An empty type matches none of the named types and falls to
     * the plain product adapter branch in onCreateView.
     */
    private var argType: String=""
    /**
     * Risk habits from the last successful response, before the synthetic Popular entry is put in
     * front.
     */
    private var riskHabitList: ArrayList<RiskHabitResponse.RiskHabit?>? = null



    private var popupWindow: ListPopupWindow? = null

    /**
     * Last gender and age range that produced a non-empty filter result; a filter with no matches
     * leaves these unchanged.
     */
    private var selectedGender: String? = null
    private var selectedMinAge: Int = 0
    private var selectedMaxAge: Int = 0
    private var productListener: ProductListListener? = null
    /**
     * True while the Popular entry is the current choice; onViewAllClick reads it to pick product
     * type 1, or type 4 with the habit.
     */
    private var isPopularSelected: Boolean? = true
    /**
     * Last habit passed to onHabitSelected, including the Popular entry; sent as KEY_RISK when a
     * habit other than Popular is current.
     */
    private var selectedRiskHabit:RiskHabitResponse.RiskHabit?=null
    private var promoPopupMessage: String?=null
    /**
     * Read from the arguments. corporateData is dereferenced with !! when the corporate adapter is
     * built, so createWithCoupon must supply it for that type.
     */
    private var couponData: CorporatePackageResponse.CouponData? = null
    private var corporateData: CorporatePackageResponse.Data? = null


//Manage Coupon data
    private var couponEnabled: Boolean? = false
    /**
     * Builds an app lead from the stored user, city, location name and gclid, with the given type
     * as utm_id, and hands it to FreeTextRepository.saveLead. Any exception, such as
     * requireActivity throwing when the fragment is detached, is logged and swallowed.
     */
    private fun sendAppLead(type: String?) {
        try {
            val appLeadRequest = AppLeadRequest()
            appLeadRequest.user_id=AppPreferences.getInstance().getUserId(requireActivity())
            appLeadRequest.city_id=AppPreferences.getInstance().getCity(requireActivity())
            appLeadRequest.lead_city_name=AppPreferences.getInstance().getCurrentLocationName(requireActivity())
            appLeadRequest.utm_id=type
            appLeadRequest.gclid=AppPreferences.getInstance().getGclId(requireActivity())

            FreeTextRepository.INSTANCE.saveLead("", ApiPostRequest(appLeadRequest))
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Requests products for one risk habit. The ids of its tests become a comma-joined string,
     * which is wrapped with the user and city into a HabitRequest tagged consumer_app and sent
     * through viewModel.fetchCities. Each state of the returned LiveData goes to
     * handleProductsState while the view lifecycle is active.
     */
    private fun fetchHabitProducts(selectedRiskHabit: RiskHabitResponse.RiskHabit) {
        try {
            // Get necessary data from preferences and the selected risk habit
            val cityId = AppPreferences.getInstance().getCity(requireActivity())
            val userId = AppPreferences.getInstance().getUserId(requireActivity())

            // A habit with null tests sends an empty id string instead of failing.
            val linkedTestIds= if (selectedRiskHabit.tests != null) {
                joinTestIds(selectedRiskHabit.tests!!)
            } else {
                ""
            }
            // Create the API request
            val apiPostRequest = ApiPostRequest(HabitRequest(userId, linkedTestIds, cityId, "consumer_app"))

            // Fetch products based on risk habit
            val response = viewModel.fetchCities(apiPostRequest)

            // Observe the response and handle it
            response.observe(viewLifecycleOwner) { it ->
                handleProductsState(it) // Handle the state of the response
            }
        } catch (e: Exception) {
            AppUtils.logException(e) // Log any exceptions
        }
    }


    /**
     * Renders the habit product response. LOADING puts a skeleton over the list, ERROR removes it,
     * and SUCCESS removes it and shows the products only when status is true and the list is
     * non-null. A false status or a null list leaves the previous adapter in place. Unlike
     * handleProductsResult, it does not touch the coupon banner, the container or the view-all
     * control.
     */
    private fun handleProductsState(it: Resource<*>) {
       try{
           when (it.status) {
               LOADING -> {
                   //Loading state
                   try {
                       recyclerView?.let {
                           // Skeleton rows use fragment_product_home as the placeholder item
                           // layout.
                           Koleton.skeletonLoader(it.context)
                               .load(RecyclerViewSkeleton.Builder(it.context, R.layout.fragment_product_home)
                                   .target(it)
                                   .build())
                       }
                   }catch (e:Exception){
                       AppUtils.logException(e)
                   }
               }
               SUCCESS -> {
                   //On Products fetched successfully.
                   try{
                       recyclerView?.let { it.hideSkeleton() }
                   }catch (e:Exception){
                       AppUtils.logException(e)
                   }

                   try{
                       // The cast throws if data is null or is not a ProductResponse; the catch
                       // below logs it, and the list stays as it was.
                       val response = it.data!! as ProductResponse

                       if (response.status) {
                           val products = response.productList

                           if (products != null) {
                               recyclerView?.let { it.hideSkeleton() }
                               showProducts(products)
                           }


                       }
                   }catch (e:Exception){
                       AppUtils.logException(e)
                   }
               }
               ERROR -> {
                   // Remove loader
                   try{
                       recyclerView?.let { it.hideSkeleton() }
                   }catch (e:Exception){
                       AppUtils.logException(e)
                   }
               }

               else -> {}
           }
       }catch (e:Exception){
           AppUtils.logException(e)
       }
    }

    /**
     * Observes viewModel.fetchWallet and passes each Resource to handleRiskHabits; a null LiveData
     * is skipped by the safe call. It runs after each successful popular fetch on the home type,
     * so choosing Popular again rebuilds the habit row.
     */
    private fun observeRiskHabits() {
        try {
            // Fetch the risk habits
            val response = viewModel.fetchWallet()

            // Observe the response and handle the result
            response?.observe(viewLifecycleOwner) {
                handleRiskHabits(it) // Handle the response or error
            }
        } catch (e: Exception) {
            AppUtils.logException(e) // Log any exceptions
        }
    }


    /**
     * Acts only on SUCCESS; loading and error states leave the habit row as it is.
     */
    private fun handleRiskHabits(it: Resource<*>) {
        try {
            when (it.status) {
                SUCCESS -> {
                    try {

                        val response = it.data!! as RiskHabitResponse

                        if (response.isSuccess) {
                            // The cast throws ClassCastException if the list is not an ArrayList,
                            // and the inner catch logs it.
                            riskHabitList = response.riskHabitList as ArrayList<RiskHabitResponse.RiskHabit?>?
                            if (riskHabitList != null && riskHabitList!!.size > 0) {

                                // A synthetic Popular entry with id -1 goes first, and
                                // onHabitSelected treats that id as the switch back to popular
                                // packages. Example: three habits from the server give a row of
                                // four, with Popular at index 0.
                                var riskHabitsWithPopular =
                                    ArrayList<RiskHabitResponse.RiskHabit?>()
                                riskHabitsWithPopular.add(
                                    RiskHabitResponse.RiskHabit(
                                        "Popular",
                                        "",
                                        true,
                                        "",
                                        "-1",
                                        null
                                    )
                                )
                                riskHabitsWithPopular.addAll(riskHabitList!!)

                                // Set the adapter to the RecyclerView
                                setRiskHabitAdapter(riskHabitsWithPopular)
                            }
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e) // Log exceptions
        }
    }


    /**
     * Loads popular packages for the stored city and user through viewModel.fetchPopularPackages
     * and routes each state to handleProductsResult. Called from onCreateView for the home and
     * detail types, and again when the Popular habit is picked.
     */
    private fun fetchPopularProducts() {
        try {
            // Retrieve the city and user ID
            val city = AppPreferences.getInstance().getCity(requireActivity())
            val userId = AppPreferences.getInstance().getUserId(requireActivity())

            // Fetch popular products based on the city and user ID
            val response = viewModel.fetchPopularPackages(city, userId)

            // Observe the response and handle it
            response.observe(viewLifecycleOwner) { it ->
                handleProductsResult(it) // Handle the response state
            }
        } catch (e: Exception) {
            AppUtils.logException(e) // Log any exceptions
        }
    }

    /**
     * Works like handleProductsState but also drives the surrounding UI. A true status with a
     * non-null list shows the container, the view-all control and, on the home type, the habit
     * row, and it turns the coupon banner on. A false status or ERROR hides the container and the
     * banner. A true status with a null list changes nothing, and the skeleton stays.
     */
    private fun handleProductsResult(it: Resource<*>) {
        try {
            when(it.status){
                LOADING->{
                    //Loading state
                    try {
                        recyclerView?.let {
                            Koleton.skeletonLoader(it.context)
                                .load(RecyclerViewSkeleton.Builder(it.context, R.layout.fragment_product_home)
                                    .target(it)
                                    .build())
                        }
                    }catch (e:Exception){
                        AppUtils.logException(e)
                    }
                }
                SUCCESS->{
                    //Check response
                    try {
                        val response=it.data!! as ProductResponse
                        if (response.status) {
                            val products=response.productList

                            if (products != null) {
                                //Update UI
                                recyclerView?.let { it.hideSkeleton() }
                                bookRecommendedLayout?.visibility = View.VISIBLE

                                // Set before observing, so updateCouponVisibility sees the enabled
                                // flag on the first value it receives.
                                couponEnabled=true
                                observeCouponMessage()
                                // If view_all is missing, this throws, and the habit row and
                                // showProducts below are skipped.
                                binding?.root?.findViewById<View>(R.id.view_all)!!.visibility = View.VISIBLE
                                if(argType.equals(homeType, ignoreCase = true)) {
                                    observeRiskHabits()
                                }
                                showProducts(products)
                            }
                        } else {
                            recyclerView?.let { it.hideSkeleton() }
                            bookRecommendedLayout?.visibility = View.GONE
                            couponView?.visibility=View.GONE
                            couponEnabled=false
                            observeCouponMessage()
                        }
                    }catch (e:Exception){
                        AppUtils.logException(e)
                    }
                }
                ERROR->{
                    try{
                        recyclerView?.let { it.hideSkeleton() }
                        bookRecommendedLayout?.visibility = View.GONE
                        couponView?.visibility=View.GONE
                        couponEnabled=false
                        observeCouponMessage()
                    }catch (e:Exception){
                        AppUtils.logException(e)
                    }
                }

                else->{}
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }
    /**
     * Removes every observer this view lifecycle already has on the coupon LiveData before adding
     * one, so repeated calls from each fetch result leave a single observer. LiveData delivers its
     * current value at once if one is set, which reruns updateCouponVisibility with the latest
     * couponEnabled.
     */
    private fun observeCouponMessage() {
        try {
            viewModel.getCouponData().removeObservers(viewLifecycleOwner)
            viewModel.getCouponData().observe(viewLifecycleOwner){
                updateCouponVisibility(it)
            }
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }
    /**
     * The banner and its text show only when couponEnabled is true and the message is neither null
     * nor empty. Every other case hides both views.
     */
    private fun updateCouponVisibility(couponMessage: String?) {
        if (couponEnabled == true) {
            if (!couponMessage.isNullOrEmpty()) {
                couponView?.visibility = View.VISIBLE
                flatOffText!!.apply {
                    visibility = View.VISIBLE
                    text = couponMessage
                }
            } else {
                couponView?.visibility = View.GONE
                flatOffText!!.visibility = View.GONE
            }
        } else {
            couponView?.visibility = View.GONE
            flatOffText!!.visibility = View.GONE
        }
    }


    /**
     * Appends each testId followed by a comma, then drops the last character. Example: ids 12 and
     * 15 give 12,15. An empty list yields an empty string, because dropLast on an empty string
     * returns it unchanged.
     */
    private fun joinTestIds(tests: List<Tests>): String {
        // Manually extract testIds and join them with a comma
        var testIds = ""
        for (test in tests) {
            testIds+=(test.testId + ",")
        }
        return testIds.dropLast(1)

    }

    /**
     * Sends a lead and an analytics event, then opens ProductActivity with product type 1 for the
     * popular list, or type 4 with the selected habit as KEY_RISK. The lead has its own try block,
     * so a failure there still lets the screen open.
     */
    private fun onViewAllClick() {
        try {
            sendAppLead("app_popular_packages_screen_drop")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            AppUtils.logAnalyticsEvent(
                requireActivity(),
                "User tap on the arrow icon to view all the popular packages on home screen",
                "n_home_popular_blood_view_all",
                "HomePage"
            )
            if (isPopularSelected == true) {
                val intent = Intent(activity, ProductActivity::class.java)
                intent.putExtra("KEY_PRODUCT_TYPE", 1)
                startActivity(intent)
            } else {
                // Show the products of the selected risk habit
                val intent = Intent(requireActivity(), ProductActivity::class.java)
                intent.putExtra("KEY_PRODUCT_TYPE", 4)
                intent.putExtra("KEY_RISK", selectedRiskHabit)
                startActivity(intent)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Must be called before onCreateView for the corporate and derange_product types, because
     * their adapters dereference the listener with !!. onDetach clears it.
     */
    fun setProductListener(listener: ProductListListener?) {
        productListener = listener
    }

    /**
     * Prepares prices for the list through AppUtils.prepareProductPrices, then replaces the list
     * adapter with a new HomePackageAdapter. The cast to List<Product> is unchecked, so any null
     * entries reach the adapter as they are.
     */
    private fun showProducts(productList: List<Product?>) {
        try {
            AppUtils.prepareProductPrices(activity, productList, false)
            //set packages list in layout
            productListAdapter = HomePackageAdapter(requireActivity(), productList as List<Product>, productListener,null)
            recyclerView!!.adapter = productListAdapter
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }


    /**
     * Closes the popup, then filters the argument products by the chosen gender and age range.
     */
    override fun onFilterApplied(gender: String, minAge: Int, maxAge: Int) {
        popupWindow!!.dismiss()
        filterProducts(gender, minAge, maxAge)
    }

    /**
     * Keeps argument products whose age range overlaps minAge to maxAge and whose gender matches
     * the chosen one or is Male,Female. The four tests pass when either product bound lies inside
     * the chosen range, or when either chosen bound lies inside the product range. Example: with
     * 30 to 40 chosen, a product for 35 to 60 passes the first test, and one for 45 to 60 fails
     * all four.
     */
    private fun filterProducts(gender: String, minAge: Int, maxAge: Int) {
        try {
            // The letter M maps to the localized male string, and anything else maps to female;
            // product.gender is compared with that string.
            val selectedGender = if ("M".equals(gender, ignoreCase = true)) getString(R.string.txt_male) else getString(R.string.txt_female)
            val filteredProducts: MutableList<Product?> = ArrayList()

            argProducts?.let {
                for (product in it) {
                    if (((minAge <= product!!.minAge && product.minAge <= maxAge) || (minAge <= product.maxAge && product.maxAge <= maxAge)
                                || (product.minAge <= minAge && minAge <= product.maxAge) || (product.minAge <= maxAge && maxAge <= product.maxAge))
                        && (selectedGender.equals(product.gender, ignoreCase = true) || "Male,Female".equals(product.gender, ignoreCase = true))
                    ) {
                        filteredProducts.add(product)
                    }
                }
            }

            // A non-empty result replaces the list and records the filter. An empty one keeps the
            // current list and shows a dialog that can't be cancelled by tapping outside it.
            if (!filteredProducts.isEmpty()) {
                this.selectedGender = gender
                selectedMinAge = minAge
                selectedMaxAge = maxAge
                productAdapter!!.setProducts(ArrayList(filteredProducts))
            } else {
                val alertDialogBuilder = AlertDialog.Builder(requireActivity(), R.style.TortarexDialogTheme)
                alertDialogBuilder.setMessage(R.string.no_tests_were_found_for_selected_gender_and_age_range)
                alertDialogBuilder.setCancelable(false)
                alertDialogBuilder.setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }

                val alertDialog = alertDialogBuilder.show()
                val typeface = ResourcesCompat.getFont(requireActivity(), R.font.myriadproregular)
                // The message view is looked up after show(), because the dialog's content views
                // exist only once it has been shown.
                alertDialog.findViewById<TextView>(android.R.id.message)!!.typeface = typeface
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Puts the habit list, with Popular first, into a new RiskHabitSelectAdapter on the second
     * recycler, with this fragment as the selection listener.
     */
    private fun setRiskHabitAdapter(riskHabitList: ArrayList<RiskHabitResponse.RiskHabit?>?) {
        try {
            val riskRecyclerView = binding?.secondRecycler

            riskHabitAdapter = RiskHabitSelectAdapter(context, riskHabitList, this)
            riskRecyclerView!!.adapter = riskHabitAdapter
        }catch (e:Exception){
            AppUtils.logException(e)
        }

    }

    /**
     * Id -1 marks the synthetic Popular entry, which restores the popular title and fetch. Any
     * other habit gets a title from its name and a fetch of its products. isPopularSelected is set
     * after the fetch starts, and onViewAllClick reads it later. A null habit is ignored.
     */
    override fun onHabitSelected(riskHabit: RiskHabitResponse.RiskHabit?) {
        try {
            if (riskHabit != null) {
                selectedRiskHabit = riskHabit

                // Update the title based on the selected risk habit
                if (riskHabit.id.equals("-1")) {
                    titleView?.text="Popular Blood Test Packages"
                    // Fetch popular products
                    fetchPopularProducts()
                    isPopularSelected = true
                } else {
                    // A habit with a null name keeps the previous title.
                    riskHabit.name?.let {
                        titleView?.text="Blood Tests For $it"
                    }

                    // Fetch products for the selected risk habit
                    fetchHabitProducts(riskHabit)
                    isPopularSelected = false
                }
            }
        } catch (e: Exception) {
            // Log any exceptions
            AppUtils.logException(e)
        }
    }


    /**
     * Reads the factory arguments. Keys that a factory did not set come back null, and a missing
     * type becomes empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (arguments != null) {
                argTitle = requireArguments().getString(ARG_TITLE)
                argProducts = requireArguments().getParcelableArrayList(ARG_PRODUCTS)
                couponData = requireArguments().getParcelable(coupon_data)
                promoPopupMessage= requireArguments().getString("promoPopupMessage")
                argType = requireArguments().getString(ARG_TYPE) ?: ""
                corporateData = requireArguments().getParcelable(corporateResponse)
            }

        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }


    /**
     * Inflates the binding and caches views, then uses a vertical list for the suggestion type and
     * a horizontal one for all other types. Home and detail start a popular fetch. Corporate,
     * derange_product and every other type show at most six argument products with an adapter
     * chosen by type, and they hide the coupon banner and the view-all control. Any exception is
     * logged, and the root is returned, or null if inflation failed.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Inflate the layout for this fragment
            binding = PopularProductSummaryBinding.inflate(inflater)
            val view = binding!!.getRoot()

            bookRecommendedLayout = view.findViewById(R.id.book_recommended_layout)
            horizontalScrollIndicator = view.findViewById<LinearLayout>(R.id.horizontalScrollIndicator)!!
            scrollRange = view.findViewById(R.id.scroll_range)
            scrollRange!!.visibility = View.GONE
            titleView = view.findViewById(R.id.title)
            couponView= view.findViewById<LinearLayout>(R.id.couponView)!!
            flatOffText = view.findViewById(R.id.flat_off)
            titleView?.text=argTitle

            view.findViewById<View>(R.id.view_all)!!.setOnClickListener { onViewAllClick() }

            recyclerView = view.findViewById(R.id.recycler_view)

            var layoutManager: LinearLayoutManager
            try {
                // Suggestion lists drop the padding and stack vertically; all other types scroll
                // sideways inside the visible container.
                if(argType.equals(suggestionType, ignoreCase = true)){
                    bookRecommendedLayout!!.visibility = View.GONE
                    recyclerView!!.setPadding(0,0,0,0)
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                }
                else {
                    bookRecommendedLayout!!.visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                }
                recyclerView!!.layoutManager = layoutManager
            }catch (e:Exception){
                AppUtils.logException(e)
            }



            // Example: twelve argument products keep indexes 0 to 5, and four products are all
            // kept. Null arguments leave this null.
            var argProductsCut: MutableList<Product?>?=null
            argProducts?.let {
                // Take only the first 6 items from the original list
                argProductsCut = if (it.size > 6) {
                    it.subList(0, 6).toMutableList()
                } else {
                    // If it has 6 or fewer items, take all items
                    it.toMutableList()
                }
            }

            // Popular content for these types arrives later through the view model, so
            // argProductsCut is not used here.
            if (argType.equals(homeType, ignoreCase = true) ||
                argType.equals(detailType, ignoreCase = true)) {
                // Fetch popular products
                try {
                    fetchPopularProducts()
                }catch (e:Exception){
                    AppUtils.logException(e)
                }

            }
            else if(argType.equals(corporateType, ignoreCase = true)){
                couponView?.visibility = View.GONE
                // INVISIBLE, unlike GONE, keeps the control's space in the row.
                view.findViewById<View>(R.id.view_all)!!.visibility = View.INVISIBLE


                // Requires productListener and corporateData; if either is null, the !! throws
                // before the adapter is set, and the outer catch logs it.
                corporateAdapter= CorporatePackageAdapter(requireActivity(), argProductsCut as List<Product>?, productListener!!,null,couponData,corporateData!!)
                // Measure 10dp in pixels
                val tenDpInPx: Int = try {
                    (10 * resources.displayMetrics.density + 0.5f).toInt()
                }catch (e:Exception){
                    AppUtils.logException(e)
                    0
                }


                // 10 dp is converted with the display density and rounded by adding 0.5 before
                // truncating. Example: density 2.75 gives 28 px. A single item gets no right
                // padding, while more items get 10 dp on the right.
                if(argProductsCut?.size==1){
                    // Apply padding to the recyclerView
                    recyclerView?.setPadding(0, 0, 0, 0) // left, top, right, bottom
                }
                else {
                    // Apply padding to the recyclerView
                    recyclerView?.setPadding(0, 0, tenDpInPx, 0) // left, top, right, bottom
                }
                recyclerView?.setAdapter(corporateAdapter)

            } else if(argType.equals(derangeProductType, ignoreCase = true)) {
                try {
                    view.findViewById<View>(R.id.view_all)!!.visibility = View.INVISIBLE
                    couponView?.visibility = View.GONE

                    // Derange products use the recommended-test adapter with a 16 dp left inset.
                    // At density 3.0 that inset is 48 px.
                    horizontalAdapter = RecommendedTestAdapter(
                        requireActivity(),
                        argProductsCut as List<Product>?,
                        productListener!!,
                        null
                    )

                    // Convert 16dp to pixels
                    val paddingPx = try {
                        (16 * resources.displayMetrics.density + 0.5f).toInt()
                    }catch (e:Exception){
                        AppUtils.logException(e)
                        0
                    }

                    // Apply padding to the recycler view from the left
                    recyclerView!!.setPadding(paddingPx, 0, 0, 0)
                    recyclerView!!.setAdapter(horizontalAdapter)
                }catch (e:Exception){
                    AppUtils.logException(e)
                }

            }
            else {
                try {
                    couponView?.visibility = View.GONE
                    view.findViewById<View>(R.id.view_all)!!.visibility = View.INVISIBLE
                    // The last flag is true only for the cghs type, compared without regard to
                    // case.
                    productAdapter = ProductAdapter(activity, argProductsCut, productListener, null, cghsType.equals(argType, ignoreCase = true))
                    recyclerView!!.adapter = productAdapter
                }catch (e:Exception){
                    AppUtils.logException(e)
                }

            }


        }catch (e:Exception){
            AppUtils.logException(e)
        }

        return binding?.root
    }

    /**
     * Clears the listener on detach, so a later onCreateView needs setProductListener again for
     * the types that require it.
     */
    override fun onDetach() {
        super.onDetach()
        productListener = null
    }

    /**
     * Type strings are matched against argType without regard to case; the param keys are the
     * Bundle keys that onCreate reads back.
     */
    companion object FilterBy {
        /**
         * These two type names are public; the other type names are private to the companion.
         */
        var corporateType: String="corporate"
        var derangeProductType: String="derange_product"


        private const val ARG_TITLE = "param1"
        private const val ARG_PRODUCTS = "param2"
        private const val ARG_TYPE = "param3"
        private const val promoPopupMessage = "promoPopupMessage"

        private const val coupon_data = "coupon_data"
        private const val corporateResponse = "corporateResponse"
        private var homeType = "home"
        private var detailType = "detail"
        private var suggestionType = "suggestion"
        private var cghsType = "cghs"

        /**
         * Makes a fragment with only a title and a type, without products, coupon or corporate
         * data. For the home and detail types, onCreateView then fetches the list through the view
         * model.
         */
        @JvmStatic
        fun createWithType(title: String?, type: String?): PopularProductSummaryFragment {
            val popularProductSummaryFragment: PopularProductSummaryFragment = PopularProductSummaryFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_TYPE, type)
            popularProductSummaryFragment.arguments = bundle
            return popularProductSummaryFragment
        }

        /**
         * Adds products, coupon data and corporate data. The corporate type needs corporateData to
         * be non-null, because onCreateView dereferences it.
         */
        fun createWithCoupon(title: String?, products: ArrayList<Product?>?, type: String?, couponData: CorporatePackageResponse.CouponData?, corporatePackageResponse: CorporatePackageResponse.Data?): PopularProductSummaryFragment {
            val popularProductSummaryFragment: PopularProductSummaryFragment = PopularProductSummaryFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putParcelableArrayList(ARG_PRODUCTS, products)
            bundle.putParcelable(coupon_data, couponData)
            bundle.putParcelable(corporateResponse,corporatePackageResponse)
            bundle.putString(ARG_TYPE, type)
            popularProductSummaryFragment.arguments = bundle
            return popularProductSummaryFragment
        }

        /**
         * Adds products and a popup message under the promoPopupMessage key, which onCreate reads
         * back by the same literal text.
         */
        fun createWithPromo(
            title: String?,
            products: ArrayList<Product?>?,
            type: String?,
            popupMessage: String?
        ): PopularProductSummaryFragment {
            val popularProductSummaryFragment: PopularProductSummaryFragment = PopularProductSummaryFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putParcelableArrayList(ARG_PRODUCTS, products)
            bundle.putString(ARG_TYPE, type)

            bundle.putString(promoPopupMessage, popupMessage)
            popularProductSummaryFragment.arguments = bundle
            return popularProductSummaryFragment
        }
    }
}
