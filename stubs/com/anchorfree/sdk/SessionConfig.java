// Stand-in for the VPN SDK's session settings; the in-process service uses only the virtual
// location (it carries no traffic, so transports and DNS rules have nothing to act on).
package com.anchorfree.sdk;

import com.anchorfree.sdk.rules.TrafficRule;

import java.util.List;

public class SessionConfig {
    private final String virtualLocation;

    private SessionConfig(String virtualLocation) {
        this.virtualLocation = virtualLocation;
    }

    String getVirtualLocation() {
        return virtualLocation;
    }

    public static class Builder {
        private String virtualLocation = "";

        public Builder withReason(String reason) {
            return this;
        }

        public Builder withTransport(String transport) {
            return this;
        }

        public Builder withTransportFallback(List<String> transportFallback) {
            return this;
        }

        public Builder withVirtualLocation(String virtualLocation) {
            this.virtualLocation = virtualLocation;
            return this;
        }

        public Builder addDnsRule(TrafficRule rule) {
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(virtualLocation);
        }
    }
}
