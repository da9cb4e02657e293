/*
 * Stand-in for the ad service's AdListener, which can't run here. See README.md.
 * a(): an ad has loaded. c(): the shown ad was closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void a() {
	}

	public void c() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
