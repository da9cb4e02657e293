package kms.gallery;

import android.view.View;

class SelectAllClickListener2 implements View.OnClickListener {

	final SelectedImageActivity activity;

	SelectAllClickListener2(SelectedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only turns multi-select on in the adapter. The bottom bars are not changed here.
		activity.adapter.setMultiSelect(true);
	}
}
