/*
 * Changes a group's owner using the current picks in the two ownership spinners. Both values are
 * stored on UserManagement before a new ChangeOwnership task runs. The task field is used only to
 * reach UserManagement.
 */
package com.meltarel.ipl;

import android.view.View;

final class OwnershipChangeClickListener implements View.OnClickListener {
	final UserManagementTask task;

	OwnershipChangeClickListener(UserManagementTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		task.management.selectedGroup = task.management.ownershipGroupSpinner
				.getSelectedItem().toString();
		// matchType carries the new owner's name. UserManagementTask uses it in both the success
		// message and the limit message.
		task.management.matchType = task.management.ownerSpinner
				.getSelectedItem().toString();
		
		task.management.action = "ChangeOwnership";
		// A new task is created because the one that installed this listener has already run, and
		// an AsyncTask runs only once.
		new UserManagementTask(task.management).execute();
	}

}
