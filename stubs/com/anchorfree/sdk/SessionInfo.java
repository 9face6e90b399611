// Stand-in for the VPN SDK's description of the connected session.
package com.anchorfree.sdk;

public class SessionInfo {
    private final Credentials credentials;

    SessionInfo(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials getCredentials() {
        return credentials;
    }
}
