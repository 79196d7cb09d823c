/*
 * Sends a request to join the group on a tapped AuthenticateNumber row. It fills the request
 * fields on UserManagement and then runs a new UserManagementTask.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.Button;

final class GroupRequestClickListener implements View.OnClickListener {
	final GroupRowAdapter adapter;

	GroupRequestClickListener(GroupRowAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		final Button btnSelectedButton = (Button) v
				.findViewById(R.id.btnAIGroupRow);
		// The tag is the whole row string set by GroupRowAdapter, "group,owner", so field 0 is the
		// group name.
		final String strSelectedRow = (String) btnSelectedButton.getTag();
		final String[] strGroupValues = strSelectedRow.split(",");

		adapter.management.selectedGroup = strGroupValues[0];
		adapter.management.groupName = strGroupValues[0];
		// selectedRow keeps the full row string. After a successful SendInvite, UserManagementTask
		// removes exactly this entry from groupItems and redraws the list.
		adapter.management.selectedRow = strSelectedRow;
		adapter.management.action = "SendInvite";
		new UserManagementTask(adapter.management).execute();
	}
}
