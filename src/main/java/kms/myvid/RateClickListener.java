/*
 * Opens the app's store page through a market: URI built from the package name; if no activity can
 * handle that URI, the tap does nothing.
 */
package kms.myvid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
	final EditorActivity activity;
	RateClickListener(EditorActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri); 
        try {
        	activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        	
        }	
	}
}
