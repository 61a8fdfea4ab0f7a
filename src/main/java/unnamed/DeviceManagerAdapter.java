package unnamed;

/**
 * The app's view of the speaker cloud's device list.
 */
public class DeviceManagerAdapter {
}
