// Stand-in for AppLovin's ad SDK (ad services are not rebuilt here): makes interstitial dialogs,
// which show an ad at once, or report it missing once a caller sets noAd.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

	public static boolean noAd = false;
	public static int shows = 0;

	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
		return new AppLovinInterstitialAdDialog();
	}
}
