/*
 * Sets up the ad SDKs when the app starts and provides static helpers that configure the Hydra VPN
 * SDK. initHydraSdk creates the notification channel, registers a Hydra transport, builds client
 * info from the host and carrier stored in shared preferences, and keeps the resulting UnifiedSDK
 * in a static field. setNewHostAndCarrier writes or clears those stored values, then calls
 * initHydraSdk so the SDK is rebuilt with them. onCreate only configures the Facebook and AppLovin
 * ad SDKs; it does not initialise the VPN SDK.
 */
package com.norvarix.fastv;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.HydraTransportConfig;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.TransportConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    private static final String CHANNEL_ID = "vpn";
    public static boolean is_from_vcall = false;
    public static boolean firstProcessMoment = true;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor prefEditor;
    private static MyApplication mInstance;
    private static MyApplication instance;
    public static UnifiedSDK unifiedSDK;
    public static File DIRECTORY_FOLDER ;
    public static String Download_Folder_Name;
    private int screenHeight;
    private int screenWidth;
    private long maxMemory;


    /**
     * On API 26 and later this registers the "vpn" channel that the SDK notification config names
     * in initHydraSdk; older versions have no channels, so nothing happens. Creating a channel
     * whose id already exists does not add a duplicate, so repeated calls are harmless.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "XVPN";
            String description = "VPN notification";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Holds the stored host and carrier keys that initHydraSdk reads and setNewHostAndCarrier
     * writes.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);
    }


    public static void initHydraSdk(Context context) {
        createNotificationChannel(context);
        SharedPreferences bookmarks = context.getSharedPreferences("bookmark_list", Context.MODE_PRIVATE);
        SharedPreferences prefs = getPrefs(context);

        // The transport list has one entry, the Hydra transport.
        List<TransportConfig> list = new ArrayList<>();
        list.add(HydraTransportConfig.create());
        UnifiedSDK.update(list, CompletableCallback.EMPTY);
        // A stored host or carrier wins; otherwise the ones the splash screen stored are used.
        ClientInfo info = ClientInfo.newBuilder()
                .baseUrl(prefs.getString("com.northghost.afvclient.STORED_HOST_KEY", bookmarks.getString("BASE_HOST", "")))
                .carrierId(prefs.getString("com.northghost.afvclient.CARRIER_ID_KEY", bookmarks.getString("BASE_CARRIER_ID", "")))
                .build();
        // The SDK is built with IDFA disabled, and each call replaces the previous reference in
        // the static field. If neither preferences file holds a value, base URL and carrier id are
        // empty strings.
        unifiedSDK = UnifiedSDK.getInstance(info, UnifiedSDKConfig.newBuilder().idfaEnabled(false).build());
        UnifiedSDK.update(NotificationConfig.newBuilder()
                .title("Click here to disconnect..")
                .channelId(CHANNEL_ID)
                .build());
        UnifiedSDK.setLoggingLevel(2);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // An empty array sets no data processing options for the Facebook ads SDK.
        AdSettings.setDataProcessingOptions(new String[]{});



        // The mediation provider is set before initializeSdk so that it applies to this
        // initialisation; the completion callback does nothing.
        AppLovinSdk.getInstance( getApplicationContext() ).setMediationProvider( AppLovinMediationProvider.MAX );
        AppLovinSdk.initializeSdk( getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        } );

        AppLovinSdk.getInstance( getApplicationContext () ).getSettings().setVerboseLogging( true );



    }

    /**
     * A null or empty host or carrier removes its key instead of storing a blank, so initHydraSdk
     * falls back to the bookmark_list values. apply writes to disk asynchronously but updates the
     * in-memory preferences at once, so initHydraSdk sees the new values.
     */
    public void setNewHostAndCarrier(String host, String carrier, Context context) {
        SharedPreferences prefs = MyApplication.getPrefs(context);
        if (TextUtils.isEmpty(host)) {
            prefs.edit().remove("com.northghost.afvclient.STORED_HOST_KEY").apply();
        } else {
            prefs.edit().putString("com.northghost.afvclient.STORED_HOST_KEY", host).apply();
        }
        if (TextUtils.isEmpty(carrier)) {
            prefs.edit().remove("com.northghost.afvclient.CARRIER_ID_KEY").apply();
        } else {
            prefs.edit().putString("com.northghost.afvclient.CARRIER_ID_KEY", carrier).apply();
        }
        initHydraSdk(context);
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. Returns
     * null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if(context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if(processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
