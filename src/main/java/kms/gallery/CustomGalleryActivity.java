/*
 * Shows the .jpg and .bmp images of one folder, passed in as the "folder" extra, in a multi-select
 * grid. onCreate builds the layout, then setupViews wires the adapter and buttons and starts a
 * FileScanThread. That thread posts a FileScanTask to uiHandler, which runs listImages on the main
 * thread, fills the adapter and shows or hides the no-media image. Taps toggle selection, the
 * select-all and deselect-all buttons mark every item, and the OK button hands the chosen paths
 * back through AddAllClickListener.
 */
package kms.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import kms.myvid.InterstitialAds;
import kms.myvid.R;

public class CustomGalleryActivity extends Activity {
 GridView gridView;

 Handler uiHandler;
 ImageAdapter adapter;
 ImageView noMediaImage;
 Button okButton;
 View.OnClickListener okClickListener = new AddAllClickListener(this);
 AdapterView.OnItemClickListener itemClickListener= new ToggleItemClickListener(this);
 AdapterView.OnItemClickListener singleItemClickListener= new SingleSelectItemClickListener(this);
 String[] extensions = new String[] { ".jpg", ".bmp" };

Button selectAllButton;
Button deselectAllButton;

 /**
  * Only files directly inside folder are listed, and the suffix checks are case-sensitive, so
  * "a.JPG" is skipped. Each file matches at most one suffix, so it is added once. A null listing
  * gives an empty list.
  */
 final ArrayList listImages(File folder) {
  ArrayList items = new ArrayList();

  try {
   File[] files = folder.listFiles();

   if (files != null) {
    for (int i = 0; i < files.length; i++) {
     if (!files[i].isDirectory()) {
      for (int k = 0; k < extensions.length; k++) {
       if (files[i].getName().endsWith(extensions[k])) {
        GalleryItem item = new GalleryItem();
        item.path = files[i].getAbsolutePath();
        item.file=files[i];
        item.selected = false;
        items.add(item);
       }
      }
     }
    }
   }
  }
  catch (Exception e) {
   e.printStackTrace();
  }

  // The list ends up in the reverse of the order listFiles returned.
  Collections.reverse(items);
  return items;
 }

 private AbsListView.OnScrollListener scrollListener;

 private void setupViews() {
	 
		// Created here on the main thread, before the scan thread starts, because that thread
		// posts its work to this handler.
		uiHandler = new Handler();
	
    gridView = (GridView) findViewById(R.id.gridGallery);
    gridView.setFastScrollEnabled(true);
    // The adapter must exist before thread.start below, since the posted FileScanTask fills it.
    adapter = new ImageAdapter(getApplicationContext());
    gridView.setOnScrollListener(scrollListener);
    findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
    gridView.setOnItemClickListener(itemClickListener);
    adapter.setMultiSelect(true);
    gridView.setAdapter(adapter);

    noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);

    okButton = (Button) findViewById(R.id.btnGalleryOk);
    okButton.setOnClickListener(okClickListener);

    FileScanThread thread = new FileScanThread(this);
    thread.start();

    selectAllButton = (Button) findViewById(R.id.btnSelectAll);
    selectAllButton.setOnClickListener(new SelectAllClickListener(this));

    deselectAllButton = (Button) findViewById(R.id.btnDeselectAll);
    deselectAllButton.setOnClickListener(new DeselectAllClickListener(this));
 }

 /**
  * Called after the adapter is filled; the no-media image is visible only when the adapter has no
  * items.
  */
 final void updateEmptyView() {
	 
	 if(adapter.isEmpty())
		 noMediaImage.setVisibility(View.VISIBLE);
	 else
		 noMediaImage.setVisibility(View.GONE);
	 
	 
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
	  // The activity must be started with a File under "folder". Without extras, getExtras returns
	  // null and this line throws.
	  File file = (File) getIntent().getExtras().get("folder");
	  
	  InterstitialAds.showIfReady();
	  
	  tv.setText(file.getName());


  // Runs after setContentView so every findViewById in setupViews finds the inflated views.
  setupViews();
 }
}
