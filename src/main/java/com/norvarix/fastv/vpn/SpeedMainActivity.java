/*
 * Drives the VPN lifecycle for the main screen through the UnifiedSDK: it checks login, picks or
 * reuses a country, starts a session with hydra plus fallback transports, and stops it again. The
 * shared state is selectedCountry, set by onRegionSelected (fed from the picker result in
 * onActivityResult) or chosen at random in connectToVpn, and mirrored into the "selected_country"
 * preference. SDK callbacks report back through updateUI and handleError, which turns exceptions
 * into messages or opens FailedActivity. Traffic and state listeners are added in onStart and
 * removed in onStop, so their updates arrive only while the screen is started.
 */
package com.norvarix.fastv.vpn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.partner.api.response.RemainingTraffic;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.sdk.rules.TrafficRule;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.compat.CredentialsCompat;
import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionDeniedException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionRevokedException;
import com.anchorfree.vpnsdk.transporthydra.HydraVpnTransportException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.google.gson.Gson;
import com.norvarix.fastv.MyApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SpeedMainActivity extends SpeedFastActivity implements TrafficListener, VpnStateListener, LoginDialog.LoginConfirmationInterface {
    /**
     * Empty means no region has been chosen yet. getCurrentServer also falls back to this value
     * whenever no live session country can be read.
     */
    private String selectedCountry = "";


    @Override
    public void checkRemainingTraffic() {
        // On success the backend's remaining traffic goes to updateRemainingTraffic. On failure
        // the UI is refreshed first, then the error is reported.
        UIActivity.unifiedSDK.getBackend().remainingTraffic(new Callback<RemainingTraffic>() {
            @Override
            public void success(@NonNull RemainingTraffic remainingTraffic) {
                updateRemainingTraffic(remainingTraffic);
            }

            @Override
            public void failure(@NonNull VpnException e) {
                updateUI("k");
                handleError(e);
            }
        });
    }


    @Override
    public void connectToVpn() {
        // Connecting goes ahead only when the backend reports a logged-in user. A false answer
        // does nothing at all: no progress, no message.
        isLoggedIn(new Callback<Boolean>() {
            @Override
            public void success(Boolean value) {
                if (value) {

                    // This is given as the session's fallback list, while hydra is also set as the
                    // primary transport on the builder.
                    ArrayList<String> fallbackTransports = new ArrayList<>();
                    fallbackTransports.add("hydra");
                    fallbackTransports.add("openvpn_tcp");
                    fallbackTransports.add("openvpn_udp");

                    showConnectProgress();

                    // DNS lookups for these domains bypass the VPN
                    LinkedList<String> domains = new LinkedList();
                    domains.add("*facebook.com");
                    domains.add("*wtfismyip.com");

                    // The country list is needed only for the random pick. Both the success and
                    // failure branches start the session with the same builder settings.
                    UIActivity.unifiedSDK.getBackend().countries(new Callback<AvailableCountries>() {
                        @Override
                        public void success(@NonNull AvailableCountries availableCountries) {
                            List<Country> freeCountries = availableCountries.getCountries();

                            // Needs at least one country, because Random.nextInt(0) throws
                            // IllegalArgumentException. A random pick is made only when no region
                            // is chosen, for example by onRegionSelected.
                            if (selectedCountry.isEmpty()) {
                                selectedCountry = freeCountries.get(new Random().nextInt(freeCountries.size())).getCountry();
                            }
                            // This is written here as well so the preference matches a country
                            // picked at random above, not only one set by onRegionSelected.
                            preference.setStringpreference("selected_country", selectedCountry);

                            UIActivity.unifiedSDK.getVPN().start(new
                                    SessionConfig.Builder()
                                    .withReason("m_ui")
                                    .withTransportFallback(fallbackTransports)
                                    .withVirtualLocation(selectedCountry)
                                    .withTransport("hydra")
                                    .addDnsRule(TrafficRule.Builder.bypass().fromDomains(domains))
                                    .build()
                                    , new CompletableCallback() {
                                @Override
                                public void complete() {
                                    // UI polling starts only after the session is up.
                                    // stopUIUpdateTask in disconnectFromVpn is its counterpart.
                                    startUIUpdateTask();
                                }

                                @Override
                                public void error(@NonNull VpnException e) {
                                    updateUI("h");
                                    handleError(e);
                                }
                            });
                        }

                        @Override
                        public void failure(@NonNull VpnException e) {

                            // When the country list can't be fetched, the session still starts
                            // with the current selectedCountry, which is still empty if no region
                            // was ever chosen.
                            UIActivity.unifiedSDK.getVPN().start(new
                                            SessionConfig.Builder()
                                            .withReason("m_ui")
                                            .withTransportFallback(fallbackTransports)
                                            .withVirtualLocation(selectedCountry)
                                            .withTransport("hydra")
                                            .addDnsRule(TrafficRule.Builder.bypass().fromDomains(domains))
                                            .build()
                                    , new CompletableCallback() {
                                        @Override
                                        public void complete() {
                                            startUIUpdateTask();
                                        }

                                        @Override
                                        public void error(@NonNull VpnException e) {
                                            updateUI("i");
                                            handleError(e);
                                        }
                                    });

                        }
                    });


                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
                // A login-check failure is logged and shown as an error message.
                e.printStackTrace();
                handleError(e);
            }
        });
    }

    private void intentDisconnect() {
        new Handler().postDelayed(() -> {

        }, 3500);
        Intent i = new Intent(this, DisconnectActivity.class);
        startActivity(i);
    }

    @Override
    public void disconnectFromVpn() {
        showConnectProgress();

        // This uses the same "m_ui" reason as the start call. Completion stops the UI polling that
        // the start callback began.
        UIActivity.unifiedSDK.getVPN().stop("m_ui", new CompletableCallback() {
            @Override
            public void complete() {
                stopUIUpdateTask();
            }

            @Override
            public void error(@NonNull VpnException e) {
                updateUI("j");
                handleError(e);
            }
        });

        // DisconnectActivity is opened as soon as the stop is requested, without waiting for
        // complete or error.
        intentDisconnect();
    }

    @Override
    public void getCurrentServer(Callback<String> callback) {
        // When connected, the country is read from the live session's credentials. When not
        // connected, or when status can't be read, selectedCountry is returned. Only a failure to
        // read the VPN state itself reaches callback.failure.
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                if (vpnState == VPNState.CONNECTED) {
                    UnifiedSDK.getStatus(new Callback<SessionInfo>() {
                        @Override
                        public void success(@NonNull SessionInfo sessionInfo) {
                            callback.success(CredentialsCompat.getServerCountry(sessionInfo.getCredentials()));
                        }

                        @Override
                        public void failure(@NonNull VpnException e) {
                            callback.success(selectedCountry);
                        }
                    });
                } else {
                    callback.success(selectedCountry);
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
                callback.failure(e);
            }
        });
    }

    /**
     * Order matters because the subtype checks sit inside the VpnException branch. A VpnException
     * matching none of the three subtypes opens FailedActivity instead of showing a message.
     * Throwables outside these families are ignored.
     */
    public void handleError(Throwable throwable) {
        if (throwable instanceof NetworkRelatedException) {
            showMessage("Check internet connection");
        } else if (throwable instanceof VpnException) {
            if (throwable instanceof VpnPermissionRevokedException) {
                showMessage("User revoked vpn permissions");
            } else if (throwable instanceof VpnPermissionDeniedException) {
                showMessage("User canceled to grant vpn permissions");
            } else if (throwable instanceof HydraVpnTransportException) {
                int code = ((HydraVpnTransportException) throwable).getCode();
                // For example, code 181 shows "Connection with vpn server was lost", 191 shows
                // "Client traffic exceeded", and any other hydra code shows the generic transport
                // message.
                if (code == 181) {
                    showMessage("Connection with vpn server was lost");
                } else if (code == 191) {
                    showMessage("Client traffic exceeded");
                } else {
                    showMessage("Error in VPN transport");
                }
            } else {
                Log.e(UIActivity.TAG, "Error in VPN Service ");
                Intent mainIntent = new Intent(this, FailedActivity.class);
                startActivity(mainIntent);
            }
        } else if (throwable instanceof PartnerApiException) {
            String reason = ((PartnerApiException) throwable).getContent();
            // The String switch compares the content by equals. Unlisted content gets the generic
            // message, and null content throws NullPointerException, as any String switch does.
            switch (reason) {
                case "NOT_AUTHORIZED":
                    showMessage("User unauthorized");
                    break;
                case "TRAFFIC_EXCEED":
                    // The TRAFFIC_EXCEED content is shown to the user as "Server unavailable".
                    showMessage("Server unavailable");
                    break;
                default:
                    showMessage("Other error. Check PartnerApiException constants");
            }
        }
    }

    @Override
    public void isConnected(Callback<Boolean> callback) {
        // A failure to read the state is reported as false, so callers of isConnected never
        // receive failure.
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                callback.success(vpnState == VPNState.CONNECTED);
            }

            @Override
            public void failure(@NonNull VpnException e) {
                callback.success(false);
            }
        });
    }

    @Override
    public void isLoggedIn(Callback<Boolean> callback) {
        // The callback receives the backend's answer and failure unchanged.
        UIActivity.unifiedSDK.getBackend().isLoggedIn(callback);

    }

    @Override
    public void loginToVpn() {
        // The dialog is only ever dismissed, on login success. Any exception from dismiss is
        // swallowed so the updateUI call after it still runs.
        final ProgressDialog progress = new ProgressDialog(SpeedMainActivity.this);

        Log.e(UIActivity.TAG, "loginToVpn: 1111");

        // Login is anonymous. Success refreshes the UI; failure refreshes it and then reports the
        // error.
        UIActivity.unifiedSDK.getBackend().login(AuthMethod.anonymous(), new Callback<User>() {

            @Override
            public void success(@NonNull User user) {
                try {
                    progress.dismiss();
                } catch (Exception e) {

                }
                updateUI("f");
            }


            @Override
            public void failure(@NonNull VpnException e) {
                updateUI("g");
                handleError(e);
            }
        });
    }

    @Override
    public void loginUser() {
        // loginUser goes to the same anonymous login as loginToVpn.
        loginToVpn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every RESULT_OK result is read regardless of requestCode. A result without the "Bundle"
        // extra throws NullPointerException here.
        if (resultCode == RESULT_OK) {
            Log.i("getCurrentServer", "onRegionSelected");
            // Gson turns the "Country_data" JSON string into a CountryData before it is handed on.
            CountryData countryData = new Gson().fromJson(intent.getBundleExtra("Bundle").getString("Country_data"), CountryData.class);
            onRegionSelected(countryData);
        }

    }

    /**
     * The new region is always stored. Only a live session is stopped and restarted with it;
     * otherwise the toast asks the user to connect, and a failure to read the state is ignored.
     */
    public void onRegionSelected(CountryData countryData) {

        // The choice is stored right away, and connectToVpn connects to it.
        selectedCountry = countryData.getCountryvalue().getCountry();
        preference.setStringpreference("selected_country", selectedCountry);
        Log.i("onRegionSelected", preference.getStringpreference("selected_country"));
        Toast.makeText(this, "Click to Connect VPN", Toast.LENGTH_SHORT).show();

        updateUI("ll");
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                if (vpnState == VPNState.CONNECTED) {
                    showMessage("Reconnecting to VPN with " + selectedCountry);
                    // connectToVpn runs only from the stop callbacks, so the new session never
                    // starts while the old one is still being stopped.
                    UIActivity.unifiedSDK.getVPN().stop("m_ui", new CompletableCallback() {
                        @Override
                        public void complete() {
                            connectToVpn();
                        }

                        @Override
                        public void error(@NonNull VpnException e) {
                            // If stopping fails, the selection is cleared before the reconnect, so
                            // connectToVpn does not reuse the region just picked.
                            selectedCountry = "";
                            preference.setStringpreference("selected_country", selectedCountry);
                            connectToVpn();
                        }
                    });
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removals in onStop, so onTrafficUpdate and vpnStateChanged fire only
        // between onStart and onStop.
        UnifiedSDK.addTrafficListener(this);
        UnifiedSDK.addVpnStateListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        UnifiedSDK.removeTrafficListener(this);
        UnifiedSDK.removeVpnStateListener(this);
    }

    @Override
    public void onTrafficUpdate(long rx, long tx) {
        updateUI("a");
    }

    @Override
    public void setLoginParams(String host, String carrier) {
        ((MyApplication) getApplication()).setNewHostAndCarrier(host, carrier, getApplicationContext());
    }

    @Override
    public void vpnError(@NonNull VpnException e) {
        updateUI("e");
        handleError(e);
    }

    @Override
    public void vpnStateChanged(@NonNull VPNState vpnState) {
        updateUI("d");
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this screen.
        finish();
    }

    @Override
    public void onClick(View v) {

    }
}
