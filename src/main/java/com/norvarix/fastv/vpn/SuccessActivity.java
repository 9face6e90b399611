/*
 * Shown after a successful connection. It displays the "native3" native ad and preloads the
 * "interstitial5" interstitial, with MainActivity given to InterstitialManager; that interstitial
 * is shown when the back icon closes the screen. The test-net link opens SpeedLoadingActivity and
 * finishes this screen. Coming back after the screen was stopped goes through Splash_Activity.
 */
package com.norvarix.fastv.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvarix.fastv.R;
import com.norvarix.fastv.Splash_Activity;
import com.norvarix.fastv.admanager.InterstitialManager;
import com.norvarix.fastv.admanager.NativeManager;

public class SuccessActivity extends AppCompatActivity {


    private InterstitialManager interstitialManager;
    private NativeManager nativeManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_connect_successfully);
        interstitialManager = new InterstitialManager(MainActivity.class, this);
        interstitialManager.getAdsByPlace("interstitial5");

        ImageView iv_success_back = findViewById(R.id.ivSuccessBack);
        iv_success_back.setOnClickListener(v -> {
            finish();
            interstitialManager.showFirstAd();
        });
        TextView tv_success_testNet = findViewById(R.id.tv_success_testNet);
        tv_success_testNet.setOnClickListener(v -> {
            // The test-net link hands off to startSpeedLoading, which also finishes this screen,
            // so leaving the speed test does not return here.
            startSpeedLoading();
        });
        FrameLayout adContainer = findViewById(R.id.native_ad_container_success);
        nativeManager = new NativeManager();
        nativeManager.getConfigWithNative("native3", adContainer, this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This runs on every return from the stopped state, launching the splash on top of this
        // screen.
        Intent mainIntent = new Intent(this, Splash_Activity.class);
        startActivity(mainIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nativeManager.destroyAds();
    }

    void start() {
        // This relaunches SuccessActivity itself and finishes the current instance.
        Intent mainIntent = new Intent(this, SuccessActivity.class);
        startActivity(mainIntent);
        finish();
    }

    void startSpeedLoading() {
        Intent mainIntent = new Intent(this, SpeedLoadingActivity.class);
        // The flag is passed as the string "no", not as a boolean.
        mainIntent.putExtra("speed_fail", "no");
        startActivity(mainIntent);
        finish();
    }
}
