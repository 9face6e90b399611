// Stand-in for AppLovin's loaded ad (callers read nothing from it).
package com.applovin.mediation;

public interface MaxAd {
}
