// Stand-in for ExoPlayer 2: metadata of a media stream.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
