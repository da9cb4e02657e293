/*
 * Turns the spinner's selected label into a transition index through ProjectFiles.getTransitionId
 * and stores it in the shared SlideShow.theme; a label that matches nothing stores 0.
 */
package kms.myvid;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

 class TransitionSelectedListener implements AdapterView.OnItemSelectedListener {
	final SettingsActivity activity; private final ArrayAdapter adapter;
	 TransitionSelectedListener(SettingsActivity activity, ArrayAdapter adapter) {
		 this.activity = activity; this.adapter = adapter;
	 }
	 public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		 SlideShow.theme = ProjectFiles.getTransitionId(adapter.getItem(pos).toString());
	 }
	 public void onNothingSelected(AdapterView parent) {
	 }
}
