/*
 * Toggles an item's selection when it is tapped, then shows the delete bar while multi-select is
 * on and the add-new bar otherwise.
 */
package kms.gallery;

import android.view.View;
import android.widget.AdapterView;

import kms.myvid.R;

class ItemSelectListener implements AdapterView.OnItemClickListener {

	final SelectedImageActivity activity;

	ItemSelectListener(SelectedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The toggle runs first, so the bars reflect the adapter's mode after the tap.
		activity.adapter.toggleSelection(view, position);
		if (activity.adapter.isMultiSelect()) {
			activity.findViewById(R.id.llBottomContainerAddNew).setVisibility(View.GONE);
			activity.findViewById(R.id.llBottomContainerDelete).setVisibility(View.VISIBLE);
		}
		else {
			activity.findViewById(R.id.llBottomContainerAddNew).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.llBottomContainerDelete).setVisibility(View.GONE);
		}
	}

}
