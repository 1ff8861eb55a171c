// Stand-in for ExoPlayer 2: the view a player shows in; without decoders it stays black, with its controller hidden or shown.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private boolean controllerVisible = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void hideController() {
        controllerVisible = false;
    }

    public void showController() {
        controllerVisible = true;
    }

    /** The shutter covers the video area while nothing plays: here, the view's own background. */
    public void setShutterBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
