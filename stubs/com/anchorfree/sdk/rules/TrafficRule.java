// Stand-in for the VPN SDK's traffic rule: an action (e.g. bypass the tunnel) for a list of domains.
package com.anchorfree.sdk.rules;

import java.util.List;

public class TrafficRule {
    private final String action;
    private final List<String> domains;

    private TrafficRule(String action, List<String> domains) {
        this.action = action;
        this.domains = domains;
    }

    public static class Builder {
        private final String action;

        private Builder(String action) {
            this.action = action;
        }

        public static Builder bypass() {
            return new Builder("bypass");
        }

        public TrafficRule fromDomains(List<String> domains) {
            return new TrafficRule(action, domains);
        }
    }
}
