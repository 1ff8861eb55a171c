/*
 * Runs the free-text search landing screen: a toolbar, a search field inside a card, a clear icon
 * and a suggestions fragment in the container. The fragment reports page data through
 * onStaticDataLoaded, which shows or hides the card and sets the title and hint. The IME done
 * action tracks an event and opens FreeTextRecommendedActivity with the trimmed query. A text
 * watcher posts a task that toggles the clear icon, and onResume empties the field each time the
 * screen returns.
 */
package com.tortarex.main.tortarex.freeText.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityFreeTextBinding
import com.tortarex.main.tortarex.freeText.models.FreeTextStaticResponse

/**
 * FreeTextActivity
 *
 * - Responsibilities:
 *    - Hosts the search bar and suggestions fragment.
 *    - Shows/hides the search card based on static page data.
 *    - Handles search submission, clear button, and edge-to-edge layout.
 */
class FreeTextActivity : BaseActivity(), FreeTextSuggestionsFragment.DataListener {
    /**
     * Null until onCreate inflates it; every access uses !! inside a try block, so a call made
     * before inflation throws and is only logged.
     */
    private var binding: ActivityFreeTextBinding ?= null

    /** Callback interface for when the user submits a search query. */
    interface SearchSubmitListener { fun onSubmit() }

