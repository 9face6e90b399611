// Stand-in for the VPN SDK's service states (those the app names).
package com.anchorfree.vpnsdk.vpnservice;

public enum VPNState {
    IDLE,
    CONNECTING_CREDENTIALS,
    CONNECTING_PERMISSIONS,
    CONNECTING_VPN,
    CONNECTED,
    PAUSED
}
