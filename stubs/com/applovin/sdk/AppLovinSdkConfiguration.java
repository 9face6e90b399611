// Stand-in for AppLovin's configuration handed to the init listener (callers read nothing from it).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
