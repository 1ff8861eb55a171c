/*
 * Lists the current user's dental bookings. onCreateView takes the activity-scoped
 * MyDentalPlanViewModel, passes null to its setCustomer and setClinic, sets up an empty
 * DentalBookingAdapter and then requests the bookings. The LiveData result is observed with the
 * view lifecycle, and handleBookingResponse switches between the progress bar, the empty layout
 * and the filled list. The appointment part of a successful response is bound to the layout apart
 * from the list.
 */
package com.tortarex.main.tortarex.mydentalplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.MyDentalBookingListFragmentBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.mydentalplan.adapter.DentalBookingAdapter
import com.tortarex.main.tortarex.mydentalplan.models.DentalBookListRequest
import com.tortarex.main.tortarex.mydentalplan.models.DentalBookingListResponse
import com.tortarex.main.tortarex.mydentalplan.viewModel.MyDentalPlanViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MyDentalBookingListFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var binding: MyDentalBookingListFragmentBinding
    private lateinit var dentalViewModel: MyDentalPlanViewModel
    /**
     * Created empty in setupRecycler and later filled by updateData, so setupRecycler must run
     * before any response is handled.
     */
    private lateinit var adapter: DentalBookingAdapter

    private fun loadBookings() {
        try{
            // The user id comes from TortarexApplication's current user data; if reading it or
            // starting the call throws, the exception is logged and nothing is observed.
            val requestModel = ApiPostRequest(
                DentalBookListRequest(TortarexApplication.getCurrentUserData().user.userId)
            )
            dentalViewModel.getAppointmentDetails(requestModel).observe(viewLifecycleOwner) {
                handleBookingResponse(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    /**
     * Under status true, binding.appointment is set whenever data is present, and then the adapter
     * is filled, or the empty layout is shown when the list has zero items. Under status false or
     * null, the empty layout shows. With null data under status true, neither happens and only the
     * progress bar is hidden.
     */
    private fun handleBookingResponse(response: Resource<*>) {
        when (response.status) {
            Resource.Status.LOADING -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
            }
            Resource.Status.SUCCESS -> {
                binding.progressBar.visibility = View.GONE
                val bookingResponse = response.data as DentalBookingListResponse
                if (bookingResponse.status==true) {
                    bookingResponse.data?.let { binding.appointment=it.appointment
                    if (bookingResponse.data!!.list.size>0) {
                       adapter.updateData(bookingResponse.data!!.list)
                    } else {
                        binding.emptyLayout.visibility = View.VISIBLE
                    }
                } }else{
                    try{
                        binding.emptyLayout.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                }
            }
            Resource.Status.ERROR -> {
                try{
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

            }
        }

    }

    private fun setupRecycler() {

        binding.bookingList.layoutManager = LinearLayoutManager(activity).apply { orientation = RecyclerView.VERTICAL }
        // Starts with an empty list, so no rows appear until updateData supplies them.
        adapter = DentalBookingAdapter(
            requireActivity(),
            arrayListOf<DentalBookingListResponse.List>()
        )
        binding.bookingList.apply {
            isNestedScrollingEnabled = false
            // The qualified this points to the fragment's adapter field, since a plain adapter
            // inside apply would be the RecyclerView's own property.
            adapter = this@MyDentalBookingListFragment.adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding= MyDentalBookingListFragmentBinding.inflate(inflater)
            // Scoped to the activity, so values other screens of that activity set on it are still
            // present here.
            dentalViewModel= ViewModelProvider(requireActivity())[MyDentalPlanViewModel::class.java]
            binding.fragment=this
            // Cleared on every view creation, in their own try so that a failure here still lets
            // the list load.
            try {
                dentalViewModel.setCustomer(null)
                dentalViewModel.setClinic(null)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Must come before loadBookings because the response handler calls adapter.updateData.
            setupRecycler()
            loadBookings()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try{
            // Sets a fixed title each time the fragment resumes under a BaseActivity.
            if (activity is BaseActivity) {
                (activity as BaseActivity).setToolbarTitle("Dental Consultation")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    companion object
}