    /**
     * configureSearchField
     * Configures the EditText as a multi-line field of one to three lines with the given IME action.
     */
    private fun configureSearchField(searchField: EditText, imeAction: Int) {
        // No multi-line input flag is set, so the Enter key shows the IME action instead of
        // inserting a newline, while turning off horizontal scrolling lets long text wrap.
        try {
            searchField.imeOptions = imeAction
            searchField.inputType = InputType.TYPE_CLASS_TEXT
            searchField.setHorizontallyScrolling(false)
            searchField.maxLines = 3
            searchField.minLines = 1
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * setSearchActionListener
     * Wires up the IME done action to trigger the search submission.
     */
    private fun setSearchActionListener(searchField: EditText, listener: SearchSubmitListener) {
        try {
            configureSearchField(searchField, EditorInfo.IME_ACTION_DONE)

            searchField.setOnEditorActionListener { _, actionId, _ ->
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    listener.onSubmit()
                }
                // Returning false leaves the action unconsumed, so the default handling for it
                // still runs after the submit callback.
                false
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * onStaticDataLoaded
     * Callback from FreeTextSuggestionsFragment.DataListener when static page data arrives.
     */
    override fun onStaticDataLoaded(data: FreeTextStaticResponse.Data?) {
        try {
            // A null payload hides the whole card; otherwise only a non-null title replaces the
            // toolbar title, and only a non-empty search text replaces the layout's hint.
            if (data != null) {
                binding!!.card.visibility = View.VISIBLE
                data.page1Title?.also { setToolbarTitle(it) }
                data.searchFieldText?.also {
                    if (it.isNotEmpty()) {
                        binding!!.searchView.hint = it
                    }
                }
            } else {
                binding!!.card.visibility = View.GONE
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * initNavigationAndActionBar
     * Sets up the action bar and title and converts window to edge-to-edge.
     */
    override fun initNavigationAndActionBar() {
        try {
            // If supportActionBar is still null after this call, the !! throws, the title step is
            // skipped and the error is logged.
            setupActionBar(binding!!.toolbar)

            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            setToolbarTitle("Ask Anything")
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        // A separate try, so a failure in the toolbar setup does not stop the edge-to-edge step.
        try {
            setEdge_Edge(findViewById(R.id.coordinate_layout), R.color.white, true)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * onCreate
     * - Enables edge-to-edge system UI.
     * - Inflates ViewBinding layout and initializes children.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Lay out behind the status bar and make it transparent
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.TRANSPARENT
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        try {
            binding = ActivityFreeTextBinding.inflate(layoutInflater)
            setContentView(binding!!.root)

            // Adds the suggestions fragment only on a fresh start, not again when the activity is
            // recreated from saved state.
            if (savedInstanceState == null) pushFragment(FreeTextSuggestionsFragment.newInstance(), R.id.container)

            setSearchActionListener(binding!!.searchView, object: SearchSubmitListener {
                override fun onSubmit() {
                    try {
                        AppUtils.trackScreenEvent(this@FreeTextActivity, "User manually searched", "freetext_search_typed", "FreeTextLandingPage")
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }

                    // Runs even if tracking failed, since each step has its own try.
                    try {
                        val data = Bundle()
                        // An empty or whitespace-only field still opens the next screen, with an
                        // empty string under q_txt.
                        data.putString("q_txt", binding!!.searchView.text.toString().trim().toString())

                        val i = Intent(this@FreeTextActivity, FreeTextRecommendedActivity::class.java)
                        i.putExtras(data)
                        startActivity(i)
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            })

            binding!!.searchView.addTextChangedListener(SearchTextWatcher(binding!!))

            // Clears the text, or hides the keyboard when there is nothing to clear
            binding!!.imageView.setOnClickListener {
                try {
                    if (binding!!.searchView.text != null && !TextUtils.isEmpty(binding!!.searchView.text.toString())) {
                        // Clearing fires the text watcher, which then hides the icon because the
                        // field is empty.
                        binding!!.searchView.text.clear()
                    } else {
                        AppUtils.hideSoftKeyboard(binding!!.searchView)
                    }
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

            // Keeps parents from intercepting touches while the field has focus, except on scroll
            try {
                binding!!.searchView.setOnTouchListener { v, event ->
                    if (binding!!.searchView.hasFocus()) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        // A scroll is consumed here; every other event returns false, so the field
                        // still handles taps and selection.
                        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return@setOnTouchListener true
                        }
                    }
                    false
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // The cart action is hidden for a logged-in user; returning true keeps the menu shown.
        if (TortarexApplication.isLoggedIn()) {
            menu.findItem(R.id.action_cart).isVisible = false
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is reported as handled; only the home (up) button acts.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on each resume, including the return from the results screen, so the old query
            // is gone and, through the watcher, the icon is hidden.
            binding!!.searchView.clearFocus()
            binding!!.searchView.text.clear()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * SearchTextWatcher
     * Shows/hides the clear "X" depending on non-whitespace text.
     */
    private class SearchTextWatcher(
        private val binding: ActivityFreeTextBinding
    ) : TextWatcher {

        /**
         * Only afterTextChanged is needed; these two do nothing.
         */
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(s: Editable) {
            try {
                // A handler is made only when PendingTaskHolder has none, using the looper of the
                // thread delivering the edit. Each change stores a new task and posts it, so the
                // icon update runs on a later pass of that looper rather than inside this
                // callback.
                if (PendingTaskHolder.getHandler() == null) {
                    PendingTaskHolder.setHandler(Handler(Looper.myLooper()!!))
                }

                PendingTaskHolder.setPendingTask(Runnable { updateClearButtonVisibility(s, this) })

                PendingTaskHolder.getHandler()!!.post(PendingTaskHolder.getPendingTask()!!)
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }

        companion object {
            /**
             * Static, so it reaches the binding through the watcher passed in.
             */
            @JvmStatic
            private fun updateClearButtonVisibility(s: Editable, watcher: SearchTextWatcher) {
                // Text without commas, trimmed of whitespace and control characters
                val editable: CharSequence = s.toString().replace(",", "")
                val len = editable.length

                // st moves forward until the first character above space, then et moves back from
                // the end the same way. Example: "  a, b  " becomes "  a b  ", st stops at 2, et
                // at 4, and cleaned is "a b".
                var st = 0
                var et = len - 1
                var started = false

                while (st <= et) {
                    val currentChar = if (!started) editable[st] else editable[et]
                    val isWhitespaceOrControl = currentChar <= ' '

                    if (!started) {
                        if (!isWhitespaceOrControl) {
                            started = true
                        } else {
                            st++
                        }
                    } else {
                        if (isWhitespaceOrControl) {
                            et--
                        } else {
                            break
                        }
                    }
                }

                // For text that is empty or only commas, whitespace or control characters, the
                // range is empty and never out of bounds: "  " gives st = 2 and et = 1, and ""
                // gives 0 and -1.
                val cleaned = editable.subSequence(st, et + 1)
                val notEmpty = cleaned.toString().length > 0

                val imageView = watcher.binding.imageView

                // Only VISIBLE and INVISIBLE are swapped, so the icon keeps its space in the
                // layout; a GONE icon is left as it is.
                if (notEmpty) {
                    if (imageView.visibility == View.INVISIBLE) {
                        imageView.visibility = View.VISIBLE
                    }
                } else {
                    if (imageView.visibility == View.VISIBLE) {
                        imageView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    companion object {
    }
}
