package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK's start-up settings: the app id that TTAdSdk.init takes.
 */
public final class TTAdConfig {
    final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
