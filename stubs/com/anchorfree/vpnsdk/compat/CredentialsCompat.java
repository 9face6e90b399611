// Stand-in for the VPN SDK's credentials helper: the country of the session's server.
package com.anchorfree.vpnsdk.compat;

import com.anchorfree.sdk.Credentials;

public class CredentialsCompat {
    public static String getServerCountry(Credentials credentials) {
        return credentials.getCountry();
    }
}
