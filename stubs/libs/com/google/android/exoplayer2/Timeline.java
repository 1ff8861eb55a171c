// Stand-in for ExoPlayer 2: the structure of what is being played.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
