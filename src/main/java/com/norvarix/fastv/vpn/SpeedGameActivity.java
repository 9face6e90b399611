/*
 * Full-screen waiting screen shown for six seconds before the next step. It loads the
 * interstitial4 ad at once, and after the delay it opens either the result screen or the speed
 * main screen, based on the connect_code extra. It shows the ad and closes itself. Leaving early
 * cancels the pending step.
 */
package com.norvarix.fastv.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norvarix.fastv.R;
import com.norvarix.fastv.admanager.InterstitialManager;

public class SpeedGameActivity extends AppCompatActivity {
    public Preference preference;
    private InterstitialManager interstitialManager4;
    /**
     * Tied to the looper of the thread that creates the activity, the main thread, so the delayed
     * tasks run there.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_speed_game);
        interstitialManager4 = new InterstitialManager(SpeedResultActivity.class, this);
        interstitialManager4.getAdsByPlace("interstitial4");
        startwithads();
    }

    void startwithads() {

        // A missing extra reads as -1; any value but 1 leads to SpeedMainActivity.
        int connectCode = getIntent().getIntExtra("connect_code", -1);
        Log.d("rfdds", String.valueOf(connectCode));

        if (connectCode == 1) {
            // Both branches open the next screen first, then show the ad, then finish.
            handler.postDelayed(() -> {
                startActivity(new Intent(this, SpeedResultActivity.class));
                interstitialManager4.showFirstAd();
                finish();
            }, 6000);
        } else {
            handler.postDelayed(() -> {
                startActivity(new Intent(this, SpeedMainActivity.class));
                interstitialManager4.showFirstAd();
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
     * Opens the result screen right away, with no wait and no ad.
     */
    void start() {
        startActivity(new Intent(this, SpeedResultActivity.class));
        finish();
    }
}
