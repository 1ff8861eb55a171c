/*
 * Shows a bottom sheet listing the tests a user has picked, with a price footer attached to the
 * sheet's container once the dialog appears. newInstance packs the tests and cart into arguments,
 * and onCreateView reads them back, fills the list through SelectedTestAdapter2 and binds the
 * cart. The show listener then builds the footer and binds the cart again, now that the price
 * views exist. Removals reported by the adapter go to the host activity through
 * SelectedTestsListener, and the continue button hands the cart to ProceedListener, so the host
 * must implement both before attach.
 */
package com.tortarex.main.tortarex.myop.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.StrikeTextView
import com.tortarex.main.tortarex.databinding.SelectTestBottomSheetBinding
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter2

/**
 * Acts as the adapter's click listener, so row removals come back to onTestClicked.
 */
class MyopSelectTestSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment(),
    SelectedTestAdapter2.SelectedTestClickListener {
    private var selectedTestsListener: SelectedTestsListener? = null

    private var proceedListener: ProceedListener? = null

    private var binding: SelectTestBottomSheetBinding? = null
    private var selectedTests: ArrayList<Product>? = null
    private var cart: CartResponse.Cart? = null
    private var adapter: SelectedTestAdapter2? = null

    /**
     * These footer views stay null until the show listener inflates the sticky layout, so a
     * bindCart call before that only updates the header text.
     */
    private var priceText: TextView? = null
    private var mrpText: StrikeTextView? = null
    private var savingText: TextView? = null
    private var proceedButton: MaterialButton? = null

    private fun setupRecycler(selectedTests: ArrayList<Product>?) {
        try {
            val list = ArrayList<Product>()
            selectedTests?.let { list.addAll(it) }
            // The activity is passed as the adapter's context and this sheet as its click
            // listener.
            adapter = SelectedTestAdapter2(selectedTests, this, requireActivity())
            binding?.selectedTestsList?.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding?.selectedTestsList?.isNestedScrollingEnabled = false
            binding?.selectedTestsList?.adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindCart(cart: CartResponse.Cart) {
        try {
            val totalPrice = cart.totalPrice
            val totalActualPrice = cart.totalActualPrice
            val discount = cart.expressDiscountAmount
            // The shown price is the cart total minus the express discount; for example a total of
            // 1500 with a discount of 200 gives 1300, while the struck-through MRP field shows
            // 1500.
            val finalPrice = totalPrice.toInt() - discount
            // Each amount goes through the currency resource and then the two-value concat
            // resource, with an empty second value.
            val formattedPrice = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(
                    resources.getString(R.string.rupees_sign_with_amount),
                    finalPrice.toString()
                ), ""
            )
            val formattedActual = String.format(
                resources.getString(R.string.two_variable_concat),
                String.format(
                    resources.getString(R.string.rupees_sign_with_amount),
                    totalPrice.toString()
                ), ""
            )

            priceText?.text = formattedPrice
            mrpText?.text = formattedActual
            mrpText?.addStrike = true
            mrpText?.setStrikeColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.secondary_txt_color
                )
            )

            try {
                // The count reads the selectedTests field, not the adapter's list; a null field
                // makes the !! throw, which this inner catch logs so the saving line below is
                // still set.
                binding?.addedTestsText?.text =
                    "You added the following ${selectedTests?.size}${if (selectedTests?.size!! > 1) " tests:" else " test:"}"
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // With no discount the saving line is removed from the layout; with a discount of 200
            // it reads YOU SAVED followed by the formatted 200.
            if (discount > 0) {
                val savedTxt = String.format(
                    resources.getString(R.string.two_variable_concat),
                    String.format(
                        resources.getString(R.string.rupees_sign_with_amount),
                        discount.toString()
                    ), ""
                )
                savingText?.text = "YOU SAVED $savedTxt"
                savingText?.visibility = View.VISIBLE
            } else {
                savingText?.visibility = View.GONE
            }

            // A zero discount makes the final price equal the total, so the struck-through MRP is
            // hidden; nothing in this class sets it visible again.
            if (totalPrice.toInt() == finalPrice) {
                mrpText?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Pushes a new list into the adapter and rebinds the stored cart; the cart is not replaced
     * here, and the header count still reads the selectedTests field.
     */
    fun updateTests(selectedTests: ArrayList<Product>?) {
        try {
            adapter?.setTests(selectedTests)
            cart?.let { bindCart(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Forwards each removal to the host with the remaining list and the removed id, then closes
     * the sheet once the list is empty; a null list throws at !! and is logged, leaving the sheet
     * open.
     */
    override fun onTestClicked(selectedTests: ArrayList<Product>?, removedTestId: Int) {
        try {
            selectedTestsListener?.onTestsSelected(selectedTests, removedTestId)

            if (selectedTests?.size!! <= 0) {
                dismiss()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The host context must implement both listener interfaces; the SelectedTestsListener check
     * runs first, so a host missing both fails with that message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is SelectedTestsListener) {
            selectedTestsListener = context
        } else {
            throw RuntimeException("$context must implement OnSelectedTestsAdapterListener")
        }

        if (context is ProceedListener) {
            proceedListener = context
        } else {
            throw RuntimeException("$context must implement OnProceedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Attaches the sticky price footer to the sheet's container once it is shown
        bottomSheetDialog.setOnShowListener {
            // The footer is inflated without a parent and looked up through dialog, which by now
            // is the shown BottomSheetDialog.
            val container = dialog?.findViewById<FrameLayout>(R.id.container)
            val stickyView = LayoutInflater.from(dialog?.context)
                .inflate(R.layout.sticky_view_bottom_sheet, null)
            val mainLayout = stickyView.findViewById<LinearLayout>(R.id.lll)
            priceText = mainLayout.findViewById<TextView>(R.id.h_Price)
            mrpText = mainLayout.findViewById<StrikeTextView>(R.id.mrp)
            savingText = mainLayout.findViewById<TextView>(R.id.savingTxt)
            proceedButton = mainLayout.findViewById<MaterialButton>(R.id.txv_continue)
            proceedButton?.setOnClickListener {
                try {
                    proceedListener?.onProceed(cart)
                    dismiss()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            (mainLayout.parent as? ViewGroup)?.removeView(mainLayout)
            // Binding here, after the footer views are assigned, is what fills the prices; the
            // bind in onCreateView ran while they were still null.
            cart?.let { bindCart(it) }
            // Adding at childCount puts the footer after all of the container's existing children.
            container?.addView(mainLayout, container.childCount)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.myop_select_test_bottom_sheet,
                container, false
            )

            // Arguments are read back under the same keys newInstance uses and replace the
            // selectedTests value it set directly.
            if (arguments != null) {
                try {
                    selectedTests = arguments?.getParcelableArrayList("TESTS_DATA")
                    cart = arguments?.getParcelable("MY_CART")
                    setupRecycler(selectedTests)
                    cart?.let { bindCart(it) }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            binding?.closeButton?.setOnClickListener {
                try {
                    dismiss()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // The report time text is replaced only when the cart has a non-empty reportTat;
            // otherwise the layout's own text stays.
            if (cart != null) {
                try {
                    val reportTat = cart?.reportTat
                    if (!reportTat.isNullOrEmpty()) {
                        binding?.reportTatText?.text = reportTat
                    }
                } catch (e: java.lang.Exception) {
                    AppUtils.logException(e)
                }
            }
            return binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Reached only when inflation or setup throws, leaving the sheet with no view.
        return null
    }

    override fun onResume() {
        super.onResume()
    }

    interface SelectedTestsListener {
        fun onTestsSelected(selectedTests: ArrayList<Product>?, removedTestId: Int)
    }

    interface ProceedListener {
        fun onProceed(cart: CartResponse.Cart?)
    }

    /**
     * The list and cart go into the arguments Bundle so they survive fragment recreation;
     * selectedTests is also set at once, so the field is filled before onCreateView runs.
     */
    companion object Factory {
        fun newInstance(
            testsList: ArrayList<Product>?,
            cart: CartResponse.Cart?
        ): MyopSelectTestSheet {
            val fragment = MyopSelectTestSheet()
            val args = Bundle()
            args.putParcelableArrayList("TESTS_DATA", testsList)
            args.putParcelable("MY_CART", cart)
            fragment.arguments = args
            return fragment.apply {
                selectedTests = testsList
            }
        }
    }
}
