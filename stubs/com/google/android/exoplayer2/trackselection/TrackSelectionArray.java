// Stand-in for ExoPlayer 2.11 com.google.android.exoplayer2.trackselection.TrackSelectionArray (not served by Maven Central): the type only.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
