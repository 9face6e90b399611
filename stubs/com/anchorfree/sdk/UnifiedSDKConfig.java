// Stand-in for the VPN SDK's instance settings.
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    private final boolean idfaEnabled;

    private UnifiedSDKConfig(boolean idfaEnabled) {
        this.idfaEnabled = idfaEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean idfaEnabled;

        public Builder idfaEnabled(boolean idfaEnabled) {
            this.idfaEnabled = idfaEnabled;
            return this;
        }

        public UnifiedSDKConfig build() {
            return new UnifiedSDKConfig(idfaEnabled);
        }
    }
}
