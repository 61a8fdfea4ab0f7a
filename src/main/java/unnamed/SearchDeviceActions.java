package unnamed;

/**
 * The search screen's actions, under the name SearchDevicePresenter gives them.
 */
public interface SearchDeviceActions extends BleConfigPresenter {
}
