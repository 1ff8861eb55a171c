/*
 * Shows a report video and can save it to the public Downloads folder. The status passed in the
 * launching intent decides whether a placeholder fragment or a player fragment is shown. A
 * download is handed to the system DownloadManager. A coroutine on the activity's main scope then
 * polls the download's status on the IO dispatcher until it succeeds, fails, or the scope is
 * cancelled in onDestroy. On completion it either shows a toast or re-shows the retry button and
 * shares the file through a FileProvider chooser. After a storage permission result,
 * pendingDownload picks which of the two download flows starts.
 */
package com.tortarex.main.tortarex.smartReport

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.content.FileProvider
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ActivityReportVideoBinding
import com.tortarex.main.tortarex.utils.CommonUtils
import com.tortarex.main.tortarex.utils.DialogCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements VideoPlayerListener so the player fragment can hand a chosen video URL to
 * onVideoSelected.
 */
class VideoReportActivity : BaseActivity(), VideoPlayerFragment.VideoPlayerListener {
    /**
     * Set in onCreate; every view access goes through safe calls, so if inflation fails later UI
     * updates simply do nothing.
     */
    private var binding: ActivityReportVideoBinding? = null
    private var videoStatus: String? = null
    private var videoLink: String? = null
    private var thumbnail: String? = null
    /**
     * Owns the download coroutines; cancelling it in onDestroy also stops the polling loop through
     * its isActive check.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Resolves a bare file name inside the shared Downloads directory; a null name gives null,
     * which makes the share step below skip.
     */
    private fun getDownloadFile(file: String?): File? {
        val dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        return file?.let { File(dirFile, it) }
    }

    /**
     * Appends the current time so repeated downloads of one URL do not collide, e.g. "report.mp4"
     * becomes "report_1700000000000.mp4"; a name with no dot keeps an empty extension and ends
     * with a trailing dot.
     */
    private fun buildUniqueFileName(fileName: String): String {
        return try {
            val extension = fileName.substringAfterLast('.', "")
            val nameWithoutExt = fileName.substringBeforeLast('.', fileName)
            val timestamp = System.currentTimeMillis()
            "${nameWithoutExt}_${timestamp}.$extension"
        } catch (ex: Exception) {
            "${System.currentTimeMillis()}"
        }
    }

    /**
     * Enqueues the download, then blocks this coroutine on the IO dispatcher while polling until
     * DownloadManager reports success or failure; shareAfterDownload selects which views are reset
     * and whether the file is shared afterwards.
     */
    private suspend fun enqueueVideoDownload(url: String, shareAfterDownload: Boolean) {
        try {
            // Passing no content disposition or MIME type means the name is guessed from the URL
            // alone.
            val rawName = URLUtil.guessFileName(url, null, null)
            val finalName = buildUniqueFileName(rawName)
            val destFile = getDownloadFile(finalName)

            // The notification stays visible while running and after completion, and the job may
            // use metered and roaming networks.
            val request = DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(destFile))
                .setTitle(finalName)
                .setDescription("Downloading")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)

            val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // This id is the only handle to the queued job; every status query below filters by
            // it.
            val downloadId = dm.enqueue(request)

