/*
 * Full-screen loading screen that waits six seconds before moving on. It loads the interstitial4
 * ad on creation. After the delay it opens the result screen when the speed_fail extra is "no", or
 * SpeedMainActivity otherwise. It shows the ad and finishes. Leaving early cancels the pending
 * step.
 */
package com.norvarix.fastv.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norvarix.fastv.R;
import com.norvarix.fastv.admanager.InterstitialManager;

public class SpeedLoadingActivity extends AppCompatActivity {
    public Preference preference;
    private InterstitialManager interstitialManager;
    /**
     * Tied to the creating thread's looper, the main thread, so the delayed tasks run there.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_speed_loading);
        // Uses the interstitial4 placement, the same one SpeedGameActivity loads.
        interstitialManager = new InterstitialManager(SpeedResultActivity.class, this);
        interstitialManager.getAdsByPlace("interstitial4");
        startwithads();
    }

    void startwithads() {

        // The intent must carry a speed_fail extra, since equals is called on its value; any value
        // other than "no" leads to SpeedMainActivity.
        if (getIntent().getStringExtra("speed_fail").equals("no")) {
            handler.postDelayed(() -> {
                startActivity(new Intent(this, SpeedResultActivity.class));
                interstitialManager.showFirstAd();
                finish();
            }, 6000);
        } else {
            handler.postDelayed(() -> {
                startActivity(new Intent(this, SpeedMainActivity.class));
                interstitialManager.showFirstAd();
                finish();
            }, 6000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen left during the wait neither opens the next one nor shows the ad.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the result screen immediately, with no wait or ad.
     */
    void start() {
        startActivity(new Intent(this, SpeedResultActivity.class));
        finish();
    }
}
