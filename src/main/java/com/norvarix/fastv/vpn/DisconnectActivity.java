/*
 * Shows the disconnected screen with a native ad and an interstitial ad. The back arrow closes the
 * screen and then shows the interstitial for place "interstitial5". The speed-test text opens
 * SpeedLoadingActivity and closes this screen. Coming back to the screen after it was stopped
 * opens Splash_Activity on top of it.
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

public class DisconnectActivity extends AppCompatActivity {
    private NativeManager nativeManager4;
    private InterstitialManager interstitialManager5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disconnect);
        ImageView iv = findViewById(R.id.ivDisconnectBack);

        interstitialManager5 = new InterstitialManager(MainActivity.class,this);
        // The ad is requested at creation, before any tap, so the back-arrow handler can show it
        // later.
        interstitialManager5.getAdsByPlace("interstitial5");

        iv.setOnClickListener(v -> {
            // finish() runs before showFirstAd(), so the screen is already closing when the ad is
            // shown.
            finish();
            interstitialManager5.showFirstAd();
        });

        TextView textView=findViewById(R.id.tv_dis_testNet);
        textView.setOnClickListener(view -> startSpeedLoading());

        FrameLayout native_ad_container_dis = findViewById(R.id.native_ad_container_dis);
            nativeManager4 = new NativeManager();
            nativeManager4.getConfigWithNative("native4",native_ad_container_dis,this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This activity is not finished here, so it stays in the back stack under Splash_Activity.
        startActivity(new Intent(this, Splash_Activity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeManager4 is always assigned in onCreate, so it is set by the time this runs.
        nativeManager4.destroyAds();
    }

    void startSpeedLoading()
    {
        Intent i = new Intent(this, SpeedLoadingActivity.class);
        // The extra is sent as the string "yes" under the key "speed_fail".
        i.putExtra("speed_fail","yes");
        startActivity(i);
        // Finishing removes this screen, so going back from the speed screen does not return here.
        finish();
    }
}
