/*
 * Result screen of the speed test. It fills its container with the "native5" native ad and
 * preloads the "interstitial6" interstitial, with MainActivity given to InterstitialManager. The
 * back icon closes the screen and shows that interstitial. Coming back to the screen after it was
 * stopped sends the user through Splash_Activity.
 */
package com.norvarix.fastv.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvarix.fastv.R;
import com.norvarix.fastv.Splash_Activity;
import com.norvarix.fastv.admanager.InterstitialManager;
import com.norvarix.fastv.admanager.NativeManager;

public class SpeedResultActivity extends AppCompatActivity {

    private InterstitialManager interstitialManager;
    private NativeManager nativeManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_result);

        // This is -1 when the "sp_re" extra is absent. The value is only logged.
        int num = getIntent().getIntExtra("sp_re", -1);
        Log.d("rweett", String.valueOf(num));
        ImageView iv_speedBack = findViewById(R.id.iv_speedBack);
        interstitialManager = new InterstitialManager(MainActivity.class, this);
        interstitialManager.getAdsByPlace("interstitial6");


        iv_speedBack.setOnClickListener(v -> {
            finish();
            interstitialManager.showFirstAd();
        });

        FrameLayout adContainer = findViewById(R.id.native_ad_container_speed);
        nativeManager = new NativeManager();
        nativeManager.getConfigWithNative("native5", adContainer, this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs whenever the stopped activity comes back to the front, so each return
        // launches the splash on top.
        Intent mainIntent = new Intent(this, Splash_Activity.class);
        startActivity(mainIntent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeManager is assigned in onCreate, so it is set by the time onDestroy runs.
        nativeManager.destroyAds();
    }
}
