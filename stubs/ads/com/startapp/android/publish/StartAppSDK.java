// Stand-in for StartApp's ad SDK (ad services are not rebuilt here): nothing to set up.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
