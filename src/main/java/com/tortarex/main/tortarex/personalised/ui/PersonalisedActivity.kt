/*
 * Hosts the personalised screen. onCreate inflates the layout through data binding and pushes
 * PersonalisedFragment into the container view only on a first launch; after a recreation the
 * fragment manager restores the existing fragment instead, so it is not added twice. The
 * overridden initNavigationAndActionBar hook turns on edge-to-edge drawing. Every step is wrapped
 * so that a failure is logged and does not crash the screen.
 */
package com.tortarex.main.tortarex.personalised.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.FrameCoordinatorBinding

class PersonalisedActivity : BaseActivity() {

    private lateinit var binding: FrameCoordinatorBinding

    override fun initNavigationAndActionBar() {
        try {
            setupEdgeToEdge()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupEdgeToEdge() {
        try {
            val topView = findViewById<View>(R.id.top_view)
            val container = findViewById<View>(R.id.container)

            // Once the decor no longer fits the system windows, content draws under the bars. The
            // inset listener below must then supply the padding, or the top view would sit under
            // the status bar.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(topView) { view, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the top edge of topView and the bottom edge of container take the bar
                // insets, and each keeps its other padding. Each inset dispatch replaces these two
                // paddings rather than adding to them, so repeated dispatches do not accumulate.
                view.setPadding(view.paddingLeft, systemBarsInsets.top, view.paddingRight, view.paddingBottom)

                container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, systemBarsInsets.bottom)

                // A white status bar needs light-bar appearance so the icons draw dark and stay
                // visible against it.
                window.statusBarColor = ContextCompat.getColor(this, R.color.white)
                WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(true)
                insets
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_personalised)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        if (savedInstanceState == null) {
            try {
                pushFragment(PersonalisedFragment.newInstance(), R.id.container)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }
}
