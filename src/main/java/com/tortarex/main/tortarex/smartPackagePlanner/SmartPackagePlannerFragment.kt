/*
 * Runs the planner screen. Creating the view starts two requests: one for parameter and price
 * slabs, one for a coupon popup. Picking a parameter slab then requests a suggestion. Its price
 * moves a read-only seekbar, and its packages appear in a child product list. Results arrive as
 * LiveData of Resource from activity-scoped view models. Handlers switch loader and content views
 * on LOADING, SUCCESS and ERROR and open or close a shared progress dialog. Product callbacks from
 * the child list open product details, or member selection when logged in, otherwise sign-in. The
 * coupon response sets couponCode, which the copy click then reads.
 */
package com.tortarex.main.tortarex.smartPackagePlanner

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentSmartPackagePlannerBinding
import com.tortarex.main.tortarex.home.PopularProductSummaryFragment
import com.tortarex.main.tortarex.home.models.CouponPopupRequest
import com.tortarex.main.tortarex.home.models.PromoPopUp
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.smartPackagePlanner.adapter.ParameterAdapter
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSlabs
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSlabsRequest
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionRequest
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionsSlabs
import com.tortarex.main.tortarex.smartPackagePlanner.viewmodel.SmartSuggestionViewModel
import com.tortarex.main.tortarex.ui.SelectMemberActivity
import com.tortarex.main.tortarex.ui.repositories.Resource

