// Stand-in for AppLovin's ad error.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
