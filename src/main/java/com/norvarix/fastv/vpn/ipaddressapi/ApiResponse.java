package com.norvarix.fastv.vpn.ipaddressapi;

/**
 * The JSON answer of the public address service: {"ip": "..."}.
 */
public class ApiResponse {
    private String ip;

    public String getIp() {
        return ip;
    }
}
