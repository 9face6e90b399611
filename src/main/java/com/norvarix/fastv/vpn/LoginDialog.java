package com.norvarix.fastv.vpn;

/**
 * Login settings dialog. Screens that drive the VPN answer it through LoginConfirmationInterface.
 */
public class LoginDialog {

    public interface LoginConfirmationInterface {
        void setLoginParams(String host, String carrier);

        void loginUser();
    }
}
