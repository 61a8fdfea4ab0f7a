/*
 * Holds the parsed reply; callers read header.name to tell whether it succeeded.
 */
package com.quavador.xtsmart.base.bean;

/**
 * Reply of the smart-home proxy's device sync: a header whose name is "Success" on success.
 */
public class PayloadResponse {
    public Header header;

    public Header getHeader() {
        return header;
    }

    /**
     * name is null when the reply carries none.
     */
    public static class Header {
        public String name;

        public String getName() {
            return name;
        }
    }
}
