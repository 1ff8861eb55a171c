/*
 * Shows the cards of one consultation category, chosen by the "cat_search" argument, as a grid.
 * onCreate reads the category key and column count from the arguments. onCreateView inflates the
 * binding, attaches an empty grid adapter and starts loading speciality sections through the view
 * model, observing them for the lifetime of the view. Loading, success and error states switch
 * between the progress bar, the no-data view and the content group. Because onDestroyView clears
 * the binding, every view access uses safe calls.
 */
package com.tortarex.main.tortarex.doctorConsultation.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.CatViewAllFragmentBinding
import com.tortarex.main.tortarex.doctorConsultation.adapters.ConsultationCategoryAdapter
import com.tortarex.main.tortarex.doctorConsultation.adapters.ConsultationSpecialityAdapter
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.viewmodel.DoctorConsultationViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

class CategoryViewAllFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the view does not
     * exist.
     */
    private var binding: CatViewAllFragmentBinding?=null
    private var adapter: ConsultationCategoryAdapter? = null


    /**
     * Taken from the host activity in onAttach and passed on to the adapter. It stays null if the
     * host does not implement OnHintListener, because that failure is logged rather than rethrown.
     */
    private var mListener: DoctorConsultationHomeFragment.OnHintListener? = null
    /**
     * Comes from the "cat_search" argument. It is sent as the search text of the request and is
     * also the key matched against card_view_all.
     */
    private var searchCategory: String? = null

    private val viewModel by viewModels<DoctorConsultationViewModel>()

    /**
     * Default of 3 columns, which onCreate overwrites with the "count" argument whenever an
     * arguments bundle is present.
     */
    private var spanCount: Int = 3

    companion object

    private fun loadCategories(search:String?) {
        try {
            var apiRequest: ConsultationSpecialityRequest?
            apiRequest = if (search == null) {
                ConsultationSpecialityRequest(
                    null,
                    AppPreferences.getInstance().getUserId(requireActivity()),
                    null
                )
            } else {
                ConsultationSpecialityRequest(
                    null,
                    AppPreferences.getInstance().getUserId(requireActivity()),
                    search
                )
            }

            // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each
            // call registers a new observer on the returned stream.
            viewModel.getSpecialitySections(ApiPostRequest(apiRequest))
                .observe(viewLifecycleOwner) { response ->
                    try {
                        when (response.status) {
                            Resource.Status.LOADING -> {
                                try {
                                    binding?.progressBar?.visibility = View.VISIBLE
                                    binding?.noDataView?.visibility = View.GONE
                                    binding?.contentGroup?.visibility = View.GONE
                                } catch (ex: Exception) {
                                    AppUtils.logException(ex)
                                }
                            }
                            Resource.Status.SUCCESS -> {
                                try {
                                    binding?.progressBar?.visibility = View.GONE
                                    // A SUCCESS without data throws here. The outer catch logs it,
                                    // so the progress bar is hidden and nothing else changes.
                                    val specialityResponse = response.data!!
                                    if (specialityResponse.status == true) {
                                        // Null data leaves the views as LOADING set them, with the
                                        // content group gone. A null or empty category list shows
                                        // the content group with an empty grid.
                                        specialityResponse.data?.let { data ->
                                            binding?.noDataView?.visibility = View.GONE
                                            binding?.contentGroup?.visibility = View.VISIBLE
                                            val category = data.category
                                            if (!category.isNullOrEmpty()) {
                                                // keep only the category whose "view all" key matches the search
                                                val filtered = category.filter {
                                                    // Kotlin's nullable equals is used, so a null
                                                    // searchCategory matches only categories whose
                                                    // card_view_all is also null.
                                                    it.card_view_all.equals(searchCategory)
                                                }
                                                // Only the first matching category is shown, and its
                                                // card_data must be non-null. If nothing matches,
                                                // the no-data view is shown instead of the grid.
                                                if (filtered.isEmpty()) {
                                                    binding?.noDataView?.visibility = View.VISIBLE
                                                    binding?.contentGroup?.visibility = View.GONE
                                                } else {
                                                    // Replaces the adapter's list with the first
                                                    // matching category's cards.
                                                    showCategories(filtered[0].card_data!!)
                                                }
                                            }
                                        }
                                    } else {
                                        // A response with a false status shows the no-data view.
                                        // The content group is not touched here and keeps whatever
                                        // state it had.
                                        binding?.noDataView?.visibility = View.VISIBLE
                                        // The layout's default no-data text is kept when the
                                        // server message is null or empty.
                                        if (specialityResponse.message != null && !TextUtils.isEmpty(specialityResponse.message)) {
                                            binding?.noDataText?.textView?.text = specialityResponse.message
                                        }
                                    }
                                } catch (ex: Exception) {
                                    AppUtils.logException(ex)
                                }
                            }
                            // Error hides the spinner and the grid and shows the no-data view, the
                            // same outcome as an unmatched category.
                            Resource.Status.ERROR -> {
                                try {
                                    binding?.progressBar?.visibility = View.GONE
                                    binding?.noDataView?.visibility = View.VISIBLE
                                    binding?.contentGroup?.visibility = View.GONE
                                } catch (ex: Exception) {
                                    AppUtils.logException(ex)
                                }
                            }
                            else -> {}
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
        }catch (ex:Exception){
            AppUtils.logException(ex)
        }
    }


    private fun setupRecyclerView(){
        try {
            // Starts with an empty list. The grid is filled later by showCategories once the
            // request succeeds.
            adapter = ConsultationCategoryAdapter(
                requireActivity(),
                ArrayList(),
                listener = mListener
            )

            binding?.list?.apply {
                layoutManager = GridLayoutManager(requireActivity(), spanCount, RecyclerView.VERTICAL, false)
                // The qualified this is required because inside apply a bare adapter would refer
                // to the RecyclerView's own property.
                adapter = this@CategoryViewAllFragment.adapter
                isNestedScrollingEnabled=false
                val px = AppUtils.dpToPixels(requireActivity(), 10f)
                // The spacing decoration uses the same spanCount as the layout manager so the
                // spacing lines up with the columns. For example, 10dp on a 3x density screen
                // gives 30 px.
                addItemDecoration(ConsultationSpecialityAdapter.GridSpacingDecoration(px, spanCount, false))
            }
        }catch (ex:Exception){
            AppUtils.logException(ex)
        }
    }

    private fun showCategories(list: ArrayList<ConsultationSpecialityResponse.CardData>) {
        try {
            adapter?.updateData(list)
        }catch (ex:Exception){
            AppUtils.logException(ex)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The exception thrown below is caught immediately and only logged, so attachment
            // continues with a null mListener.
            if (context is DoctorConsultationHomeFragment.OnHintListener) {
                mListener = context
            } else {
                throw RuntimeException("$context must implement OnHintListener")
            }
        }catch (ex:Exception){
            AppUtils.logException(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString returns null when the key is absent, which leads to the null-matching case
            // in the filter.
            searchCategory = it.getString("cat_search")
            spanCount=it.getInt("count")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Inflated without a parent container. The fragment manager attaches the returned root
            // itself.
            binding = CatViewAllFragmentBinding.inflate(inflater)

            setupRecyclerView()

            loadCategories(searchCategory)
        }catch (ex:Exception){
            AppUtils.logException(ex)
        }
        // Returns null if inflation threw, in which case the fragment has no view.
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        try {
            // The title is set again on every resume, so it is restored when the user returns to
            // this fragment. Hosts that are not a BaseActivity are left unchanged.
            if (activity is BaseActivity) {
                (activity as BaseActivity?)!!.setToolbarTitle(resources.getString(R.string.Specialists))
            }
        }catch (ex:Exception){
            AppUtils.logException(ex)
        }
    }

}
