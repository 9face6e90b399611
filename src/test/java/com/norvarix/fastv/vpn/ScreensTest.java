/*
 * Checks the secondary screens: MineActivity's links, the success, disconnect and failed outcome
 * screens, the speed loading screen's timed hand-off, SpeedMainActivity's connect and disconnect,
 * and the speed result screen. checkAdAndBack and checkOutcomeScreen hold the checks several
 * screens share. These are a native ad after about 4 s, back showing an interstitial bound to the
 * screen, and a test-net button that opens SpeedLoadingActivity.
 */
package com.norvarix.fastv.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.gson.Gson;
import com.norvarix.fastv.AppTestCase;
import com.norvarix.fastv.R;
import com.norvarix.fastv.Splash_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestCase {

    private static String startedScreen() {
        Intent intent = nextStarted();
        // Returns null when nothing was started, so a missing start fails an equality check
        // instead of throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Intent intentFor(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    // Launching a screen moves the clock on some ms, so each delay is checked 100 ms either side.

    /** The native ad lands 4 s after creation; back finishes the screen and shows its interstitial. */
    private static void checkAdAndBack(Activity screen, int container, int back) {
        FrameLayout ad = screen.findViewById(container);
        idle(3900);
        assertEquals(0, ad.getChildCount());
        idle(200);
        assertTrue(ad.getChildAt(0) instanceof MaxNativeAdView);
        screen.findViewById(back).performClick();
        assertTrue(screen.isFinishing());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        // The interstitial's context wraps this very screen, so the dialog belongs to the screen
        // that was left.
        assertSame(screen, ((ContextWrapper) interstitial.getContext()).getBaseContext());
    }

    @Test
    public void mineBackContactPolicyAndTerms() {
        MineActivity mine = launch(MineActivity.class);
        mine.findViewById(R.id.tvContactUs).performClick();
        assertEquals("Please leave a message in Google Play !", ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.tvPolicy).performClick();
        Intent policy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Both links open with ACTION_VIEW on a fixed address.
        assertEquals(Uri.parse("https://policy.example/privacy"), policy.getData());
        mine.findViewById(R.id.tvTermsofS).performClick();
        Intent terms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse("https://policy.example/terms"), terms.getData());
        mine.findViewById(R.id.ivMineBack).performClick();
        assertTrue(mine.isFinishing());
    }

    private void checkOutcomeScreen(Class<? extends Activity> type, int back, int testNet, int container,
                                    String speedFail) {
        // The screen is built by hand, not through launch, so it can be restarted and destroyed
        // within this method.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intentFor(type)).setup();
        // Coming back from stopped, through restart and resume, is expected to start the splash
        // screen.
        controller.pause().stop().restart().resume();
        assertEquals(Splash_Activity.class.getName(), startedScreen());
        checkAdAndBack(controller.get(), container, back);
        controller.pause().stop().destroy();

        Activity screen = launch(type);
        screen.findViewById(testNet).performClick();
        // Test-net finishes the screen and opens the loading screen with a speed_fail extra: "no"
        // from success, "yes" from disconnect and failed.
        Intent loading = nextStarted();
        assertEquals(SpeedLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals(speedFail, loading.getStringExtra("speed_fail"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void successDisconnectAndFailedScreens() {
        checkOutcomeScreen(SuccessActivity.class, R.id.ivSuccessBack, R.id.tv_success_testNet,
                R.id.native_ad_container_success, "no");
        checkOutcomeScreen(DisconnectActivity.class, R.id.ivDisconnectBack, R.id.tv_dis_testNet,
                R.id.native_ad_container_dis, "yes");
        checkOutcomeScreen(FailedActivity.class, R.id.ivConnectFailedBack, R.id.tv_fail_testNet,
                R.id.native_ad_container_fail, "yes");
    }

    @Test
    public void speedLoadingOpensResultForNoAndSpeedMainOtherwiseAfterSixSeconds() {
        // speed_fail "no" leads to SpeedResultActivity and "yes" to SpeedMainActivity, each about
        // 6000 ms after launch.
        for (String speedFail : new String[] {"no", "yes"}) {
            Activity loading = launch(SpeedLoadingActivity.class,
                    intentFor(SpeedLoadingActivity.class).putExtra("speed_fail", speedFail));
            idle(5900);
            assertNull(startedScreen());
            idle(200);
            Class<?> next = speedFail.equals("no") ? SpeedResultActivity.class : SpeedMainActivity.class;
            assertEquals(next.getName(), startedScreen());
            assertTrue(loading.isFinishing());
        }
    }

    @Test
    public void speedMainConnectsDisconnectsAndGoesBack() {
        // A fresh process: no VPN screen has made the SDK instance yet.
        UIActivity.unifiedSDK = null;
        // The region picked before connect is the one shown as connected and stored as
        // selected_country.
        SpeedMainActivity speed = launch(SpeedMainActivity.class);
        assertEquals("Connect to VPN", text(speed, R.id.connection_state_fast));
        speed.onRegionSelected(new Gson().fromJson("{countryvalue:{country:'JP'}}", CountryData.class));
        View connect = speed.findViewById(R.id.img_connect);
        connect.performClick();
        assertEquals("Connected", text(speed, R.id.connection_state_fast));
        assertEquals("JP", speed.preference.getStringpreference("selected_country"));
        // The success screen opens about 5.6 s after connect: 5500 ms is too early, and 5700 is
        // past the mark.
        idle(5500);
        assertNull(startedScreen());
        idle(200);
        assertEquals(SuccessActivity.class.getName(), startedScreen());

        connect.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.disconnect).performClick();
        // DisconnectActivity comes about 0.5 s after the confirm tap, and the label returns to its
        // idle text.
        idle(400);
        assertNull(startedScreen());
        idle(200);
        assertEquals(DisconnectActivity.class.getName(), startedScreen());
        assertEquals("Connect to VPN", text(speed, R.id.connection_state_fast));

        speed.findViewById(R.id.iv_speedBack_fs).performClick();
        assertTrue(speed.isFinishing());
    }

    @Test
    public void speedResultShowsNative5AndBackShowsInterstitial() {
        checkAdAndBack(launch(SpeedResultActivity.class), R.id.native_ad_container_speed, R.id.iv_speedBack);
    }
}
