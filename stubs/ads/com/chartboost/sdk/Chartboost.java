// Stand-in for Chartboost's ad SDK (ad services are not rebuilt here): an interstitial is shown
// at once, or reported to the delegate as missing once a caller sets noAd.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {

	public static boolean noAd = false;
	public static int shows = 0;
	public static boolean onScreen = false;
	private static ChartboostDelegate delegate = null;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void setImpressionsUseActivities(boolean useActivities) {
	}

	/**
	 * The delegate is called before this returns, unlike Chartboost's SDK, which reports later.
	 */
	public static void showInterstitial(String location) {
		if (noAd) {
			delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			return;
		}
		shows++;
		onScreen = true;
		delegate.didDisplayInterstitial(location);
	}

	/* Closes an interstitial that is on screen; false when none is. */
	public static boolean onBackPressed() {
		boolean closed = onScreen;
		onScreen = false;
		return closed;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
