/*
 * View contract for Wi-Fi linking that adds location-error and Wi-Fi-status callbacks and
 * redeclares detach.
 */
package unnamed;

public interface WifiLinkView extends BasePresenter2 {

    void showLocationError();

    void checkWifiNetworkStatus();

    @Override
    void detach();
}
