/*
 * Base home screen for the VPN client. onCreate builds the UnifiedSDK client from the carrier and
 * host stored in the "bookmark_list" preferences, binds views, asks the subclass to log in and
 * fetches the public IP. Subclasses supply every VPN operation (state, connect, disconnect,
 * server, traffic) through the abstract methods, and updateUI turns the SDK's VPNState into
 * labels, flags and animations. While the activity is resumed and connected, a main-looper handler
 * reruns updateUI and the traffic check every 10 s, and onPause stops that loop. The connected
 * field makes the success screen and interstitial2 ad fire once per connection; the next IDLE
 * report clears it along with the stored country.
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
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import retrofit2.Retrofit;

public abstract class UIActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "MainActivity";
    public Toolbar toolbar;
    public ImageView ivMenu,country_flag_second;
    public FrameLayout homeFrameLayout;
    /**
     * Becomes true on the first CONNECTED report seen by updateUI and false again on IDLE. It
     * gates the one-time success flow; the callback parameters named connected shadow it.
     */
    public boolean connected = false;
    /**
     * Static, so every instance shares it, and each onCreate replaces it with a freshly built
     * instance.
     */
    public static UnifiedSDK unifiedSDK;
    public TextView connectionStateTextView;
    public TextView selectedServerTextView;
    public TextView uploading_speed_textview,downloading_speed_textview;
    public LinearLayout currentServerBtn;
    public ViewGroup sel_country;
    public ImageView img_connect;
    /**
     * MY_REQUEST_CODE tags the ServerActivity launch. CONNECT_CODE starts at -1, and this class
     * sets it only to 1, in the CONNECTED branch of updateUI.
     */
    int MY_REQUEST_CODE = 1, ADS_CLICK_NATIVE = 0, ADS_CLICK_INTERSTITIAL = 0, CONNECT_CODE = -1;
    /**
     * Built in updateUI on the first CONNECTED report and shown by intentSuccess 5600 ms later.
     */
    private InterstitialManager interstitialManager2;
    /**
     * Rebuilt in every onStart and shown after the disconnect confirmation.
     */
    private InterstitialManager interstitialManager3;
    /**
     * Created only if the VPN is idle when bind_ids runs, so it can stay null; onDestroy checks
     * for that.
     */
    private NativeManager nativeManager1;
    public Preference preference;
    public TextView server_ip;
    /**
     * Replaced in onCreate by the stored BASE_CARRIER_ID; this value is also the fallback there.
     */
    String carrierId = "YOUR_CARRIER_ID";
    public TextView tv_game,tv_video;

    public void showIpAddress(String ip){
        server_ip.setText(ip);
    }
    /**
     * Asks ipify for the public address in JSON. On failure, or a response without a body, the
     * default text is shown instead.
     */
    private void getip(){
        Retrofit retrofit= APIClient.getRetrofitInstance("https://api.ipify.org");
        RestApis myApi=retrofit.create(RestApis.class);
        Call<ApiResponse> call=myApi.requestip("json");
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    Log.e(TAG, "onResponse: "+response.body().getIp());
                    server_ip.setText(response.body().getIp());
                }catch (Exception e){
                    server_ip.setText(R.string.default_server_ip_text);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                server_ip.setText(R.string.default_server_ip_text);
            }
        });
    }
    /**
     * Must run after setContentView, since every lookup resolves against the inflated
     * activity_main layout. It also wires the click handlers and makes the one-off native ad
     * decision.
     */
    public void bind_ids() {
        tv_game=findViewById(R.id.tv_game_acc);
        tv_video=findViewById(R.id.tv_video_acc);
        server_ip=findViewById(R.id.server_ip);
        img_connect = findViewById(R.id.img_connect);
        connectionStateTextView = findViewById(R.id.connection_state);
        currentServerBtn = findViewById(R.id.optimal_server_btn);
        ivMenu = findViewById(R.id.ivMenu);
        homeFrameLayout = findViewById(R.id.native_ad_container);
        selectedServerTextView = findViewById(R.id.selected_server);
        sel_country = findViewById(R.id.sel_country);
        country_flag_second = findViewById(R.id.country_flag_second);
        uploading_speed_textview = findViewById(R.id.uploading_speed);
        downloading_speed_textview = findViewById(R.id.downloading_speed);
        tv_game.setOnClickListener(v->{
            Intent intent=new Intent(UIActivity.this,SpeedGameActivity.class);
            // The lambda reads the field when clicked, so the extra is -1 before this activity
            // first sees CONNECTED and 1 after that.
            intent.putExtra("connect_code", CONNECT_CODE);
            startActivity(intent);
        });
        tv_video.setOnClickListener(v->{
            Intent intent=new Intent(UIActivity.this,SpeedVideoActivity.class);
            intent.putExtra("connect_code", CONNECT_CODE);
            startActivity(intent);
        });
        sel_country.setOnClickListener(view -> UnifiedSDK.getVpnState(new com.anchorfree.vpnsdk.callbacks.Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                Log.i("StartActivity success", "success" + vpnState);
                // Only IDLE opens the server picker. The connecting states match no case, so a
                // click during connection does nothing.
                switch (vpnState) {
                    case IDLE:
                        Log.e(TAG, "success: IDLE");
                        startActivityForResult(new Intent(UIActivity.this, ServerActivity.class), MY_REQUEST_CODE);

                        break;
                    case CONNECTED:
                        Log.e("StartActivity success", "success: CONNECTED");
                        Toast.makeText(getApplicationContext() ,"Please Disconnect VPN After Select Country!!",Toast.LENGTH_SHORT).show();

                        break;
                    case PAUSED:
                        Toast.makeText(getApplicationContext() ,"Please Disconnect VPN After Select Country!!",Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
                e.printStackTrace();
            }
        }));

        ivMenu.setOnClickListener(v -> {

            startActivity(new Intent(this, MineActivity.class));

        });

        // Native ad is loaded only while the VPN is idle
        UnifiedSDK.getVpnState(new com.anchorfree.vpnsdk.callbacks.Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                Log.i("StartActivity success", "success" + vpnState);
                switch (vpnState){
                    case CONNECTED:
                        Log.e("StartActivity success", "success: CONNECTED");
                        break;
                    case IDLE:
                        Log.e(TAG, "success: IDLE");
                        // The ad loads into native_ad_container, and onDestroy releases it.
                        nativeManager1 = new NativeManager();
                        nativeManager1.getConfigWithNative("native1", homeFrameLayout, UIActivity.this);
                        break;
                    case PAUSED:
                        Log.e(TAG, "success: PAUSED");
                        break;
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
                e.printStackTrace();
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result and data are only logged. The chosen country is read later from the
        // "selected_country" preference in updateUI.
        Log.i("getCurrentServer", "onRegionSelected");

    }

    public void onConnectBtnClick(View view) {
        next=true;
        // The subclass decides whether a connection is up. Connected shows a confirmation dialog;
        // otherwise connectToVpn runs directly. A failure from the check is ignored, so the click
        // has no effect.
        isConnected(new com.anchorfree.vpnsdk.callbacks.Callback<Boolean>() {
            @Override
            public void success(@NonNull Boolean connected) {
                if (connected) {
                    Dialog dialog=new Dialog(UIActivity.this);
                    View v =getLayoutInflater().inflate(R.layout.disconnect_dialog,null);
                    dialog.setContentView(v);
                    Glide.with(UIActivity.this).asGif().load(R.drawable.disconeect).into((ImageView) v.findViewById(R.id.gif));
                    v.findViewById(R.id.cancel).setOnClickListener(ev->{
                        dialog.dismiss();
                    });
                    v.findViewById(R.id.disconnect).setOnClickListener(ev->{
                        dialog.dismiss();
                        img_connect.setImageResource(R.drawable.ic_little_huojian);
                        img_connect.setVisibility(View.VISIBLE);
                        // The 500 ms delay lets the dialog dismiss and the idle icon show before
                        // the disconnect starts. This Handler binds to the click thread's looper,
                        // not to mUIHandler.
                        new Handler().postDelayed(() -> {
                            disconnectFromVpn();
                            // Non-null here, because onStart always runs before the activity can
                            // take clicks.
                            interstitialManager3.showFirstAd();
                        },500);
                    });
                    dialog.show();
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
     * Uses its own preferences file, separate from "bookmark_list", which onCreate reads.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);
    }
    /**
     * Each abstract method is implemented by the concrete activity. The callback variants report
     * asynchronously through success or failure.
     */
    public abstract void isConnected(com.anchorfree.vpnsdk.callbacks.Callback<Boolean> callback);

    public abstract void disconnectFromVpn();

    public abstract void connectToVpn();

    public abstract void loginToVpn();

    public abstract void isLoggedIn(com.anchorfree.vpnsdk.callbacks.Callback<Boolean> callback);

    public abstract void getCurrentServer(com.anchorfree.vpnsdk.callbacks.Callback<String> callback);

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so a new manager replaces the old one and
        // reloads the "interstitial3" ad, with DisconnectActivity as its target.
        interstitialManager3 = new InterstitialManager(DisconnectActivity.class, this);
        interstitialManager3.getAdsByPlace("interstitial3");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preference = new Preference(this);
        SharedPreferences sharedPreferences = getSharedPreferences("bookmark_list", Context.MODE_PRIVATE);
        // Both values come from "bookmark_list". A missing BASE_HOST yields an empty base URL for
        // the client.
        carrierId = sharedPreferences.getString("BASE_CARRIER_ID", "YOUR_CARRIER_ID");

        ClientInfo info = ClientInfo.newBuilder()
                .baseUrl(sharedPreferences.getString("BASE_HOST",""))
                .carrierId(carrierId)
                .build();


        List<TransportConfig> configs = new ArrayList<>();
        // The Hydra transport is registered through update before getInstance creates the client.
        configs.add(HydraTransportConfig.create());
        UnifiedSDK.update(configs, CompletableCallback.EMPTY);
        // idfaEnabled(false) is passed to the SDK config.
        unifiedSDK = UnifiedSDK.getInstance(info, UnifiedSDKConfig.newBuilder().idfaEnabled(false).build());
        // bind_ids must come after setContentView, because it looks up views in the layout.
        bind_ids(); // findviewbyid
        loginToVpn(); // login to vpn
        // The "primium_state" preference is set to true on every create.
        preference.setBooleanpreference("primium_state", true);
        getip();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing that was posted, animated or loaded for this screen outlives it.
        mUIHandler.removeCallbacksAndMessages(null);
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        if (nativeManager1 != null) {
            nativeManager1.destroyAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopUIUpdateTask also runs one last updateUI("aa") before the activity leaves the
        // foreground.
        stopUIUpdateTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The periodic refresh restarts only if the subclass reports a live connection. When not
        // connected, no loop runs.
        isConnected(new com.anchorfree.vpnsdk.callbacks.Callback<Boolean>() {
            @Override
            public void success(@NonNull Boolean connected) {
                if (connected) {
                    startUIUpdateTask();
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
            }
        });
    }



    @Override

    public void setTitle(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Bound to the main looper, so the posted refresh and intentSuccess work run on the UI thread.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    // Refreshes the UI and traffic every 10 seconds while scheduled
    public final Runnable mUIUpdateRunnable = () -> {
        updateUI("a");
        checkRemainingTraffic();
        // The runnable reschedules itself, so the chain runs until removeCallbacks drops the
        // pending post.
        mUIHandler.postDelayed(this.mUIUpdateRunnable, 10000);
    };
    public void startUIUpdateTask() {

        // Clearing first keeps a single chain. Without it, two onResume calls would leave two
        // loops, each firing every 10 s. The clear also triggers an updateUI, so a start produces
        // two updates back to back.
        stopUIUpdateTask();
        mUIHandler.post(mUIUpdateRunnable);
    }

    public abstract void checkRemainingTraffic();

    public void updateRemainingTraffic(final RemainingTraffic remainingTraffic) {
        // Unlimited plans skip the megabyte conversion of used and limit.
        if (!remainingTraffic.isUnlimited()) {
            Converter.megabyteCount(remainingTraffic.getTrafficUsed());
            Converter.megabyteCount(remainingTraffic.getTrafficLimit());
        }
    }


    public void stopUIUpdateTask() {
        mUIHandler.removeCallbacks(mUIUpdateRunnable);
        updateUI("aa");
    }

    public boolean next=false;
    /**
     * Starts two independent asynchronous queries, VPN state and current server, and both write
     * the flag and the label, so their results can overwrite each other in either order. The
     * argument s only appears in the log of the first CONNECTED report.
     */
    public void updateUI(String s) {
        UnifiedSDK.getVpnState(new com.anchorfree.vpnsdk.callbacks.Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState vpnState) {
                switch (vpnState) {

                    case CONNECTED:
                        CONNECT_CODE = 1;

                        Log.e(TAG, "success: CONNECTED");
                        Log.i("SELECTED_COUNTRY", "updateUI" + preference.getStringpreference("selected_country"));
                        try {
                            if (!preference.getStringpreference("selected_country").trim().equals("")) {
                                Resources resources = getResources();
                                StringBuilder stringBuilder = new StringBuilder();
                                // With type null, getIdentifier reads the type from the name. For
                                // example, "US" becomes "drawable/us"; getIdentifier returns 0
                                // when no such drawable exists.
                                stringBuilder.append("drawable/").append(preference.getStringpreference("selected_country").toLowerCase());
                                String mDrawableName = stringBuilder.toString();
                                Log.i("SELECTED_COUNTRY", "updateUI" + stringBuilder);
                                country_flag_second.setImageResource(resources.getIdentifier(mDrawableName, null, getPackageName()));
                                Log.d("ImageTwo", "success: " + resources.getIdentifier(mDrawableName, null, getPackageName()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // On the first CONNECTED report after a disconnect, this loads
                        // interstitial2, marks the state and schedules the success screen. Later
                        // 10 s refreshes skip it, because connected is already true.
                        if (!connected) {
                            interstitialManager2 = new InterstitialManager(SuccessActivity.class, UIActivity.this);
                            interstitialManager2.getAdsByPlace("interstitial2");

                            Log.e("my_log","updateUI  : "+s);
                            connected = true;

                            intentSuccess();

                        }
                        connectionStateTextView.setText("Connected");

                        break;
                    case IDLE:
                        Log.e(TAG, "success: IDLE");
                        connectionStateTextView.setText("Disconnected");

                        img_connect.setImageResource(R.drawable.ic_little_huojian);

                        img_connect.setVisibility(View.VISIBLE);
                        uploading_speed_textview.setText("0.0 KIB");
                        downloading_speed_textview.setText("0.0 KIB");
                        // Each IDLE report fetches the public IP again, so the shown address
                        // reflects the path without the tunnel.
                        getip();
                        // The stored country is cleared only on the change from connected to idle,
                        // so a country picked while idle survives idle refreshes.
                        if (connected) {
                            connected = false;
                            preference.setStringpreference("selected_country", "");
                        }
                        country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag));
                        selectedServerTextView.setText(R.string.select_country);

                        break;
                    case PAUSED:
                        Log.e(TAG, "success: PAUSED");
                        country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag));
                        selectedServerTextView.setText(R.string.select_country);
                        break;
                    // All three connecting phases share this handling. setTranslateAnimation
                    // returns early after its first call, so repeated reports do not stack
                    // animators.
                    case CONNECTING_CREDENTIALS:
                    case CONNECTING_PERMISSIONS:
                    case CONNECTING_VPN:
                        Log.e(TAG, "success: CONNECTING_PERMISSIONS");
                        connectionStateTextView.setText("Searching...");
                        img_connect.setVisibility(View.VISIBLE);
                        img_connect.setImageResource(R.drawable.connecting_ing);
                        setTranslateAnimation(img_connect);
                        country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag));
                        selectedServerTextView.setText(R.string.select_country);
                        showConnectProgress();
                        break;
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
                country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag));
                selectedServerTextView.setText(R.string.select_country);
            }
        });
        getCurrentServer(new com.anchorfree.vpnsdk.callbacks.Callback<String>() {
            @Override
            public void success(@NonNull String server) {
                // The flag and label are reset first, then the flag alone is set from the stored
                // country; the label keeps the select_country text. The server string itself is
                // not used.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag));
                        selectedServerTextView.setText(R.string.select_country);
                        if (!preference.getStringpreference("selected_country").trim().equals("")) {
                            Resources resources = getResources();
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(preference.getStringpreference("selected_country").toLowerCase());
                            String mDrawableName = stringBuilder.toString();
                            Log.i("SELECTED_COUNTRY", "getCurrentServer" + stringBuilder);
                            // This lookup passes "drawable" as the type. For example, "US" becomes
                            // the name "us".
                            country_flag_second.setImageResource(resources.getIdentifier(mDrawableName, "drawable", getPackageName()));
                            Log.d("Imageone", "success: " + resources.getIdentifier(mDrawableName, "drawable", getPackageName()));
                        }

                    }
                });

            }

            @Override
            public void failure(@NonNull VpnException e) {
                country_flag_second.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag));
                selectedServerTextView.setText(R.string.select_country);
            }
        });


    }

    /**
     * An empty hook, called whenever a connecting state is reported; subclasses may override it.
     */
    public void showConnectProgress() {

    }


    /**
     * The base is set to now, so the elapsed time is 0. For example, 0 / 1000 / 60 = 0, which
     * gives the format "00:%s" before the chronometer starts.
     */
    private void hintConnect() {
        Chronometer chronometer = findViewById(R.id.timer);
        chronometer.setVisibility(View.GONE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        int hour = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60);
        chronometer.setFormat("0" + hour + ":%s");
        chronometer.start();

    }

    public void updateTrafficStats(long inBps, long outBps) {
        // Incoming bytes per second go to the download label and outgoing bytes to the upload
        // label.
        String in = Converter.humanReadableByteCountOld(inBps, false);
        String out = Converter.humanReadableByteCountOld(outBps, false);
        uploading_speed_textview.setText(out);
        downloading_speed_textview.setText(in);
    }

    /**
     * Created by the first setTranslateAnimation call and cancelled in onDestroy.
     */
    private ValueAnimator translateAnimator;

    private void setTranslateAnimation(ImageView imageView) {
        // Moves the image 25 px up and back within each 2000 ms cycle, restarting forever. One
        // animator serves every later call, until onDestroy cancels it.
        if (translateAnimator != null) {
            return;
        }
        // A negative translation moves the view upward, so the icon rises to -25 and returns to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -25, 0);
        translateAnimator = valueAnimator;
        // The listener keeps the view from the first call. Every later call, even with another
        // view, reuses this animator on that first view.
        valueAnimator.addUpdateListener(animation -> {
            int y = (int) animation.getAnimatedValue();
            System.out.println(y);
            imageView.setTranslationY(y);
            imageView.requestLayout();
        });
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);   //重复模式

        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);    //重复次数
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(2000);
        valueAnimator.start();
    }

    /**
     * Unlike intentSuccess, start and startDis finish this activity after opening the next screen.
     */
    void start() {
        startActivity(new Intent(this, SuccessActivity.class));
        finish();
    }

    void startDis() {
        startActivity(new Intent(this, DisconnectActivity.class));
        finish();
    }

    /**
     * After 5600 ms this shows the connected icon, opens SuccessActivity and shows the
     * interstitial2 ad loaded in the CONNECTED branch, unless this screen is destroyed first.
     */
    private void intentSuccess() {
        mUIHandler.postDelayed(() -> {
            img_connect.setImageResource(R.drawable.vpn_connected);
            setTranslateAnimation(img_connect);
            startActivity(new Intent(this, SuccessActivity.class));
            // interstitialManager2 was assigned in the same updateUI branch before this delay was
            // scheduled, so it is set when this runs.
            interstitialManager2.showFirstAd();
        }, 5600);
    }

}
