/*
 * Implemented by the add-device presenter; the screen calls queryZigBee, then detach when it
 * closes.
 */
package unnamed;

/**
 * Presenter contract of the add-device screen.
 */
public interface AddDevicePresenter extends BasePresenter2 {

    void queryZigBee();
}
