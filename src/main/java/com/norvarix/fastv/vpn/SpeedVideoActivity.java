/*
 * Full-screen waiting screen that preloads the "interstitial4" interstitial and, after 6000 ms,
 * opens the next screen, shows the ad and finishes. The "connect_code" extra picks the target: 1
 * leads to SpeedResultActivity, and any other value leads to SpeedMainActivity. Both delayed steps
 * go through one handler so onDestroy can cancel whichever is pending.
 */
package com.norvarix.fastv.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norvarix.fastv.R;
import com.norvarix.fastv.admanager.InterstitialManager;

public class SpeedVideoActivity extends AppCompatActivity {


    public Preference preference;
    private InterstitialManager interstitialManager;
    /**
     * Both branches post to this single handler, which lets removeCallbacksAndMessages(null) clear
     * either pending step.
     */
    private final Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_speed_video);
        interstitialManager = new InterstitialManager(SpeedResultActivity.class, this);
        interstitialManager.getAdsByPlace("interstitial4");
        startwithads();
    }

    void startwithads() {
        // A missing extra yields -1, for example, which takes the else branch to
        // SpeedMainActivity.
        int connectCode = getIntent().getIntExtra("connect_code", -1);
        if (connectCode == 1) {
            handler.postDelayed(() -> {
                Intent mainIntent = new Intent(this, SpeedResultActivity.class);
                startActivity(mainIntent);
                interstitialManager.showFirstAd();
                finish();
            }, 6000);
        } else {
            handler.postDelayed(() -> {
                Intent mainIntent = new Intent(this, SpeedMainActivity.class);
                startActivity(mainIntent);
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

    void start() {
        // Unlike the delayed path, this opens the result screen at once and shows no interstitial.
        Intent mainIntent = new Intent(this, SpeedResultActivity.class);
        startActivity(mainIntent);
        finish();
    }
}
