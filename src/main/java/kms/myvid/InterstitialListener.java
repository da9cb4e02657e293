/*
 * Tracks load failures in InterstitialAds' flag and requests a fresh ad after each close, so the
 * shared interstitial is reloaded for the next show.
 */
package kms.myvid;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialListener extends AdListener {

	@Override
	public void onAdLoaded() {
		InterstitialAds.adFailed = false;
	}

	@Override
	public void onAdClosed() {
		AdRequest rq = new AdRequest.Builder().build();
		InterstitialAds.interstitial.loadAd(rq);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		InterstitialAds.adFailed = true;
		super.onAdFailedToLoad(errorCode);
	}

}
