/*
 * Contract for a pull gesture handler: readiness check, drag updates, release, action, reset and
 * edge.
 */
package unnamed;

public interface PullAction {
    void onPull(float x, float y);

    boolean isReadyToPull();

    void onReleaseToAction(float offsetX, float offsetY);

    void onAction();

    void onReset();

    int getPullEdge();
}
