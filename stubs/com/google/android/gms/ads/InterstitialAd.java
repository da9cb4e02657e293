/*
 * Stand-in for the ad service's InterstitialAd, which can't run here. See README.md.
 * Every request is filled at once (onAdLoaded); show() shows the loaded ad, which closes at once
 * (onAdClosed).
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		if (listener != null) listener.onAdClosed();
	}
}
