/*
 * Loads the native library and caches the string returned by native Basedata.
 */
package com.norvarix.fastv;

public class Constant {

    static {
        System.loadLibrary("hello-jni");
    }

    public static native String Basedata();

    public static final String Basedata= Basedata();
}
