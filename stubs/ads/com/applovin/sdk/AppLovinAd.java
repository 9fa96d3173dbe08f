// Stand-in for AppLovin's ad SDK: a received ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
