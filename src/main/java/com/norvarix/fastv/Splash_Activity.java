/*
 * Shows a full-screen layout and writes three fixed strings into the "bookmark_list" preferences.
 * At the same time it asks InterstitialManager to fetch the "interstitial1" config while
 * UnifiedSDK reports the VPN state. Every answer to that query leads to the same startwithads
 * call, whether it succeeds in any state or fails, so the state only changes what gets logged. The
 * delayed task and onDestroy share one Handler, which is what lets destroying the screen cancel
 * the pending navigation.
 */
package com.norvarix.fastv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.reconnect.ConnectionObserverImpl;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.norvarix.fastv.admanager.InterstitialManager;
import com.norvarix.fastv.vpn.MainActivity;
import com.norvarix.fastv.vpn.Preference;
import com.norvarix.fastv.vpn.UIActivity;

/**
 * Splash screen. It stores fixed preference values, starts loading the "interstitial1" ad, and
 * opens MainActivity 12 s after the VPN state query answers, unless the screen is destroyed first.
 * Offline it never navigates away.
 */
public class Splash_Activity extends AppCompatActivity {
    public Preference preference;
    private InterstitialManager interstitialManager1;
    private final Handler handler = new Handler();

    public void storeSettings() {


        // All three writes go to the same editor and file; each apply queues an asynchronous write
        // of what the editor holds so far.
        SharedPreferences.Editor editor = getSharedPreferences("bookmark_list", MODE_PRIVATE).edit();
        editor.putString("looking_gender", "true").apply();
        editor.putString("BASE_HOST", Constant.Basedata).apply();
        editor.putString("BASE_CARRIER_ID", "touchvpn").apply();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_acticity);
        preference = new Preference(Splash_Activity.this);
        storeSettings();
        Log.d("_____","sp_start");

        // The ad load starts here, before the network check, so it runs even offline. If it has
        // finished by the time the delayed task fires, showFirstAd can display the ad.
        interstitialManager1 = new InterstitialManager(MainActivity.class, this);
        interstitialManager1.getAdsByPlace("interstitial1");
        if (ConnectionObserverImpl.isOnline(getApplicationContext())) {
            UnifiedSDK.getVpnState(new Callback<VPNState>() {
                @Override
                public void success(VPNState vpnState) {
                    Log.i("StartActivity success", "success" + vpnState);

                    switch (vpnState) {
                        case IDLE:
                            Log.e(UIActivity.TAG, "success: IDLE");
                            startwithads();
                            break;
                        case CONNECTED:
                            startwithads();
                            break;
                        case PAUSED:
                            Log.e(UIActivity.TAG, "success: PAUSED");
                            startwithads();
                            break;
                        default:
                            startwithads();
                            break;
                    }
                }

                @Override
                public void failure(VpnException e) {
                    // A failed state query is only printed; navigation still goes ahead.
                    e.printStackTrace();
                    startwithads();
                }

            });

        } else {

            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Splash_Activity.this);

                alertDialogBuilder.setTitle("No internet Connection");
                alertDialogBuilder
                        .setMessage("Please turn on internet connection and Restart app for continue")
                        .setNegativeButton("close", (dialog, id) ->{
                            dialog.dismiss();

                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left during the wait neither opens MainActivity nor shows the ad.
        handler.removeCallbacksAndMessages(null);
    }

    void startwithads()
    {
        // The Handler was created along with the activity on the main thread, so the task runs
        // there; 12000 ms is the 12 s wait.
        handler.postDelayed(() -> {

            // MainActivity is started first and the interstitial is asked for afterwards. If the
            // ad config has not loaded yet, showFirstAd just logs and nothing is shown.
            startActivity(new Intent(Splash_Activity.this, MainActivity.class));
            interstitialManager1.showFirstAd();

            // finish removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }, 12000);
    }

}
