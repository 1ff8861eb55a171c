/*
 * Shows a thumbnail for a report video and, when it is tapped, hands the video link to the host
 * activity, which does the playback. The link and thumbnail URL come from the arguments set by
 * newInstance. The binding is valid only from onCreateView until onDestroyView, and the host must
 * implement VideoPlayerListener or attaching fails. On resume it sets the toolbar title when the
 * host is a BaseActivity.
 */
package com.tortarex.main.tortarex.smartReport

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.FragmentReportVideoBinding

class VideoPlayerFragment : Fragment() {

    private var _binding: FragmentReportVideoBinding? = null
    private var listener: VideoPlayerListener? = null

    fun interface VideoPlayerListener {
        fun onVideoSelected(url: String?)
    }

    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, when the
     * backing field is null.
     */
    private val binding: FragmentReportVideoBinding
        get() = checkNotNull(_binding)

    private fun onPlayClick(videoLink: String?, view: View?) {
        // The link is passed through unchecked, so the listener can receive null when no link was
        // supplied.
        listener?.onVideoSelected(videoLink)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is VideoPlayerListener) {
            // Fails at attach time so a tap can never be lost to a missing listener.
            throw RuntimeException("$context must implement VideoPlayerListener")
        }
        this.listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = com.tortarex.main.tortarex.databinding.FragmentReportVideoBinding.inflate(
            inflater,
            container,
            false
        )
        val videoLink = arguments?.getString(ARG_VIDEO_LINK)
        val thumbnailUrl = arguments?.getString(ARG_THUMBNAIL)
        binding.thumbnail
            .setOnClickListener { view: View? -> this.onPlayClick(videoLink, view) }
        // A null or empty URL skips Glide, and the thumbnail keeps what the layout gives it.
        if (!thumbnailUrl.isNullOrEmpty()) {
            // Glide.with the activity ties the image request to the activity's lifecycle rather
            // than to this fragment's view.
            Glide.with(requireActivity()).load(Uri.parse(thumbnailUrl))
                .into(binding.thumbnail)
        }
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree once the view is gone, while the fragment
        // itself may live on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        try {
            // Hosts that are not a BaseActivity keep their current title.
            if (activity is BaseActivity)  (activity as BaseActivity).setToolbarTitle("Video Report")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
        /**
         * The keys are private, so newInstance is the only way for outside code to supply the link
         * and thumbnail.
         */
        private const val ARG_VIDEO_LINK: String = "videoLink"
        private const val ARG_THUMBNAIL: String = "thumbnail"

        fun newInstance(videoLink: String?, thumbnail: String?): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            val args = Bundle()
            args.putString(ARG_VIDEO_LINK, videoLink)
            args.putString(ARG_THUMBNAIL, thumbnail)
            fragment.setArguments(args)
            return fragment
        }
    }
}
