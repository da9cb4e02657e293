/*
 * Shows the images already chosen for the slideshow, held in SlideShow.selectedImages, in a
 * multi-select grid with an add-new button. onCreate wires the remove and add-new buttons, then
 * setupViews creates the handler, adapter and bottom buttons. layoutAddButton then sizes the
 * add-new button and starts a SelectedLoaderThread. When a result with request code 100 comes
 * back, the grid is cleared and layoutAddButton runs again, resizing the button and starting a new
 * loader thread.
 */
package kms.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import kms.myvid.R;
import kms.myvid.SlideShow;

public class SelectedImageActivity extends Activity {
	GridView gridView;

	Handler uiHandler;
	ImageAdapter adapter;
	ImageButton removeButton;
	ImageButton addNewButton;
	ImageView noMediaImage;
	Button okButton;
	View.OnClickListener okClickListener = new AddSelectedClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new ItemSelectListener(
			this);
	AdapterView.OnItemClickListener singleItemClickListener = new SingleItemClickListener(
			this);
	String[] extensions = new String[] { ".jpg", ".bmp" };

	private AbsListView.OnScrollListener scrollListener;

	@SuppressLint("NewApi")
	final void layoutAddButton() {
		
		// Sizes the button from the shorter screen side. On a 720x1280 screen that is 720, giving
		// 360x360 while no image is chosen, and 144x144 otherwise, when the help view is also
		// hidden.
		int height = 0;
		
		if(getBaseContext().getResources().getDisplayMetrics().widthPixels < getBaseContext().getResources().getDisplayMetrics().heightPixels)
		{	
			height = getBaseContext().getResources().getDisplayMetrics().widthPixels;
		}
		else
		{
			height = getBaseContext().getResources().getDisplayMetrics().heightPixels;
		}
		
		RelativeLayout.LayoutParams layout;
		if (SlideShow.selectedImages.size() <= 0 )
			layout = new RelativeLayout.LayoutParams(height /2,
					height / 2);
		else 
		{
			layout = new RelativeLayout.LayoutParams(height / 5,
					height / 5);
			findViewById(R.id.help_addNewImage).setVisibility(View.GONE);
		}

		// Centers the button horizontally, below the help view.
		layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addRule(RelativeLayout.BELOW, R.id.help_addNewImage);
		addNewButton.setLayoutParams(layout);

		SelectedLoaderThread thread = new SelectedLoaderThread(this);
		thread.start();
	}

	private void setupViews() {
		uiHandler = new Handler();

		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		adapter = new ImageAdapter(getApplicationContext());
		gridView.setOnScrollListener(scrollListener);
		// Swaps the standard bottom bar for the add-new bar used by this screen.
		findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
		findViewById(R.id.llBottomContainerAddNew).setVisibility(
				View.VISIBLE);

		gridView.setOnItemClickListener(itemClickListener);
		adapter.setMultiSelect(true);
		gridView.setAdapter(adapter);

		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);

		okButton = (Button) findViewById(R.id.btnGalleryOk);
		okButton.setOnClickListener(okClickListener);

		selectAllButton = (Button) findViewById(R.id.btnSelectAll1);
		selectAllButton
				.setOnClickListener(new EnableMultiSelectClickListener(this));

		deselectAllButton = (Button) findViewById(R.id.btnDeselectAll1);
		deselectAllButton
				.setOnClickListener(new DisableMultiSelectClickListener(this));

	
	}

	final void hideNoMedia() {
		noMediaImage.setVisibility(View.GONE);
	}

	/**
	 * Turns each path in the shared list into an unselected item with a File built from it.
	 * Entries must be strings; a failing cast is printed and only the items built so far are
	 * returned.
	 */
	final ArrayList getSelectedItems() {
		ArrayList items = new ArrayList();

		try {

			for (int i = 0; i < SlideShow.selectedImages.size(); i++) {

				GalleryItem item = new GalleryItem();
				item.path = (String) SlideShow.selectedImages.get(i);
				item.file = new File((String) SlideShow.selectedImages.get(i));
				item.selected = false;
				items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}

	Button selectAllButton;
	Button deselectAllButton;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handles request code 100 whatever resultCode is, so a cancelled pick still rebuilds the
		// grid. The grid is emptied before layoutAddButton starts a new loader thread.
		switch (requestCode) {
		case 100:
			adapter.clearItems();
			layoutAddButton();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.gallery);

		TextView tv = (TextView) findViewById(R.id.galleryTitleText);
		tv.setText("Selected Images");

		// Looked up before layoutAddButton, which sets this button's size.
		removeButton = (ImageButton) findViewById(R.id.btnRemove);
		removeButton.setOnClickListener(new RemoveSelectedClickListener(this));

		addNewButton = (ImageButton) findViewById(R.id.btnAddNew);
		addNewButton.setOnClickListener(new OpenFolderClickListener(this));

		// setupViews runs first so uiHandler and adapter already exist when layoutAddButton starts
		// the loader thread.
		setupViews();
		layoutAddButton();
	}

}
