/*
 * Shows a cart as a bottom sheet: customers and their test packages are listed in a RecyclerView,
 * and in checkout mode a sticky bar with the payable price, the struck-through total, the savings
 * and a continue button is pinned to the sheet. newInstance stores the cart and flags in the
 * arguments, and onCreateView and onCreateDialog read them back. The host context, checked in
 * onAttach, receives package actions and the proceed call. refreshCart rebuilds the list and
 * prices from the cart field; it runs from onCreateView, from the dialog's show listener once the
 * price views exist, and after updateCart swaps in a new cart.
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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.StrikeTextView
import com.tortarex.main.tortarex.databinding.FragmentScrollListBinding
import com.tortarex.main.tortarex.home.viewModels.HomeScreenViewModel
import com.tortarex.main.tortarex.models.CartResponse.Cart
import com.tortarex.main.tortarex.models.CartResponse.CartPackage
import com.tortarex.main.tortarex.models.CustomerResponse.Customer
import com.tortarex.main.tortarex.myop.adapters.CartCustomerAdapter
import com.tortarex.main.tortarex.myop.adapters.SelectedTestAdapter.PackageActionListener
import com.tortarex.main.tortarex.myop.ui.MyopSelectTestSheet.ProceedListener

class CartBottomSheetFragment : BottomSheetDialogFragment(), PackageActionListener {
    private var binding: FragmentScrollListBinding? = null

    /**
     * Views of the sticky bar. They stay null until the checkout dialog is shown, so bindPrices
     * writes nothing to them before then.
     */
    private var priceText: TextView? = null
    private var mrpText: StrikeTextView? = null
    private var savingsText: TextView? = null
    private var continueButton: MaterialButton? = null

    private var proceedListener: ProceedListener? = null
    private var cart: Cart? = null
    private var adapter: CartCustomerAdapter? = null
    private var cartListener: PackageActionListener? = null
    /**
     * These flags are nullable and compared with == true, so null counts as false.
     */
    private var isCheckout: Boolean? = false
    private var isEdit: Boolean? = false

    private val viewModel: HomeScreenViewModel by viewModels()

    companion object Factory {
        // The cart must be Parcelable to go into the Bundle. The fields are also set directly, but
        // only the arguments survive the fragment being recreated, which is why onCreateView and
        // onCreateDialog read them again. isEdit reaches the fragment only through the arguments.
        fun newInstance(cart: Cart?, isCheckout:Boolean, isEdit:Boolean): CartBottomSheetFragment {
            val fragment = CartBottomSheetFragment()
            val args = Bundle()
            args.putParcelable("MY_CART", cart)
            args.putBoolean("IS_CHECKOUT", isCheckout)
            args.putBoolean("IS_EDIT", isEdit)
            fragment.arguments = args
            fragment.isCheckout = isCheckout
            fragment.cart = cart
            return fragment
        }
    }

    /**
     * Builds a fresh adapter on every call and hands it the host's listener from onAttach and the
     * checkout flag. Orientation 1 is vertical, with no reversed layout.
     */
    private fun showCustomers(customers: ArrayList<Customer>) {
        try {
            adapter = CartCustomerAdapter(customers, this.cartListener, this.requireActivity(), this.isCheckout)
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context, 1, false)
            binding?.recyclerView?.isNestedScrollingEnabled = false
            binding?.recyclerView?.adapter = this.adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Called from outside to replace the cart while the sheet is open. The heading counts packages
     * across all customers: 1 gives "...1 test:" and 3 gives "...3 tests:". With 0 or a null list,
     * the old text stays. refreshCart then builds a new adapter from cart.customers, replacing the
     * one just given the customers list.
     */
    fun updateCart(
        customers: ArrayList<Customer>?,
        cart: Cart?,
    ) {
        try {
            this.cart = cart
            adapter?.setCustomers(customers)
            var testCount = customers?.sumOf { it.packages?.size ?: 0 }
            if (testCount!=null && testCount > 0) {
                binding?.emptyText?.text = "You added the following ${testCount}" + if (testCount>1)" tests:" else " test:"
            }

            refreshCart()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Does nothing when the cart is null or has no customers, so the list, prices and heading keep
     * what they showed before.
     */
    private fun refreshCart() {
        try {
            if (cart != null) {
                val customers = cart?.customers

                if (!customers.isNullOrEmpty()) {
                    showCustomers(customers)
                    bindPrices(cart!!)
                    val testCount = customers.sumOf { it.packages?.size ?: 0 }

                    if (testCount>0){
                        binding?.emptyText?.text = "You added the following ${testCount}" + if (testCount>1)" tests:" else " test:"
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Example: a total of 1500 with a discount of 200 gives a price of 1300, shows 1500 struck
     * through, and shows "YOU SAVED" with 200. With a discount of 0, the price equals the total,
     * so the savings line and the struck total are hidden.
     */
    private fun bindPrices(cart: Cart) {
        try {
            val total = cart.totalPrice
            val actual = cart.totalActualPrice
            val discount = cart.expressDiscountAmount

            val price = (total.toInt() - discount)
            priceText?.text=String.format(resources.getString(R.string.two_variable_concat), String.format(resources.getString(R.string.rupees_sign_with_amount), price.toString() + ""),
                        "")
            mrpText?.text=String.format(resources.getString(R.string.two_variable_concat), String.format(resources.getString(R.string.rupees_sign_with_amount), total.toString() + ""),
                        "")

            // requireActivity throws if the fragment is detached, and the catch below only logs
            // that.
            mrpText?.setAddStrike(true)
            mrpText?.setStrikeColor(
                ContextCompat.getColor(requireActivity(),
                R.color.secondary_txt_color)
            )


            if (discount > 0) {
                savingsText?.text=("YOU SAVED " + String.format(resources.getString(R.string.two_variable_concat), String.format(resources.getString(R.string.rupees_sign_with_amount), discount.toString() + ""),
                            ""))
                savingsText?.visibility = View.VISIBLE
            } else {
                savingsText?.visibility = View.GONE
            }

            if(total.toInt()==price) {
                mrpText?.visibility = View.GONE
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Both interfaces are required of the host, and any other context throws here. cartListener
     * goes to the adapter, and proceedListener is called by the continue button.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PackageActionListener) {
            cartListener = context
        } else {
            throw RuntimeException("$context must implement MYOPCartInnerRecyclerAdapter.OnCartListener")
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

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // Read from the arguments here as well, because onCreateView copies them only later. When
        // false, the default dialog is returned and no sticky bar is attached.
        isCheckout = arguments?.getBoolean("IS_CHECKOUT", isCheckout == true) ?: isCheckout
        if (isCheckout == true) {
            val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
            // Runs when the dialog is shown, after the fragment's view has been placed in it.
            // refreshCart is called inside because the price views only exist from this point.
            dialog.setOnShowListener {
                // Attach the sticky price/continue bar to the bottom sheet container
                val bottomSheet: FrameLayout? =
                    this.dialog?.findViewById<View?>(com.tortarex.main.tortarex.R.id.container) as? FrameLayout
                val stickyViewCardView: LinearLayout = LayoutInflater.from(this.dialog?.context)
                    .inflate(R.layout.sticky_view_bottom_sheet, null)
                    .findViewById(R.id.lll)

                priceText = stickyViewCardView.findViewById<TextView>(R.id.h_Price)
                mrpText = stickyViewCardView.findViewById<StrikeTextView>(R.id.mrp)
                savingsText = stickyViewCardView.findViewById<TextView>(R.id.savingTxt)
                continueButton = stickyViewCardView.findViewById<MaterialButton>(R.id.txv_continue)
                refreshCart()
                continueButton?.setOnClickListener {
                    try {
                        // Hands the current cart, including any cart set by updateCart, to the
                        // host before the sheet closes.
                        proceedListener?.onProceed(cart)
                        dismiss()
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                (stickyViewCardView.parent as? ViewGroup)?.removeView(stickyViewCardView)
                // A view that still has a parent cannot be added elsewhere, hence the removal
                // above. Index childCount appends the bar as the container's last child, drawn
                // over the earlier ones.
                bottomSheet?.addView(stickyViewCardView, bottomSheet.childCount)
            }
            return dialog // Return the properly typed reference
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // attachToParent is false because the dialog, not this call, places the view.
            binding = DataBindingUtil.inflate(inflater, R.layout.myop_cart_bottom_sheet, container, false)

            val args: Bundle? = getArguments()
            if (args != null) {
                try {
                    this.cart = args.getParcelable("MY_CART")
                    // getBoolean yields false for a missing key, so a fragment created without
                    // newInstance shows the non-checkout, non-edit form.
                    this.isCheckout = args.getBoolean("IS_CHECKOUT")
                    this.isEdit = args.getBoolean("IS_EDIT")
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            try {
                if(isEdit==true)
                    binding?.headerText?.text="Edit Your Customized Package"
                else binding?.headerText?.text="Your Customized Package"
            }catch (e:Exception){
                AppUtils.logException(e)
            }

            try {
                val reportTat = cart?.reportTat
                // An empty or null reportTat leaves the footer text from the layout.
                if (reportTat != null && reportTat.isNotEmpty()) {
                    binding?.footerText?.text = reportTat
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            binding?.iconImage?.setOnClickListener {
                try {
                    dismiss()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // refresh UI
            refreshCart()

            // Any failure above is logged, and null is returned instead, leaving the fragment
            // without a view.
            return binding?.root

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return null
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * The adapter is built with the host's cartListener rather than this fragment, so selections
     * reach the host and these overrides have no work.
     */
    override fun onPackageSelected(
        pkg: CartPackage?,
        customer: Customer?,
    ) {
    }


    override fun onCustomerSelected(customer: Customer?) {
    }


    /**
     * The dialog is built with this style in both checkout and plain mode.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
