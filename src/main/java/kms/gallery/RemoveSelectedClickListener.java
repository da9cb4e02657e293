package kms.gallery;

import android.view.View;

import java.util.ArrayList;

import kms.myvid.R;
import kms.myvid.SlideShow;

class RemoveSelectedClickListener implements View.OnClickListener {

	final SelectedImageActivity activity;

	RemoveSelectedClickListener(SelectedImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Keeps the items that were not tapped. The list is cleared first so
		// SlideShow.selectedImages holds exactly those. The selection then clears and the
		// add-new bar returns.
		ArrayList<GalleryItem> keptItems = activity.adapter.getUnselectedItems();
		String[] data = new String[keptItems.size()];
		SlideShow.selectedImages.clear();
		for (int i = 0; i < data.length; i++) {
			data[i] = keptItems.get(i).path;
			SlideShow.selectedImages.add(data[i]);
		}
		activity.adapter.selectAll(false);
		activity.findViewById(R.id.llBottomContainerAddNew).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.llBottomContainerDelete).setVisibility(View.GONE);
		activity.layoutAddButton();
	}
}
