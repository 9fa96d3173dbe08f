// Stand-in for AppLovin's ad SDK: one interstitial, reported to its load listener.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {

	private static final int NO_FILL = 204;
	private AppLovinAdLoadListener listener = null;

	public void setAdLoadListener(AppLovinAdLoadListener adLoadListener) {
		listener = adLoadListener;
	}

	public void show() {
		if (AppLovinInterstitialAd.noAd) {
			listener.failedToReceiveAd(NO_FILL);
			return;
		}
		AppLovinInterstitialAd.shows++;
		listener.adReceived(new AppLovinAd() {});
	}
}
