// Stand-in for the IoT SDK share module's SharePlatform (not served): the platform that a ShareInfo
// is shared to. ShareInfo only holds it as a type, so it has no values here.
package com.tuya.share.core.model;

public enum SharePlatform {
}
