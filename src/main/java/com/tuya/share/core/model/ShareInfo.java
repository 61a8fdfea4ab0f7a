/*
 * Holds a share platform together with a Bundle of parameters, assembled through the nested
 * Builder. Callers create a Builder for a platform, chain addParam calls, and create() passes the
 * Builder's own Bundle to the private constructor.
 */
package com.tuya.share.core.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class ShareInfo {
    public Bundle params;

    public SharePlatform platform;

    public Bundle getParams() {
        return params;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    private ShareInfo(@NonNull SharePlatform platform, @NonNull Bundle bundle) {
        this.platform = platform;
        this.params = bundle;
    }

    public final static class Builder {
        private final Bundle params;
        private final SharePlatform platform;

        public Builder(@NonNull SharePlatform platform) {
            this.platform = platform;
            this.params = new Bundle();
        }

        /**
         * The string is stored only when both key and value are non-empty, so an empty value is
         * skipped rather than overwriting an earlier entry under the same key.
         */
        public Builder addParam(@Nullable String key, @Nullable String value) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                params.putString(key, value);
            }
            return this;
        }

        /**
         * Only the key is checked here, so zero and negative ints are stored like any other value.
         */
        public Builder addParam(@Nullable String key, @Nullable int value) {
            if (!TextUtils.isEmpty(key)) {
                params.putInt(key, value);
            }
            return this;
        }

        /**
         * A null or empty list is skipped, so a stored list always has at least one element.
         */
        public Builder addParam(@Nullable String key, @Nullable ArrayList<String> value) {
            if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
                params.putStringArrayList(key, value);
            }
            return this;
        }

        /**
         * The Bundle is handed over without copying, so addParam calls made on this Builder after
         * create() still change the returned ShareInfo's params.
         */
        public ShareInfo create() {
            return new ShareInfo(platform, params);
        }
    }
}
