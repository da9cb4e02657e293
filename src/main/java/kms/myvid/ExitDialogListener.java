/*
 * Ends the whole process through System.exit when the exit dialog's button is pressed, whichever
 * button index arrives.
 */
package kms.myvid;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final ProjectListActivity activity;
	ExitDialogListener(ProjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
