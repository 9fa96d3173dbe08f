// Stand-in for AppLovin's ad SDK (ad services are not rebuilt here): one SDK object for the app.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

	private static final AppLovinSdk instance = new AppLovinSdk();

	public static void initializeSdk(Context context) {
	}

	public static AppLovinSdk getInstance(Context context) {
		return instance;
	}
}
