// Stand-in for AppLovin's interstitial ad: loads at once (no network) and shows as a plain
// dialog on the activity holding the text "Ad".
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Each loadAd makes a fresh ad at once, and showAd consumes it, so isReady turns false until the
 * next loadAd.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        ad = new MaxAd() {
        };
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        if (ad == null) {
            return;
        }
        MaxAd shown = ad;
        ad = null;
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(shown);
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        // Dismissing the dialog reports the shown ad as hidden.
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdHidden(shown);
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdDisplayed(shown);
        }
    }
}
