/*
 * Plays a video from the URL passed as argument "param1" and removes itself from the activity when
 * playback completes, fails, is closed by a tap or is paused. The host activity must implement
 * MediaPlayerInteraction, which onAttach enforces, and is told when the video is expanded to full
 * screen. onCreate stores the URL and onCreateView inflates the layout and starts playback. Every
 * close path sends an analytics event through trackEvent, carrying the playback position, before
 * it removes the fragment.
 */
package com.tortarex.main.tortarex.pipVideo

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.databinding.FragmentVideoBinding

import java.util.HashMap
import java.util.concurrent.TimeUnit

class PipVideoFragment : Fragment() {
    /**
     * Null until onCreateView inflates it. Every access uses ?., so view updates do nothing
     * without it.
     */
    private var binding: FragmentVideoBinding? = null
    private var videoUrl: String? = null
    private var listener: MediaPlayerInteraction? = null
    /**
     * Always 0.
     */
    private var lastPosition: Int? = 0

    /**
     * The host activity must implement this interface; onAttach throws otherwise.
     */
    interface MediaPlayerInteraction {
        fun onVideoExpanded()
    }

    /**
     * Converts the millisecond duration to whole seconds, truncating: 90500 ms becomes 90. It
     * sends that value as a string along with the action and the fixed page name. Any exception,
     * including from requireActivity when the fragment is detached, is logged and not rethrown.
     */
    fun trackEvent(
        eventName: String,
        action: String,
        videoTotalDurationInMilliSecond: Long?
    ) {
        var videoTimeInSecond: Long = 0
        try {
            // A null, zero or negative value leaves videoTime at 0.
            if (videoTotalDurationInMilliSecond != null && videoTotalDurationInMilliSecond > 0) {
                videoTimeInSecond = TimeUnit.MILLISECONDS.toSeconds(videoTotalDurationInMilliSecond)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            val map = HashMap<String, Any>()
            map["action"] = action
            map["page_name"] = "VideoPage"
            map["videoTime"] = videoTimeInSecond.toString()
            AnalyticsManager.getInstance().trackEvent(
                requireActivity(),
                EventsData.getInstance("VideoPage", eventName, map),
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is MediaPlayerInteraction) {
            context
        } else {
            // Throwing here makes attaching to an activity that does not implement the interface
            // fail at once.
            throw RuntimeException("$context must implement OnMediaPlayerInteraction")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, videoUrl stays null.
        arguments?.let { this.videoUrl = it.getString("param1") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Any exception thrown while setting up is logged, and the method returns null, so the
        // fragment then has no view.
        return try {
            // The opening event passes 0, so its videoTime is "0".
            trackEvent(
                "promotional_video_screen",
                "video_screen",
                0L
            )
            binding = FragmentVideoBinding.inflate(inflater)
            val uri = Uri.parse(this.videoUrl)
            val videoView = binding?.videoView
            videoView?.setVideoURI(uri)
            videoView?.start()
            videoView?.setOnCompletionListener { mediaPlayer ->
                closeOnComplete(mediaPlayer)
            }
            // Shows and hides the loading bar as buffering starts and stops.
            videoView?.setOnInfoListener(this.onInfoListener)
            // Removes the fragment without sending an event. Returning true marks the error as
            // handled, so MediaPlayer does not go on to call the completion listener.
            videoView?.setOnErrorListener { _, _, _ ->
                try {
                    requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                true
            }
            // Tapping the play icon closes the video. The thumbnail icon acts as the close button
            // once the video is expanded, and the fullscreen icon expands it. The three close
            // paths differ only in their action string.
            binding?.playIcon?.setOnClickListener { view -> closeOnClick(view) }
            binding?.thumbnailIcon?.setOnClickListener { view -> closeFromExpand(view) }
            binding?.fullscreenIcon?.setOnClickListener { view -> expandVideo(view) }
            binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            null
        }
    }

    private fun closeOnComplete(mp: MediaPlayer) {
        try {
            trackEvent(
                "promotional_video_close",
                "video_close_on_complete",
                binding?.videoView?.currentPosition?.toLong()
            )
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun closeOnClick(view: View) {
        try {
            trackEvent(
                "promotional_video_close",
                "video_close",
                binding?.videoView?.currentPosition?.toLong()
            )
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun closeFromExpand(view: View) {
        try {
            trackEvent(
                "promotional_video_close",
                "video_expand_close",
                binding?.videoView?.currentPosition?.toLong()
            )
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Hides the fullscreen and play icons and squares the card's corners. It turns the thumbnail
     * icon into a 24dp close button with 24dp top and right margins, notifies the host, and then
     * sizes the video to the display.
     */
    private fun expandVideo(view: View) {
        trackEvent(
            "promotional_video_expand",
            "video_expand",
            binding?.videoView?.currentPosition.toString().toLong()
        )
        binding?.fullscreenIcon?.visibility = View.GONE
        binding?.playIcon?.visibility = View.GONE
        binding?.thumbnailIcon?.visibility = View.VISIBLE
        binding?.videoCard?.radius = 0f

        val layoutParams = binding?.thumbnailIcon?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            0,
            AppUtils.dpToPixels(requireActivity(), 24f),
            AppUtils.dpToPixels(requireActivity(), 24f),
            0
        )
        layoutParams.width = AppUtils.dpToPixels(requireActivity(), 24f)
        layoutParams.height = AppUtils.dpToPixels(requireActivity(), 24f)
        binding?.thumbnailIcon?.layoutParams = layoutParams

        // The host is notified before the video view is resized.
        listener?.onVideoExpanded()

        try {
            val metrics = DisplayMetrics()
            val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The video view takes the display's full width and height in pixels. The layout
            // params are changed in place.
            windowManager.defaultDisplay.getMetrics(metrics)
            (binding?.videoView?.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = metrics.widthPixels
                height = metrics.heightPixels
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returning false reports that the info was not handled. The loading bar shows during
     * buffering and hides on the first rendered frame or when buffering ends.
     */
    private val onInfoListener = MediaPlayer.OnInfoListener { player, what, extra ->
        try {
            if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                binding?.loadingBar?.visibility = View.GONE
            }
            if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                binding?.loadingBar?.visibility = View.VISIBLE
            }
            if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                binding?.loadingBar?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // isRemoving is true when a close path has already removed the fragment, so no second
        // event or remove transaction follows. Any other pause, such as the app going to the
        // background, closes the video with action "video_close_pause".
        if (isRemoving) return
        try {
            trackEvent(
                "promotional_video_close",
                "video_close_pause",
                binding?.videoView?.currentPosition?.toLong()
            )
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object
}
