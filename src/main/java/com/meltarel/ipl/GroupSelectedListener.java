/*
 * Reloads the members of the group picked in the ownership spinner. It records the choice on
 * UserManagement and runs a new UserManagementTask with the GetPlayers action. UserManagementTask
 * attaches this listener once the first member load succeeds.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.AdapterView;

public final class GroupSelectedListener implements AdapterView.OnItemSelectedListener {
	final UserManagement management;

	public GroupSelectedListener(final UserManagement management) {
		this.management = management;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent,
			final View view, final int pos, final long id) {
		// The spinner item text is used as the group name for the member lookup.
		management.selectedGroup = parent.getItemAtPosition(pos).toString();
		management.action = "GetPlayers";
		// A new task is created each time because an AsyncTask instance can run only once.
		new UserManagementTask(management).execute();
	}

	@Override
	public final void onNothingSelected(final AdapterView parent) {
	}
}
