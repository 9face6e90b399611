/*
 * Shows the connection-failed screen with a native ad and an interstitial ad. The back arrow
 * closes the screen and then shows the interstitial for place "interstitial3". The speed-test text
 * opens SpeedLoadingActivity and closes this screen. Coming back to the screen after it was
 * stopped opens Splash_Activity on top of it.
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

public class FailedActivity extends AppCompatActivity {
    private NativeManager nativeManager4;
    private InterstitialManager interstitialManager3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed);
        ImageView iv = findViewById(R.id.ivConnectFailedBack);

        interstitialManager3 = new InterstitialManager(MainActivity.class,this);
        // The ad is requested at creation, so the back-arrow handler can show it later.
        interstitialManager3.getAdsByPlace("interstitial3");
        iv.setOnClickListener(v -> {
            // finish() runs first, so the ad is shown while this screen is closing.
            finish();
            interstitialManager3.showFirstAd();
        });

        TextView textView=findViewById(R.id.tv_fail_testNet);
        textView.setOnClickListener(view -> startSpeedLoading());

        FrameLayout native_ad_container_fail = findViewById(R.id.native_ad_container_fail);
        nativeManager4 = new NativeManager();
        nativeManager4.getConfigWithNative("native4",native_ad_container_fail,this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Splash_Activity is stacked above this one; this screen is not finished.
        startActivity(new Intent(this, Splash_Activity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeManager4 is set in onCreate, so it is not null here.
        nativeManager4.destroyAds();
    }

    void start()
    {
        // Opens a fresh FailedActivity and finishes the current one, replacing the screen with a
        // new instance.
        startActivity(new Intent(this,FailedActivity.class));
        finish();
    }

    void startSpeedLoading()
    {
        Intent i = new Intent(this, SpeedLoadingActivity.class);
        // The extra is sent as the string "yes" under the key "speed_fail".
        i.putExtra("speed_fail","yes");
        startActivity(i);
        // Finishing means going back from the speed screen skips this one.
        finish();
    }
}
