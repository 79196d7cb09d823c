/*
 * Opens the group view for a tapped row in the user's own group list. It passes the group name and
 * the row's Y/N flag to Predictions, then closes UserManagement.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class MyGroupClickListener implements View.OnClickListener {
	final GroupRowAdapter adapter;

	MyGroupClickListener(GroupRowAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		final Button btnSelectedButton = (Button) v
				.findViewById(R.id.btnMyGroupRow);
		final String strSelectedRow = (String) btnSelectedButton.getTag();
		// The row tag is "group,flag"; both fields are forwarded as extras.
		final String[] strValues = strSelectedRow.split(",");
		
		adapter.management.selectedGroup = strValues[0];

		Intent i = new Intent(adapter.management, Predictions.class);
		i.putExtra("strKey", "GroupView");
		i.putExtra("strGroup", adapter.management.selectedGroup);
		i.putExtra("strIsOwner", strValues[1]);
		adapter.management.startActivity(i);
		// Finishing the management screen removes it from the back stack, so Back from the group
		// view does not return to this list.
		adapter.management.finish();
	}
}
