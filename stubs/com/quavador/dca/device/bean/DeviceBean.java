// Stand-in for the speaker-cloud SDK's DeviceBean (not served): a speaker bound to the user. The
// startup code only passes it around; its members come with the device jobs.
package com.quavador.dca.device.bean;

public class DeviceBean {
}
