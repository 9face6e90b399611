// Stand-in for the Facebook Audience Network's ad settings: no ads are served here, so the data
// processing options have nothing to apply to.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
