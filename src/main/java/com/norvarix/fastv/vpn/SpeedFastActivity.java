/*
 * Base screen for connecting to and disconnecting from the VPN. It sets up the VPN SDK from saved
 * settings, shows the current connection state and places interstitial and native ads. Subclasses
 * supply the SDK-facing steps: login, connect, disconnect, the state queries and the traffic
 * check. While the VPN is connected and the screen is in the foreground, a main-thread handler
 * refreshes the state every 10 seconds. The `connected` flag keeps track of the connection between
 * refreshes, so each new connection opens SuccessActivity only once and each drop clears the saved
 * country.
 */
package com.norvarix.fastv.vpn;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.RemainingTraffic;
import com.anchorfree.sdk.HydraTransportConfig;
import com.anchorfree.sdk.TransportConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.bumptech.glide.Glide;
import com.norvarix.fastv.R;
import com.norvarix.fastv.admanager.InterstitialManager;
import com.norvarix.fastv.admanager.NativeManager;
import com.norvarix.fastv.vpn.ipaddressapi.APIClient;
import com.norvarix.fastv.vpn.ipaddressapi.ApiResponse;
import com.norvarix.fastv.vpn.ipaddressapi.RestApis;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SpeedFastActivity extends AppCompatActivity implements View.OnClickListener {

    public Preference preference;
    public static final String TAG = "SpeedMainActivity";
    public static UnifiedSDK unifiedSDK;
    public TextView connectionStateTextView;
    /**
     * interstitialManager2 is created when a connection is first seen, interstitialManager3 in
     * onStart and interstitialManager6 in bind_ids; each is used only after the step that creates
     * it.
     */
    private InterstitialManager interstitialManager2,interstitialManager3, interstitialManager6;
    private NativeManager nativeManager5;
    /**
     * True from the first CONNECTED refresh until the next IDLE refresh, so updateUI reacts only
     * when the state changes.
     */
    public boolean connected = false;
    String carrierId = "qua_android_fastvpn";
    public boolean next = false;
    /**
     * Bound to the main looper, so every posted task can touch views; onDestroy clears all of its
     * queued tasks.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes the state label and checks traffic, then posts itself again 10000 ms later. The
     * loop runs until stopUIUpdateTask or onDestroy removes it.
     */
    public final Runnable mUIUpdateRunnable = () -> {
        updateUI("a");
        checkRemainingTraffic();
        mUIHandler.postDelayed(this.mUIUpdateRunnable, 10000);
    };
    /**
     * Asks the IP service at api.ipify.org for this device's public address and only logs it. Any
     * exception, including a null body, is swallowed, and a failed request does nothing.
     */
    private void getip() {
        Call<ApiResponse> call = APIClient.getRetrofitInstance("https://api.ipify.org")
                .create(RestApis.class).requestip("json");
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response != null){
                        Log.e(TAG, "onResponse: "+response.body().getIp());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Called on every refresh tick while the loop runs.
     */
    public abstract void checkRemainingTraffic();
    /**
     * Wires the back button, finds the state label and loads the native ad, but only when the VPN
     * is idle at startup.
     */
    public void bind_ids() {
        ImageView main_download_fs_back = findViewById(R.id.iv_speedBack_fs);
        interstitialManager6 = new InterstitialManager(SpeedFastActivity.class, this);
        interstitialManager6.getAdsByPlace("interstitial6");
        // The activity finishes first and the ad is shown afterwards, from the finishing screen.
        main_download_fs_back.setOnClickListener(v -> {
            finish();
            interstitialManager6.showFirstAd();
        });
        this.connectionStateTextView = findViewById(R.id.connection_state_fast);
        UnifiedSDK.getVpnState(new com.anchorfree.vpnsdk.callbacks.Callback<VPNState>() {

            @Override
            public void success(@NonNull VPNState vpnState) {
                Log.i("StartActivity success", "success" + vpnState);
                switch (vpnState) {
                    // A native ad is requested only in the idle state, so nativeManager5 can stay
                    // null; onDestroy checks for that.
                    case IDLE:
                        Log.e(TAG, "success: IDLE");
                        FrameLayout adContainer = findViewById(R.id.native_ad_container_fs);
                        nativeManager5 = new NativeManager();
                        nativeManager5.getConfigWithNative("native5", adContainer, SpeedFastActivity.this);
                        return;
                    case CONNECTED:
                        Log.e("StartActivity success", "success: CONNECTED");
                        return;
                    case PAUSED:
                        Log.e(TAG, "success: PAUSED");
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("getCurrentServer", "onRegionSelected");
    }

    public abstract void loginToVpn();

    /**
     * If a connection exists, a confirmation dialog is shown; otherwise connecting starts at once.
     * When the connection check fails, nothing happens.
     */
    public void onConnectBtnClick(View view) {
        next = true;
        isConnected(new com.anchorfree.vpnsdk.callbacks.Callback<Boolean>() {
            @Override
            public void success(@NonNull Boolean isConnected) {
                if (isConnected) {
                    Dialog customDialog = new Dialog(SpeedFastActivity.this);
                    View dialogView = getLayoutInflater().inflate(R.layout.disconnect_dialog, null);
                    customDialog.setContentView(dialogView);
                    ImageView imageView = dialogView.findViewById(R.id.gif);
                    Glide.with(SpeedFastActivity.this)
                            .asGif()
                            .load(R.drawable.disconeect)
                            .into(imageView);
                    dialogView.findViewById(R.id.cancel).setOnClickListener(view1 -> {
                        customDialog.dismiss();
                    });
                    dialogView.findViewById(R.id.disconnect).setOnClickListener(view1 -> {
                        customDialog.dismiss();
                        // The disconnect and the ad are held back for 500 ms after the dialog
                        // closes. This Handler uses the looper of the thread running the click
                        // listener.
                        new Handler().postDelayed(() -> {
                            disconnectFromVpn();
                            // Set up in onStart, which always runs before the user can reach this
                            // dialog.
                            interstitialManager3.showFirstAd();
                        }, 500);
                    });
                    customDialog.show();
                } else {
                    connectToVpn();
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
            }
        });
    }

    /**
     * Opens the private "NORTHGHOST_SHAREDPREFS" store; a separate store from the "bookmark_list"
     * one read in onCreate.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The interstitial3 placement is loaded again each time the screen becomes visible.
        interstitialManager3 = new InterstitialManager(DisconnectActivity.class, this);
        interstitialManager3.getAdsByPlace("interstitial3");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_fast);
        preference = new Preference(this);
        // Server settings come from the "bookmark_list" store. The carrier falls back to
        // "qua_android_fastvpn" and the host to an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("bookmark_list", MODE_PRIVATE);
        getPrefs(getApplicationContext());

        carrierId = sharedPreferences.getString("BASE_CARRIER_ID", "qua_android_fastvpn");
        ClientInfo clientInfo = ClientInfo.newBuilder()
                .baseUrl(sharedPreferences.getString("BASE_HOST", ""))
                .carrierId(carrierId)
                .build();

        List<TransportConfig> transportConfigs = new ArrayList<>();
        // Hydra is set as the only transport before the SDK instance is built.
        transportConfigs.add(HydraTransportConfig.create());
        UnifiedSDK.update(transportConfigs, CompletableCallback.EMPTY);

        // The SDK instance is stored in UIActivity's static field, not in this class's own field.
        UIActivity.unifiedSDK = UnifiedSDK.getInstance(
                clientInfo,
                UnifiedSDKConfig.newBuilder()
                        .idfaEnabled(false)
                        .build()
        );

        // The label and the ads are set up before login, because refreshes triggered later write
        // to connectionStateTextView.
        bind_ids();
        loginToVpn();
        preference.setBooleanpreference("primium_state", true);
        getip();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing that was posted or loaded for this screen outlives it.
        mUIHandler.removeCallbacksAndMessages(null);
        if (nativeManager5 != null) {
            nativeManager5.destroyAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopUIUpdateTask();
    }

    /**
     * The refresh loop restarts only if the VPN reports a connection; when disconnected, the label
     * is left as onPause set it.
     */
    @Override
    public void onResume() {
        super.onResume();
        isConnected(new com.anchorfree.vpnsdk.callbacks.Callback<Boolean>() {
            @Override
            public void success(@NonNull Boolean isConnected) {
                if (isConnected) {
                    startUIUpdateTask();
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {

            }
        });

    }

    public abstract void isConnected(@NonNull final com.anchorfree.vpnsdk.callbacks.Callback<Boolean> callback);

    public abstract void isLoggedIn(@NonNull final com.anchorfree.vpnsdk.callbacks.Callback<Boolean> callback);

    public abstract void getCurrentServer(@NonNull final com.anchorfree.vpnsdk.callbacks.Callback<String> callback);

    @Override
    public void setTitle(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public abstract void connectToVpn();

    public abstract void disconnectFromVpn();

    public void startUIUpdateTask() {
        // Removing the task first keeps a single copy of the loop queued, even when start is
        // called twice.
        stopUIUpdateTask();
        mUIHandler.post(mUIUpdateRunnable);
    }
    /**
     * Called in the connecting states; empty here, so subclasses can add a progress display.
     */
    public void showConnectProgress() {
    }
    public void stopUIUpdateTask() {
        mUIHandler.removeCallbacks(mUIUpdateRunnable);
        // One last refresh, so the label shows the state at the moment the loop stops.
        updateUI("aa");
    }



    private void setTranslateAnimation(final ImageView view) {
        ValueAnimator mAnimator = ValueAnimator.ofInt(0, -25, 0);
        mAnimator.addUpdateListener(valueAnimator -> {
            int value = (int) valueAnimator.getAnimatedValue();
            System.out.println(value);
            view.setTranslationY(value);
            view.requestLayout();
        });
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(2000L);
        mAnimator.start();
    }

    private void intentSuccess() {
        // SuccessActivity opens 5600 ms after the connection is first seen, unless this screen is
        // destroyed first.
        mUIHandler.postDelayed(() -> {
            startActivity(new Intent(SpeedFastActivity.this, SuccessActivity.class));
            interstitialManager2.showFirstAd();
        }, 5600);
    }

    /**
     * For limited plans, both used and limit values are passed through Converter.megabyteCount;
     * nothing is done for unlimited plans.
     */
    public void updateRemainingTraffic(RemainingTraffic remainingTraffic) {
        if (!remainingTraffic.isUnlimited()) {
            Converter.megabyteCount(remainingTraffic.getTrafficUsed());
            Converter.megabyteCount(remainingTraffic.getTrafficLimit());
        }
    }

    /**
     * Sets the label from the SDK's state and tracks connection changes through `connected`. The
     * data argument is only logged. For example, refreshes reporting CONNECTED, CONNECTED, IDLE
     * and then CONNECTED schedule SuccessActivity twice: once on each first CONNECTED.
     */
    public void updateUI(final String data) {
        UnifiedSDK.getVpnState(new com.anchorfree.vpnsdk.callbacks.Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                switch (vpnState) {
                    case IDLE:
                        Log.e(TAG, "success: IDLE");
                        connectionStateTextView.setText("Connect to VPN");
                        getip();
                        // Only a drop from a connection clears the saved country; repeated idle
                        // refreshes leave it alone.
                        if (connected) {
                            connected = false;
                            preference.setStringpreference("selected_country", "");

                        }
                        return;
                    case CONNECTING_VPN:
                    case CONNECTING_PERMISSIONS:
                    case CONNECTING_CREDENTIALS:
                        Log.e(TAG, "success: CONNECTING_PERMISSIONS");
                        connectionStateTextView.setText("Searching...");
                        showConnectProgress();
                        return;
                    case CONNECTED:
                        Log.e(TAG, "success: CONNECTED");
                        Log.i("SELECTED_COUNTRY", "updateUI" + (preference.getStringpreference("selected_country")));
                        try {
                            if (!preference.getStringpreference("selected_country").trim().equals("")) {

                                Resources res = getResources();
                                StringBuilder sb = new StringBuilder("drawable/");
                                sb.append(preference.getStringpreference("selected_country").toLowerCase());
                                Log.i("SELECTED_COUNTRY", "updateUI" + sb);

                                int imgId = res.getIdentifier(sb.toString(), null, getPackageName());
                                Log.d("ImageTwo", "success: " + imgId);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The ad manager is built right before intentSuccess, which shows its ad
                        // 5600 ms later.
                        if (!connected) {
                            interstitialManager2 = new InterstitialManager(SuccessActivity.class, SpeedFastActivity.this);
                            interstitialManager2.getAdsByPlace("interstitial2");
                            Log.e("my_log", "updateUI  : " + data);
                            connected = true;
                            intentSuccess();
                        }
                        connectionStateTextView.setText("Connected");
                        return;
                    case PAUSED:
                        Log.e(TAG, "success: PAUSED");
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
            }
        });


        // Runs in parallel with the state query above; its result is handled on the UI thread.
        getCurrentServer(new com.anchorfree.vpnsdk.callbacks.Callback<String>() {
            @Override
            public void success(@NonNull String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (!preference.getStringpreference("selected_country").trim().equals("")) {

                            StringBuilder sb = new StringBuilder("");
                            sb.append(preference.getStringpreference("selected_country").toLowerCase());
                            Log.i("SELECTED_COUNTRY", "getCurrentServer" + sb);

                        }
                    }
                });
            }

            @Override
            public void failure(@NonNull VpnException e) {

            }
        });

    }
 
    /**
     * start, startBack and startDis each open one screen and close this one, so the back button
     * does not return here.
     */
    void start() {
        startActivity(new Intent(this, SuccessActivity.class));
        finish();
    }

    void startBack() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    void startDis() {
        startActivity(new Intent(this, DisconnectActivity.class));
        finish();
    }
}
