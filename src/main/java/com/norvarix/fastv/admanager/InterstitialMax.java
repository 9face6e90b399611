/*
 * Loads AppLovin MAX interstitial ads for a list of ad unit IDs and queues each loaded ad for
 * later display. maxAdsLoad must run first: its listener adds every ad that finishes loading to a
 * shared synchronized queue kept in the order of the ID list. showMaxAdIfReady, pollMaxAdId and
 * peekMaxAdId then read from the head of that queue. Clicking a displayed ad sends the user back
 * to the splash screen two seconds later.
 */
package com.norvarix.fastv.admanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.norvarix.fastv.Splash_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InterstitialMax {
    private static final String TAG = "ItMax___";
    /**
     * Ad unit IDs in priority order; an ID's position here decides where its loaded ad sits in the
     * queue.
     */
    private final List<String> listMaxId;
    /**
     * Queue of loaded ads, head first. It is a synchronized list and is also locked explicitly
     * around compound steps such as add-then-sort and check-then-remove.
     */
    private final List<MaxInterstitialAd> listMaxLoaded;
    private final Activity mActivity;
    private Class<?> targetActivityClass;

    public InterstitialMax(List<String> adUnitIds, Class<?> targetClass, Activity activity) {
        this.listMaxId = adUnitIds;
        this.targetActivityClass = targetClass;
        this.mActivity = activity;
        this.listMaxLoaded = Collections.synchronizedList(new ArrayList<>());
    }

    public void maxAdsLoad() {
        synchronized (listMaxId) {
            // The loop covers index 0 alone, so just the first ID is requested; an empty first
            // entry is logged and nothing is loaded.
            for (int i = 0; i < 1; i++) {
                int index = i;
                if (listMaxId.get(index).isEmpty()) {
                    AdUtils.adLog(TAG, "Ad unit ID at index " + index + " is empty");
                } else {
                    String adUnitId = listMaxId.get(index);
                    AdUtils.adLog(TAG, "Start loading ad with ID: " + adUnitId);
                    AppLovinSdk sdk = AppLovinSdk.getInstance(mActivity);
                    MaxInterstitialAd ad = new MaxInterstitialAd(adUnitId, sdk, mActivity);
                    ad.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd maxAd) {
                            AdUtils.adLog(TAG, "Ad successfully loaded with ID: " + index);
                            synchronized (listMaxLoaded) {
                                // Sorting after each add keeps the queue in ID-list order no
                                // matter which load finishes first.
                                listMaxLoaded.add(ad);
                                // Sort the list based on the order of listMaxId
                                Collections.sort(listMaxLoaded, new Comparator<MaxInterstitialAd>() {
                                    @Override
                                    public int compare(MaxInterstitialAd ad1, MaxInterstitialAd ad2) {
                                        // An ID absent from the list gets indexOf -1 and so sorts
                                        // ahead of all others. Example: if the ad for list
                                        // position 2 arrives before the one for position 0, the
                                        // queue reads [pos0, pos2] once both are in.
                                        int index1 = listMaxId.indexOf(ad1.getAdUnitId());
                                        int index2 = listMaxId.indexOf(ad2.getAdUnitId());
                                        return Integer.compare(index1, index2);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            AdUtils.adLog(TAG, "Ad failed to load with error: " + index + error.getMessage());
                        }

                        @Override
                        public void onAdDisplayed(MaxAd maxAd) {
                            AdUtils.adLog(TAG, "Ad displayed with ID: " + index);
                        }

                        @Override
                        public void onAdHidden(MaxAd maxAd) {
                            // Do nothing
                        }

                        @Override
                        public void onAdClicked(MaxAd maxAd) {
                            // Delay the intent execution by 2 seconds
                            new Handler().postDelayed(() -> {
                                AdUtils.adLog(TAG, "Ad clicked with ID: " + index);
                                // With CLEAR_TOP, if the splash activity is already in the task,
                                // the activities above it are closed rather than a new copy being
                                // stacked on top.
                                Intent intent = new Intent(mActivity, Splash_Activity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mActivity.startActivity(intent);
                            }, 2000);  // 2000 milliseconds = 2 seconds
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                            AdUtils.adLog(TAG, "Ad display failed with error: " + index + maxError.getMessage());
                        }
                    });
                    // Loading is asynchronous; the ad enters the queue only when onAdLoaded fires,
                    // so a show call made before that finds an empty queue.
                    ad.loadAd();
                }
            }
        }
    }

    public void showMaxAdIfReady() {
        // Logs each queued ad's ID and its position in the ID list, for diagnosis only.
        for(MaxInterstitialAd ads : listMaxLoaded){
            int index = listMaxId.indexOf(ads.getAdUnitId());
            AdUtils.adLog(TAG,"Ad Id: " + ads.getAdUnitId()+", Index: "+index);
        }
        // Takes the head of the queue, which is the ad whose ID comes earliest in the list, or
        // null when the queue is empty.
        MaxInterstitialAd interstitialAd = getMaxAd();
        if(interstitialAd != null && interstitialAd.isReady()){

            interstitialAd.showAd();
            AdUtils.adLog(TAG,"Ad is showed.");
        } else{
            AdUtils.adLog(TAG,"Ad is not ready to show.");
        }
    }

    /**
     * Removes and returns the head under the queue's lock, so two callers can never receive the
     * same ad; returns null when empty.
     */
    private MaxInterstitialAd getMaxAd() {
        synchronized (listMaxLoaded) {

            if (!listMaxLoaded.isEmpty()) {
                // Remove the ad from the list and return it
                return listMaxLoaded.remove(0);
            }
            return null;
        }
    }

    /**
     * Like getMaxAd but hands back only the removed ad's unit ID; the ad object itself leaves the
     * queue.
     */
    public String pollMaxAdId() {
        synchronized (listMaxLoaded) {
            if (!listMaxLoaded.isEmpty()) {
                // Remove the ad from the list and return the first element
                return listMaxLoaded.remove(0).getAdUnitId();
            }
            return null;
        }
    }

    /**
     * Reports which ad would be shown next without changing the queue; null when empty.
     */
    public String peekMaxAdId() {
        synchronized (listMaxLoaded) {
            if (!listMaxLoaded.isEmpty()) {
                // Return the first element of the list without removing it
                return listMaxLoaded.get(0).getAdUnitId();
            }
            return null;
        }
    }

    /**
     * Empties the queue; an ad whose load is still in flight is still added when its onAdLoaded
     * arrives afterwards.
     */
    public void cleanUp(){
        listMaxLoaded.clear();
    }
}
