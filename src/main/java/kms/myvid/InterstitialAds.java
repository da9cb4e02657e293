/*
 * Shares one interstitial ad across the app. init must run first, since loadAd builds the ad from
 * the stored context and showIfReady uses it. Failed loads, flagged by InterstitialListener, are
 * retried on the next countAndShow call.
 */
package kms.myvid;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {

	static Context context;
	static int showCounter = 2;
	static boolean adFailed = false;
	static InterstitialAd interstitial;

	public static void init(Context context) {
		InterstitialAds.context = context;
		loadAd();
	}

	public static boolean showIfReady() {
		boolean result = false;
		if (interstitial.isLoaded()) {
			interstitial.show();
			result = true;
		}
		return result;
	}

	/**
	 * Tries to show once the counter reaches 4, resets it to 0 when shown, then increments it.
	 * Starting from 2, the third call is the first that can show, and after a show it takes four
	 * more calls.
	 */
	public static void countAndShow() {
		if (showCounter >= 4) {
			if (showIfReady()) showCounter = 0;
		}
		if (adFailed) loadAd();
		showCounter++;
	}

	private static void loadAd() {
		if (interstitial == null) {
			interstitial = new InterstitialAd(context);
			String adUnitId = context.getResources().getString(R.string.ad_unit_id_interstitial);
			interstitial.setAdUnitId(adUnitId);
			interstitial.setAdListener(new InterstitialListener());
		}
		AdRequest rq = new AdRequest.Builder().build();
		interstitial.loadAd(rq);
	}
}
