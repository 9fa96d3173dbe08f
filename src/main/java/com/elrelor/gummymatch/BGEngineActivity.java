/*
 * Hosts a native activity and gives its callers dialog boxes, screen and network queries, and
 * interstitial ads rotated across four networks. onCreate must run first. It sets
 * activity_instance, builds the reusable question and input dialogs, starts the ad SDKs, and
 * captures the user agent and screen size that later getters read. Each box method sets
 * dialogRunning to 1 and posts its dialog to the UI thread. A button handler then writes userInput
 * or questionValue and clears dialogRunning, so callers poll isDialogRunning and then read the
 * result. showInterstitialAd picks a network by adCount, and a load failure reported by the
 * AppLovin, StartApp or Chartboost listener sends control to showAdFallback.
 */
package com.elrelor.gummymatch;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebView;
import android.widget.EditText;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.lang.reflect.Method;
import java.util.Random;

public class BGEngineActivity extends NativeActivity {

	private static final String CB_TAG = "CHARTBOOST";
	private static final String AL_TAG = "APPLOVIN";
	private static final String SA_TAG = "STARTAPP";
	private static final String AM_TAG = "ADMOB";
	/**
	 * Set in onCreate; every static helper and posted Runnable goes through it, so none of them
	 * may run before onCreate.
	 */
	private static NativeActivity activity_instance = null;
	/**
	 * Built once in onCreate and reused by questionBox, which changes only its message per call.
	 */
	private static AlertDialog question_dialog = null;
	/**
	 * Built once in onCreate and reused by promptBox, which changes only its message per call.
	 */
	private static AlertDialog input_dialog = null;
	/**
	 * Shared by input_dialog and its OK handler, which copies its text into userInput.
	 */
	private static EditText input_widget = null;

	/**
	 * Filled in onCreate from a temporary WebView and read only by isDevicePhone.
	 */
	private static String userAgent = null;
	/**
	 * Holds the last prompt result; promptBox presets it to the default, so a read before OK
	 * returns that default.
	 */
	public static String userInput = null;
	/**
	 * 1 from the moment a box method is called until its button handler runs, 0 otherwise; callers
	 * poll this instead of blocking.
	 */
	public static int dialogRunning = 0;
	/**
	 * 1 after YES, 0 after NO; it keeps the previous answer until the next button press.
	 */
	public static int questionValue = 0;
	public static int screenHeight = 0;
	public static int screenWidth = 0;

	/**
	 * Counts showInterstitialAd calls and selects the network for each one.
	 */
	public static int adCount = 0;
	/**
	 * These four flags mark networks already tried in the current round; showInterstitialAd clears
	 * them all, and each show path sets its flag before showing, so showAdFallback will not choose
	 * that network again while another is left.
	 */
	public static boolean chartboostFailed = false;
	public static boolean applovinFailed = false;
	public static boolean startappFailed = false;
	public static boolean admobFailed = false;

	private static InterstitialAd interstitial = null;

	/**
	 * Both callbacks are empty, so an AdMob load failure never starts a fallback; AdMob falls back
	 * only when isLoaded is false at show time.
	 */
	private static AdListener admobAdListener = new AdListener() {
	  @Override public void onAdLoaded() {
	  }
	  @Override
	  public void onAdFailedToLoad(int errorCode) {
	  }
	};

	/**
	 * Attached to each AppLovin dialog; a failed load moves on to another network through
	 * showAdFallback.
	 */
	private static AppLovinAdLoadListener applovinListener	= new AppLovinAdLoadListener() {
		@Override
		public void adReceived(AppLovinAd ad) {}

		@Override
		public void failedToReceiveAd(int errorCode) {
			BGEngineActivity.showAdFallback();
		}

	};

	private static StartAppAd startAppAd = null;

	private static AdEventListener startappListener = new AdEventListener() {
	    @Override
	    public void onReceiveAd(Ad ad) {
	    }

	    @Override
	    public void onFailedToReceiveAd(Ad ad) {
	    	BGEngineActivity.showAdFallback();
	    }
	};

