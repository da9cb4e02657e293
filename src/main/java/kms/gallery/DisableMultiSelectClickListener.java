/*
 * Switches the selection screen's adapter out of multi-select mode when the view is clicked.
 */
package kms.gallery;

import android.view.View;

class DisableMultiSelectClickListener implements View.OnClickListener {

	final SelectedImageActivity activity;

	DisableMultiSelectClickListener(SelectedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.setMultiSelect(false);
	}
}
