// Stand-in for the KProgressHUD progress overlay: the builder calls that the app makes; nothing
// shows it, so nothing keeps the settings.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private KProgressHUD() {
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD();
    }

    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        return this;
    }

    public KProgressHUD setAnimationSpeed(int animationSpeed) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        return this;
    }
}
