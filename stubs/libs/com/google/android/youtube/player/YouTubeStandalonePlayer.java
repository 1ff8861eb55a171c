// Stand-in for the YouTube Android Player API: there is no YouTube player here, so the intent opens the video's
// page with whatever app views web links.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        if (videoId == null) {
            throw new NullPointerException("The videoId cannot be null");
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(videoId)));
    }
}
