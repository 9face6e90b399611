/*
 * Tests the ad helpers with a launched MineActivity as host. InterstitialManager and
 * InterstitialMax show full-screen ads as dialogs, and NativeManager puts native ads into a
 * container. FireBaseManager's config reads are checked online and offline. AdUtils and UtilsSP
 * are checked for stored show and click counters, recursive view enabling and JSON lists.
 */
package com.norvarix.fastv.admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.norvarix.fastv.AppTestCase;
import com.norvarix.fastv.Splash_Activity;
import com.norvarix.fastv.vpn.MainActivity;
import com.norvarix.fastv.vpn.MineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdManagerTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void interstitialShowsPlaceAdAndClickReopensSplash() {
        MineActivity host = launch(MineActivity.class);
        InterstitialManager manager = new InterstitialManager(MainActivity.class, host);
        // getAdsByPlace loads the place's config, and idle(0) runs whatever that load posted to
        // the main looper before showFirstAd is called.
        manager.getAdsByPlace("interstitial1");
        idle(0);
        manager.showFirstAd();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The reopen is delayed 2000 ms: nothing at 1999 ms, then the splash intent at the next
        // millisecond, carrying only FLAG_ACTIVITY_CLEAR_TOP.
        idle(1999);
        assertNull(nextStarted());
        idle(1);
        Intent splash = nextStarted();
        assertEquals(Splash_Activity.class.getName(), splash.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, splash.getFlags());
    }

    @Test
    public void interstitialShowsNothingForUnknownOrMissingPlaceOrApplovinOff() throws Exception {
        MineActivity host = launch(MineActivity.class);
        // Both names are expected to fall outside the configured interstitial places, so no dialog
        // appears for either.
        for (String place : new String[] {"interstitial0", "interstitial8"}) {
            InterstitialManager unknown = new InterstitialManager(MainActivity.class, host);
            unknown.getAdsByPlace(place);
            idle(0);
            unknown.showFirstAd();
            assertNull(ShadowDialog.getLatestDialog());
        }

        // A place without its limits.
        AdModel.AdConfigList place = new AdModel.AdConfigList();
        // The config has an ad id and no limit fields, and calling the private handleAdPlace by
        // reflection feeds it in directly, without a config load.
        place.adIdList = Collections.singletonList("placeholder-inter-1");
        InterstitialManager off = new InterstitialManager(MainActivity.class, host);
        // The parameter types must match the private signature exactly, or getDeclaredMethod
        // throws NoSuchMethodException.
        Method handleAdPlace = InterstitialManager.class.getDeclaredMethod(
                "handleAdPlace", AdModel.AdConfigList.class, String.class, int.class);
        handleAdPlace.setAccessible(true);
        handleAdPlace.invoke(off, place, "interstitial1", 0);
        off.showFirstAd();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialMaxHandsOutHeadAdOnce() {
        MineActivity host = launch(MineActivity.class);
        InterstitialMax max = new InterstitialMax(Arrays.asList("first", "second"), MainActivity.class, host);
        // After maxAdsLoad only the first id is queued: peek returns it without removing it, poll
        // removes it, and the next poll returns null.
        max.maxAdsLoad();
        assertEquals("first", max.peekMaxAdId());
        assertEquals("first", max.pollMaxAdId());
        assertNull(max.pollMaxAdId());

        max.maxAdsLoad();
        // Showing the ad consumes the queued id, so peek is null afterwards.
        max.showMaxAdIfReady();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(max.peekMaxAdId());

        // An empty first id is expected to queue nothing, and "second" is not used in its place.
        InterstitialMax empty = new InterstitialMax(Arrays.asList("", "second"), MainActivity.class, host);
        empty.maxAdsLoad();
        assertNull(empty.peekMaxAdId());
    }

    @Test
    public void nativeAdFillsContainerAfterFourSecondsForKnownPlaceOnly() {
        MineActivity host = launch(MineActivity.class);
        FrameLayout known = new FrameLayout(host);
        FrameLayout unknown = new FrameLayout(host);
        new NativeManager().getConfigWithNative("native1", known, host);
        new NativeManager().getConfigWithNative("native0", unknown, host);
        // native6 is a known place that the config leaves out.
        new NativeManager().getConfigWithNative("native6", unknown, host);
        // Native ads arrive 4000 ms after the request: the container is empty at 3999 ms and holds
        // one MaxNativeAdView at 4000.
        idle(3999);
        assertEquals(0, known.getChildCount());
        idle(1);
        assertEquals(1, known.getChildCount());
        assertTrue(known.getChildAt(0) instanceof MaxNativeAdView);
        // Neither the unknown place nor the place left out of the config adds a child.
        assertEquals(0, unknown.getChildCount());
    }

    @Test
    public void fireBaseReadsGiveConfiguredValuesOnlineAndOffline() {
        MineActivity host = launch(MineActivity.class);
        FireBaseManager fireBase = new FireBaseManager(host);
        // The same five reads run once online, then again with no active network, and must give
        // identical values in both passes.
        for (boolean online : new boolean[] {true, false}) {
            if (!online) {
                shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            }
            List<Object> got = new ArrayList<>();
            // Each getter hands its value to the callback; idle(0) lets posted callbacks run, and
            // the list is then compared in call order.
            fireBase.getConfigWithServerKey(got::add);
            fireBase.getConfigWithModelEnter(got::add);
            fireBase.getConfigWithDialogEnter(got::add);
            fireBase.getConfigWithSecondInto(got::add);
            fireBase.getConfigWithDivine(got::add);
            idle(0);
            assertEquals(Arrays.asList("placeholder-server-key", 1, 1, 30,
                    Arrays.asList("Fast and safe", "Your connection is protected.")), got);
        }
    }

    @Test
    public void adTotalsPassBelowLimitOnly() {
        // With limit 1, a count of 0 passes; one save makes it 1, which is no longer below the
        // limit.
        assertTrue(AdUtils.getSumAdShow(context, 1));
        assertTrue(AdUtils.getSumAdClick(context, 1));
        AdUtils.saveSumAdShow(context);
        AdUtils.saveSumAdClick(context);
        assertFalse(AdUtils.getSumAdShow(context, 1));
        assertFalse(AdUtils.getSumAdClick(context, 1));
    }

    @Test
    public void placeCountersStaySeparateAndInitResetsTotals() {
        // is24Hours is false before any start time is saved and true right after one is saved.
        assertFalse(AdUtils.is24Hours(context));
        AdUtils.saveStartTime(context);
        assertTrue(AdUtils.is24Hours(context));

        AdUtils.saveOneAdShow(context, "interstitial1");
        AdUtils.saveOneAdShow(context, "interstitial1");
        AdUtils.saveOneAdClick(context, "interstitial1");
        AdUtils.saveOneAdClick(context, "interstitial1");
        // Two saves for interstitial1 reach its limit of 2, while interstitial2 and both totals
        // stay at 0, so per-place counts do not feed the totals.
        assertFalse(AdUtils.getOneAdShow(context, "interstitial1", 2));
        assertFalse(AdUtils.getOneAdClick(context, "interstitial1", 2));
        assertTrue(AdUtils.getOneAdShow(context, "interstitial2", 1));
        assertTrue(AdUtils.getOneAdClick(context, "interstitial2", 1));
        assertTrue(AdUtils.getSumAdShow(context, 1));
        assertTrue(AdUtils.getSumAdClick(context, 1));

        AdUtils.saveSumAdShow(context);
        AdUtils.saveSumAdClick(context);
        // initializeControl is expected to zero the totals but leave interstitial1's own show
        // count at 2.
        AdUtils.initializeControl(context, "interstitial1");
        assertTrue(AdUtils.getSumAdShow(context, 1));
        assertTrue(AdUtils.getSumAdClick(context, 1));
        assertFalse(AdUtils.getOneAdShow(context, "interstitial1", 2));
    }

    @Test
    public void setEnabledReachesLeavesOfNestedGroups() {
        LinearLayout root = new LinearLayout(context);
        FrameLayout group = new FrameLayout(context);
        TextView deep = new TextView(context);
        Button top = new Button(context);
        group.addView(deep);
        root.addView(group);
        root.addView(top);
        // Disabling the root must reach the TextView nested inside the FrameLayout, not only
        // direct children.
        AdUtils.setEnabled(root, false);
        assertFalse(root.isEnabled());
        assertFalse(group.isEnabled());
        assertFalse(deep.isEnabled());
        assertFalse(top.isEnabled());

        TextView single = new TextView(context);
        AdUtils.setEnabled(single, false);
        assertFalse(single.isEnabled());
        // A null view must be accepted without throwing.
        AdUtils.setEnabled(null, false);
    }

    @Test
    public void utilsSpStoresArraysAndClears() {
        UtilsSP.putArray(context, "servers", Arrays.asList("us", "de", "jp"));
        // The list comes back in the order it was stored.
        assertEquals(Arrays.asList("us", "de", "jp"), UtilsSP.getArray(context, "servers", String.class));
        UtilsSP.clear(context);
        assertTrue(UtilsSP.getArray(context, "servers", String.class).isEmpty());
    }

    @Test
    public void utilsSpArrayFallsBackToEmptyList() {
        assertTrue(UtilsSP.getArray(context, "missing", String.class).isEmpty());
        // Stored text that is not valid JSON, or a JSON object rather than an array, reads back as
        // an empty list instead of throwing.
        UtilsSP.putString(context, "broken", "[\"us\",");
        assertTrue(UtilsSP.getArray(context, "broken", String.class).isEmpty());
        UtilsSP.putString(context, "object", "{\"us\":1}");
        assertTrue(UtilsSP.getArray(context, "object", String.class).isEmpty());
    }
}
