/*
 * The nested interface has no methods; screens implement it only as a type marker.
 */
package unnamed;

/**
 * Marks the content screens that show the children player's state (the spinning play icon).
 */
public class ChildrenPlayCallbacks {
    public interface ChildrenPlayListener {
    }
}
