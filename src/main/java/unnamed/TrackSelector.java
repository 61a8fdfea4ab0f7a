package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Selects tracks to be consumed by available {@link Renderer}s.
 */
public abstract class TrackSelector {

  /** Notified when selections previously made by a {@link TrackSelector} are no longer valid. */
  public interface InvalidationListener {

    /** Called when selections previously made by a {@link TrackSelector} are no longer valid. */
    void onTrackSelectionsInvalidated();
  }

  /**
   * Null until init runs; invalidate does nothing while this is null.
   */
  @Nullable public InvalidationListener listener;
  @Nullable public BandwidthMeter bandwidthMeter;

  /**
   * Called by the player to initialize the selector.
   *
   * @param listener An invalidation listener that should be notified when selections previously
   *     made by the selector are no longer valid.
   * @param bandwidthMeter A {@link BandwidthMeter} that can be used by track selections.
   */
  public final void init(InvalidationListener listener, BandwidthMeter bandwidthMeter) {
    // A later call replaces both the listener and the meter.
    this.listener = listener;
    this.bandwidthMeter = bandwidthMeter;
  }

  /**
   * Called by the player when a {@link TrackSelection} previously created by the track selector is
   * selected for use.
   *
   * @param info An object associated with the selection for use by the track selector.
   */
  public abstract void onSelectionActivated(Object info);

  /**
   * Performs a track selection.
   *
   * @param rendererCapabilities The {@link RendererCapabilities} of the renderers for which tracks
   *     are to be selected.
   * @param trackGroups The {@link TrackGroup}s exposed by the source.
   * @param periodId The {@link MediaSource.MediaPeriodId} of the period for which tracks are to be selected.
   * @param timeline The {@link Timeline} holding the period for which tracks are to be selected.
   * @return The result of the selection.
   * @throws ExoPlaybackException If an error occurs selecting the tracks.
   */
  public abstract TrackSelectorResult selectTracks(
      RendererCapabilities[] rendererCapabilities,
      TrackGroupArray trackGroups,
      MediaSource.MediaPeriodId periodId,
      Timeline timeline)
      throws ExoPlaybackException;

  /** Returns the {@link BandwidthMeter} which can be used by track selections. */
  public final BandwidthMeter getBandwidthMeter() {
    // Call only after init has supplied a meter, since the field is null before that.
    return Assertions.checkNotNull(bandwidthMeter);
  }

  /** Invalidates any previous selections. */
  public final void invalidate() {
    // Reading the public field once means the null check and the call use the same listener, even
    // if the field is reassigned in between.
    InvalidationListener currentListener = listener;
    if (currentListener != null) {
      currentListener.onTrackSelectionsInvalidated();
    }
  }
}