            // Poll download progress and wait for completion before optional share
            withContext(Dispatchers.IO) {
                var finished = false
                // Runs until a terminal status sets finished, or until the coroutine is cancelled.
                while (!finished && isActive) {
                    // A fresh cursor is opened on every pass and closed at the bottom of the loop.
                    val cursor: Cursor = dm.query(DownloadManager.Query().setFilterById(downloadId))
                    if (cursor.moveToFirst()) {
                        val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        when (status) {
                            DownloadManager.STATUS_RUNNING -> {
                                val totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                // DownloadManager reports -1 while the size is unknown, so that
                                // case is skipped; e.g. 512 of 2048 bytes gives a progress of 25.
                                if (totalBytes >= 0) {
                                    val bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                    val progress = bytesSoFar * 100L / totalBytes
                                }
                            }

                            DownloadManager.STATUS_SUCCESSFUL -> {
                                try {
                                    // This code runs on an IO thread, so view changes are posted
                                    // to the main looper.
                                    Handler(Looper.getMainLooper()).post {
                                        // The share flow restores the retry button and hides the
                                        // loadingProgress that startDownloadAndShare showed; the
                                        // plain flow hides the progressBar that startVideoDownload
                                        // showed.
                                        if (shareAfterDownload) {
                                            binding?.retryButton?.visibility = View.VISIBLE
                                            binding?.loadingProgress?.visibility = View.INVISIBLE
                                        } else {
                                            Toast.makeText(
                                                this@VideoReportActivity,
                                                "Download Completed",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            binding?.progressBar?.visibility = View.INVISIBLE
                                        }
                                    }
                                } catch (ex: Exception) {
                                    AppUtils.logException(ex)
                                }
                                // Sharing is only attempted when a destination file was built.
                                destFile?.let {
                                    if (shareAfterDownload) shareFile(it)
                                }
                                finished = true
                            }

                            // Failure resets the same views as success but shows no toast and
                            // shares nothing.
                            DownloadManager.STATUS_FAILED -> {
                                try {
                                    Handler(Looper.getMainLooper()).post {
                                        if (shareAfterDownload) {
                                            binding?.retryButton?.visibility = View.VISIBLE
                                            binding?.loadingProgress?.visibility = View.INVISIBLE
                                        } else {
                                           binding?.progressBar?.visibility = View.INVISIBLE
                                        }

                                    }
                                } catch (ex: Exception) {
                                    AppUtils.logException(ex)
                                }
                                finished = true
                            }

                            else -> {
                                // For pending/paused etc., keep polling
                            }
                        }
                    }
                    cursor.close()
                }
            }
        } catch (ex: Exception) {
            // Any error while enqueuing or polling is logged and the function returns normally.
            AppUtils.logException(ex)
        }
    }

    /**
     * Shows progressBar, then starts a plain download of videoLink; when the link is null nothing
     * is enqueued.
     */
    private fun startVideoDownload() {
        try {
            Handler(Looper.getMainLooper()).post {
                binding?.progressBar?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        scope.launch {
            withContext(Dispatchers.IO) {
                val url = videoLink ?: return@withContext
                enqueueVideoDownload(url, shareAfterDownload = false)
            }
        }
    }

    /**
     * Hides the retry button and shows loadingProgress, then downloads videoLink and shares the
     * saved file when it completes.
     */
    private fun startDownloadAndShare() {
        try {
            Handler(Looper.getMainLooper()).post {
                binding?.retryButton?.visibility = View.GONE
                binding?.loadingProgress?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        scope.launch {
            withContext(Dispatchers.IO) {
                val url = videoLink ?: return@withContext
                enqueueVideoDownload(url, shareAfterDownload = true)
            }
        }
    }

    /**
     * Exposes the downloaded file as a content URI and offers it to other apps through a chooser.
     */
    private fun shareFile(file: File) {
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        val contentUri = FileProvider.getUriForFile(this, packageName + ".provider", file)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        shareIntent.type = "video/mp4"
        // Lets the receiving app read the content URI without holding storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "Share video via"))
    }

    /**
     * Each step has its own try, so a failure in action bar setup does not skip the edge-to-edge
     * setup.
     */
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding?.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Opens the full player screen, passing the URL under the same "videoLink" extra key this
     * activity reads.
     */
    override fun onVideoSelected(videoUrl: String?) {
        try {
            val intent = Intent(this, ReportVideoPlayerActivity::class.java)
            intent.putExtra("videoLink", videoUrl)
            startActivity(intent)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    /**
     * Reads the status, link and thumbnail extras; status "2" shows a placeholder fragment with
     * contentLayout visible, status "3" shows the player fragment with both layouts hidden, and
     * any other value pushes no fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityReportVideoBinding.inflate(layoutInflater)
            setContentView(binding?.root)
            videoStatus = intent?.getStringExtra("videoStatus")
            videoLink = intent?.getStringExtra("videoLink")
            thumbnail = intent?.getStringExtra("thumbnail")
            if (videoStatus.equals("2", ignoreCase = true)) {
                // On recreation the fragment manager restores the earlier fragment, so pushing
                // again only on a fresh start avoids a duplicate.
                if (savedInstanceState == null) pushFragmentWithBackStack(BlankFragment.newInstance())
                binding?.contentLayout?.visibility = View.VISIBLE
                binding?.rootLayout?.visibility = View.GONE
            } else if (videoStatus.equals("3", ignoreCase = true)) {
                if (savedInstanceState == null) pushFragmentWithBackStack(VideoPlayerFragment.newInstance(videoLink, thumbnail))
                binding?.contentLayout?.visibility = View.GONE
                binding?.rootLayout?.visibility = View.GONE
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

        // Kept in a separate try so the back button is still wired when the setup above throws.
        try {
            binding?.backButton?.setOnClickListener {
                finish()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onDestroy() {
        // Cancels running downloads and polling before the activity is torn down.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Up navigation acts like back; returning true marks every item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                android.R.id.home -> onBackPressed()
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        return true
    }

    /**
     * Hides the cart action when the menu contains it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            val imgCart = menu.findItem(R.id.action_cart)

            if (imgCart != null) {
                imgCart.isVisible = false
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    companion object {
    }


    /**
     * true selects a plain download; false or null selects download-and-share.
     */
    private var pendingDownload: Boolean? = null
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only results for request code 8009 are handled here.
        if (requestCode == 8009) {
            // An empty result array counts as denied, so the download starts only when at least
            // one permission was requested and all of them were granted.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                if (pendingDownload == true) {
                    startVideoDownload()
                } else {
                    startDownloadAndShare()
                }
            }
            else{
                // On denial the user is offered a shortcut to this app's settings page; Cancel
                // does nothing.
                CommonUtils.showCustomDialog(this, "", "This app needs storage permissions to function properly. You can grant them in the app settings.", true, "Go to Settings", "Cancel", object : DialogCallback {
                    override fun onPositiveClick() {
                        try {
                            // Opens the system details screen for this package, where permissions
                            // can be granted manually.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }

                    override fun onNegativeClick() {

                    }

                })
            }
        }
    }

}
