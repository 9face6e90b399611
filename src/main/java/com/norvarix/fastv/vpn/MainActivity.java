/*
 * Drives a VPN session through the UnifiedSDK for the UIActivity base screen. It logs in
 * anonymously, starts and stops the tunnel, and reports state, traffic, server and remaining quota
 * back through updateUI and related helpers. Listeners registered in onStart feed vpnStateChanged
 * and onTrafficUpdate. Each SDK call sends its failures to handleError, which turns exception
 * types into user messages. The chosen country lives in selectedCountry and the "selected_country"
 * preference; ServerActivity returns a choice through onActivityResult, connectToVpn reads it and
 * fills it with a random available country when it is empty, and changing country while connected
 * stops the session and then connects again.
 */
package com.norvarix.fastv.vpn;

import android.app.Activity;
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

/**
 * The activity is itself the traffic listener, the state listener and the login-dialog callback,
 * so the same instance is passed to the SDK and receives all three kinds of events.
 */
public class MainActivity extends UIActivity implements TrafficListener, VpnStateListener, LoginDialog.LoginConfirmationInterface {

    /**
     * Filled by the server list, or by the random pick in connectToVpn when nothing is chosen. If
     * the country request fails, whatever it holds, even an empty value, is passed as the virtual
     * location.
     */
    private String selectedCountry = "";
    /**
     * Overwritten with the first server address of the active session whenever getCurrentServer
     * finds the VPN connected; otherwise it keeps this initial text.
     */
    private String serverIpAddress = "00.000.000.00";


    @Override
    public void onStart() {
        // The base class starts first; then the listeners are added, so events arrive only between
        // onStart and onStop.
        super.onStart();
        UnifiedSDK.addTrafficListener(this);
        UnifiedSDK.addVpnStateListener(this);
    }

