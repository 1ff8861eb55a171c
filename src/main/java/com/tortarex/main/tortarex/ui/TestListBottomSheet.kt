/*
 * Shows a bottom sheet listing a customer's tests, with a subtitle, an optional coloured card and
 * a price title. Callers build it through Factory.newInstance, which stores every value in the
 * fragment arguments. onCreateView reads them back into fields, fills the list through TestAdapter
 * and styles the views, and onViewCreated then opens the sheet expanded. The binding exists only
 * between onCreateView and onDestroyView, so every view access goes through binding?. and does
 * nothing once the view is gone.
 */
package com.tortarex.main.tortarex.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.BookingTatBottomSheetBinding
import com.tortarex.main.tortarex.models.Test
import com.tortarex.main.tortarex.ui.adapter.TestAdapter

class TestListBottomSheet : BottomSheetDialogFragment() {

    private var customerTests: ArrayList<Test>? = null
    private var customerTestName: String? = null
    private var customerTestTime: String? = null
    private var cardColor: String? = null
    private var textColor: String? = null
    private var bookingType: String? = null
    private var price: String? = null

    private var binding: BookingTatBottomSheetBinding? = null

    /**
     * The keys written here must match the ones read in onCreateView; a mismatched key leaves the
     * matching field null without any error.
     */
    companion object Factory {
        fun newInstance(
            customerTests: ArrayList<Test>?,
            customerTestName: String?,
            customerTestTime: String?,
            cardColor: String?,
            textColor: String?,
            bookingType: String?,
            price: String?
        ): TestListBottomSheet {
            return TestListBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("customer_tests", customerTests)
                    putString("customer_test_name", customerTestName)
                    putString("customer_test_time", customerTestTime)
                    putString("customer_test_card_color", cardColor)
                    putString("customer_test_text_color", textColor)
                    putString("booking_type", bookingType)
                    putString("h_price", price)
                }
            }
        }
    }

    /**
     * An exception thrown while dismissing is logged instead of escaping the close button's click
     * handler.
     */
    private fun dismissSheet() {
        try {
            dismiss()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated before any argument handling, so the returned root exists even when later steps
        // throw.
        binding = BookingTatBottomSheetBinding.inflate(inflater, container, false)

        try {
            // With no arguments every field stays null: the list has no rows, the time check below
            // hides the card, and the title shows the ruppee_icon string followed by the text
            // null.
            arguments?.let { bundle ->
                customerTests = bundle.getParcelableArrayList("customer_tests")
                customerTestName = bundle.getString("customer_test_name")
                customerTestTime = bundle.getString("customer_test_time")
                cardColor = bundle.getString("customer_test_card_color")
                textColor = bundle.getString("customer_test_text_color")
                bookingType = bundle.getString("booking_type")
                price = bundle.getString("h_price")
            }

            setupTestList(customerTests)

            if (!customerTestName.isNullOrEmpty()) {
                binding?.subtitle?.text = customerTestName
            }

            // Color.parseColor throws on a string it cannot parse; that skips the rest of this
            // block, including the text colour, and is logged, while the list and subtitle set
            // above stay.
            cardColor?.takeIf { it.isNotEmpty() }?.let {
                binding?.card?.setCardBackgroundColor(Color.parseColor(it))
                binding?.card?.visibility = View.VISIBLE
            }

            textColor?.takeIf { it.isNotEmpty() }?.let {
                binding?.priceText?.setTextColor(Color.parseColor(it))
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            binding?.closeButton?.setOnClickListener {
                dismissSheet()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        // Runs after the colour block, so it overrides the VISIBLE set there. A null bookingType
        // compares as not equal. Otherwise priceText shows customerTestTime, not the price.
        try {
            // Radiology bookings and bookings without a time hide the card
            if (bookingType.equals("radiology", ignoreCase = true) || customerTestTime.isNullOrEmpty()) {
                binding?.card?.visibility = View.GONE
            } else {
                binding?.priceText?.text = customerTestTime
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            // The price goes into title, appended as given with no formatting.
            binding?.title?.text = "${getString(R.string.ruppee_icon)}$price"
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupTestList(tests: ArrayList<Test>?) {
        try {
            // requireActivity throws if the fragment is not attached; that, like any other setup
            // failure here, is logged and leaves the list without an adapter.
            val adapter = TestAdapter(requireActivity(), tests)
            binding?.slotList?.isNestedScrollingEnabled = false
            binding?.slotList?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                requireActivity(), androidx.recyclerview.widget.RecyclerView.VERTICAL, false
            )
            binding?.slotList?.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // If the dialog or its design_bottom_sheet view is missing, the sheet keeps its
            // default behaviour.
            val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)

                // Fitting to contents together with the expanded state makes the sheet open at its
                // content's full height.
                behavior.isFitToContents = true

                behavior.peekHeight = -1

                // Start in expanded state
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
