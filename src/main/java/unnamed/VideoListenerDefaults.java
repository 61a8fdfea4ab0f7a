/*
 * Static fallbacks with empty bodies for three VideoListener callbacks (video size, surface size
 * and first rendered frame), each taking the listener as its first argument.
 */
package unnamed;

public final class VideoListenerDefaults {

  public static void onVideoSizeChanged(VideoListener listener, int width, int height,
                                        int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

  public static void onSurfaceSizeChanged(VideoListener listener, int width, int height) {}

  public static void onRenderedFirstFrame(VideoListener listener) {}

}
