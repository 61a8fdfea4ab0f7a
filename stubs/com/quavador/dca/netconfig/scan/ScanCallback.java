// Stand-in for the speaker-cloud SDK's scan callback (not served).
package com.quavador.dca.netconfig.scan;

import java.util.List;

public abstract class ScanCallback {
    public abstract void onScanResults(List<ScanResult> results);

    public abstract void onScanFailed(int errorCode);
}
