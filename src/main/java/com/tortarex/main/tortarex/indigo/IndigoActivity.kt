/*
 * Shows the Indigo screen for a logged-in user: onCreate inflates the binding, sends users who are
 * not logged in to SignInActivity, gets an IndigoViewModel and then fetches Indigo data for the
 * stored user id and city. Each Resource emitted by the fetch goes to renderState, which toggles
 * the progress bar and, on success, pushes IndigoBluChipFragment into the container and loads the
 * main banner with Glide, or shows a message in titleText. renderState reads views only through
 * the binding, so it depends on onCreate having set it first. The activity also hides the keyboard
 * on any touch, draws under a transparent status bar and hides the cart menu action.
 */
package com.tortarex.main.tortarex.indigo

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityIndigoBinding
import com.tortarex.main.tortarex.indigo.models.IndigoRequest
import com.tortarex.main.tortarex.indigo.models.IndigoResponse
import com.tortarex.main.tortarex.login.SignInActivity
import com.tortarex.main.tortarex.ui.repositories.Resource

class IndigoActivity : BaseActivity() {
    companion object

    /**
     * Set in onCreate; every later access uses safe calls, so UI updates silently do nothing if
     * inflation failed.
     */
    private var binding: ActivityIndigoBinding? = null
    /**
     * Stays null if ViewModelProvider throws, in which case loadIndigoData's safe calls make no
     * request.
     */
    private var viewModel: IndigoViewModel? = null

    /**
     * Any touch anywhere hides the soft keyboard and clears focus; the event is still always
     * passed to super, so hiding the keyboard never consumes the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (currentFocus != null) {
                val keyboard = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                currentFocus!!.clearFocus()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun loadIndigoData() {
        try {
            var request = IndigoRequest()
            request.user_id = AppPreferences.getInstance().getUserId(this@IndigoActivity)
            request.city = AppPreferences.getInstance().getCity(this@IndigoActivity)
            val stateLiveData = viewModel?.fetchIndigo(request)
            // The observer is tied to this activity's lifecycle, so renderState only runs while it
            // is started and stops after it is destroyed; each call to this method adds another
            // observer.
            stateLiveData?.observe(this@IndigoActivity) { renderState(this@IndigoActivity, it) }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Toolbar setup and status bar styling sit in separate try blocks so a failure in the first
     * still lets the second run.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(findViewById<Toolbar>(R.id.toolbar))
            appActionBar.setDisplayHomeAsUpEnabled(true)
        } catch (ex: Exception) {
            try {
                AppUtils.logException(ex)
            } catch (inner: Exception) {
                AppUtils.logException(inner)
            }
        }
        try {
            val window: Window = window
            // Not fitting system windows lets content draw behind the status bar, which is made
            // transparent; passing false to setAppearanceLightStatusBars asks for light icons
            // meant for a dark background.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val wic = WindowInsetsControllerCompat(window, window.decorView)
            wic.setAppearanceLightStatusBars(false)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityIndigoBinding.inflate(layoutInflater)
            setContentView(binding!!.root)
            try {
                // finish plus return stops onCreate before any view model or fetch is set up; if
                // isLoggedIn throws, the exception is only logged and loading carries on as if
                // logged in.
                if (!TortarexApplication.isLoggedIn()) {
                    startActivity(
                        Intent(
                            this@IndigoActivity,
                            SignInActivity::class.java
                        )
                    )
                    finish()
                    return
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
            try {
                // ViewModelProvider keyed on this activity returns the same IndigoViewModel after
                // a configuration change.
                viewModel = ViewModelProvider(this).get(IndigoViewModel::class.java)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
            loadIndigoData()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * A null state or a status outside LOADING, SUCCESS and ERROR leaves the UI unchanged.
     */
    private fun renderState(activity: IndigoActivity, state: Resource<Any>?) {
        try {
            if (state?.status == Resource.Status.LOADING) {
                try {
                    activity.binding?.progressBar?.visibility = View.VISIBLE
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            } else if (state?.status == Resource.Status.SUCCESS) {
                try {
                    activity.binding?.progressBar?.visibility = View.GONE
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                    // A payload of another type throws here; the catch logs it and the progress
                    // bar, already hidden, stays hidden with nothing else shown.
                    val data = state.data as IndigoResponse?
                    if (data?.status != null) {
                        if (data.status!!) {
                            val indigo = data.data
                            if (indigo != null) {
                                // Runs on every SUCCESS emission, so each such emission pushes a
                                // new fragment.
                                pushFragment(IndigoBluChipFragment.newInstance(indigo), R.id.container)
                                // Without a banner URL the image view keeps whatever it already
                                // shows.
                                if (!indigo.mainBanner.isNullOrEmpty()) {
                                    activity.binding?.imageView?.let {
                                        Glide.with(activity)
                                            .load(Uri.parse(indigo.mainBanner))
                                            .into(it)
                                    }
                                }
                            }
                        } else if (data.message != null && !data.message.isNullOrEmpty()) {
                            // Reached when the response reports failure; a null or empty message
                            // leaves titleText hidden.
                            activity.binding?.titleText?.visibility = View.VISIBLE
                            activity.binding?.titleText?.text = data.message
                        }
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            } else if (state?.status == Resource.Status.ERROR) {
                try {
                    activity.binding?.progressBar?.visibility = View.GONE
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
                try {
                    // titleText is made visible even when the error message is empty, in which
                    // case it keeps its previous text.
                    activity.binding?.titleText?.visibility = View.VISIBLE
                    if (!state.message.isNullOrEmpty()) {
                        activity.binding?.titleText?.text = state.message
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                android.R.id.home -> {
                    // The toolbar up arrow behaves like the back button; super is still called
                    // afterwards and its result returned.
                    onBackPressed()
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return try {
            // Hides the cart action every time the menu is prepared; if this throws, returning
            // false keeps the menu from being shown.
            menu.findItem(R.id.action_cart)?.isVisible = false
            super.onPrepareOptionsMenu(menu)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            false
        }
    }
}
