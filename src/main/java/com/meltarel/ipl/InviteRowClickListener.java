/*
 * On an invite or request row, passes the tapped row's full tag string to UserManagement, which
 * opens its join confirmation dialog.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.Button;

final class InviteRowClickListener implements View.OnClickListener {
	final GroupRowAdapter adapter;

	InviteRowClickListener(GroupRowAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view is itself the row button, and findViewById on a view returns that view
		// when its own id matches.
		final Button btnSelectedButton = (Button) v
				.findViewById(R.id.btnAIGroupRow);
		final String strSelectedRow = (String) btnSelectedButton.getTag();

		adapter.management.showJoinConfirmDialog(strSelectedRow);
	}
}
