// Stand-in for AppLovin's SDK: one process-wide instance; no network, so init completes at once.
package com.applovin.sdk;

import android.content.Context;

/**
 * initializeSdk calls the listener synchronously, before it returns; the mediation provider and
 * the verbose logging setting are ignored.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final Settings settings = new Settings();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public void setMediationProvider(String provider) {
    }

    public Settings getSettings() {
        return settings;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static class Settings {
        public void setVerboseLogging(boolean verboseLogging) {
        }
    }
}
