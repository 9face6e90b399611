// Stand-in for the VPN SDK's instance settings; the in-process SDK has no advertising id to use.
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    private UnifiedSDKConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder idfaEnabled(boolean idfaEnabled) {
            return this;
        }

        public UnifiedSDKConfig build() {
            return new UnifiedSDKConfig();
        }
    }
}
