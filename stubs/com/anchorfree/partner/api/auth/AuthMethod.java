// Stand-in for the VPN SDK's login method; only anonymous login is used.
package com.anchorfree.partner.api.auth;

public class AuthMethod {
    private AuthMethod() {
    }

    public static AuthMethod anonymous() {
        return new AuthMethod();
    }
}
