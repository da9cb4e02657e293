/*
 * Lists every folder under external storage that directly holds .jpg or .bmp files, each as a grid
 * cell showing a sample image and its count. onCreate scans the tree synchronously into folders,
 * then setupViews builds the single-select grid and starts a FolderLoaderThread. That thread's
 * posted FolderLoadTask turns the folders into items through getFolderItems. Tapping a folder
 * opens it in CustomGalleryActivity.
 */
package kms.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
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

import kms.myvid.R;

public class gallery_folder_Activity extends Activity {
	GridView gridView;

	Handler uiHandler;
	ImageAdapter adapter;
	

	private ImageView noMediaImage;
	private Button okButton;
	
	String[] extensions = new String[] { ".jpg", ".bmp" };
	ArrayList<FolderInfo> folders = new ArrayList<FolderInfo>();
	private AbsListView.OnScrollListener scrollListener =new FolderScrollListener(this);
	View.OnClickListener doneClickListener = new FolderDoneClickListener(this);
	AdapterView.OnItemClickListener folderClickListener= new FolderItemClickListener(this);

	/**
	 * Recurses depth first and adds a folder only after its subfolders, so DCIM/Camera is listed
	 * before DCIM when both hold images. Directories with a dot anywhere in the name, such as
	 * ".thumbnails" or "my.pics", are skipped with their subtrees.
	 */
	private void scanFolder(File folder) {
		
		FolderInfo folderInfo = new FolderInfo();
		folderInfo.folder = folder;

		// A null listing skips this folder and everything below it.
		File[] files = folder.listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					if (!files[i].getName().contains(".")) {
						scanFolder(files[i]);
					}
				} else {
					for (int k = 0; k < extensions.length; k++) {
						if (files[i].getName().endsWith(extensions[k])) {
							// Counts only files directly inside the folder; samplePath ends up as
							// the last match in listing order.
							folderInfo.samplePath=files[i].getAbsolutePath();
							folderInfo.imageCount ++;
						}
					}
				}
			}

			if(folderInfo.imageCount >0)
				folders.add(folderInfo);
		}
	}
	

	private void setupViews() {
		uiHandler =new Handler();
		
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
	    adapter = new ImageAdapter(getApplicationContext());
	    gridView.setOnScrollListener(scrollListener);
	     findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
		gridView.setOnItemClickListener(folderClickListener);
	    adapter.setMultiSelect(false);
	    gridView.setAdapter(adapter);
	    
		noMediaImage = (ImageView)findViewById(R.id.imgNoMedia);
		
		okButton = (Button)findViewById(R.id.btnGalleryOk);
		okButton.setOnClickListener(doneClickListener);
	
		 FolderLoaderThread thread = new FolderLoaderThread(this);
		 thread.start();
	}
	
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
		
		// Runs on the main thread before the views are set up, so the whole tree is walked before
		// the grid appears.
		scanFolder(Environment.getExternalStorageDirectory());
 
		TextView tv = (TextView)findViewById(R.id.galleryTitleText);
		tv.setText("Folders");
		setupViews();
	}
  
    /**
     * Each item's path is the folder's sample image, used as its thumbnail, while file is the
     * folder itself and count is its image total.
     */
    final ArrayList getFolderItems() {
        ArrayList items = new ArrayList();

        try{
        	
  
for (int i = 0; i < folders.size(); i++)
            {

        	GalleryItem item = new GalleryItem();
             item.path = folders.get (i).samplePath;
             item.file =folders.get (i).folder;
             item.count =folders.get (i).imageCount;
             items.add(item);
            }
}
catch(Exception e)
{
	e.printStackTrace();
}
        
        return items;
    }
}
