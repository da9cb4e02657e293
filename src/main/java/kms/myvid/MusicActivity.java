/*
 * Music screen showing album, title, artist, duration and cover art for the first entry of
 * SlideShow.musicUris. When request 100 returns OK with a data URI, that list is replaced by the
 * single picked track. showSongInfo runs on creation and after each such pick.
 */
package kms.myvid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public class MusicActivity extends Activity {

	private ImageButton soundButton;

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void showSongInfo() {
		MediaMetadataRetriever mmr = null;
		try {
			mmr = new MediaMetadataRetriever();
			// An empty or null musicUris throws here, which leads to the reset branch.
			mmr.setDataSource(getBaseContext(), Uri.parse(SlideShow.musicUris.get(0)));
		}
		catch (Exception e) {
			try {
				mmr.release();
			}
			catch (Exception e2) {
			}
			((android.widget.TextView) findViewById(R.id.txtalbum)).setText("");
			((android.widget.TextView) findViewById(R.id.txtTitle)).setText("");
			((android.widget.TextView) findViewById(R.id.txtSongArtist)).setText("");
			((android.widget.TextView) findViewById(R.id.txtTime)).setText("");
			((ImageView) findViewById(R.id.imageArt)).setImageResource(R.drawable.album_over);

			return;
		}
		try {
			byte[] data = mmr.getEmbeddedPicture();
			// getEmbeddedPicture returns null when the track has no cover, so data.length throws
			// and the default art is used instead.
			Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
			((ImageView) findViewById(R.id.imageArt)).setImageBitmap(bitmap);

		}
		catch (Exception e1) {
			try {
				((ImageView) findViewById(R.id.imageArt)).setImageResource(R.drawable.album_over);
			}
			catch (Exception e2) {
				return;
			}
		}
		String album = "";

		try {
			album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
		}
		catch (Exception e) {

		}

		String artist = "";

		try {
			artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
		}
		catch (Exception e) {
		}

		String time = "";
		try {
			time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		}
		catch (Exception e) {
		}

		String musicTitle = "";
		try {
			musicTitle = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			mmr.release();
		}
		catch (Exception e) {

		}
		// no title tag: fall back to the file name
		if (musicTitle == null || musicTitle.equals("")) {
			Cursor cursor = null;
			try {
				String[] projection = { MediaStore.Images.Media.DATA };
				cursor = getApplicationContext().getContentResolver().query(Uri.parse(SlideShow.musicUris.get(0)), projection,
						null, null, null);
				int column_index =
						cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				musicTitle = (new File(cursor.getString(column_index))).getName();
			}
			catch (Exception e) {
				// A failed file-name lookup returns early and leaves the text fields as they were.
				return;
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		try {
			((android.widget.TextView) findViewById(R.id.txtalbum)).setText(album);
			((android.widget.TextView) findViewById(R.id.txtTitle)).setText(musicTitle);
			((android.widget.TextView) findViewById(R.id.txtSongArtist)).setText(artist);
			((android.widget.TextView) findViewById(R.id.txtTime)).setText(ProjectFiles.formatTime(Integer.parseInt(time)));
		}
		catch (Exception e) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result that carries a data URI replaces the list, and the new list holds just
		// that one track.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			if (data != null && data.getData() != null) {
				String musicUri = data.getDataString();
				SlideShow.musicUris = new ArrayList<String>();
				SlideShow.musicUris.add(musicUri);
				showSongInfo();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_music);
		soundButton = (ImageButton) findViewById(R.id.btnSound);
		soundButton.setOnClickListener(new SoundButtonClickListener(this));
		// Shows the current track, or cleared fields, as soon as the screen opens.
		showSongInfo();
	}
}
