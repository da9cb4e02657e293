package kms.myvid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final EditorActivity activity;
	MoreClickListener(EditorActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The store's search for this publisher's apps; the publisher is the package's first part.
		String packageName = activity.getPackageName();
		Uri uri = Uri.parse("market://search?q=pub:" + packageName.substring(0, packageName.indexOf('.')));
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {

		}
	}
}
