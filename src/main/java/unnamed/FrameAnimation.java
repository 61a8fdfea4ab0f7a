/*
 * Drives per-frame updates. start flags the node as running and posts it to the manager's frame
 * callback. Each onAnimationFrame marks the node updated and posts it again while running is true.
 * stop clears the flag, so the next frame ends the chain. evaluate returns the manager's value.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;

/**
 * Node that marks itself updated on every animation frame while it is running.
 */
public class FrameAnimation extends AnimatedNode implements AnimatedNodesManager.AnimationFrameListener{

  public boolean running;

  public FrameAnimation(int tag, ReadableMap config, AnimatedNodesManager mNodesManager) {
    super(tag, config, mNodesManager);
  }

  @Override
  public void onAnimationFrame() {

    if (running) {
      markUpdated();
      mNodesManager.postOnAnimation(this);
    }
  }

  public void start() {
    if (running) {
      return;
    }
    running = true;
    mNodesManager.postOnAnimation(this);
  }

  public void stop() {
    running = false;
  }

  @Override
  public Double evaluate() {
    return mNodesManager.value;
  }
}
