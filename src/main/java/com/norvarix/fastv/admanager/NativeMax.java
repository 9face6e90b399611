/*
 * Loads one native ad per AppLovin MAX ad unit ID as soon as it is constructed and shows the ad
 * from the first ID in a given container. Each ID gets its own loader, kept in nativeAdLoaders so
 * that destroyAds can release them all. Loaded ads are recorded by list position in sortedAds.
 * Only position 0 is placed in the view, four seconds after it loads.
 */
package com.norvarix.fastv.admanager;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeMax {
    private static final String TAG = "NvMax___";
    /**
     * Delay in milliseconds between the first ID's ad loading and that ad being placed in the
     * container.
     */
    private static final int WAIT_TIME_MILLIS = 4000;

    private Context context;
    private FrameLayout nativeAdContainer;
    private List<String> listMaxIds;
    private List<MaxNativeAdLoader> nativeAdLoaders = new ArrayList<>();
    /**
     * Loaded ads keyed by their position in listMaxIds; a repeated load for a position replaces
     * the earlier entry.
     */
    private Map<Integer, MaxAd> sortedAds = new HashMap<>();

    public NativeMax(Context context, FrameLayout nativeAdContainer, List<String> listMaxIds) {
        this.context = context;
        this.nativeAdContainer = nativeAdContainer;
        this.listMaxIds = listMaxIds;
        createNativeAd();
    }

    public void createNativeAd() {
        // An empty ID list creates no loaders, so the container is left as it is.
        for (int i = 0; i < listMaxIds.size(); i++) {
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(listMaxIds.get(i), context);
            nativeAdLoaders.add(nativeAdLoader);

            // Copied to an effectively final local so each listener refers to its own position.
            int index = i;
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                    sortedAds.put(index, ad);

                    // Ads from later positions are stored but not displayed by this class; the
                    // first position's view replaces whatever the container held.
                    if (index == 0) {
                        new Handler().postDelayed(() -> {
                            nativeAdContainer.removeAllViews();
                            nativeAdContainer.addView(maxNativeAdView);
                        }, WAIT_TIME_MILLIS);
                    }
                    AdUtils.adLog(TAG, "Ad loaded successfully for adUnitId: " + listMaxIds.get(index));
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    AdUtils.adLog(TAG, "Ad failed to load for adUnitId: " + adUnitId + " with error: " + error);
                }

                @Override
                public void onNativeAdClicked(MaxAd maxAd) {
                    AdUtils.adLog(TAG, "Ad clicked for adUnitId: " + listMaxIds.get(index));
                }
            });

            nativeAdLoader.loadAd();
            AdUtils.adLog(TAG, "Loading ad for adUnitId: " + listMaxIds.get(i));
        }
    }

    /**
     * Destroys every loader created so far; the loader list itself is kept.
     */
    public void destroyAds() {
        for (MaxNativeAdLoader nativeAdLoader : nativeAdLoaders) {
            nativeAdLoader.destroy();
            AdUtils.adLog(TAG, "Destroyed ad for adUnitId: " + nativeAdLoader.getAdUnitId());
        }
    }
}
