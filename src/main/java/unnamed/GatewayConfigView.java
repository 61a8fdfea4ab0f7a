/*
 * Declares network setup with an SSID and password, sub-device setup for a device id, wired
 * gateway setup, stop, and detach.
 */
package unnamed;

public interface GatewayConfigView extends BasePresenter2 {

    void startNet(String ssId, String password);

    void startGatewaySubDevConfig(String devId);

    void startWiredGatewayNet();

    void stop();

    @Override
    void detach();
}
