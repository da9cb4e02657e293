package kms.myvid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

/**
 * Name, transition, slide duration level and delay level of the project being edited. The editor
 * opens it with request code 100 and refreshes its title and summary when it closes.
 */
public class SettingsActivity extends Activity {

	private EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_settings);
		nameEdit = (EditText) findViewById(R.id.editProjectName);
		nameEdit.setText(EditorActivity.projectName);

		ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.transitions,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner transitionSpinner = (Spinner) findViewById(R.id.spinnerTransition);
		transitionSpinner.setAdapter(adapter);
		transitionSpinner.setSelection(SlideShow.theme);
		transitionSpinner.setOnItemSelectedListener(new TransitionSelectedListener(this, adapter));

		SeekBar durationSeek = (SeekBar) findViewById(R.id.seekDuration);
		durationSeek.setProgress(SlideShow.duration);
		durationSeek.setOnSeekBarChangeListener(new DurationSeekListener(this));
		SeekBar delaySeek = (SeekBar) findViewById(R.id.seekDelay);
		delaySeek.setProgress(SlideShow.delay);
		delaySeek.setOnSeekBarChangeListener(new PauseSeekListener(this));
	}

	@Override
	protected void onPause() {
		// The typed name becomes the project's name as the screen closes.
		EditorActivity.projectName = nameEdit.getText().toString();
		super.onPause();
	}
}
