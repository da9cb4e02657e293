/*
 * Switches the selection screen's adapter into multi-select mode when the view is clicked.
 */
package kms.gallery;

import android.view.View;

class EnableMultiSelectClickListener implements View.OnClickListener {

	final SelectedImageActivity activity;

	EnableMultiSelectClickListener(SelectedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.setMultiSelect(true);
	}
}
