/*
 * Drives BGEngineActivity under Robolectric and checks its device queries, its three blocking
 * dialogs, URL opening, interstitial rotation across four ad networks and back-button handling.
 * Each ad network class keeps static noAd and shows fields, which outlive a single test, so
 * resetAds clears them and the activity's adCount before every test. Tests call start() before any
 * helper that reads the activity field. press clicks a button on the latest dialog and drains the
 * main looper. nextInterstitial turns the change in show counters into network names.
 */
package com.elrelor.gummymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.applovin.adview.AppLovinInterstitialAd;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BGEngineActivityTest {

	/**
	 * Set by start(); pressBackOnDialog and nextInterstitial read it, so each test must call
	 * start() first.
	 */
	private BGEngineActivity activity;

	@Before
	public void resetAds() {
		BGEngineActivity.adCount = 0;
		Chartboost.noAd = AppLovinInterstitialAd.noAd = StartAppAd.noAd = InterstitialAd.noAd = false;
		Chartboost.shows = AppLovinInterstitialAd.shows = StartAppAd.shows = InterstitialAd.shows = 0;
		Chartboost.onScreen = false;
	}

	private BGEngineActivity start() {
		activity = Robolectric.setupActivity(BGEngineActivity.class);
		return activity;
	}

	private void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs whatever the click posted to the main looper, so the dialog's answer is recorded
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/* Back on an open dialog leaves it open, so only its buttons end it. */
	private void pressBackOnDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		// isDialogRunning stays 1 while the dialog still waits for a button.
		assertEquals(1, activity.isDialogRunning());
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp-xxhdpi")
	public void startGathersDeviceFacts() {
		start();
		assertEquals("Gummy Match", BGEngineActivity.getApplicationName());
		// xxhdpi means a density of 3, so 411dp gives 411 * 3 = 1233 pixels and 891dp gives 2673.
		assertEquals(1233, activity.realScreenWidth());
		assertEquals(2673, activity.realScreenHeight());
		assertEquals(1, activity.isDevicePhone());
		assertEquals(1, activity.isOnline());
		// With no active network, isOnline must fall to 0.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(0, activity.isOnline());
	}

	@Test
	public void isDevicePhoneIsZeroWithoutMobileInUserAgent() {
		// The agent has no "Mobile", so isDevicePhone gives 0; finally clears the override so
		// later tests get the default agent.
		RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (X11; Linux x86_64)");
		try {
			assertEquals(0, start().isDevicePhone());
		} finally {
			RoboWebSettings.setDefaultUserAgentOverride(null);
		}
	}

	@Test
	public void messageBoxRunsUntilOk() {
		start().messageBox("Hello");
		assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		pressBackOnDialog();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, activity.isDialogRunning());
	}

	@Test
	public void questionBoxAnswersYesAndNo() {
		start().questionBox("Again?");
		pressBackOnDialog();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, activity.questionUserAnswer());
		assertEquals(0, activity.isDialogRunning());
		activity.questionBox("Again?");
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, activity.questionUserAnswer());
	}

	@Test
	public void promptBoxGivesDefaultUntilOkThenTypedText() {
		start().promptBox("Your name", "Player");
		// Before OK is pressed, getUserText already returns the default text.
		assertEquals("Player", activity.getUserText());
		pressBackOnDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Ann");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Ann", activity.getUserText());
		assertEquals(0, activity.isDialogRunning());
	}

	@Test
	public void openUrlStartsViewIntentInNewTask() {
		start().openURL("https://example.com/");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/"), intent.getData());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	/* Which network's show count went up on one showInterstitialAd call. */
	private String nextInterstitial() {
		int[] before = {Chartboost.shows, AppLovinInterstitialAd.shows, StartAppAd.shows, InterstitialAd.shows};
		activity.showInterstitialAd();
		int[] after = {Chartboost.shows, AppLovinInterstitialAd.shows, StartAppAd.shows, InterstitialAd.shows};
		String shown = "";
		String[] names = {"Chartboost", "AppLovin", "StartApp", "AdMob"};
		for (int i = 0; i < names.length; i++) {
			// For example, Chartboost going from 2 to 3 adds "Chartboost" once; counters that did
			// not move add nothing, so no ad gives "".
			shown += names[i].repeat(after[i] - before[i]);
		}
		return shown;
	}

	@Test
	public void interstitialsRotateAcrossAllFourNetworks() {
		start();
		// The first two calls both go to Chartboost, then one call each to AppLovin, StartApp and
		// AdMob, and then the order starts again at Chartboost.
		String[] expected = {"Chartboost", "Chartboost", "AppLovin", "StartApp", "AdMob", "Chartboost"};
		for (String network : expected) {
			assertEquals(network, nextInterstitial());
		}
	}

	@Test
	public void networkWithoutAdFallsBackToAnother() {
		Chartboost.noAd = true;
		InterstitialAd.noAd = true;
		start();
		for (int call = 0; call < 5; call++) {
			String shown = nextInterstitial();
			// Each call must still show an ad, and only AppLovin or StartApp may supply it.
			assertFalse(shown.isEmpty() || shown.contains("Chartboost") || shown.contains("AdMob"));
		}
		AppLovinInterstitialAd.noAd = StartAppAd.noAd = true;
		// With all four networks empty, no counter moves.
		assertEquals("", nextInterstitial());
	}

	@Test
	public void backPressClosesChartboostInterstitialElseFinishes() {
		// The first interstitial comes from Chartboost, which marks it on screen; the first back
		// press only closes it, and the second finishes the activity.
		start().showInterstitialAd();
		activity.onBackPressed();
		assertFalse(Chartboost.onScreen);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
