// Stand-in for the VPN SDK's partner client info; the in-process backend needs no host or carrier.
package com.anchorfree.partner.api;

public class ClientInfo {
    private ClientInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder baseUrl(String baseUrl) {
            return this;
        }

        public Builder carrierId(String carrierId) {
            return this;
        }

        public ClientInfo build() {
            return new ClientInfo();
        }
    }
}
