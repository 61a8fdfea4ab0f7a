/*
 * The result method takes the same request code and Intent that an Activity receives in
 * onActivityResult, so the screen can pass them straight through.
 */
package unnamed;

import android.content.Intent;

/**
 * Contract of the QR binding screen's presenter: camera permission, opening the scanner and
 * handling the scan result.
 */
public interface ISweepBindingPresenter extends BasePresenter2 {
    void getData();

    void initPermission();

    void chickCameraPermissionScan();

    void getDeviceNetState(int requestCode, Intent data);
}
