// Stand-in for ExoPlayer 2: the default media source factory.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultMediaSourceFactory implements MediaSourceFactory {
    private final ProgressiveMediaSource.Factory progressiveFactory;

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
        progressiveFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        // Always progressive here, whereas ExoPlayer picks DASH, HLS or others by type.
        return progressiveFactory.createMediaSource(mediaItem);
    }
}
