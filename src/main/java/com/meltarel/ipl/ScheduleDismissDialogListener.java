/*
 * Closes the dialog it was built with when clicked. The Schedule reference is stored, but the
 * click does not use it.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.view.View;

final class ScheduleDismissDialogListener implements android.view.View.OnClickListener {
	final Schedule schedule;
	private final Dialog dialog;
	ScheduleDismissDialogListener(Schedule schedule, Dialog dialog) {
		super();
		this.schedule = schedule;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
