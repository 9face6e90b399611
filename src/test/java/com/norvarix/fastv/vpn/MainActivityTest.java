/*
 * Drives MainActivity and the screens it opens through connecting, disconnecting, traffic display,
 * error handling, country choice and the acceleration shortcuts. connected() is the shared
 * starting point: it taps connect and lets 100 ms of looper time pass, after which callers expect
 * Connected. Delays are checked on both sides of their mark. Loops that drain nextStarted clear
 * earlier starts, so the next assertion sees only new ones.
 */
package com.norvarix.fastv.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anchorfree.partner.api.data.Country;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionDeniedException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionRevokedException;
import com.anchorfree.vpnsdk.transporthydra.HydraVpnTransportException;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.gson.Gson;
import com.norvarix.fastv.AppTestCase;
import com.norvarix.fastv.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;

public class MainActivityTest extends AppTestCase {

    /**
     * Returns the resource id the ImageView's drawable was created from, so icons are compared by
     * id.
     */
    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private MainActivity connected() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.img_connect).performClick();
        // 100 ms of looper time is enough here for the state to read Connected, as the callers
        // assert.
        idle(100);
        return main;
    }

    @Test
    public void mainScreenLogsInAndShowsIdleState() {
        MainActivity main = launch(MainActivity.class);
        assertEquals("Disconnected", text(main, R.id.connection_state));
        assertEquals(main.getString(R.string.select_country), text(main, R.id.selected_server));
        FrameLayout ad = main.findViewById(R.id.native_ad_container);
        // The native ad lands about 4 s after launch; checking at 3900 and 4100 ms allows for the
        // clock time that launching itself uses.
        idle(3900);
        assertEquals(0, ad.getChildCount());
        idle(200);
        assertTrue(ad.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void connectShowsCountryThenSuccessScreen() {
        MainActivity main = connected();
        assertEquals("Connected", text(main, R.id.connection_state));
        String country = main.preference.getStringpreference("selected_country");
        // The flag drawable is looked up by the lower-cased country code, e.g. "de" for DE; 0
        // would mean no such drawable exists.
        int flag = main.getResources().getIdentifier(country.toLowerCase(), "drawable", main.getPackageName());
        assertTrue(flag != 0);
        assertEquals(flag, imageOf(main.country_flag_second));
        assertTrue(text(main, R.id.server_ip).startsWith("203.0.113."));
        // Discards the earliest queued start, so the check below reads the one that comes after
        // the 5600 ms wait.
        nextStarted();
        idle(5600);
        assertEquals(SuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(R.drawable.vpn_connected, imageOf(main.img_connect));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }

    @Test
    public void secondTapAsksThenDisconnects() {
        MainActivity main = connected();
        idle(5600);
        while (nextStarted() != null) ;
        assertTrue(main.img_connect.isClickable());
        main.img_connect.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.gif));
        dialog.findViewById(R.id.disconnect).performClick();
        // Right after the confirm tap the state still reads Connected; the change lands within the
        // next 500 ms.
        assertEquals("Connected", text(main, R.id.connection_state));
        idle(500);
        assertEquals("Disconnected", text(main, R.id.connection_state));
        // The reset upload label uses "KIB" in upper case, unlike the "KiB" of live updates.
        assertEquals("0.0 KIB", text(main, R.id.uploading_speed));
        assertEquals(DisconnectActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(R.drawable.ic_flag, imageOf(main.country_flag_second));
    }

    @Test
    public void trafficUpdateShowsBinaryUnits() {
        MainActivity main = connected();
        // Download comes first and upload second: 2048 / 1024 = 2.0 and 1536 / 1024 = 1.5, each
        // shown with one decimal.
        main.onTrafficUpdate(2048, 1536);
        assertEquals("2.0 KiB", text(main, R.id.downloading_speed));
        assertEquals("1.5 KiB", text(main, R.id.uploading_speed));
    }

    @Test
    public void converterPicksUnits() {
        // 1023 is below the 1024 unit, so it stays in bytes. For 1 << 20, exp = log(1048576) /
        // log(1024) = 2, which picks 'M' plus 'i'. 1500 in SI gives exp 1, 'k' and 1.5.
        // megabyteCount truncates 3 MiB + 1023 B to 3.
        assertEquals("1023 B", Converter.humanReadableByteCountOld(1023, false));
        assertEquals("1.0 MiB", Converter.humanReadableByteCountOld(1 << 20, false));
        assertEquals("1.5 kB", Converter.humanReadableByteCountOld(1500, true));
        assertEquals(3, Converter.megabyteCount((3L << 20) + 1023));
    }

    @Test
    public void errorsShowMessagesOrFailedScreenOnBothVpnScreens() {
        MainActivity main = launch(MainActivity.class);
        SpeedMainActivity speed = launch(SpeedMainActivity.class);
        // Both screens must map the same exceptions to the same toast texts, so one table checks
        // each.
        for (Consumer<Throwable> screen : Arrays.<Consumer<Throwable>>asList(main::handleError, speed::handleError)) {
            String[] messages = {"Check internet connection", "User revoked vpn permissions",
                    "User canceled to grant vpn permissions", "Connection with vpn server was lost",
                    "Client traffic exceeded", "Error in VPN transport", "Server unavailable",
                    "User unauthorized", "Other error. Check PartnerApiException constants"};
            Throwable[] errors = {new NetworkRelatedException("n"), new VpnPermissionRevokedException("r"),
                    new VpnPermissionDeniedException("d"), new HydraVpnTransportException(181, "h"),
                    new HydraVpnTransportException(191, "h"), new HydraVpnTransportException(100, "h"),
                    new PartnerApiException("TRAFFIC_EXCEED"), new PartnerApiException("NOT_AUTHORIZED"),
                    new PartnerApiException("OTHER")};
            for (int i = 0; i < errors.length; i++) {
                screen.accept(errors[i]);
                assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            }
            int toasts = ShadowToast.shownToastCount();
            // An exception of no listed type shows no toast and starts nothing. A plain
            // VpnException opens FailedActivity, also without a toast; the count taken before both
            // checks this.
            screen.accept(new IllegalStateException("other"));
            assertNull(nextStarted());
            screen.accept(new VpnException("service"));
            assertEquals(FailedActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(toasts, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void countryListReturnsChoiceAndBackShowsAd() {
        MainActivity main = launch(MainActivity.class);
        main.sel_country.performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ServerActivity list = (ServerActivity) follow(open);
        idle(100);
        // A tap that comes before a replaced list is laid out is ignored.
        ((LocationListAdapter) list.regionsRecyclerView.getAdapter())
                .setRegions(Arrays.asList(new Country("US"), new Country("DE")));
        list.regionsRecyclerView.getChildAt(0).performClick();
        assertFalse(list.isFinishing());
        idle(100);
        View row = list.regionsRecyclerView.getChildAt(1);
        // The title is the display name built from the code in the default locale, not the code
        // itself.
        assertEquals(new Locale("", "DE").getDisplayCountry(), ((TextView) row.findViewById(R.id.region_title)).getText().toString());
        row.performClick();
        assertTrue(list.isFinishing());
        // The list's result intent is handed back to main by hand, as a finished screen would
        // return it.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("Click to Connect VPN", ShadowToast.getTextOfLatestToast());
        assertEquals("DE", main.preference.getStringpreference("selected_country"));

        ServerActivity again = launch(ServerActivity.class);
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
        // Back on the country list finishes it and shows an interstitial dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whileConnectedSelectorOnlyToastsAndChoiceReconnects() {
        MainActivity main = connected();
        main.sel_country.performClick();
        // While connected, the selector opens no list and only shows a toast.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals("Please Disconnect VPN After Select Country!!", ShadowToast.getTextOfLatestToast());
        // Gson builds CountryData with the code nested as countryvalue.country; choosing a region
        // while connected reconnects and stores that region.
        main.onRegionSelected(new Gson().fromJson("{countryvalue:{country:'DE'}}", CountryData.class));
        assertEquals("Reconnecting to VPN with DE", ShadowToast.getTextOfLatestToast());
        assertEquals("Connected", text(main, R.id.connection_state));
        assertEquals("DE", main.preference.getStringpreference("selected_country"));
    }

    @Test
    public void accelerationWaitsThenOpensSpeedScreenByConnectCode() {
        MainActivity main = launch(MainActivity.class);
        main.tv_game.performClick();
        // Leaving the loading screen before its 6 s delay ends means no speed screen is started.
        leave(follow(nextStarted()));
        idle(6100);
        assertNull(nextStarted());

        main.tv_game.performClick();
        follow(nextStarted());
        // Followed to the end while not connected, the loading screen opens SpeedMainActivity at
        // 6000 ms.
        idle(5900);
        assertNull(nextStarted());
        idle(100);
        assertEquals(SpeedMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Once connected, the same flow through tv_video ends in SpeedResultActivity instead.
        main.img_connect.performClick();
        idle(5600);
        while (nextStarted() != null) ;
        main.tv_video.performClick();
        follow(nextStarted());
        idle(6000);
        assertEquals(SpeedResultActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
