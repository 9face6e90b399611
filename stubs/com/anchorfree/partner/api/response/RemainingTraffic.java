// Stand-in for the VPN SDK's answer to the remaining-traffic request: the plan's figures in bytes.
package com.anchorfree.partner.api.response;

public class RemainingTraffic {
    private final boolean unlimited;
    private final long trafficUsed;
    private final long trafficLimit;

    public RemainingTraffic(boolean unlimited, long trafficUsed, long trafficLimit) {
        this.unlimited = unlimited;
        this.trafficUsed = trafficUsed;
        this.trafficLimit = trafficLimit;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public long getTrafficUsed() {
        return trafficUsed;
    }

    public long getTrafficLimit() {
        return trafficLimit;
    }
}
