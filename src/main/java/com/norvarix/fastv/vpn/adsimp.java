/*
 * Loads the hello-jni library and caches native AppOpen()'s string in AppOpen.
 */
package com.norvarix.fastv.vpn;

public class adsimp {
    public static final String AppOpen;

    static {
        System.loadLibrary("hello-jni");
        AppOpen = AppOpen();
    }

    public static native String AppOpen();
}
