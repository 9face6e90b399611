/*
 * Lists the backend's available countries and returns the one the user taps to the calling
 * activity as a result, then closes. loadServers fetches the countries while a progress bar hides
 * the list. The adapter forwards taps through RegionChooserInterface to code that packs the
 * country as Gson JSON in a bundle and calls setResult. The VPN state at creation decides whether
 * a native ad is loaded or its container hidden, and leaving by back shows an interstitial.
 */
package com.norvarix.fastv.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norvarix.fastv.R;
import com.norvarix.fastv.Splash_Activity;
import com.norvarix.fastv.admanager.InterstitialManager;
import com.norvarix.fastv.admanager.NativeManager;

public class ServerActivity extends AppCompatActivity {
    public ProgressBar regionsProgressBar;
    public RecyclerView regionsRecyclerView;
    private LocationListAdapter regionAdapter;
    private RegionChooserInterface regionChooserInterface;
    KProgressHUD hud;
    private InterstitialManager interstitialManager;
    RelativeLayout nativemedia;

    private NativeManager nativeManager;


    /**
     * Extends the adapter's callback so implementers write only onRegionSelected; the default
     * onCountrySelected forwards to it.
     */
    public interface RegionChooserInterface extends LocationListAdapter.RegionListAdapterInterface {
        void onRegionSelected(CountryData country);

        default void onCountrySelected(CountryData country) {
            onRegionSelected(country);
        }
    }


    /**
     * Uses GONE for the bar but INVISIBLE for the list in showProgress, so the list keeps its
     * space while loading.
     */
    private void hideProgress() {
        regionsProgressBar.setVisibility(View.GONE);
        this.regionsRecyclerView.setVisibility(View.VISIBLE);
    }

    private void loadServers() {
        showProgress();
        // Both outcomes hide the progress bar; on failure the adapter is not updated.
        UnifiedSDK.getInstance().getBackend().countries(new Callback<AvailableCountries>() {
            @Override
            public void success(@NonNull AvailableCountries response) {
                ServerActivity.this.hideProgress();
              ServerActivity.this.regionAdapter.setRegions(response.getCountries());
            }

            @Override
            public void failure(@NonNull VpnException th) {
               ServerActivity.this.hideProgress();
            }
        });
    }

    private void showProgress() {
       ServerActivity.this.regionsProgressBar.setVisibility(View.VISIBLE);
       ServerActivity.this.regionsRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        hud= KProgressHUD.create(ServerActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Fetching Server List..")
                .setDetailsLabel("Please Wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Prepares the "interstitial7" placement now, so that showFirstAd can be called when the
        // user leaves.
        interstitialManager = new InterstitialManager(MainActivity.class,this);
        interstitialManager.getAdsByPlace("interstitial7");
        nativemedia= findViewById(R.id.nativemedia);

        // Chooses the ad layout from the current VPN state: CONNECTED and CONNECTING_VPN hide the
        // native container, IDLE loads "native2" into native_ad_container, and other states leave
        // the layout as set.
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState data) {
                Log.i("StartActivitysuccess","success"+data.toString());
                switch (data){
                    case CONNECTED:{
                        Log.e("StartActivitysuccess","success: CONNECTED");
                        nativemedia.setVisibility(View.GONE);
                    }
                    break;
                    case IDLE:{
                        Log.e(UIActivity.TAG,"success: IDLE");
                        FrameLayout adContainer = findViewById(R.id.native_ad_container);
                        // nativeManager is created only in the IDLE branch, which is why onDestroy
                        // checks it for null.
                        nativeManager = new NativeManager();
                        nativeManager.getConfigWithNative("native2",adContainer, ServerActivity.this);
                    }
                    break;

                    case CONNECTING_VPN:{
                        nativemedia.setVisibility(View.GONE);
                    }
                    break;

                    default:{

                        }break;
                }
            }

            @Override
            public void failure(@NonNull VpnException th) {
                th.printStackTrace();
            }
        });

        // These views must be found before loadServers runs, since showProgress and hideProgress
        // use them.
        regionsRecyclerView = findViewById(R.id.regions_recycler_view);
        regionsProgressBar = findViewById(R.id.regions_progress);
        // Returns the choice as RESULT_OK, with the country serialized by Gson into "Country_data"
        // inside a "Bundle" extra, the layout MainActivity.onActivityResult decodes.
        this.regionChooserInterface = new RegionChooserInterface() {

            public void onRegionSelected(CountryData country) {
                Log.d("onRegionSelected", "onRegionSelected");
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("Country_data", new Gson().toJson(country));
                resultIntent.putExtra("Bundle", bundle);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        };
        this.regionsRecyclerView.setHasFixedSize(true);
        this.regionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a wrapper that reads regionChooserInterface when a row is tapped, not
        // when the adapter is built.
        this.regionAdapter = new LocationListAdapter(new RegionChooserInterface() {
            public void onRegionSelected(CountryData country) {
                regionChooserInterface.onRegionSelected(country);
            }
        }, this);
        this.regionsRecyclerView.setAdapter(this.regionAdapter);

        loadServers();
        // The activity is finished first, and then the interstitial is requested.
        findViewById(R.id.back).setOnClickListener(view -> {
            finish();
            interstitialManager.showFirstAd();

        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state launches Splash_Activity on top, without finishing
        // this activity.
        startActivity(new Intent(this,Splash_Activity.class));
    }


    @Override
    public void onBackPressed() {
        // Same pattern as the back image: the default back handling runs, then the interstitial is
        // shown.
        super.onBackPressed();
        interstitialManager.showFirstAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeManager != null) {
            nativeManager.destroyAds();
        }
    }


}
