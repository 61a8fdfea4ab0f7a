// Stand-in for the IoT cloud SDK's UrlBuilder (not served): a route request of the biz bundles, a
// target name and its parameters.
package com.tuya.smart.api.router;

import android.os.Bundle;

public class UrlBuilder {
    public String target;
    public Bundle params = new Bundle();
}
