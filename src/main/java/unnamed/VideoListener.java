/*
 * Callbacks for changes in video size or surface size and for the first rendered frame.
 */
package unnamed;

public interface VideoListener {

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                            float pixelWidthHeightRatio);
    void onSurfaceSizeChanged(int width, int height);

    void onRenderedFirstFrame();
}
