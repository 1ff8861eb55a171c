/*
 * Plays one video, taken from the URL in its arguments, with ExoPlayer inside a dialog that cannot
 * be cancelled. newInstance stores the URL, onCreate reads it, and onCreateView inflates the
 * layout, locks the dialog and wires the close button. initializePlayer builds the player and
 * releasePlayer frees it. Which lifecycle pair calls them, onStart/onStop or onResume/onPause,
 * depends on Util.SDK_INT. releasePlayer saves the position in playbackPosition so the next build
 * seeks back to it, while the destroy and detach callbacks only stop and release. A Player
 * listener switches the spinner, the player view and the close button by playback state, and it
 * closes the dialog on STATE_ENDED.
 */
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

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;

import java.util.List;

/**
 * Plays the URL from "video_url" in a dialog that can only be left by the close button or by
 * playback reaching Player.STATE_ENDED.
 */
public class VideoDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Set in initializePlayer, and no method sets it back to null, so the null checks below only
     * skip the case where no player was ever built.
     */
    private SimpleExoPlayer player;
    /**
     * Shared by the progressive source that is played and by the media source factory given to the
     * builder.
     */
    com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    private PlayerView playerView;
    private ProgressBar progressBar;
    private ImageView closeButton;
    /**
     * Position in milliseconds: 0 at first, written by releasePlayer, read by seekTo, so a rebuilt
     * player resumes where the last one stopped.
     */
    private Long playbackPosition = 0L;
    /**
     * Returned from onCreateView, so it stays null if inflation throws.
     */
    View rootView = null;
    private String videoUrl;

    public VideoDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The progress bar is shown before setup and is hidden when playback reports STATE_READY or when
     * setup throws. Any exception is logged, and the player then stays null or unconfigured.
     */
    private void initializePlayer() {

        try {

            // The spinner goes up first so it covers the whole time until STATE_READY hides it.
            progressBar.setVisibility(View.VISIBLE);

            // DefaultDataSourceFactory serves network URIs as well as local ones, so the same path
            // handles both kinds of URL.
            dataSourceFactory = new DefaultDataSourceFactory(this.requireActivity(), "");

            Uri uri = Uri.parse(videoUrl);

            // A progressive source reads a single media file directly; this source is the one
            // passed to setMediaSource below.
            com.google.android.exoplayer2.source.ProgressiveMediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri));

            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

            player = new SimpleExoPlayer.Builder(requireActivity())
                    .setMediaSourceFactory(mediaSourceFactory)
                    .build();

            // Order matters here. The source is set and prepared, then attached to the view, then
            // moved to the saved position, and playback starts once enough is buffered, at 0 ms on
            // a first run.
            player.setMediaSource(mediaSource);
            playerView.requestFocus();
            playerView.hideController();
            player.prepare();
            playerView.setPlayer(player);
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(true);


            // Added after prepare. Most overrides below only log under "video_callback", and only
            // onPlaybackStateChanged changes the UI.
            player.addListener(new Player.EventListener() {
                @Override
                public void onExperimentalOffloadSchedulingEnabledChanged(boolean b) {

                    DebugLog.debug("video_callback", "onExperimentalOffloadSchedulingEnabledChanged");

                }

                @Override
                public void onIsPlayingChanged(boolean b) {

                    DebugLog.debug("video_callback", "onIs");

                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                    DebugLog.debug("video_callback", "onTimelineChanged");

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                    DebugLog.debug("video_callback", "onTimelineChanged");

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                    DebugLog.debug("video_callback", "onMediaItemTransition");

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

                    DebugLog.debug("video_callback", "onTracksChanged");

                }

                @Override
                public void onStaticMetadataChanged(List metadata) {

                    DebugLog.debug("video_callback", "onStaticMetadataChanged");

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                    DebugLog.debug("video_callback", "onIsLoadingChanged");

                }

                // Only the four Player states are handled; any other value is ignored.
                @Override
                public void onPlaybackStateChanged(int playbackState) {

                    switch (playbackState) {

                        // IDLE is also the state the player falls back to after an error, so the
                        // spinner returns in that case.
                        case Player.STATE_IDLE: {
                            try {
                                progressBar.setVisibility(View.VISIBLE);
                                DebugLog.debug("video_callback", "idle");
                            } catch (Exception e) {
                                DebugLog.debug("video_error", e.getMessage());
                            }

                            break;
                        }

                        // The spinner is shown again whenever the player rebuffers during
                        // playback, not only at the start.
                        case Player.STATE_BUFFERING: {
                            try {
                                progressBar.setVisibility(View.VISIBLE);
                                DebugLog.debug("video_callback", "buffering");
                            } catch (Exception e) {
                                DebugLog.debug("video_error", e.getMessage());
                            }
                            break;
                        }

                        // The player view is set visible only here; the close button is shown
                        // here or when setup throws.
                        case Player.STATE_READY: {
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

                        case Player.STATE_ENDED: {

                            try {
                                try {
                                    DebugLog.debug("video_callback", "ended");
                                    // The player is released before the dialog is dismissed, so
                                    // decoding stops even though the teardown callbacks that
                                    // follow call release again.
                                    if (player != null) {
                                        player.release();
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
                public void onEvents(Player player, Player.Events events) {
                    DebugLog.debug("video_callback", "onEvents");
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    DebugLog.debug("video_callback", "onPlayWhenReadyChanged");
                }

                @Override
                public void onExperimentalSleepingForOffloadChanged(boolean playing) {
                    DebugLog.debug("video_callback", "onExperimentalSleepingForOffloadChanged");
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    DebugLog.debug("video_callback", "onRepeatModeChanged");
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int mask) {
                    DebugLog.debug("video_callback", "onPlaybackSuppressionReasonChanged");
                }

                // Errors are only logged here, and the resulting IDLE state is handled in
                // onPlaybackStateChanged.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    DebugLog.debug("video_callback", "erroro");
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    DebugLog.debug("video_callback", "onPositionDiscontinuity");
                }

                @Override
                public void onSeekProcessed() {
                    DebugLog.debug("video_callback", "onSeekProcessed");
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    DebugLog.debug("video_callback", "onPlaybackParametersChanged");
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    DebugLog.debug("video_callback", "onShuffleMode");
                }

            });

        } catch (Exception e) {

            AppUtils.logException(e);
            DebugLog.debug("video_error", e.getMessage());
            // The views are null when onCreateView threw before finding them, and then there is
            // nothing to switch.
            if (progressBar != null && closeButton != null) {
                progressBar.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }


    public static VideoDialogFragment newInstance(String videoUrl) {
        VideoDialogFragment fragment = new VideoDialogFragment();
        Bundle args = new Bundle();
        // "video_url" is the key onCreate reads back.
        args.putString("video_url", videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves the position before releasing, so a later initializePlayer seeks back to it. For
     * example, stopping at 42000 ms gives seekTo(42000) on return.
     */
    private void releasePlayer() {

        try {

            if (player != null) {
                playbackPosition = player.getCurrentPosition();
                player.release();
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
            // getDialog returns the dialog this DialogFragment created; any exception from it
            // lands in the catch below, which still returns rootView.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // setCancelable(false) blocks the back key as well, and
            // setCanceledOnTouchOutside(false) covers taps outside the window.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);

            playerView = rootView.findViewById(R.id.playerView);
            progressBar = rootView.findViewById(R.id.progressBar);
            closeButton = rootView.findViewById(R.id.close_btn);
            // With a transparent shutter, whatever is behind the video surface shows until the
            // first frame is drawn, instead of an opaque cover.
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // The player is stopped only when set, for example not after
                        // initializePlayer failed early; the dialog is dismissed either way.
                        if (player != null) {
                            player.setPlayWhenReady(false);
                            player.release();
                        }
                        getDialog().dismiss();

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
        super.onDestroy();

        // Stops and releases any player that is still set when the fragment is destroyed; a
        // failure is only logged so it cannot escape the lifecycle call.
        try {

            if (player != null) {

                player.setPlayWhenReady(false);
                player.release();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs when the dialog's view goes away, which a dismiss also leads to, so playback stops
        // even if the position was never saved.
        try {

            if (player != null) {

                player.setPlayWhenReady(false);
                player.release();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Last teardown point; it repeats the same stop and release.
        try {

            if (player != null) {

                player.setPlayWhenReady(false);
                player.release();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        try {

            // The conditions on Util.SDK_INT in onPause, onResume, onStart and onStop are complementary.
            // Exactly one pair builds and releases the player: onResume/onPause when the value is
            // at most 23, onStart/onStop otherwise.
            if (Util.SDK_INT <= 23) {

                releasePlayer();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (Util.SDK_INT <= 23) {

            initializePlayer();

        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // From Android 7.0 (API 24) an app in multi-window mode can be visible while paused, so
        // above 23 the player lives from onStart to onStop and keeps playing while visible.
        if (Util.SDK_INT > 23) {

            initializePlayer();

        }

    }

    @Override
    public void onStop() {
        super.onStop();

        try {

            if (Util.SDK_INT > 23) {

                // Releasing in onStop saves the position, so coming back from the background
                // rebuilds the player and continues from there.
                releasePlayer();

            }

        } catch (Exception e) {

            DebugLog.debug("video_error", e.getMessage());

        }

    }


}