	/**
	 * Registered with Chartboost in onCreate; only a failed interstitial load triggers a fallback,
	 * while a display is ignored.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {
	    @Override
	    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	    	BGEngineActivity.showAdFallback();
	    }

		@Override
		public void didDisplayInterstitial(String location) {
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity_instance = this;

        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");

        // Set the AdListener.
        interstitial.setAdListener(admobAdListener);

        // Build Test Request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        // Start loading the ad.
        interstitial.loadAd(adRequest);

	    /* Initialize Chartboost */
	    Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
	    Chartboost.setDelegate(delegate);
	    Chartboost.setImpressionsUseActivities(true);
        Chartboost.onCreate(this);

        /* Initialize AppLovin */
        AppLovinSdk.initializeSdk(activity_instance.getBaseContext());

        /* Initialize StartApp Ad */
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        // Instance used by the next StartApp turn; both show paths replace it after each use.
        startAppAd = new StartAppAd(this);

        /* Get the browser user agent */
        userAgent = new WebView(this).getSettings().getUserAgentString();

        /* Get Real Screen Size */
        Display display = getWindowManager().getDefaultDisplay();
		// getMetrics may leave out system decorations such as a navigation bar, so this is only
		// the starting value; the version branches below replace it with the full display size
		// when they can.
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);

        screenWidth  = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

		// On API 14 to 16 the raw size is read through reflection; if lookup or invocation throws,
		// the getMetrics values stay.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
		    try {
			    Method mGetRawW = Display.class.getMethod("getRawWidth");
		        Method mGetRawH = Display.class.getMethod("getRawHeight");

		        screenWidth  = (Integer) mGetRawW.invoke(display);
		        screenHeight = (Integer) mGetRawH.invoke(display);
		    } catch (Exception e) {
		    }
		}

		// From API 17 getRealSize fills realSize with the whole display, including any area
		// getMetrics left out; a failure again keeps the earlier values.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		    try {
		        Point realSize = new Point();
		        Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);

		        screenWidth  = realSize.x;
		        screenHeight = realSize.y;
		    } catch (Exception e) {
		    }
		}

		/* Create input dialog */
		AlertDialog.Builder builder_input = new AlertDialog.Builder(this);
	    input_widget = new EditText(this);
	    input_widget.setHint("Please enter your name");

	    builder_input.setTitle(getApplicationName());
	    builder_input.setMessage("Please enter your name");
	    builder_input.setView(input_widget);
	    // Reads the EditText only on OK, then clears dialogRunning, so userInput is final by the
	    // time isDialogRunning returns 0.
	    builder_input.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	userInput = input_widget.getText().toString();
	            dialogRunning = 0;
	        }
	    });

	    input_dialog = builder_input.create();
	    // Not cancelable by an outside touch or the back key, so dialogRunning is cleared only
	    // through OK.
	    input_dialog.setCanceledOnTouchOutside(false);
	    input_dialog.setCancelable(false);

	    /* Create question dialog */
	    AlertDialog.Builder builder_question = new AlertDialog.Builder(this);
	    builder_question.setTitle(getApplicationName());
	    builder_question.setMessage("Question ?");
	    builder_question.setPositiveButton("YES", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	            questionValue = 1;
	            dialogRunning = 0;
	        }
	    });

	    builder_question.setNegativeButton("NO", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	            questionValue = 0;
	            dialogRunning = 0;
	        }
	    });

	    question_dialog = builder_question.create();
	    // As with the input dialog, only YES or NO can close it, and each of them clears
	    // dialogRunning.
	    question_dialog.setCanceledOnTouchOutside(false);
	    question_dialog.setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback calls super first and then forwards to Chartboost; onResume and
        // onPause also forward to the current StartAppAd.
        Chartboost.onStart(this);
    }

	@Override
    public void onResume() {
        super.onResume();
        Chartboost.onResume(this);
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
        startAppAd.onPause();
    }

	@Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

	@Override
    public void onBackPressed() {
        // If an interstitial is on screen, close it. otherwise continue as normal.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }

	/**
	 * Needs activity_instance from onCreate and resolves the label through labelRes, so it relies
	 * on the application label being a string resource.
	 */
	public static String getApplicationName() {
		Context context = activity_instance.getBaseContext();
		int stringId = context.getApplicationInfo().labelRes;

	    return context.getString(stringId);
	}

	public void openURL(final String url) {
		Intent intent_webview = new Intent(Intent.ACTION_VIEW);
		intent_webview.setData(Uri.parse(url));
		// NEW_TASK lets the viewer start in its own task, and ACTION_VIEW leaves the choice of app
		// to the system.
		intent_webview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity_instance.startActivity(intent_webview);
	}

	/* Simple message box */
	public void messageBox(final String msg) {
		// Set before posting, so a caller polling right after this returns sees 1 even though the
		// dialog appears later on the UI thread.
		dialogRunning = 1;

		activity_instance.runOnUiThread(new Runnable() {
	        public void run() {
	        	 // Unlike the question and input boxes, a fresh dialog is built for each message.
	        	 AlertDialog.Builder builder = new AlertDialog.Builder(activity_instance);
	 		    builder.setTitle(getApplicationName());
			    builder.setMessage(msg);
			    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int whichButton) {
				            dialogRunning = 0;
				        }
				    });

			    AlertDialog messageDialog = builder.create();

			    // Neither touching outside the dialog nor the back key can dismiss it. Only the
			    // button resets dialogRunning, which keeps polling code from waiting forever.
			    messageDialog.setCanceledOnTouchOutside(false);
			    messageDialog.setCancelable(false);
			    messageDialog.show();
	        }
	    });
	}

	/* Simple question (yes/no) box */
	public void questionBox(final String msg) {
		// Set before posting for the same reason as in messageBox; questionValue keeps its old
		// value until a button is pressed.
		dialogRunning = 1;

	    activity_instance.runOnUiThread(new Runnable() {
	        public void run() {
	        	question_dialog.setMessage(msg);
	        	question_dialog.show();
	        }
	    });
	}

	/* Simple text input box */
	public void promptBox(final String textPrompt, final String defaultInput) {
		/* Prepare dialog elements */
		dialogRunning = 1;
		// Preset on the caller's thread, so getUserText returns the default until OK replaces it.
		userInput = defaultInput;

		activity_instance.runOnUiThread(new Runnable() {
	        public void run() {
	        	// The shared EditText still holds the last entry, so it is reset to the default
	        	// each time.
	        	input_widget.setText(defaultInput);
	        	input_widget.setHint(textPrompt);

	        	/* Prepare dialog elements and show it */
	            input_dialog.setMessage(textPrompt);
	            input_dialog.show();
	        }
	    });
	}

	/* Get User Input */
	public String getUserText() {
		return userInput;
	}

	/* Check if any dialog is running */
	public int isDialogRunning() {
		return dialogRunning;
	}

	/* Get "Yes/No" The user has selected 0 = No, 1 = Yes */
	public int questionUserAnswer() {
		return questionValue;
	}

	/* Phone detection from the user agent */
	public int isDevicePhone() {
		// Requires onCreate to have filled userAgent; returns 1 only when that string contains
		// Mobile.
		return (userAgent.contains("Mobile") ? 1 : 0);
	}

    /**
     * The size is captured in onCreate and changes only when onCreate runs again.
     */
    public int realScreenWidth() {
        return screenWidth;
    }

	public int realScreenHeight() {
	    return screenHeight;
	}

	/* Check Internet */
	public int isOnline() {
		ConnectivityManager cm = (ConnectivityManager) activity_instance.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		// Returns 1 when an active network exists and is connected or still connecting, and 0 when
		// there is no active network.
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting() ? 1 : 0);
	}

	public void showTestAd() {
	}

	public void showInterstitialAd() {
		activity_instance.runOnUiThread(new Runnable() {
	        public void run() {
	        	/* Load AdMob Store Interstitial */
				if (!interstitial.isLoaded()) {
					AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
					interstitial.loadAd(adRequest);
				}

				/* Reset States */
				chartboostFailed = false;
				applovinFailed = false;
				startappFailed = false;
				admobFailed = false;

				/* Show Ads */
				int algorithm = 0;
				if (adCount > 0) {
					// Worked sequence: adCount 0 and 1 both give algorithm 0, then 2 gives 1, 3
					// gives 2, 4 gives 3, 5 gives 0 again, so calls go Chartboost, Chartboost,
					// AppLovin, StartApp, AdMob, Chartboost, and so on.
					algorithm = (adCount-1) % 4;

				}

				// Incremented after use, so the first call sees 0.
				adCount++;

				/* Algorithm depends AD count */
				if (algorithm == 0) {
					chartboostFailed = true;
					Chartboost.showInterstitial("Game Screen");
				} else if (algorithm == 1) {
					// The flag is set before showing so that a failure callback from this network
					// sends showAdFallback elsewhere.
					applovinFailed = true;
					AppLovinSdk sdk = AppLovinSdk.getInstance(activity_instance);
					AppLovinInterstitialAdDialog adDialog = AppLovinInterstitialAd.create(sdk, activity_instance);
					adDialog.setAdLoadListener(applovinListener);
					adDialog.show();
				} else if (algorithm == 3) {
				    admobFailed = true;
    				if (interstitial.isLoaded()) {
        			    interstitial.show();
                    } else {
                        BGEngineActivity.showAdFallback();
                    }
				} else {
					startappFailed = true;
					startAppAd.loadAd(startappListener);
					startAppAd.showAd();
					// Each StartAppAd is used for one load and show, then replaced by a new
					// instance for the next turn.
					startAppAd = new StartAppAd(activity_instance);
				}
	        }
	    });
	}

	public static int randInt(int min, int max) {
	    Random rand = new Random();
	    // Returns a value from min to max inclusive; for randInt(0, 3) this is nextInt(4), giving
	    // 0 to 3, plus 0. max must be at least min, since nextInt rejects a bound below 1.
	    return rand.nextInt((max - min) + 1) + min;
	}

	/**
	 * On the UI thread, picks a network whose flag is false, marks it tried and shows it; if that
	 * network then fails, its listener calls back here and the next pick leaves it out.
	 */
	public static void showAdFallback() {
		/* Show Ads Randomly for all failed */
		activity_instance.runOnUiThread(new Runnable() {
	        public void run() {
	     		boolean searching = true;
				int    count = 0;
				int    ad_idx = -1;

 	     	    // This loop draws at random until it hits a network not yet tried this round. Once
 	     	    // count passes 10, it stops with the last draw even if that network was already
 	     	    // tried, so the loop always ends; when every network has been tried, it shows none,
 	     	    // so a round in which all of them fail ends too.
 	     	    while(searching) {
	     	    	ad_idx = randInt(0, 3);

	     	    	if (ad_idx == 0 && !chartboostFailed) {
	     	    		searching = false;
	     	    	} else if (ad_idx == 1 && !applovinFailed) {
	     	    		searching = false;
	     	    	} else if (ad_idx == 2 && !startappFailed) {
	     	    		searching = false;
	     	    	} else if (ad_idx == 3 && !admobFailed) {
	     	    		searching = false;
	     	    	} else if (count > 10) {
	     	    		searching = false;
	     	    		// ad_idx -1 matches no branch below, so nothing is shown.
	     	    		if (chartboostFailed && applovinFailed && startappFailed && admobFailed) ad_idx = -1;
	     	    	}

	     	    	count++;
	     	    }

	     	    /* Show the chosen ad network */
	     	    if (ad_idx == 0) {
	     	    	chartboostFailed = true;
	     	    	Chartboost.showInterstitial("Game Screen");
	     	    } else if (ad_idx == 1) {
	     	    	applovinFailed = true;
	     	    	AppLovinSdk sdk = AppLovinSdk.getInstance(activity_instance);
				    AppLovinInterstitialAdDialog adDialog = AppLovinInterstitialAd.create(sdk, activity_instance);
				    adDialog.setAdLoadListener(applovinListener);
				    adDialog.show();
	     	    } else if (ad_idx == 2) {
	     	    	startappFailed = true;
		        	startAppAd.loadAd(startappListener);
					startAppAd.showAd();
					startAppAd = new StartAppAd(activity_instance);
	     	    } else if (ad_idx == 3) {
	     	    	admobFailed = true;
				    if (interstitial.isLoaded()) {
		    			interstitial.show();
	                } else {
	                    // AdMob has no ready ad; because admobFailed is now set, this call draws
	                    // again with AdMob marked as tried.
	                    BGEngineActivity.showAdFallback();
	                }

	     	    }
	        }
	     });
	}
}
