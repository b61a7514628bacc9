package app.player.exo;

import com.google.android.exoplayer2.Renderer;

/** Default no-op implementation of {@link Renderer#setOperatingRate(float)}. */
public final class RendererDefaults {
    /**
     * Accepts any rate, including zero or negative, and changes nothing.
     */
    public static void defaultSetOperatingRate(final Renderer renderer,float operatingRate) { }
}
