/*
 * Wraps five one-shot lookups that share the same setup: a 1200 s minimum fetch interval, XML
 * defaults, then fetchAndActivate. Each Remote Config value is expected to be a JSON object that
 * itself contains the key of the field read; for example, the "hellov" value must hold a "hellov"
 * number. Results also land in fields such as enterNum, which both the model and the dialog
 * getters overwrite, so these fields only hold the last answer.
 */
package com.norvarix.fastv.admanager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.norvarix.fastv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Each getter reconfigures the shared Remote Config instance, fetches and activates, parses one
 * key with Gson into AdModel and passes one field to the listener. The context must be an
 * Activity, or the cast throws ClassCastException. The completion listener is scoped to that
 * Activity. A failed fetch is logged, and the listener still gets the active value.
 */
public class FireBaseManager {
    private static final String TAG = "FirebaseRemoteConfig";
    private List<String> divineText;
    private String serverKey;
    private int enterNum;
    private int secondNum;
    /**
     * Must be an Activity, because every getter casts it to scope its completion listener.
     */
    private Context mContext;
    /**
     * Reassigned by four of the getters, while getConfigWithDivine keeps its own local instead;
     * both refer to the same singleton from getInstance.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public FireBaseManager(Context context) {
        this.mContext = context;
    }

    public void getConfigWithServerKey(OnGetKeyListener listener) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        // Defaults from res/xml/remote_config_defaults are used for any key that has no fetched
        // value.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener is scoped to the Activity, so it is removed when that Activity stops and a
        // later completion is not delivered.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener((Activity) mContext, task -> {
                    // A failed fetch leaves the values already active, the defaults at first.
                    if (!task.isSuccessful()) {
                        Log.d(TAG, "Config params updated: Fetch failed");
                    }
                    String json = mFirebaseRemoteConfig.getString("server_key");
                    // Gson is called directly rather than through AdModel.fromJson, so the value
                    // has to be well-formed JSON with a "servers_key" entry.
                    AdModel data = new Gson().fromJson(json, AdModel.class);
                    serverKey = data.serversKey;
                    listener.onFetchComplete(serverKey);
                });
    }

    public void getConfigWithModelEnter(OnGetModelListener listener) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener((Activity) mContext, task -> {
                    // A failed fetch leaves the values already active, the defaults at first.
                    if (!task.isSuccessful()) {
                        Log.d(TAG, "Config params updated: Fetch failed");
                    }
                    String json = mFirebaseRemoteConfig.getString("hellov");
                    AdModel data = new Gson().fromJson(json, AdModel.class);
                    // modelEnter is unboxed into an int, so the "hellov" JSON must contain its
                    // number; it is boxed again for the listener.
                    enterNum = data.modelEnter;
                    listener.onFetchModelComplete(enterNum);
                });

    }

    public void getConfigWithDialogEnter(OnGetDialogListener listener) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener((Activity) mContext, task -> {
                    // A failed fetch leaves the values already active, the defaults at first.
                    if (!task.isSuccessful()) {
                        Log.d(TAG, "Config params updated: Fetch failed");
                    }
                    String json = mFirebaseRemoteConfig.getString("popcon");
                    AdModel data = new Gson().fromJson(json, AdModel.class);
                    // Reuses enterNum, so once both this getter and the model getter complete, it
                    // holds whichever answer came last.
                    enterNum = data.popDialog;
                    listener.onFetchDialogComplete(enterNum);
                });

    }

    public void getConfigWithDivine(OnFetchCompleteListener listener) {
        // A local reference is used here, so this call leaves mFirebaseRemoteConfig untouched.
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener((Activity) mContext, task -> {
                    // A failed fetch leaves the values already active, the defaults at first.
                    if (!task.isSuccessful()) {
                        Log.d(TAG, "Config params updated: Fetch failed");
                    }
                    // The Remote Config key is "booklife_content", while the list inside its JSON
                    // sits under "conteddfsdooklife".
                    String json = firebaseRemoteConfig.getString("booklife_content");
                    AdModel data = new Gson().fromJson(json, AdModel.class);
                    // nextInt(size) gives a value from 0 to size-1. With three entries it picks 0,
                    // 1 or 2, so the list needs at least one entry.
                    int randomNum = new Random().nextInt(data.divineResultText.size());
                    // A fresh list is made on each call, so a list already handed to an earlier
                    // listener is not changed.
                    divineText = new ArrayList<>();
                    // Index 0 is the title and index 1 is the content of the same chosen entry.
                    divineText.add(data.divineResultText.get(randomNum).drTitle);
                    divineText.add(data.divineResultText.get(randomNum).drContent);
                    listener.onFetchComplete(divineText);
                });

    }

    public void getConfigWithSecondInto(OnGetSecondListener listener) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1200)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener((Activity) mContext, task -> {
                    // A failed fetch leaves the values already active, the defaults at first.
                    if (!task.isSuccessful()) {
                        Log.d(TAG, "Config params updated: Fetch failed");
                    }
                    String json = mFirebaseRemoteConfig.getString("luck_refresh");
                    AdModel data = new Gson().fromJson(json, AdModel.class);
                    // secondEnter from the "luck_refresh" JSON is unboxed here, so that entry must
                    // be present.
                    secondNum = data.secondEnter;
                    listener.onFetchSecondComplete(secondNum);
                });

    }

    /**
     * Receives servers_key, which is null when the JSON lacks it.
     */
    public interface OnGetKeyListener {
        void onFetchComplete(String serverKey);
    }

    public interface OnGetModelListener {
        void onFetchModelComplete(Integer enterNum);
    }

    public interface OnGetDialogListener {
        void onFetchDialogComplete(Integer enterNum);
    }

    public interface OnGetSecondListener {
        /**
         * Gets the number parsed from "luck_refresh".
         */
        void onFetchSecondComplete(Integer isFirstInto);
    }

    /**
     * Gets a two-element list: the title, then the content.
     */
    public interface OnFetchCompleteListener {
        void onFetchComplete(List<String> text);
    }

}
