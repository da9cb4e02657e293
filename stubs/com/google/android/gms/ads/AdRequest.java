/*
 * Stand-in for the ad service's AdRequest, which can't run here. See README.md.
 * A request carries nothing: the stand-in fills every one.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
