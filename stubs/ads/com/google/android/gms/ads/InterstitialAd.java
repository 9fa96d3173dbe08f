// Stand-in for Google Mobile Ads (ad services are not rebuilt here): a load gives an ad unless a
// caller has set noAd; a shown ad is used up until the next load.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private static final int ERROR_CODE_NO_FILL = 3;
	public static boolean noAd = false;
	public static int shows = 0;
	private AdListener listener = null;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * The listener runs before loadAd returns; Google's SDK loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		loaded = !noAd;
		if (loaded) {
			listener.onAdLoaded();
		} else {
			listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			shows++;
			loaded = false;
		}
	}
}
