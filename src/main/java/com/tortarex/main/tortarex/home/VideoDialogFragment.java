package com.tortarex.main.tortarex.home;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.e2;
import com.google.android.exoplayer2.g1;
import com.google.android.exoplayer2.j2;
import com.google.android.exoplayer2.r1;
import com.google.android.exoplayer2.source.h;
import com.google.android.exoplayer2.source.n0;
import com.google.android.exoplayer2.u1;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.s;
import com.google.android.exoplayer2.util.r0;
import com.google.android.exoplayer2.w;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;

import java.util.List;

/**
 * Plays the URL from "video_url" in a dialog that can only be left by the close button or by
 * playback reaching state 4.
 */
public class VideoDialogFragment extends androidx.fragment.app.m {

    private e2 player;
    com.google.android.exoplayer2.upstream.k.a dataSourceFactory;
    private PlayerView playerView;
    private ProgressBar progressBar;
    private ImageView closeButton;
    /**
     * Starts at 0 and is overwritten by releasePlayer, so a player rebuilt after pause or stop is
     * handed the last stored position.
     */
    private Long playbackPosition = 0L;
    View rootView = null;
    private String videoUrl;

    public VideoDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The progress bar is shown before setup and is hidden only when playback reports state 3. Any
     * exception is logged, and the player then stays null or unconfigured.
     */
    private void initializePlayer() {

        try {

            progressBar.setVisibility(View.VISIBLE);

            dataSourceFactory = new s(this.requireActivity(), "");

            // A missing "video_url" reaches here as null. Uri.parse then throws, the catch below
            // logs it, and no player is built.
            Uri uri = Uri.parse(videoUrl);

            com.google.android.exoplayer2.source.f0 mediaSource = new com.google.android.exoplayer2.source.f0.b(dataSourceFactory)
                    .a(g1.b(uri));

            h mediaSourceFactory = new h(dataSourceFactory);

            player = new e2.b(requireActivity())
                    .x(mediaSourceFactory)
                    .w();

            player.A0(mediaSource);
            playerView.requestFocus();
            playerView.w();
            player.f();
            playerView.setPlayer(player);
            // Uses the value saved by releasePlayer, or 0 on the first run.
            player.a0(playbackPosition);
            player.A(true);


            player.s(new u1.a() {
                @Override
                public void T(boolean b) {

                    DebugLog.debug("video_callback", "onExperimentalOffloadSchedulingEnabledChanged");

                }

                @Override
                public void Y(boolean b) {

                    DebugLog.debug("video_callback", "onIs");

                }

                @Override
                public void t(j2 timeline, int reason) {

                    DebugLog.debug("video_callback", "onTimelineChanged");

                }

                @Override
                public void H(j2 timeline, Object manifest, int reason) {

                    DebugLog.debug("video_callback", "onTimelineChanged");

                }

                @Override
                public void I(g1 mediaItem, int reason) {

                    DebugLog.debug("video_callback", "onMediaItemTransition");

                }

                @Override
                public void Q(n0 trackGroups, com.google.android.exoplayer2.trackselection.l trackSelections) {

                    DebugLog.debug("video_callback", "onTracksChanged");

                }

                @Override
                public void l(List metadata) {

                    DebugLog.debug("video_callback", "onStaticMetadataChanged");

                }

                @Override
                public void q(boolean isLoading) {

                    DebugLog.debug("video_callback", "onIsLoadingChanged");

                }

                // Only states 1 to 4 are handled; any other value is ignored.
                @Override
                public void v(int playbackState) {

                    switch (playbackState) {

                        case 1: {
                            //idle
                            try {
                                progressBar.setVisibility(View.VISIBLE);
                                DebugLog.debug("video_callback", "idle");
                            } catch (Exception e) {
                                DebugLog.debug("video_error", e.getMessage());
                            }

                            break;
                        }

                        case 2: {
                            //buffering
                            try {
                                progressBar.setVisibility(View.VISIBLE);
                                DebugLog.debug("video_callback", "buffering");
                            } catch (Exception e) {
                                DebugLog.debug("video_error", e.getMessage());
                            }
                            break;
                        }

                        // This is the only place the player view and the close button are set
                        // visible, so neither is shown by this code until state 3.
                        case 3: {
                            //ready
                            try {
                                DebugLog.debug("video_callback", "ready");
                                progressBar.setVisibility(View.INVISIBLE);
                                playerView.setVisibility(View.VISIBLE);
                                closeButton.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                DebugLog.debug("video_error", e.getMessage());
                            }
                            break;
                        }

                        case 4: {
                            //ended

                            try {
                                try {
                                    DebugLog.debug("video_callback", "ended");
                                    // The dialog is dismissed here only when the player field is
                                    // set.
                                    if (player != null) {
                                        player.J0();
                                        getDialog().dismiss();
                                    }

                                } catch (Exception e) {
                                    DebugLog.debug("video_error", e.getMessage());
                                    AppUtils.logException(e);
                                }
                            } catch (Exception e) {
                                DebugLog.debug("video_error", e.getMessage());
                            }

                            break;
                        }

                    }
                }

                @Override
                public void B(u1 player, u1.b events) {
                    DebugLog.debug("video_callback", "onEvents");
                }

                @Override
                public void O(boolean playWhenReady, int reason) {
                    DebugLog.debug("video_callback", "onPlayWhenReadyChanged");
                }

                @Override
                public void D(boolean playing) {
                    DebugLog.debug("video_callback", "onExperimentalSleepingForOffloadChanged");
                }

                @Override
                public void i(int repeatMode) {
                    DebugLog.debug("video_callback", "onRepeatModeChanged");
                }

                @Override
                public void e(int mask) {
                    DebugLog.debug("video_callback", "onPlaybackSuppressionReasonChanged");
                }

                @Override
                public void n(w error) {
                    DebugLog.debug("video_callback", "erroro");
                }

                @Override
                public void g(int reason) {
                    DebugLog.debug("video_callback", "onPositionDiscontinuity");
                }

                @Override
                public void r() {
                    DebugLog.debug("video_callback", "onSeekProcessed");
                }

                @Override
                public void d(r1 playbackParameters) {
                    DebugLog.debug("video_callback", "onPlaybackParametersChanged");
                }

                @Override
                public void A(boolean shuffleModeEnabled) {
                    DebugLog.debug("video_callback", "onShuffleMode");
                }

            });

        } catch (Exception e) {

            AppUtils.logException(e);
            DebugLog.debug("video_error", e.getMessage());
        }
    }


