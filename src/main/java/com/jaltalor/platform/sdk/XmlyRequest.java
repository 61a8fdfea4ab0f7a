/*
 * Handle returned by the facade's requests so callers can stop them.
 */
package com.jaltalor.platform.sdk;

/**
 * A running request of the facade; cancel stops it and its later pages.
 */
public interface XmlyRequest {
    void cancel();
}
