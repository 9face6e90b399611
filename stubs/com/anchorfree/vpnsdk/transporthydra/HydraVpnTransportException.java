// Stand-in for the VPN SDK's Hydra transport error, carrying the transport's error code.
package com.anchorfree.vpnsdk.transporthydra;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public class HydraVpnTransportException extends VpnException {
    private final int code;

    public HydraVpnTransportException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
