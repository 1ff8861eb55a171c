/*
 * Hand-off activity that takes a YouTube video id from the query parameter "youtube" of the
 * launching intent's data URI. It opens YouTubeStandalonePlayer with that id and then finishes
 * itself. The first launch and every later intent delivery go through the same onNewIntent path,
 * so each one starts playback again.
 */
package com.tortarex.main.tortarex.inAppMessage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;

public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * Id that is kept when reading the intent throws, for example when the intent has no data URI.
     */
    String videoId= "TcMBFSGVi1c";

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        try {
            // A fresh Configuration with fontScale 1 overrides the user's system font size for
            // this activity.
            Configuration configuration = new Configuration();
            configuration.fontScale = (float) 1;//0.85 small size, 1 normal size, 1,15 big etc
            applyOverrideConfiguration(configuration);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before the player starts, so the short-lived activity shows no status
        // bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sends the launch intent through onNewIntent so first launch and later deliveries share
        // one code path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (newIntent != null){
            try {
                DebugLog.info("PlayerActivity", "Action: " + newIntent.getAction() + "  Data : " + newIntent.getDataString());
                // A null getData() throws here and is caught, which keeps the previous id; a URI
                // without the parameter sets videoId to null.
                videoId = newIntent.getData().getQueryParameter("youtube");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
        // The second argument of createVideoIntent is the developer key, taken here from
        // TortarexApplication.
        startActivity(YouTubeStandalonePlayer.createVideoIntent(this, TortarexApplication.getGoogleMapsKey(), videoId));
        // Finishing right after the player starts keeps this activity out of the back stack, so
        // Back returns past it.
        finish();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
