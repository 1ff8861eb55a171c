/*
 * Shows a backend-driven promotional list. When the view is created, it builds a RecyclerView
 * adapter and then asks the view model for data, using the stored user id, the stored city and a
 * category id taken from the host activity's intent. On a successful response, the first item goes
 * to the host through OnFragmentInteractionListener along with the CTA name and page title, and
 * the remaining items go to the adapter. Row taps come back through ProductListListener and open
 * product details or member selection. The host activity must implement both listener interfaces;
 * otherwise setAdapter's non-null assertion throws, the exception is logged and no adapter is
 * attached.
 */
package com.tortarex.main.tortarex.backendDriven.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.backendDriven.adapters.BackendDrivenAdapter
import com.tortarex.main.tortarex.backendDriven.models.ApiDrivenRequest
import com.tortarex.main.tortarex.backendDriven.models.ApiDrivenResponse
import com.tortarex.main.tortarex.backendDriven.viewModels.BackendDrivenViewModel
import com.tortarex.main.tortarex.databinding.BackendPromotionalFragmentBinding
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.ui.SelectMemberActivity
import com.tortarex.main.tortarex.ui.repositories.Resource

class BackendPromotionalFragment : Fragment(), ProductListListener {

    /**
     * Set only in onCreateView; every view update uses safe calls, so updates do nothing while
     * this is null.
     */
    private var binding: BackendPromotionalFragmentBinding? = null
    private val viewModel: BackendDrivenViewModel by viewModels()
    private var fragmentListener: OnFragmentInteractionListener? = null
    private var adapter: BackendDrivenAdapter? = null
    private var bookingScheduleListener: BackendDrivenAdapter.BackendDrivenRowListener? = null
    /**
     * Stays null unless onCreate finds a cid query parameter or an id extra, and is sent in the
     * request as it is.
     */
    private var categoryId: Int? = null

    companion object {
    }

    interface OnFragmentInteractionListener {
        fun onPromotionSelected(dataList: ApiDrivenResponse.DataList?, ctaName: String?, pageTitle: String?)
    }

    override fun onAddOnAddToCartClick(list: MutableList<*>?, position: Int, data: AddOnData?) {
    }

