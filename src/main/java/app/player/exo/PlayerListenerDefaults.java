/*
 * Static fallback bodies for Player.EventListener callbacks, each taking the listener as its first
 * argument. Only the three-argument timeline method acts: it reroutes to the listener's older
 * overload that also takes a manifest. All the other methods, including that older overload here,
 * have empty bodies.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class PlayerListenerDefaults {
    public static void defaultOnTimelineChanged(final Player.EventListener eventListener, Timeline timeline, int n) {
        // The manifest is read from window 0 only when the timeline has exactly one window; with
        // zero or two windows null is passed instead. A fresh Timeline.Window is filled on each
        // call, and the int reason is passed through unchanged.
        eventListener.onTimelineChanged(timeline, (timeline.getWindowCount() == 1) ? timeline.getWindow(0, new Timeline.Window()).manifest : null, n);
    }

    @Deprecated
    public static void defaultOnTimelineChanged(final Player.EventListener eventListener, Timeline timeline, Object manifest, int n) {}
    public static void defaultOnTracksChanged(final Player.EventListener eventListener, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {}
    public static void defaultOnIsPlayingChanged(final Player.EventListener eventListener, boolean b) {}

    public static void defaultOnLoadingChanged(final Player.EventListener eventListener, boolean b) {}
    public static void defaultOnPlayerStateChanged(final Player.EventListener eventListener, boolean b, int n) {}

    public static void defaultOnRepeatModeChanged(final Player.EventListener eventListener, int n) {}

    public static void defaultOnShuffleModeEnabledChanged(final Player.EventListener eventListener, boolean b) {}

    public static void defaultOnPlayerError(final Player.EventListener eventListener, ExoPlaybackException ex) {}

    public static void defaultOnPositionDiscontinuity(final Player.EventListener eventListener, int n) {
    }

    public static void defaultOnPlaybackParametersChanged(final Player.EventListener eventListener, PlaybackParameters playbackParameters) { }
    public static void defaultOnSeekProcessed(final Player.EventListener eventListener) { }
    public static void defaultOnPlaybackSuppressionReasonChanged(final Player.EventListener eventListener, int n) { }
}
