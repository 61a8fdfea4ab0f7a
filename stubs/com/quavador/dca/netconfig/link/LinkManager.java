// Stand-in for the speaker-cloud SDK's link manager (not served): the channel (BLE or the
// speaker's soft AP) over which the Wi-Fi settings reach a speaker.
package com.quavador.dca.netconfig.link;

public interface LinkManager {
}
