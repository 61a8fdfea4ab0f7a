/*
 * Every presenter contract extends it, so each screen can release its presenter the same way.
 */
package unnamed;

/**
 * Root of the presenter contracts: the screen detaches its presenter when it is destroyed.
 */
public interface BasePresenter2 {
    void detach();
}
