/*
 * Hosts a CouponFragment that receives the cart passed in, and lets the user type a coupon code
 * into a field owned by this activity. The apply button forwards the trimmed code to whatever
 * CouponFragment is in the container. The fragment reports back through onCouponApplied, which
 * hands the coupon data to the caller and closes the screen. A text watcher ties the button's
 * enabled state to the length of the code.
 */
package com.tortarex.main.tortarex.checkout

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityCouponBinding
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CouponResponse

class CouponActivity : BaseActivity(), CouponFragment.CouponCallback {

    private var binding: ActivityCouponBinding? = null

    private var cart: CartResponse.Cart? = null

    private fun applyCoupon(v: View) {
        try {
            // The fragment is looked up at click time, so a click does nothing when the container
            // holds no CouponFragment, for example when the cart extra was missing and nothing was
            // pushed.
            val fragment = getSupportFragmentManager().findFragmentById(R.id.container)
            if (fragment is CouponFragment) {
                // Whitespace-only input such as "   " trims to empty and returns here, so the
                // fragment never receives an empty code.
                if (TextUtils.isEmpty(binding?.couponEditText?.text.toString().trim())) {
                    return
                }
                fragment.applyCoupon2(binding?.couponEditText?.text.toString().trim())
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    private fun addCouponTextWatcher() {
        try {
            if (binding != null) {
                binding!!.couponEditText?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // The apply button is enabled only for codes longer than three characters
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {
                            // For example "SAVE" (length 4) enables the button and "SAV" disables
                            // it. The length here counts spaces while applyCoupon trims, so "AB  "
                            // enables the button but submits "AB". Until the first edit, the
                            // button keeps the state it had after inflation.
                            binding!!.applyButton.isEnabled = s!!.length > 3
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

    }

    // Returns the applied coupon to the calling screen
    override fun onCouponApplied(data: CouponResponse.CouponData) {
        val intent = Intent()
        intent.putExtra("coupon_data", data)
        // The coupon travels under the "coupon_data" key with result code 3000, and finish() right
        // after makes this the final result.
        setResult(3000, intent)
        finish()
    }

    companion object {}

    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding?.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityCouponBinding.inflate(layoutInflater)
            setContentView(binding?.root)
            addCouponTextWatcher()
            cart = intent?.getParcelableExtra("data")
            // The fragment is pushed only on a fresh start, so after a recreate the restored
            // fragment is not added a second time. With no cart extra, no fragment is shown at
            // all.
            if (cart != null && savedInstanceState == null) {
                pushFragment(CouponFragment.newInstance(cart!!), R.id.container)
            }
            binding?.applyButton?.setOnClickListener { view ->  applyCoupon(view) }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Every item counts as handled, not only Up.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val myCartItem = menu.findItem(R.id.action_cart)
        if (myCartItem != null) {
            myCartItem.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.coupon_activity))
    }
}
