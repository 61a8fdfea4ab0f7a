package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Use this class if you want to implement your own logic for animations.
 */
public class AnimatedValueCallback<T> {

  /**
   * This one instance is refilled by getValueInternal on every call, so a KeyframeState passed to
   * getValue should not be kept past that call.
   */
  public final KeyframeState<T> helper = new KeyframeState<>();
  @Nullable public T value = null;
  @Nullable public BaseAnimation<?, ?> animation;

  public AnimatedValueCallback() {
    super();
  }

  public AnimatedValueCallback(@Nullable T value) {
    this.value = value;
  }

  /**
   * Override getValue() in order to override the animation logic.
   *
   * See {@link KeyframeState} for useful parameters. You will probably
   * need them for building the interpolated value.
   */
  @Nullable public T getValue(KeyframeState<T> keyframeState) {
    return value;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getValueInternal(float startFrame, float endFrame,
      T startValue, T endValue, float linearKeyframeProgress, float scrubberKeyframeProgress,
      float overallProgress) {
    // Loads this frame's keyframe data into the shared helper and returns whatever the overridable
    // getValue produces from it.
    return getValue(
        helper.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
            scrubberKeyframeProgress, overallProgress));
  }

  /**
   * Sets the BaseAnimation that is wrapping this callback.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY) public final void setAnimation(@Nullable
      BaseAnimation<?, ?> animation) {
    this.animation = animation;
  }

  /**
   * If you can return the final result in
   * {@link #getValue(KeyframeState)}, use this in order to
   * notify the animation listeners of the new value.
   *
   * @param value This value will be stored and returned by the default
   *              {@link #getValue(KeyframeState)}.
   */
  public final void setValue(@Nullable T value) {
    // The value is stored before listeners are notified, so a listener reading back through
    // getValue sees the new value. With no wrapping animation, only the stored value changes.
    this.value = value;
    if (animation != null) {
      animation.notifyListeners();
    }
  }
}
