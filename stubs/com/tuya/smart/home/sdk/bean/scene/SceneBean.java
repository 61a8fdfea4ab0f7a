// Stand-in for the IoT cloud SDK's scene bean (not served): a scene as the cloud keeps it.
package com.tuya.smart.home.sdk.bean.scene;

public class SceneBean {
}
