/*
 * Main editing screen for a slideshow project. It shows the project name and a summary of the
 * images, theme and music. It wires the gallery, music, settings, play, rate and more buttons, and
 * loads a banner ad. Project state lives in static fields here and in SlideShow, shared with the
 * other screens. A project whose file name is the empty string first opens SettingsActivity under
 * request code 100. Pressing back saves through ProjectFiles before closing.
 */
package kms.myvid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class EditorActivity extends Activity {

	private TextView projectTitleView;
	private ImageButton galleryButton;
	private ImageButton musicButton;
	private ImageButton settingButton;
	private ImageButton playButton;
	private ImageButton rateUsButton;
	private ImageButton moreButton;
	public static String projectName;
	/**
	 * Only the exact empty string makes onCreate open SettingsActivity first; any other value,
	 * null included, goes straight to the summary.
	 */
	public static String projectFileName;
	private TextView descriptionView;

	/**
	 * With no images, the summary is a prompt to add some. Otherwise it shows the image count, the
	 * theme name from ProjectFiles, and the first music entry's title or a hint when no music is
	 * chosen. For example, 5 images and no music gives "Total 5 Images." followed by the theme
	 * line and the hint.
	 */
	private void updateDescription() {
		String msg;
		if (SlideShow.selectedImages.size() == 0) {
			msg = "No Images Selected.\nAdd some images to slideshow.";
		}
		else {
			String musicName = SlideShow.musicUris.size() > 0 ? getMediaTitle(getApplicationContext(),
					Uri.parse(SlideShow.musicUris.get(0))) : "No music selected. Select one for more effective show.";
			msg =
					"Total " + SlideShow.selectedImages.size() + " Images.\n\nTheme : "
							+ ProjectFiles.getTransitionName(SlideShow.theme) + "\n\n" + musicName;
		}
		descriptionView.setText(msg);
	}

	/**
	 * Reads the title tag with MediaMetadataRetriever from SlideShow.musicUris' first entry. When
	 * the tag is null or empty, it falls back to the file name from the DATA column of a query on
	 * data. Errors from the tag read are ignored, so the fallback runs.
	 */
	public String getMediaTitle(Context context, Uri data) {
		String mediaTitle = "";
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.setDataSource(getBaseContext(), Uri.parse(SlideShow.musicUris.get(0)));
		try {
			mediaTitle = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			mmr.release();
		}
		catch (Exception e) {

		}

		// no title tag: fall back to the file name
		if (mediaTitle == null || mediaTitle.equals("")) {

			Cursor cursor = null;
			try {
				String[] projection = { MediaStore.Images.Media.DATA };
				cursor = context.getContentResolver().query(data, projection, null, null, null);
				int column_index =
						cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				mediaTitle = (new File(cursor.getString(column_index))).getName();
				return mediaTitle;
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return mediaTitle;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return under request code 100, whatever the result code, refreshes the title and
		// summary.
		if (requestCode == 100) {
			projectTitleView.setText(projectName);
			updateDescription();
		}
	}

	@Override
	public void onBackPressed() {
		// The project is saved before the screen closes.
		ProjectFiles.saveProject();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_editor);
		projectTitleView = (TextView) findViewById(R.id.projectTitleText);
		galleryButton = (ImageButton) findViewById(R.id.btnGallery);
		musicButton = (ImageButton) findViewById(R.id.btnMusic);
		settingButton = (ImageButton) findViewById(R.id.btnSetting);
		playButton = (ImageButton) findViewById(R.id.btnPlay);
		descriptionView = (TextView) findViewById(R.id.txtDesc);
		projectTitleView.setText(projectName);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		rateUsButton = (ImageButton) findViewById(R.id.btnRateUs);
		moreButton = (ImageButton) findViewById(R.id.btnMore);

		rateUsButton.setOnClickListener(new RateClickListener(this));
		moreButton.setOnClickListener(new MoreClickListener(this));

		galleryButton.setOnClickListener(new AddImageClickListener(this));
		musicButton.setOnClickListener(new MusicClickListener(this));
		settingButton.setOnClickListener(new SettingsClickListener(this));
		playButton.setOnClickListener(new StartSlideShowListener(this));

		if ("".equals(projectFileName)) {
			Intent intent = new Intent(EditorActivity.this, SettingsActivity.class);
			startActivityForResult(intent, 100);
		}
		else {
			updateDescription();
		}
	}

}
