/*
 * Hosts FreeTextResultFragment for a query passed in the "q_txt" intent extra, with a search field
 * and a clear icon above it. onCreate inflates the binding and fills the field from the extra. It
 * adds the result fragment, routes the keyboard's done action to that fragment's search and wires
 * the clear icon. As the fragment's DataListener, the activity receives the chat response, which
 * sets the toolbar title, or a loading failure, which hides the card view. Every later callback
 * dereferences binding with !!, so each relies on onCreate having set it; exceptions are logged
 * through AppUtils.logException and otherwise ignored.
 */
package com.tortarex.main.tortarex.freeText.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.RecommendedFreeTextActivityBinding
import com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse

class FreeTextRecommendedActivity :
    BaseActivity(),
    FreeTextResultFragment.DataListener {
    private var binding: RecommendedFreeTextActivityBinding? = null

    private var searchQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Lets the layout extend under a transparent status bar; this has its own try so a
            // failure here does not stop the screen from being built.
            this.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            this.window.statusBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            this.binding =
                RecommendedFreeTextActivityBinding.inflate(layoutInflater)
            setContentView(this.binding!!.getRoot())

            // searchQuery stays null when there are no extras or no "q_txt" key, and the field is
            // then left empty.
            intent?.extras?.let {
                searchQuery = it.getString("q_txt")
            }
            this.binding!!.searchView.setText(this.searchQuery)

            // On recreation the fragment manager restores the existing fragment, so one is added
            // only on first creation to avoid stacking a duplicate.
            if (savedInstanceState == null) pushFragment(
                FreeTextResultFragment.newInstance(
                    this.searchQuery
                ),
                R.id.container_recommended
            )

            try {
                // ClearButtonWatcher is attached only after setText, so it never sees the initial
                // query; this shows the icon for a non-empty starting query instead.
                if (searchQuery != null && !TextUtils.isEmpty(searchQuery)) {
                    if (binding!!.imageView.visibility == View.INVISIBLE) {
                        binding!!.imageView.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            EditTextUtils.setupDoneAction(
                binding!!.searchView,
                object : OnDoneActionListener {
                    // Trims the field text and passes it to the fragment currently in
                    // container_recommended; if that fragment is some other type, nothing happens.
                    override fun onDone() {
                        try {
                            val fragment: Fragment? =
                                supportFragmentManager.findFragmentById(R.id.container_recommended)
                            if (fragment is FreeTextResultFragment) {
                                val resultFragment: FreeTextResultFragment? =
                                    fragment as FreeTextResultFragment?
                                resultFragment!!.search(
                                    binding!!.searchView.text.toString().trim()
                                )
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }
            )

            binding!!.searchView.addTextChangedListener(ClearButtonWatcher(binding!!))
            // A tap while the field has text clears it, and the watcher then hides the icon; a tap
            // on an empty field only hides the soft keyboard.
            binding!!.imageView.setOnClickListener { view: View? ->
                try {
                    if (binding!!.searchView.text != null) {
                        if (!TextUtils.isEmpty(binding!!.searchView.text.toString())) {
                            binding!!.searchView.text!!.clear()
                            return@setOnClickListener
                        }
                    }
                    AppUtils.hideSoftKeyboard(
                        binding!!.searchView
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            try {
                // Lets the focused search field scroll its own content instead of the parent
                binding!!.searchView.setOnTouchListener { v: View, event: MotionEvent ->
                    if (binding!!.searchView.hasFocus()) {
                        // Stops the parent from intercepting touches while the field has focus; an
                        // ACTION_SCROLL event releases that hold and is consumed, and all other
                        // events return false so the field still handles them.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        when (event.action and MotionEvent.ACTION_MASK) {
                            MotionEvent.ACTION_SCROLL -> {
                                v.parent.requestDisallowInterceptTouchEvent(false)
                                return@setOnTouchListener true
                            }
                        }
                    }
                    false
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides the cart action for logged-in users; returning true keeps the menu displayed.
        if (TortarexApplication.isLoggedIn()) {
            menu.findItem(R.id.action_cart).isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back; every item, including ones not matched here, is reported as
        // handled.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on every return to the foreground: forces a white title and drops focus from
            // the search field.
            binding!!.toolbar.findViewById<TextView>(R.id.txv_title)
                .setTextColor(ContextCompat.getColor(this, R.color.white))
            binding!!.searchView.clearFocus()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Sets up the toolbar as the action bar with an up arrow, then applies edge-to-edge styling;
     * the two steps have separate try blocks so a failure in the first does not skip the second.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding!!.toolbar)
            this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            setEdge_Edge(findViewById(R.id.coordinate_layout), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onChatResponse(data: FreeTextChatResponse.Data?) {
        try {
            // Without a page2Title, the toolbar keeps whatever title it already had.
            if (data != null && data.page2Title != null) {
                setToolbarTitle(data.page2Title)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onLoadingFailed() {
        try {
            // GONE rather than INVISIBLE, so the card stops taking layout space.
            binding!!.cardView.visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
