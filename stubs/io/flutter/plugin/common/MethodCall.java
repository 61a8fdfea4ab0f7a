// Stand-in for the Flutter engine's MethodCall (not served): a call on a method channel, the
// method's name with its arguments (a map of named arguments, or one value).
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The named argument, or null; the arguments must be a map (or null).
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        // Flutter's MethodCall also reads keys from a JSONObject argument; here a JSONObject
        // throws like any other non-map value.
        if (!(arguments instanceof Map)) {
            throw new ClassCastException("the arguments of " + method + " are not a map");
        }
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
