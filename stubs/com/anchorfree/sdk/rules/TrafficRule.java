// Stand-in for the VPN SDK's traffic rule (e.g. bypass the tunnel for some domains); the
// in-process service carries no traffic, so it applies none.
package com.anchorfree.sdk.rules;

import java.util.List;

public class TrafficRule {
    private TrafficRule() {
    }

    public static class Builder {
        private Builder() {
        }

        public static Builder bypass() {
            return new Builder();
        }

        public TrafficRule fromDomains(List<String> domains) {
            return new TrafficRule();
        }
    }
}
