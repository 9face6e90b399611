/*
 * Reads a JSON ad configuration from Firebase Remote Config and starts a NativeMax loader for one
 * named placement. Each getConfigWithNative call fetches and activates the config and parses the
 * "tiger_config" key into an AdModel. It then releases the loader from the previous call and
 * builds a new NativeMax with that placement's ID list and container. The manager holds one loader
 * at a time in nativeMax, which destroyAds releases.
 */
package com.norvarix.fastv.admanager;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norvarix.fastv.R;

import java.util.Collections;
import java.util.List;

public class NativeManager {
    private NativeMax nativeMax;

    public void getConfigWithNative(String adPlace, FrameLayout layoutNative, Activity activity) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A 1200-second (20-minute) minimum interval means a fetch within 20 minutes of the last
        // successful one is served from cached values instead of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Until a fetch has been activated, getString returns the values from the bundled defaults
        // XML.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        String configJson = mFirebaseRemoteConfig.getString("tiger_config");

                        AdModel adModel = AdModel.fromJson(configJson);
                        // An unset or malformed value loads nothing.
                        if (adModel == null) {
                            return;
                        }
                        // The loaders of an earlier call on this manager are released first.
                        destroyAds();

                        // Placement names are matched exactly; native1 through native6 map to the
                        // same-named AdModel fields, and NativeMax starts loading inside its
                        // constructor.
                        switch (adPlace) {
                            case "native1":
                                List<String> listNativeMax1 = idsOf(adModel.native1);
                                Log.d("NativeGoogle", listNativeMax1.toString());
                                nativeMax = new NativeMax(activity, layoutNative, listNativeMax1);
                                break;
                            case "native2":
                                nativeMax = new NativeMax(activity, layoutNative, idsOf(adModel.native2));
                                break;
                            case "native3":
                                nativeMax = new NativeMax(activity, layoutNative, idsOf(adModel.native3));
                                break;
                            case "native4":
                                nativeMax = new NativeMax(activity, layoutNative, idsOf(adModel.native4));
                                break;
                            case "native5":
                                nativeMax = new NativeMax(activity, layoutNative, idsOf(adModel.native5));
                                break;
                            case "native6":
                                nativeMax = new NativeMax(activity, layoutNative, idsOf(adModel.native6));
                                break;
                            default:
                                // An unknown placement creates no new loader, and nativeMax still
                                // references the one just destroyed.
                                Log.w("TAG", "Unhandled ad place: " + adPlace);
                                break;
                        }
                    } else {
                        // On a failed fetch nothing is parsed, and the loader from any earlier
                        // call keeps running.
                        Log.d("FirebaseRemoteConfig", "Config params updated: " + "Fetch failed");
                    }
                });
    }

    /**
     * A placement missing from the JSON, or one without IDs, gets no IDs, so nothing loads.
     */
    private static List<String> idsOf(AdModel.AdConfigList config) {
        return config == null || config.adIdList == null ? Collections.<String>emptyList() : config.adIdList;
    }

    /**
     * Does nothing before the first successful placement, since nativeMax starts null.
     */
    public void destroyAds() {
        if (nativeMax != null) {
            nativeMax.destroyAds();
        }
    }
}
