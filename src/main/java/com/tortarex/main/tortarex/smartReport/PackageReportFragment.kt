/*
 * Hosts a tabbed ViewPager whose pages come from PackagePagerAdapter, given the package data and
 * customer id passed in through newInstance arguments. The host activity is taken as a
 * HerbvedListCallback on attach. On each page change, onPageSelected either hides the activity's
 * proceed button or calls that callback. Each time the view is built, the activity-scoped
 * RequestViewModel result is reset to null.
 */
package com.tortarex.main.tortarex.smartReport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentRecommendationTabBinding
import com.tortarex.main.tortarex.hrebved.interfaces.HerbvedListCallback
import com.tortarex.main.tortarex.hrebved.viewModels.RequestViewModel
import com.tortarex.main.tortarex.models.PackageData

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

@Suppress("DEPRECATION")
class PackageReportFragment : Fragment(), ViewPager.OnPageChangeListener {

    private var packageData: PackageData? = null
    private var customerId: String? = null
    private var callback: HerbvedListCallback? = null
    private var adapter: PackagePagerAdapter? = null
    private var binding: FragmentRecommendationTabBinding? = null
    private val viewModel: RequestViewModel by activityViewModels()

    companion object Factory {
        @JvmStatic
        fun newInstance(packageData: PackageData, customerId: String): PackageReportFragment {
            val fragment = PackageReportFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAM1, packageData)
            args.putString(ARG_PARAM2, customerId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws if the activity does not implement the interface. The exception is
            // only logged, so callback stays null and the call in onPageSelected is skipped.
            callback = context as HerbvedListCallback
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Read in onCreate so both values are set before setupPager hands them to the adapter.
            packageData = it.getParcelable(ARG_PARAM1)
            customerId = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = FragmentRecommendationTabBinding.inflate(inflater)
            setupPager()
            // The view model is scoped to the activity, so this clears any result left by an
            // earlier screen sharing that activity.
            viewModel.result.value = null
            return binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            return null
        }
    }

    private fun setupPager() {
        try {
            // The listener is registered before the adapter is set, so selections made once pages
            // exist reach onPageSelected.
            binding?.viewPager?.addOnPageChangeListener(this)
            // The child fragment manager is used because the pages are fragments nested inside
            // this one.
            adapter = PackagePagerAdapter(
                childFragmentManager,
                requireActivity(),
                0,
                packageData,
                customerId
            )
            // Keeps up to two pages on each side of the current one alive, so switching between
            // nearby tabs does not rebuild them.
            binding?.viewPager?.offscreenPageLimit = 2
            binding?.viewPager?.adapter = adapter
            // The tab layout takes its tabs from the pager's adapter, so it must run after the
            // adapter is assigned.
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        try {
            // Position 1 is the second tab. Selecting it hides the activity's proceed button. Any
            // other tab reports a null list to the callback.
            if (position == 1) {
                activity?.findViewById<MaterialButton>(R.id.proceedBtn)?.visibility = View.GONE
            } else {
                callback?.onListLoaded(null)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }
}
