// Stand-in for the VPN SDK's traffic listener: bytes received and sent in the session.
package com.anchorfree.vpnsdk.callbacks;

public interface TrafficListener {
    void onTrafficUpdate(long rx, long tx);
}
