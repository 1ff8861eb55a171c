/*
 * Shows one food-tolerance banner image on a pager page and sends a tap on it to a product screen.
 * newInstance stores the banner in the fragment arguments under "banner_new". onCreateView reads
 * it back, loads its image_url with Glide over a placeholder, and attaches the click handler. A
 * banner with both test_type and test_type_id opens ProductDetailActivity for a single product;
 * otherwise a non-empty product_ids list opens ProductActivity with those ids. After either path,
 * the tap sends an analytics event.
 */
package com.tortarex.main.tortarex.giftr

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.SwipeFragmentBinding
import com.tortarex.main.tortarex.models.ConfigResponceModel
import com.tortarex.main.tortarex.product.ProductActivity
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.model.Product

class FoodToleranceBannerFragment : Fragment() {
    private var binding: SwipeFragmentBinding? = null

    companion object {
        fun newInstance(foodTolerance: ConfigResponceModel.FoodTolerance?): Fragment {
            val bannerNewFragment = FoodToleranceBannerFragment()
            val bundle = Bundle()
            // The key must match the one read in onCreateView; a null banner is stored as it is.
            bundle.putParcelable("banner_new", foodTolerance)
            bannerNewFragment.arguments = bundle
            return bannerNewFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwipeFragmentBinding.inflate(inflater)
        try {
            // requireArguments throws when the fragment was created without arguments; the outer
            // catch logs this, and the fragment then has no view.
            val bundle = requireArguments()
            val bannerNew =
                bundle.getParcelable<ConfigResponceModel.FoodTolerance>("banner_new")

            try {
                binding?.image?.let {
                    // If bannerNew is null, the !! throws inside this try, so the image keeps only
                    // whatever it already showed, and the click handler below is still attached.
                    Glide.with(this@FoodToleranceBannerFragment)
                        .load(bannerNew!!.image_url).placeholder(R.drawable.placeholder_banner)
                        .into(it)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }


            try {
                binding?.image?.setOnClickListener { view ->
                    onBannerClicked(bannerNew, this, view)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            return binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            return null

        }
    }

    private fun onBannerClicked(banner: ConfigResponceModel.FoodTolerance?, fragment: FoodToleranceBannerFragment, view: View) {
        try {
            // Both fields must be non-empty; a banner with only one of them falls through to the
            // product_ids branch.
            if (!banner?.test_type.isNullOrEmpty() && !banner?.test_type_id.isNullOrEmpty()) {

                // Example: test_type "pkg" and test_type_id "12" give the productId "pkg_12".
                val productId = banner?.test_type + "_" + banner?.test_type_id
                val product = Product()
                product.productId = productId

                product.productType = banner?.test_type
                product.productName = "banner"

                val intent = Intent(fragment?.context, ProductDetailActivity::class.java)

                intent.putExtra("PRODUCT", product)
                intent.putExtra("is_cghs", false)
                fragment.startActivity(intent)
            } else
                if (!banner?.product_ids.isNullOrEmpty()) {
                    try {
                        // requireActivity throws if the fragment is no longer attached; the inner
                        // catch logs it and no screen opens.
                        val intent = Intent(fragment.requireActivity(), ProductActivity::class.java)
                        intent.putExtra(
                            "KEY_PRODUCT_TYPE",
                            6
                        ) //pass product type


                        val ids = banner?.product_ids?.let { list ->
                            list
                                .joinToString(",")  // "1,2,3,4"

                        }
                        if (ids != null) {
                            intent.putExtra(
                                "KEY_HOME_CARE",
                                ids
                            )


                            // The title extra is added only alongside the ids, and only when the
                            // banner has a non-empty name.
                            if (!banner?.name.isNullOrEmpty()) {
                                intent.putExtra(
                                    "KEY_HOME_CARE_TITLE",
                                    banner?.name
                                )
                            }
                        }

                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // The event is sent after any navigation attempt, including when neither branch matched or
        // starting the activity failed.
        try {
            AppUtils.trackScreenEvent(
                fragment?.context,
                "click on food intolerance banner click",
                "food_intolerance_banner_click",
                "Home Page ")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed releases the old view hierarchy; every
        // use of binding above is null-safe.
        binding = null
    }
}
