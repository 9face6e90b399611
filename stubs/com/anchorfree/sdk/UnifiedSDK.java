// Stand-in for the VPN SDK's entry point: an in-process VPN service and partner backend with
// process-wide state. Callbacks arrive synchronously on the caller's thread; transport, notification
// and logging settings have nothing to act on in-process, so they are accepted and not kept.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.partner.api.response.RemainingTraffic;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login, VPN state, session and listeners are statics, so a second getInstance(ClientInfo, config)
 * makes a new object but keeps them; VPN.start needs a prior Backend.login.
 */
public class UnifiedSDK {
    // The backend's locations.
    private static final String[] COUNTRIES = {"US", "DE", "JP", "GB", "FR", "SG"};
    // The plan's traffic limit in bytes (10 GiB).
    private static final long TRAFFIC_LIMIT = 10L << 30;

    private static UnifiedSDK instance;
    private static boolean loggedIn;
    private static VPNState state = VPNState.IDLE;
    private static SessionInfo session;
    // Copy-on-write lists: each notification walks a snapshot.
    private static final List<VpnStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();

    private final Backend backend = new Backend();
    private final VPN vpn = new VPN();

    private UnifiedSDK() {
    }

    public static synchronized UnifiedSDK getInstance(ClientInfo clientInfo, UnifiedSDKConfig config) {
        instance = new UnifiedSDK();
        return instance;
    }

    public static synchronized UnifiedSDK getInstance() {
        return instance;
    }

    public Backend getBackend() {
        return backend;
    }

    public VPN getVPN() {
        return vpn;
    }

    public static void update(List<TransportConfig> configs, CompletableCallback callback) {
        callback.complete();
    }

    public static void update(NotificationConfig config) {
    }

    public static void setLoggingLevel(int level) {
    }

    public static void getVpnState(Callback<VPNState> callback) {
        callback.success(state);
    }

    public static void getStatus(Callback<SessionInfo> callback) {
        if (state == VPNState.CONNECTED && session != null) {
            callback.success(session);
        } else {
            callback.failure(new VpnException("No connected session"));
        }
    }

    public static void addVpnStateListener(VpnStateListener listener) {
        stateListeners.add(listener);
    }

    public static void removeVpnStateListener(VpnStateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addTrafficListener(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    public static void removeTrafficListener(TrafficListener listener) {
        trafficListeners.remove(listener);
    }

    private static void setState(VPNState newState) {
        state = newState;
        for (VpnStateListener listener : stateListeners) {
            listener.vpnStateChanged(newState);
        }
    }

    // The partner backend.
    public static class Backend {
        private Backend() {
        }

        public void login(AuthMethod method, Callback<User> callback) {
            loggedIn = true;
            callback.success(new User());
        }

        public void isLoggedIn(Callback<Boolean> callback) {
            callback.success(loggedIn);
        }

        public void countries(Callback<AvailableCountries> callback) {
            List<Country> countries = new ArrayList<>();
            for (String code : COUNTRIES) {
                countries.add(new Country(code));
            }
            callback.success(new AvailableCountries(countries));
        }

        // No traffic passes through this stand-in, so no bytes have been counted.
        public void remainingTraffic(Callback<RemainingTraffic> callback) {
            callback.success(new RemainingTraffic(false, 0, TRAFFIC_LIMIT));
        }
    }

    // The device VPN service.
    public static class VPN {
        private VPN() {
        }

        public void start(SessionConfig config, CompletableCallback callback) {
            if (!loggedIn) {
                callback.error(new VpnException("Not logged in"));
                return;
            }
            // Listeners see CONNECTING_VPN and then CONNECTED within this one call; when the login
            // check fails, no listener is notified.
            setState(VPNState.CONNECTING_VPN);
            String country = config.getVirtualLocation();
            if (country == null || country.isEmpty()) {
                country = COUNTRIES[0];
            }
            // A documentation-range address (203.0.113.0/24), one per country; never contacted.
            String address = "203.0.113." + (1 + Math.floorMod(country.hashCode(), 254));
            session = new SessionInfo(new Credentials(country, address));
            setState(VPNState.CONNECTED);
            // The new session has moved no bytes yet.
            for (TrafficListener listener : trafficListeners) {
                listener.onTrafficUpdate(0, 0);
            }
            callback.complete();
        }

        public void stop(String reason, CompletableCallback callback) {
            // Stopping works even when no session was started, and it still notifies listeners of
            // IDLE.
            session = null;
            setState(VPNState.IDLE);
            callback.complete();
        }
    }
}
