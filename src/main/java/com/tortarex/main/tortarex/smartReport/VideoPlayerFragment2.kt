/*
 * Plays one video from a URL passed through newInstance and shows a progress bar while the player
 * buffers. Playback starts as soon as the view is built. When the video completes, or the image
 * view is tapped, the whole host activity finishes. A playback error removes only this fragment.
 * Every handler catches and logs its own exceptions.
 */
package com.tortarex.main.tortarex.smartReport

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.FragmentVideoReportBinding

class VideoPlayerFragment2 : Fragment() {

    private var videoUrl: String? = null

    private var binding: FragmentVideoReportBinding? = null
    private var position: Int? = 0

    @Suppress("DEPRECATION")
    private val onVideoInfo = MediaPlayer.OnInfoListener { _, what, _ ->
        try {
            //Rendering started
            if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                binding?.progressBar?.visibility = View.GONE
            }
            //Loading
            if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                binding?.progressBar?.visibility = View.VISIBLE
            }
            //Loaded
            if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                binding?.progressBar?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        false
    }

    companion object Factory {
        fun newInstance(videoUrl: String?): VideoPlayerFragment2 {
            val fragment = VideoPlayerFragment2()
            val bundle = Bundle()
            // This key must match the one read back in onCreate.
            bundle.putString("video_url", videoUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoUrl = it.getString("video_url")
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = FragmentVideoReportBinding.inflate(inflater)
            val uri = Uri.parse(videoUrl)
            binding?.videoView?.setVideoURI(uri)
            binding?.videoView?.start()
            binding?.videoView?.setOnCompletionListener {
                try {
                    // Finishes the activity, not just this fragment, once playback completes.
                    requireActivity().finish()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            binding?.videoView?.setOnInfoListener(onVideoInfo)
            // Returning true marks the error as handled. VideoView then shows no error dialog of
            // its own and does not call the completion listener, so the activity stays open with
            // this fragment removed.
            binding?.videoView?.setOnErrorListener { _, _, _ ->
                try {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .remove(this).commit()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                true
            }
            binding?.imageView?.setOnClickListener {
                try {
                    requireActivity().finish()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // The controller is anchored to the video view so its playback controls appear over
            // the video.
            binding?.videoView?.setMediaController(MediaController(requireActivity()).apply {
                setAnchorView(binding?.videoView)
            })
            return binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
            return null
        }
    }
}