    @Override
    public void onStop() {
        // Removal mirrors onStart, so the SDK stops delivering events to a stopped activity.
        super.onStop();
        UnifiedSDK.removeTrafficListener(this);
        UnifiedSDK.removeVpnStateListener(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.onBackPressed(), so the back key always
        // closes this activity.
        finish();

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Maps a failure to a message by type, and the checks run in order, so a
     * NetworkRelatedException is caught by the first branch even if it is also a VpnException.
     * Throwables of any other type show nothing.
     */
    public void handleError(Throwable th) {
        if (th instanceof NetworkRelatedException) {
            showMessage("Check internet connection");
        } else if (th instanceof VpnException) {
            if (th instanceof VpnPermissionRevokedException) {
                showMessage("User revoked vpn permissions");
            } else if (th instanceof VpnPermissionDeniedException) {
                showMessage("User canceled to grant vpn permissions");
            } else if (th instanceof HydraVpnTransportException) {
                HydraVpnTransportException transportException = (HydraVpnTransportException) th;
                // Only transport codes 181 and 191 get their own text; every other code falls to
                // the generic transport message.
                if (transportException.getCode() == 181) {
                    showMessage("Connection with vpn server was lost");
                } else if (transportException.getCode() == 191) {
                    showMessage("Client traffic exceeded");
                } else {
                    showMessage("Error in VPN transport");
                }
            } else {
                // A VpnException that matches none of the subclasses above opens FailedActivity
                // instead of showing a message.
                Log.e(TAG, "Error in VPN Service ");
                startActivity(new Intent(this, FailedActivity.class));

            }


        } else if (th instanceof PartnerApiException) {
            // Branches on the error content string; values other than the two listed fall to the
            // default message.
            switch (((PartnerApiException) th).getContent()) {
                case "TRAFFIC_EXCEED":
                    showMessage("Server unavailable");
                    break;
                case "NOT_AUTHORIZED":
                    showMessage("User unauthorized");
                    break;
                default:
                    showMessage("Other error. Check PartnerApiException constants");
                    break;
            }
        }
    }


    private void intentDisconnect() {
        Handler handler = new Handler();
        Runnable runnable = () -> {
        };
        handler.postDelayed(runnable, 3500);

        // Starts the disconnect screen at once, without waiting for any SDK result.
        Intent intent = new Intent(MainActivity.this, DisconnectActivity.class);
        startActivity(intent);

    }

    @Override
    public void vpnError(VpnException th) {
        // Each VPN error passes the tag "e" to updateUI before the message, so updateUI runs even
        // when handleError shows nothing.
        updateUI("e");
        handleError(th);
    }

    @Override
    public void vpnStateChanged(VPNState vpnState) {
        // Every state change makes the same updateUI call; the new state itself is not passed on.
        updateUI("d");
    }

    @Override
    public void onTrafficUpdate(long rx, long tx) {
        updateUI("a");
        // rx and tx are forwarded unchanged after updateUI has run.
        updateTrafficStats(rx, tx);
    }

    @Override
    public void loginToVpn() {

        ProgressDialog progressDialog = new ProgressDialog(this);


        Log.e(TAG, "loginToVpn: 1111");
        // Logs in with the anonymous auth method; success passes "f" to updateUI, and failure
        // passes "g" and then the error.
        unifiedSDK.getBackend().login(AuthMethod.anonymous(), new Callback<User>() {
            @Override
            public void failure(@NonNull VpnException th) {
                updateUI("g");
                handleError(th);

            }

            @Override
            public void success(@NonNull User user) {
                try {
                    progressDialog.dismiss();

                } catch (Exception e) {

                }
                updateUI("f");
            }
        });
    }

    @Override
    public void isConnected(Callback<Boolean> callback) {
        // Any failure to read the state is reported as false, so callers of isConnected never
        // receive failure.
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                callback.success(vpnState == VPNState.CONNECTED);
            }

            @Override
            public void failure(@NonNull VpnException th) {
                callback.success(false);
            }
        });
    }

    @Override
    public void getCurrentServer(final Callback<String> callback) {
        // Resolves the current country: when connected it asks for the session status; otherwise,
        // or when the status call fails, it answers with selectedCountry. Only a failure of the
        // state query itself reaches callback.failure.
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                if (vpnState == VPNState.CONNECTED) {
                    UnifiedSDK.getStatus(new Callback<SessionInfo>() {
                        @Override
                        public void success(@NonNull SessionInfo sessionInfo) {
                            // Takes the first server of the session credentials, so the
                            // credentials must hold at least one server.
                            serverIpAddress = sessionInfo.getCredentials().getServers().get(0).getAddress();
                            showIpAddress(serverIpAddress);
                            // The country comes from the session credentials, not from
                            // selectedCountry, so it reflects the session rather than the last
                            // choice.
                            callback.success(CredentialsCompat.getServerCountry(sessionInfo.getCredentials()));
                        }

                        @Override
                        public void failure(@NonNull VpnException th) {
                            callback.success(selectedCountry);
                        }
                    });

                } else {
                    callback.success(selectedCountry);
                }
            }

            @Override
            public void failure(@NonNull VpnException th) {
                callback.failure(th);
            }
        });
    }

    @Override
    public void disconnectFromVpn() {
        showConnectProgress();
        // Stop is requested with the "m_ui" reason, the same reason connectToVpn starts with.
        unifiedSDK.getVPN().stop("m_ui", new CompletableCallback() {
            @Override
            public void complete() {
                // Pairs with the startUIUpdateTask call made when a start completes.
                stopUIUpdateTask();
            }

            @Override
            public void error(@NonNull VpnException th) {
                updateUI("j");
                handleError(th);
            }
        });
        // Runs right after the stop request is sent, before either callback, so the disconnect
        // screen opens whether the stop succeeds or fails.
        intentDisconnect();
    }

    /**
     * Only checks the login state and prompts when logged out; a failed check is ignored.
     */
    public void chooseServer() {
        isLoggedIn(new Callback<Boolean>() {
            @Override
            public void success(@NonNull Boolean isLoggedIn) {
                if (!isLoggedIn) {
                    showMessage("Login please");
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {

            }


        });
    }


    @Override
    public void connectToVpn() {
        // Nothing happens when the user is not logged in; only a failed login check reaches
        // handleError.
        isLoggedIn(new Callback<Boolean>() {
            @Override
            public void success(@NonNull Boolean isLoggedIn) {
                if (isLoggedIn) {
                    // The session starts on hydra, and this list gives the transports the SDK may
                    // fall back to, in this order.
                    List<String> fallback = new ArrayList<>();
                    fallback.add("hydra");
                    fallback.add("openvpn_tcp");
                    fallback.add("openvpn_udp");

                    showConnectProgress();
                    // These domain patterns feed the bypass DNS rule built into the session config
                    // below.
                    List<String> directDomains = new LinkedList<>();
                    directDomains.add("*facebook.com");
                    directDomains.add("*wtfismyip.com");
                    // On success, a random country is picked when none is chosen yet, and the
                    // country is saved. On failure, the session starts with whatever
                    // selectedCountry already holds.
                    unifiedSDK.getBackend().countries(new Callback<AvailableCountries>() {
                        @Override
                        public void success(@NonNull AvailableCountries availableCountries) {
                            List<Country> countries = availableCountries.getCountries();
                            // pick a random available country
                            if (selectedCountry.isEmpty()) {
                                // With five countries, nextInt(5) gives an index from 0 to 4. The
                                // list must be non-empty here, because nextInt(0) throws.
                                int rnd = new Random().nextInt(countries.size());
                                selectedCountry = countries.get(rnd).getCountry();
                            }
                            // Saved on this path whether the country came from the user or from
                            // the random pick, so the preference matches the country about to be
                            // started.
                            preference.setStringpreference("selected_country", selectedCountry);

                            unifiedSDK.getVPN().start(new SessionConfig.Builder()
                                    .withReason("m_ui")
                                    .withTransportFallback(fallback)
                                    .withVirtualLocation(selectedCountry)
                                    .withTransport("hydra")
                                    .addDnsRule(TrafficRule.Builder
                                            .bypass()
                                            .fromDomains(directDomains))
                                    .build(), new CompletableCallback() {
                                @Override
                                public void complete() {
                                    startUIUpdateTask();
                                }

                                @Override
                                public void error(@NonNull VpnException th) {
                                    updateUI("h");
                                    handleError(th);
                                }
                            });
                        }

                        @Override
                        public void failure(@NonNull VpnException e) {

                            // Same configuration as the success path; only the updateUI tag passed
                            // on error differs.
                            unifiedSDK.getVPN().start(new SessionConfig.Builder()
                                    .withReason("m_ui")
                                    .withTransportFallback(fallback)
                                    .withVirtualLocation(selectedCountry)
                                    .withTransport("hydra")
                                    .addDnsRule(TrafficRule.Builder
                                            .bypass()
                                            .fromDomains(directDomains))
                                    .build(), new CompletableCallback() {
                                @Override
                                public void complete() {
                                    startUIUpdateTask();
                                }

                                @Override
                                public void error(@NonNull VpnException th) {
                                    updateUI("i");
                                    handleError(th);
                                }
                            });

                        }
                    });

                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
                e.printStackTrace();
                handleError(e);
            }

        });
    }

    @Override
    public void isLoggedIn(Callback<Boolean> callback) {
        // Delegates straight to the backend, so the callback gets the backend's answer or failure
        // unchanged.
        unifiedSDK.getBackend().isLoggedIn(callback);
    }

    @Override
    public void loginUser() {
        // Only delegates to loginToVpn.
        loginToVpn();
    }


    @Override
    public void checkRemainingTraffic() {
        // Success hands the remaining-traffic response to updateRemainingTraffic; failure passes
        // "k" to updateUI and then the error.
        unifiedSDK.getBackend().remainingTraffic(new Callback<RemainingTraffic>() {
            @Override
            public void success(@NonNull RemainingTraffic response) {
                updateRemainingTraffic(response);
            }

            @Override
            public void failure(@NonNull VpnException th) {
                updateUI("k");
                handleError(th);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries a choice, and requestCode is not checked, so any result with
        // RESULT_OK is read as a country.
        if (resultCode == Activity.RESULT_OK) {
            Log.i("getCurrentServer", "onRegionSelected");
            // Reverses ServerActivity's encoding: a Gson JSON string stored as "Country_data"
            // inside the "Bundle" extra is decoded back into CountryData.
            CountryData countryData = new Gson().fromJson(data.getBundleExtra("Bundle").getString("Country_data"), CountryData.class);
            onRegionSelected(countryData);
        }
    }

    public void onRegionSelected(CountryData country) {
        // The choice takes effect at the next connectToVpn; when the VPN is not connected, nothing
        // else starts here.
        selectedCountry = country.getCountryvalue().getCountry();
        preference.setStringpreference("selected_country", selectedCountry);
        Log.i("onRegionSelected", preference.getStringpreference("selected_country"));
        Toast.makeText(this, "Click to Connect VPN", Toast.LENGTH_SHORT).show();
        updateUI("ll");

        // Only a CONNECTED session is restarted; in any other state, or if the state query fails,
        // the new country waits for the next connect.
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                if (vpnState == VPNState.CONNECTED) {
                    showMessage("Reconnecting to VPN with " + selectedCountry);
                    // Stops, then connects again with the choice. If stop fails, the choice is
                    // cleared. connectToVpn then picks a random country, or uses the empty value if
                    // the country request fails.
                    unifiedSDK.getVPN().stop("m_ui", new CompletableCallback() {
                        @Override
                        public void complete() {
                            connectToVpn();
                        }

                        @Override
                        public void error(@NonNull VpnException th) {
                            selectedCountry = "";
                            preference.setStringpreference("selected_country", selectedCountry);
                            connectToVpn();
                        }
                    });


                }
            }

            @Override
            public void failure(@NonNull VpnException th) {

            }
        });
    }

    /**
     * Hands host and carrier on to MyApplication.setNewHostAndCarrier together with the
     * application context.
     */
    @Override
    public void setLoginParams(String host, String carrier) {
        ((MyApplication) getApplication()).setNewHostAndCarrier(host, carrier, getApplicationContext());

    }


}