class SmartPackagePlannerFragment : Fragment(), ParameterAdapter.ParameterSelectListener,
    View.OnClickListener ,ProductListListener {

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and outlives this fragment's view.
     */
    private lateinit var viewModel: SmartSuggestionViewModel
    /**
     * Replaced with a new adapter each time parameter slabs arrive, and null until the first
     * successful slab response.
     */
    private var adapter: ParameterAdapter? = null
    lateinit var binding: FragmentSmartPackagePlannerBinding
    private lateinit var homeFragmentViewModel: HomeScreenViewModel
    /**
     * Assigned only in the successful coupon branch, which is also the only branch that makes the
     * coupon layout visible.
     */
    private lateinit var couponCode : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Runs on every view creation, so returning to this fragment from the back stack logs
            // the landing event again.
            AppUtils.trackScreenEvent(
                activity,
                "landing on smart package planner",
                "smart_package_landing",
                "SmartPackagePlanner"
            )
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_smart_package_panner,
                container,
                false
            )
            viewModel = ViewModelProvider(requireActivity())[SmartSuggestionViewModel::class.java]
            homeFragmentViewModel = ViewModelProvider(requireActivity())[HomeScreenViewModel::class.java]
            binding.copyButton.setOnClickListener(this)
            // The seekbar is configured before the slab request starts, so its format and touch
            // blocking are already set when showPriceSlabs applies the range.
            setupSeekBar()
            loadSmartSlabs()
            loadCouponPopup()
            return binding.root
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // This fallback return still needs binding to have been inflated before the exception was
        // thrown.
        return binding.root
    }

    private fun loadCouponPopup() {
        try {
            // The request uses the stored user id and city as they are, without the "0" city
            // fallback used by the slab and suggestion requests.
            val couponPopupRequest = CouponPopupRequest(AppPreferences.getInstance().getUserId(requireActivity()),
                AppPreferences.getInstance().getCity(requireActivity()))
            val couponPopUp = homeFragmentViewModel.fetchCouponPopup(couponPopupRequest)
            // Observing with viewLifecycleOwner ties this observer to the view, so it stops when
            // the view is destroyed.
            couponPopUp.observe(viewLifecycleOwner) { response ->
                try {
                    when(response.status){
                        // Only ERROR and SUCCESS change the coupon layout. LOADING falls into the
                        // empty else branch, so the layout keeps its current visibility until a
                        // result arrives.
                        Resource.Status.ERROR -> {
                            binding.couponLayout.visibility = View.GONE
                        }

                        Resource.Status.SUCCESS -> {
                            try {
                                // A null payload returns from the lambda only, leaving the layout
                                // as it was.
                                val promoPopUp = response.data as PromoPopUp?
                                if (promoPopUp == null) return@observe
                                // A true status with null data leaves the layout unchanged; only a
                                // false status hides it here.
                                if (promoPopUp.status) {
                                    val promoData = promoPopUp.data
                                    if (promoData != null) {
                                        binding.couponLayout.visibility = View.VISIBLE
                                        binding.couponMessage.setText(promoPopUp.message)
                                        // A null coupon is stored as an empty string, so copying
                                        // then puts empty text on the clipboard.
                                        couponCode = promoData.coupon ?: ""
                                    }
                                }else{
                                    binding.couponLayout.visibility = View.GONE
                                }
                            }catch (e : Exception){
                                // This is a nested try because touching the binding inside the
                                // error path can throw too.
                                try {
                                    binding.couponLayout.visibility = View.GONE
                                    AppUtils.logException(e)
                                }catch (ex : Exception){
                                    AppUtils.logException(ex)
                                }
                            }
                        }
                        else -> {}
                    }
                }catch (e : Exception){
                    AppUtils.logException(e)
                }
            }
        }catch (e: Exception){
            AppUtils.logException(e)
        }
    }

    private fun loadSmartSlabs() {
        try{
            var cityId = AppPreferences.getInstance().getCity(requireActivity())
            // TextUtils.isEmpty is true for both null and "", so either case sends city "0".
            if(TextUtils.isEmpty(cityId)) cityId = "0"
            // If the stored user data or its user is missing, the exception lands in the catch
            // below and no slab request is made.
            val userId : String = TortarexApplication.getUserData().user.userId
            val slabsRequest = SmartSlabsRequest(cityId,userId)
            val params = HashMap<String, String>()
            // The whole request object is sent as one JSON string under the single key "data".
            params["data"] = Gson().toJson(slabsRequest)
            val slabsResponse = viewModel.fetchSlabs(params)
            // Observed with the view's lifecycle, so this callback stops with this fragment's view.
            slabsResponse.observe(viewLifecycleOwner) { listResource: Resource<*> ->
                handleSlabsResult(
                    listResource
                )
            }
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * LOADING opens the progress dialog. SUCCESS and ERROR close it and choose between the loader
     * view and the slab content.
     */
    private fun handleSlabsResult(listResource: Resource<*>) {
        try {
            when (listResource.status) {
                Resource.Status.LOADING -> {
                    AppUtils.showProgressDialog(
                        activity, getString(R.string.loading_msg), R.color.white
                    )
                }

                Resource.Status.SUCCESS -> {
                    try {
                        // The dialog is dismissed before the payload is checked, so it also closes
                        // when the data is null and the method returns early.
                        AppUtils.dismissProgressDialog()
                        val smartSuggestionsSlabs = listResource.data as SmartSuggestionsSlabs?
                        if (smartSuggestionsSlabs == null) return
                        if (smartSuggestionsSlabs.status) {
                            val data = smartSuggestionsSlabs.data
                            if (data != null) {
                                binding.loader.visibility = View.GONE
                                binding.content.visibility = View.VISIBLE
                                // Each section is filled only when its list is non-empty, so an
                                // empty list leaves that part of the content as the layout defines
                                // it.
                                if (data.param_slab != null && data.param_slab.size > 0) {
                                    showParameterSlabs(data.param_slab)
                                }
                                if (data.price_slab != null && data.price_slab.size > 0) {
                                    showPriceSlabs(data.price_slab)
                                }
                            } else {
                                // With no data, the loader view stays visible in place of the
                                // content.
                                binding.loader.visibility = View.VISIBLE
                                binding.content.visibility = View.GONE
                            }
                        }else{
                            binding.loader.visibility = View.VISIBLE
                            binding.content.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        binding.loader.visibility = View.VISIBLE
                        binding.content.visibility = View.GONE
                        AppUtils.dismissProgressDialog()
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                   try {
                       binding.loader.visibility = View.VISIBLE
                       binding.content.visibility = View.GONE
                       AppUtils.dismissProgressDialog()
                   }catch (e : Exception){
                       AppUtils.logException(e)
                   }
                }

            }
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Called once per parameter selection, with the chosen slab value as a string. The request has
     * the same shape as the slab request plus that parameter.
     */
    private fun loadSmartSuggestions(parameter : String) {
        try{
            var cityId = AppPreferences.getInstance().getCity(requireActivity())
            if(TextUtils.isEmpty(cityId)) cityId = "0"
            val userId : String = TortarexApplication.getUserData().user.userId
            val request = SmartSuggestionRequest(cityId,userId,parameter)
            val params = HashMap<String, String>()
            params["data"] = Gson().toJson(request)
            val response = viewModel.fetchSuggestions(params)
            // Each parameter selection registers another observer, tied to the view lifecycle.
            response.observe(viewLifecycleOwner) { listResource: Resource<*> ->
                handleSuggestionResult(
                    listResource
                )
            }
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Follows the same state handling as handleSlabsResult, but it toggles the suggestion loader
     * and content views instead of the slab ones.
     */
    private fun handleSuggestionResult(listResource: Resource<*>) {
        try {
            when (listResource.status) {
                Resource.Status.LOADING -> {
                    AppUtils.showProgressDialog(
                        activity, getString(R.string.loading_msg), R.color.white
                    )
                }

                Resource.Status.SUCCESS -> {
                    try {
                        AppUtils.dismissProgressDialog()
                        val smartSuggestionModel = listResource.data as SmartSuggestionModel?
                        if (smartSuggestionModel == null) return
                        if (smartSuggestionModel.status) {
                            val data = smartSuggestionModel.data
                            if (data != null) {
                                binding.suggestionLoader.visibility = View.GONE
                                binding.suggestionContent.visibility = View.VISIBLE
                                // This binds the suggestion to the layout's data variable, which
                                // fills the text fields declared in the layout.
                                binding.setData(data)
                                // Moves the read-only seekbar to the suggested price, inside the
                                // range that showPriceSlabs set.
                                binding.seekbar.setProgress(data.price)
                                // Prices are prepared and the product list is rebuilt on every
                                // successful suggestion, even when package_list is null.
                                showPackageList(data.package_list)
                            } else {
                                binding.suggestionLoader.visibility = View.VISIBLE
                                binding.suggestionContent.visibility = View.GONE
                            }
                        }else{
                            binding.suggestionLoader.visibility = View.VISIBLE
                            binding.suggestionContent.visibility = View.GONE
                        }
                    }catch (e : Exception){
                        binding.suggestionLoader.visibility = View.VISIBLE
                        binding.suggestionContent.visibility = View.GONE
                        AppUtils.logException(e)
                    }
                }

                Resource.Status.ERROR -> {
                    try {
                        binding.suggestionLoader.visibility = View.VISIBLE
                        binding.suggestionContent.visibility = View.GONE
                        AppUtils.dismissProgressDialog()
                    }catch (e : Exception){
                        AppUtils.logException(e)
                    }
                }

            }
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * replace swaps out whatever list the container held before, so each new suggestion shows only
     * its own packages. A commit after the state is saved throws, and that exception is logged
     * here.
     */
    private fun showChildFragment(fragment: Fragment, resId: Int) {
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(resId, fragment)
            transaction.commit()
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    private fun showPackageList(packages : ArrayList<*>?){
        try {
            // Product prices are prepared in the list before it is handed to the child fragment.
            AppUtils.prepareProductPrices(requireActivity(),packages, false)
            val fragment = PopularProductSummaryFragment.createWithPromo(
                getString(R.string.book_recommended_packages),
                packages as ArrayList<Product?>?,
                "suggestion",
                ""
            )
            // Routes detail and add-to-cart taps from the child list back to this fragment's
            // ProductListListener methods.
            fragment.setProductListener(this)
            showChildFragment(fragment, R.id.popular_product_container)
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Each element is read as a Number and truncated, so 5.0 becomes slab 5. A non-numeric element
     * throws, and the catch skips the whole list.
     */
    private fun showParameterSlabs(items: ArrayList<*>){
        try{
            val slabsArrayList: ArrayList<SmartSlabs> = ArrayList()
            for (slabItem in items) {
                val intValue: Int = (slabItem as Number).toInt()
                // Every slab starts unselected; the adapter reports a selection through
                // onParameterSelected.
                val smartSlabs = SmartSlabs(intValue, false)
                slabsArrayList.add(smartSlabs)
            }
            val recyclerView = binding.parameterRecyclerView
            // The list scrolls horizontally, and nested scrolling is turned off below so the
            // parent handles vertical scrolling.
            recyclerView.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false))

            adapter = ParameterAdapter(requireActivity(),slabsArrayList,this)
            recyclerView.setAdapter(adapter)
            recyclerView.setNestedScrollingEnabled(false)
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    private fun setupSeekBar(){
        try{
            // The escaped dollar sign stops Kotlin from reading ${PROGRESS} as a template, so the
            // literal token reaches the seekbar.
            binding.seekbar.setIndicatorTextFormat("₹\${PROGRESS}")
            // The seekbar only displays the suggested price, so touches are consumed
            binding.seekbar.setOnTouchListener { _, _ ->  true}
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Expects an ascending list: the first element is the minimum and the last is the maximum. For
     * [500, 1000, 2500] the range is 500..2500. The labels use each element's own toString, so
     * 500.0 would show as "₹500.0" while the range uses 500.
     */
    private fun showPriceSlabs(items: ArrayList<*>){
        try{
            binding.seekbar.setMax((items[items.size -1] as Number).toInt())
            binding.seekbar.setMin((items[0] as Number).toInt())
            binding.minPriceText.text = "₹" + items[0]
            binding.maxPriceText.text = "₹" + items[items.size - 1]
        }catch (e : Exception){
            AppUtils.logException(e)

        }
    }

    /**
     * The count string comes from the adapter and is passed through unchanged as the suggestion
     * parameter.
     */
    override fun onParameterSelected(count : String) {
        loadSmartSuggestions(count)
    }

    override fun onClick(v: View?) {
        try{
            // Reacts only to a view whose id is copy_btn; any other view that uses this listener
            // is ignored.
            if(v?.id == R.id.copy_btn){
                AppUtils.copyToClipboard(requireActivity(),"coupon",couponCode)
                Toast.makeText(requireActivity(),couponCode +" Copied.",Toast.LENGTH_LONG).show()
            }
        }catch (e : java.lang.Exception){
            AppUtils.logException(e)
        }
    }

    companion object {
        fun newInstance(): SmartPackagePlannerFragment {
            return SmartPackagePlannerFragment()
        }
    }

    /**
     * The tapped element must be Parcelable, and it is sent to the detail screen under the key
     * "PRODUCT".
     */
    override fun onDetailClick(productList: MutableList<Any?>?, pos: Int) {
       val intent = Intent(
            requireActivity(),
            ProductDetailActivity::class.java
        )
        intent.putExtra("PRODUCT", productList!![pos] as Parcelable)
        startActivity(intent)
    }

    override fun onAddToCartClick(productList: MutableList<Any?>?, pos: Int) {
        // Logged-in users go to member selection with the product under "param1". Otherwise
        // sign-in is started for a result with request code 9000.
        if (TortarexApplication.isLoggedIn()) {
            val intent = Intent(
                requireActivity(),
                SelectMemberActivity::class.java
            )
            intent.putExtra(
                "param1",
                productList!![pos] as Parcelable
            )
            startActivity(intent)
        } else {
            val intent = Intent(getActivity(), SignInActivity::class.java)
            startActivityForResult(intent, 9000)
        }
    }

    /**
     * Add-on add-to-cart taps are ignored on this screen.
     */
    override fun onAddOnAddToCartClick(productList: MutableList<Any?>?, pos: Int, data: AddOnData?) {
    }

}
