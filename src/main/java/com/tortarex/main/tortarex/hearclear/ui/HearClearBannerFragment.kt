/*
 * Shows one promotional banner built from a parcelable BannerData that newInstance stores in the
 * arguments under "banner_new". onCreateView fills the title and subtitle, picks what the action
 * button opens from banner_type and test_taken, and chooses between a looping bundled video and a
 * Glide-loaded image. Each section sits in its own try block, so a failure in one is logged and
 * the others still run. Only a failure outside those blocks, such as missing arguments, makes the
 * whole view come back as null.
 */
package com.tortarex.main.tortarex.hearclear.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.alzhemier.ui.AlzhemierScreeningActivity
import com.tortarex.main.tortarex.databinding.SwipeAlzheimerFragmentBinding
import com.tortarex.main.tortarex.hearclear.models.HearClearDataResponse

class HearClearBannerFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every later access uses safe calls except the one inside the video
     * prepared callback.
     */
    private var binding: SwipeAlzheimerFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwipeAlzheimerFragmentBinding.inflate(inflater)
        try {
            // The key must match the one newInstance writes. requireArguments throws when no
            // arguments were set, and the outer catch turns that into a null view.
            val bannerData: HearClearDataResponse.BannerData? = requireArguments().getParcelable("banner_new")
            try {
                // The safe-call chain yields null when bannerData itself is null, so a missing
                // banner hides the title rather than failing.
                if (!bannerData?.banner_title.isNullOrEmpty()) {
                    binding?.titleText?.text = bannerData?.banner_title
                    binding?.titleText?.visibility = View.VISIBLE
                } else {
                    binding?.titleText?.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }
            try {
                if (!bannerData?.banner_subtitle.isNullOrEmpty()) {
                    binding?.subtitleText?.text = bannerData?.banner_subtitle
                    binding?.subtitleText?.visibility = View.VISIBLE
                } else {
                    binding?.subtitleText?.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }

            try {

                // This is a case-insensitive equality test. For example, "HearClear" takes the
                // else branch, while null, "" or "hearclear_plus" open the Alzheimer screening.
                if (bannerData?.banner_type.isNullOrEmpty() || bannerData?.banner_type?.equals(
                        "hearclear",
                        true
                    ) == false
                ) {
                    binding?.actionButton?.setOnClickListener {
                        openAlzheimerScreening(it)
                    }
                } else {
                    // A null test_taken counts as not taken, so the button keeps its layout text
                    // and opens the screening.
                    if (bannerData?.test_taken == true) {
                        binding?.actionButton?.text = "View >"
                        binding?.actionButton?.setOnClickListener {
                            openBookingDetail(bannerData, it)
                        }
                    } else {
                        binding?.actionButton?.setOnClickListener {
                            openScreening(it)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }

            try {

                // Unlike the button check above, this is a case-sensitive substring test.
                // "hearclear_plus" shows the video, but "HearClear" falls back to the image.
                val showVideo: Boolean =
                    !bannerData?.banner_type.isNullOrEmpty() && bannerData?.banner_type?.contains("hearclear", false) == true

                if (showVideo) {
                    try {
                        // Builds an android.resource URI from the package name and the numeric id
                        // of the raw resource, which VideoView can play directly.
                        val videoUri = "android.resource://" + requireActivity().packageName + "/" + R.raw.hearclear
                        val videoUriParsed = Uri.parse(videoUri)


                        // Set up video playback
                        binding?.bannerVideo?.setVideoURI(videoUriParsed)
                        // Playback can only start once the media is prepared, and looping is set
                        // on the MediaPlayer passed to this callback.
                        binding?.bannerVideo?.setOnPreparedListener {
                            try {
                                it.isLooping = true // Loop the video
                                binding!!.bannerVideo.start() // Start playing the video
                            } catch (e: java.lang.Exception) {
                                AppUtils.logException(e)
                            }
                        }

                        // Handle errors
                        binding?.bannerVideo?.setOnErrorListener { mp, what, extra ->
                            true
                        }

                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)

                    }
                    try {
                        binding?.bannerVideo?.visibility = View.VISIBLE
                        binding?.bannerImage?.visibility = View.GONE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                } else {
                    try {
                        binding?.bannerVideo?.visibility = View.GONE
                        binding?.bannerImage?.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        // A null bannerData throws at the non-null assertion, and the catch below
                        // logs it, so no image load is started.
                        if (!bannerData!!.banner_image.isNullOrEmpty()) {
                            binding?.bannerImage?.let {
                                Glide.with(requireActivity()).load(bannerData.banner_image)
                                    .placeholder(R.drawable.placeholder_banner).into(it)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }
                }

            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }


            return binding?.root
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        // Reached only when the outer try failed, which leaves the fragment with no view.
        return null
    }

    private fun openAlzheimerScreening(view: View) {
            startActivity(Intent(requireActivity(), AlzhemierScreeningActivity::class.java))
    }

    private fun openBookingDetail(bannerData: HearClearDataResponse.BannerData?, view: View) {
        try {
            val intent = Intent(requireActivity(), HearClearBookingDetailActivity::class.java)
            // Passes the whole banner, not just a score, under "a_h_c_score_data" to the booking
            // detail screen.
            intent.putExtra("a_h_c_score_data", bannerData)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openScreening(view: View) {
        try {
            val intent = Intent(requireActivity(), HearClearScreeningActivity::class.java)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Passing null data stores a null parcelable. That hides the title and subtitle, routes the
     * button to the Alzheimer screening, and shows the image view with nothing loaded.
     */
    companion object {
        /**
         * This factory method just instantiate new instance of fragment HearClearBannerFragment with specified params.
         */
        fun newInstance(data: HearClearDataResponse.BannerData?): Fragment {
            val f = HearClearBannerFragment()
            val args = Bundle()
            args.putParcelable("banner_new", data)
            f.arguments = args
            return f
        }
    }

    override fun onStart() {
        super.onStart()
    }

}