    public static VideoDialogFragment newInstance(String videoUrl) {
        VideoDialogFragment fragment = new VideoDialogFragment();
        Bundle args = new Bundle();
        args.putString("video_url", videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private void releasePlayer() {

        try {

            if (player != null) {
                // The position is read before J0 so the next initializePlayer can pass it on.
                playbackPosition = player.C();
                player.J0();
            }
        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoUrl = getArguments().getString("video_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        try {

            rootView = inflater.inflate(R.layout.fragment_home_video, container, false);
            // The dialog ignores taps outside and the back key, so closing goes through the close
            // button or the end of playback.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);

            playerView = rootView.findViewById(R.id.playerView);
            progressBar = rootView.findViewById(R.id.progressBar);
            closeButton = rootView.findViewById(R.id.close_btn);
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // Nothing happens on close while player is null, for example after
                        // initializePlayer failed early.
                        if (player != null) {
                            player.A(false);
                            player.J0();
                            getDialog().dismiss();
                        }

                    } catch (Exception e) {

                        DebugLog.debug("video_error", e.getMessage());
                        AppUtils.logException(e);

                    }

                }
            });

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());
            AppUtils.logException(e);

        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        // The same A(false) and J0 sequence also runs in onDestroyView and onDetach. The player
        // field is kept, so each later callback repeats the sequence on the same object, and any
        // exception is only logged.
        super.onDestroy();

        try {

            if (player != null) {

                player.A(false);
                player.J0();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {

            if (player != null) {

                player.A(false);
                player.J0();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {

            if (player != null) {

                player.A(false);
                player.J0();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        try {

            // The conditions on r0.a_4 in onPause, onResume, onStart and onStop are complementary.
            // Exactly one pair builds and releases the player: onResume/onPause when the value is
            // at most 23, onStart/onStop otherwise.
            if (r0.a_4 <= 23) {

                releasePlayer();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (r0.a_4 <= 23) {

            initializePlayer();

        }

    }

    @Override
    public void onStart() {
        super.onStart();

        if (r0.a_4 > 23) {

            initializePlayer();

        }

    }

    @Override
    public void onStop() {
        super.onStop();

        try {

            if (r0.a_4 > 23) {

                releasePlayer();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }


}
