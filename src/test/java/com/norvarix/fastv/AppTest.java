/*
 * Checks three app-level flows through launched screens. The first stores and clears the login
 * host and carrier in the app preferences while the SDK instance is rebuilt. The second covers the
 * splash screen's timed hand-off to the main screen with an ad dialog, and the third its offline
 * path, which only shows a dialog. Each test relies on AppTestCase's launch, idle and nextStarted
 * helpers, which tear screens down and stop the VPN after every test.
 */
package com.norvarix.fastv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvarix.fastv.vpn.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AppTest extends AppTestCase {

    @Test
    public void loginParamsAreStoredOrClearedAndSdkConfigRenewed() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = launch(MainActivity.class);
        SharedPreferences prefs = MyApplication.getPrefs(app);
        // Clearing the static SDK field first makes the assertNotNull below show that
        // setLoginParams itself created a new instance.
        MyApplication.unifiedSDK = null;
        main.setLoginParams("vpn.example", "carrier-1");
        assertNotNull(MyApplication.unifiedSDK);
        assertEquals("vpn.example", prefs.getString("com.northghost.afvclient.STORED_HOST_KEY", null));
        assertEquals("carrier-1", prefs.getString("com.northghost.afvclient.CARRIER_ID_KEY", null));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("vpn"));
        // An empty host and a null carrier are expected to remove both keys rather than store
        // empty values.
        main.setLoginParams("", null);
        assertFalse(prefs.contains("com.northghost.afvclient.STORED_HOST_KEY"));
        assertFalse(prefs.contains("com.northghost.afvclient.CARRIER_ID_KEY"));
    }

    @Test
    public void splashStoresSettingsThenOpensMainWithAd() {
        Splash_Activity splash = launch(Splash_Activity.class);
        SharedPreferences prefs = splash.getSharedPreferences("bookmark_list", Context.MODE_PRIVATE);
        assertEquals("touchvpn", prefs.getString("BASE_CARRIER_ID", null));
        assertEquals(Constant.Basedata, prefs.getString("BASE_HOST", null));
        // The hand-off is timed at 12 s: after 11900 ms nothing has started, and the next 100 ms
        // brings the main screen.
        idle(11900);
        assertNull(nextStarted());
        idle(100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A splash screen left before its delay ends must start nothing, even after 12100 ms,
        // which is past the 12 s mark.
        leave(launch(Splash_Activity.class));
        idle(12100);
        assertNull(nextStarted());
    }

    @Test
    public void splashOfflineOnlyShowsDialog() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Null active network info makes the splash screen see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splash_Activity splash = launch(Splash_Activity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("No internet Connection", title.getText().toString());
        // 13 s is past the normal 12 s hand-off, so a start here would mean the offline path still
        // moved on.
        idle(13000);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }
}
