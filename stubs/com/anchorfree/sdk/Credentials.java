// Stand-in for the VPN SDK's session credentials: the session country and its servers.
package com.anchorfree.sdk;

import java.util.Collections;
import java.util.List;

/**
 * Always holds exactly one server, built from the single address given.
 */
public class Credentials {
    private final String country;
    private final List<Server> servers;

    Credentials(String country, String serverAddress) {
        this.country = country;
        this.servers = Collections.singletonList(new Server(serverAddress));
    }

    public String getCountry() {
        return country;
    }

    public List<Server> getServers() {
        return servers;
    }

    public static class Server {
        private final String address;

        Server(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }
    }
}
