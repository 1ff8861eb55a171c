/*
 * Full-screen activity that plays a report video. It reads videoStatus and videoLink from the
 * intent and shows VideoPlayerFragment2 for that link. The window is set to no title and full
 * screen before any content is set. initNavigationAndActionBar sets up no toolbar here; it only
 * applies setEdge_Edge to the top view.
 */
package com.tortarex.main.tortarex.smartReport

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.VideoPlayerActivityBinding

class ReportVideoPlayerActivity : BaseActivity() {
    private var binding: VideoPlayerActivityBinding? = null
    private var videoStatus: String? = null
    private var videoLink: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or Android throws. That is why it
        // comes before the binding is inflated.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        try {
            binding = VideoPlayerActivityBinding.inflate(this.getLayoutInflater())
            this.setContentView(binding?.getRoot())
            videoStatus = intent?.getStringExtra("videoStatus")
            videoLink = intent?.getStringExtra("videoLink")
            // Pushed only on first creation, so a restored fragment is not added twice. A missing
            // extra passes null as the link.
            if (savedInstanceState == null) pushFragmentWithBackStack(VideoPlayerFragment2.newInstance(videoLink))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun initNavigationAndActionBar() {
        try {
            setEdge_Edge(findViewById<View?>(R.id.top_view), R.color.white, true)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    /**
     * The up arrow acts as back, and every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.getItemId() == android.R.id.home) {
                this.onBackPressed()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return true
    }

    companion object {

    }
}
