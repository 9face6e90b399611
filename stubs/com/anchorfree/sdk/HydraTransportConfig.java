// Stand-in for the VPN SDK's Hydra transport configuration.
package com.anchorfree.sdk;

public class HydraTransportConfig extends TransportConfig {
    private HydraTransportConfig() {
    }

    public static HydraTransportConfig create() {
        return new HydraTransportConfig();
    }
}
