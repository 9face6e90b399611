// Stand-in for AppLovin's native ad loader: loads at once (no network); a tap on the ad view
// reports a click.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        MaxAd ad = new MaxAd() {
        };
        MaxNativeAdView view = new MaxNativeAdView(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNativeAdClicked(ad);
            }
        });
        if (listener != null) {
            listener.onNativeAdLoaded(view, ad);
        }
    }

    // Stops reporting to the listener.
    public void destroy() {
        listener = null;
    }
}
