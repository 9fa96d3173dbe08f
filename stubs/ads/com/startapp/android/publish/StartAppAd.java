// Stand-in for StartApp's ad SDK (ad services are not rebuilt here): a load gives an ad unless a
// caller has set noAd, and tells the listener which; showAd shows a loaded ad once.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {

	public static boolean noAd = false;
	public static int shows = 0;
	private boolean loaded = false;

	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	/**
	 * The listener is told at once; StartApp's SDK loads asynchronously.
	 */
	public void loadAd(AdEventListener listener) {
		loaded = !noAd;
		if (loaded) {
			listener.onReceiveAd(this);
		} else {
			listener.onFailedToReceiveAd(this);
		}
	}

	public boolean showAd() {
		if (!loaded) {
			return false;
		}
		shows++;
		loaded = false;
		return true;
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
