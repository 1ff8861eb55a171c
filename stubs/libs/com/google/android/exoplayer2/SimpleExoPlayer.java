// Stand-in for ExoPlayer 2: a player without decoders. Preparing goes to buffering and then ready; the position runs with the clock while
// it plays; nothing is drawn.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSinceMs = -1;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void prepare() {
        if (mediaSource == null || released) {
            return;
        }
        setState(STATE_BUFFERING);
        // Becomes ready on the next main-looper turn without loading anything, whereas ExoPlayer
        // reaches ready only once enough media is buffered.
        handler.post(() -> {
            if (!released) {
                setState(STATE_READY);
                updateClock();
            }
        });
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        updateClock();
        // Listeners hear of every call, even one that leaves the flag unchanged, whereas ExoPlayer
        // reports only real changes.
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayWhenReadyChanged(playWhenReady, 1);
        }
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        updateClock();
    }

    @Override
    public long getCurrentPosition() {
        return playingSinceMs < 0 ? positionMs : positionMs + SystemClock.elapsedRealtime() - playingSinceMs;
    }

    @Override
    public void release() {
        positionMs = getCurrentPosition();
        released = true;
        playingSinceMs = -1;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void updateClock() {
        positionMs = getCurrentPosition();
        playingSinceMs = playWhenReady && state == STATE_READY && !released ? SystemClock.elapsedRealtime() : -1;
    }

    private void setState(int state) {
        this.state = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStateChanged(state);
        }
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * The factory is ignored here, whereas ExoPlayer uses it to build sources.
         */
        public Builder setMediaSourceFactory(MediaSourceFactory mediaSourceFactory) {
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
