/*
 * Loads one interstitial place at a time from the "tiger_inter_config" Remote Config value.
 * getAdsByPlace fetches and parses that value, keeps the overall show and click limits, and picks
 * the AdConfigList matching the place string. handleAdPlace then stores that place's ids and
 * limits and builds an InterstitialMax when the applovin flag is 1. showFirstAd is meant to be
 * called later: until that asynchronous chain finishes, there is no InterstitialMax and it only
 * logs.
 */
package com.norvarix.fastv.admanager;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norvarix.fastv.R;

import java.util.List;

public class InterstitialManager {
    private static final String TAG = "ItManager___";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private Activity mActivity;
    private List<String> listChooseId;
    private InterstitialMax interstitialMax;
    private Integer showAll;
    private Integer clickAll;
    private Integer showOne;
    private Integer clickOne;
    private String googlePlace;
    /**
     * Passed to InterstitialMax along with the id list.
     */
    private Class<?> targetActivityClass;


    public InterstitialManager(Class<?> targetActivityClass, Activity mActivity) {
        this.mActivity = mActivity;
        this.targetActivityClass = targetActivityClass;
    }

    /**
     *  Get list id by place from firebase
     *  maxAdsLoad: load ads for the place
     * @param googlePlace :define each place that ads tab
     */
    public void getAdsByPlace(String googlePlace){


        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1000)
                .build();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(mActivity, task -> {
                    // Unlike FireBaseManager, a failed fetch stops here without reading the active
                    // or default value.
                    if (task.isSuccessful()) {
                        Log.d("_____","fb_start");
                        String json = mFirebaseRemoteConfig.getString("tiger_inter_config");
                        AdModel data = AdModel.fromJson(json);
                        // An unset or malformed value loads nothing.
                        if (data == null) {
                            return;
                        }
                        // Both overall limits are saved even when the requested place turns out to
                        // be absent.
                        showAll = data.interstitialShowAll;
                        clickAll = data.interstitialClickAll;
                        // Each "interstitialN" string selects the field with the same number,
                        // whose JSON key differs; for example, "interstitial1" reads
                        // "loading_inter" and "interstitial3" reads "disconsuc_inter".
                        switch (googlePlace){

                            case "interstitial1" :
                                // applovinUse is an Integer passed to an int parameter, so it is
                                // unboxed here and the "applovin" key must be present.
                                handleAdPlace(data.interstitial1, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial2" :
                                handleAdPlace(data.interstitial2, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial3" :
                                handleAdPlace(data.interstitial3, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial4" :
                                handleAdPlace(data.interstitial4, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial5" :
                                handleAdPlace(data.interstitial5, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial6" :
                                handleAdPlace(data.interstitial6, googlePlace,  data.applovinUse);
                                break;

                            case "interstitial7" :
                                handleAdPlace(data.interstitial7, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial8" :
                                handleAdPlace(data.interstitial8, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial9" :
                                handleAdPlace(data.interstitial9, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial10" :
                                handleAdPlace(data.interstitial10, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial11" :
                                handleAdPlace(data.interstitial11, googlePlace,  data.applovinUse);
                                break;
                            case "interstitial12" :
                                handleAdPlace(data.interstitial12, googlePlace,  data.applovinUse);
                                break;
                            // An unknown place string only logs a warning, and nothing is loaded.
                            default:
                                Log.w(TAG, "Unhandled ad place: " + googlePlace);
                                break;
                        }
                    } else {
                        AdUtils.adLog(TAG, "FirebaseRemoteConfig Fetch failed");
                    }
                });

    }
    public void showFirstAd(){
        // adId stays null when no InterstitialMax exists yet. That happens when the fetch failed
        // or has not finished, when the place was absent, or when the flag was not 1.
        String adId = interstitialMax != null ? interstitialMax.peekMaxAdId() : null;

        if (adId != null) {
            interstitialMax.showMaxAdIfReady();
        } else {
            AdUtils.adLog(TAG, "No ads available to show.");
        }
    }

    /**
     * Hàm lưu cấu hình và load quảng cáo
     */
    private void handleAdPlace(AdModel.AdConfigList adConfig, String googlePlace, int applovinUse) {
        // A place missing from the JSON loads nothing; a missing limit stays null.
        if (adConfig == null) {
            return;
        }
        // These fields are overwritten on every call, so a manager reused for several places keeps
        // only the latest one.
        listChooseId = adConfig.adIdList;
        showOne = adConfig.adShowLimit;
        clickOne = adConfig.adClickLimit;
        this.googlePlace = googlePlace;

        // Any other value, including 0, skips loading and leaves in place an InterstitialMax built
        // by an earlier call.
        if (applovinUse == 1) {

            // A new InterstitialMax replaces any earlier one and is given the place's ids and the
            // target activity class.
            interstitialMax = new InterstitialMax(listChooseId, targetActivityClass, mActivity);
            interstitialMax.maxAdsLoad();
        }

    }
}