    /**
     * Casts the adapter's list to products; a null list or an out-of-range position throws inside
     * the try and is only logged.
     */
    override fun onDetailClick(data: MutableList<*>?, position: Int) {
        val list = data as List<Product>?
        try {
            val detailIntent = Intent(requireActivity(), ProductDetailActivity::class.java)
            // The product goes in as a Parcelable under PRODUCT, with its CGHS flag in a separate
            // extra.
            detailIntent.putExtra("PRODUCT", list!!.get(position) as Parcelable)
            detailIntent.putExtra("is_cghs", list.get(position).isCGHS)
            startActivity(detailIntent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAddToCartClick(data: MutableList<*>?, position: Int) {
        val products = data as List<Product>?
        try {
            // Logged-in users go to member selection with the tapped product; everyone else is
            // sent to sign-in with request code 9000.
            if (TortarexApplication.isLoggedIn()) {
                val selectMembers = Intent(requireActivity(), SelectMemberActivity::class.java)
                selectMembers.putExtra("param1", products!!.get(position) as Parcelable)
                selectMembers.putExtra("is_cghs", products.get(position).isCGHS)
                startActivity(selectMembers)
            } else {
                startActivityForResult(Intent(activity, SignInActivity::class.java), 9000)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun loadPromotions() {
        try {
            // The city preference is parsed with toInt, so a non-numeric city throws
            // NumberFormatException; the catch logs it and no request is made, so the progress
            // indicator never appears.
            val apiDrivenRequest = ApiDrivenRequest(
                AppPreferences.getInstance().getUserId(requireActivity()),
                categoryId,
                AppPreferences.getInstance().getCity(requireActivity()).toInt()
            )
            val request = ApiPostRequest(apiDrivenRequest)
            // The observer is bound to viewLifecycleOwner, so each onCreateView makes a new
            // request and the old observer is dropped when its view is destroyed.
            viewModel.requestPrimary(request).observe(viewLifecycleOwner) { resource -> applyState(resource) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Maps the resource status onto the visibility of the progress indicator and the empty text,
     * and splits a successful list between the host and the adapter.
     */
    private fun applyState(resource: Resource<*>) {
        try {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    binding?.progress?.visibility = View.VISIBLE
                    binding?.emptyText?.visibility = View.GONE
                }

                Resource.Status.SUCCESS -> {
                    binding?.progress?.visibility = View.GONE
                    val res = resource.data as ApiDrivenResponse
                    // A missing status makes this assertion throw; the catch logs it, leaving
                    // progress hidden and the empty text as it was.
                    if (res.status!!) {
                        binding?.emptyText?.visibility = View.GONE
                        // When status is true but data is null, nothing changes: the empty text
                        // stays hidden and the list keeps its old items.
                        if (res.data != null) {
                            if ((res.data!!.list != null) && (res.data!!.list!!.size != 0)) {
                                // Example: with four items, item 0 goes to the host as the
                                // featured promotion and items 1 to 3 go to the adapter. With one
                                // item, the adapter receives an empty list while the empty text
                                // stays hidden.
                                fragmentListener?.onPromotionSelected(
                                    res.data!!.list!![0],
                                    res.data!!.ctaName,
                                    res.data!!.pageTitle
                                )
                                adapter?.updateItems(res.data!!.list!!.drop(1))
                            } else {
                                binding?.emptyText?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        binding?.emptyText?.visibility = View.VISIBLE
                    }
                }

                Resource.Status.ERROR -> {
                    binding?.progress?.visibility = View.GONE
                    binding?.emptyText?.visibility = View.VISIBLE
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setAdapter() {
        try {
            // Starts with an empty list that applyState later fills through updateItems.
            adapter = BackendDrivenAdapter(
                requireActivity(),
                ArrayList(),
                this,
                bookingScheduleListener!!
            )
            binding?.list?.layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            binding?.list?.adapter = adapter
            binding?.list?.isNestedScrollingEnabled = false
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Each failed check throws a RuntimeException that the catch below only logs, so
            // attaching continues. If the first check fails, the second is skipped and
            // fragmentListener stays null too.
            if (context is BackendDrivenAdapter.BackendDrivenRowListener) {
                bookingScheduleListener = context
            } else {
                throw RuntimeException(
                    context.toString() + " must implement BackendDrivenAdapter.BookingScheduleListener"
                )
            }
            if (context is OnFragmentInteractionListener) {
                fragmentListener = context
            } else {
                throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // When the intent action is ACTION_VIEW with a non-empty data string, the category
            // comes from the cid query parameter, so a data string ending in ?cid=12 gives 12. A
            // non-numeric value throws and is logged, which leaves categoryId null.
            val intent = activity?.intent
            if (intent != null) {
                val data: String?
                val action = intent.action
                data = intent.dataString
                if (((intent.action != null) && (data != null))) {
                    if ((Intent.ACTION_VIEW == action) && !TextUtils.isEmpty(data)) {
                        val uri = Uri.parse(data)
                        val cid = uri.getQueryParameter("cid")
                        categoryId = cid?.toInt()
                    } else {
                        // A non-VIEW action that carries data falls back to the id string extra,
                        // the same as when the action or the data is missing.
                        if ((intent.extras != null) && (intent.extras!!.getString(
                                "id"
                            ) != null)
                        ) {
                            categoryId = intent.extras!!.getString("id")?.toInt()
                        }
                    }
                } else {
                    if ((intent.extras != null) && (intent.extras!!.getString(
                            "id"
                        ) != null)
                    ) {
                        categoryId = intent.extras!!.getString("id")?.toInt()
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before setAdapter and loadPromotions touch the views. The adapter
        // must exist before results arrive, because applyState skips updateItems while the adapter
        // is null.
        binding = BackendPromotionalFragmentBinding.inflate(inflater)
        setAdapter()
        loadPromotions()
        return binding?.root
    }
}
