/*
 * Turns comma-separated group strings into button rows for three lists: invites and requests,
 * groups found for a number, and the user's own groups. The layout, text and click listener are
 * all chosen from the action captured when the adapter is built. UserManagementTask therefore sets
 * management.action before it creates each adapter. Each button is tagged with its full row
 * string, so the click listeners can split it again and write the result back into UserManagement.
 */
package com.meltarel.ipl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

public final class GroupRowAdapter extends BaseAdapter {

	/**
	 * Shared with the row click listeners, which read and write request fields on it through this
	 * adapter.
	 */
	final UserManagement management;

	private LayoutInflater inflater;
	private Context context;
	private List<String> items;
	/** The action this list was made for: a later action leaves its rows as they are. */
	private final String action;

	public GroupRowAdapter(final UserManagement management,
			final Context context, final List<String> items) {
		super();
		this.management = management;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		// Captured once at construction. The adapter keeps this value even when the task later
		// changes management.action.
		this.action = management.action;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(final int i) {
		return i;
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		final String strValue = items.get(position);
		// Field order depends on the action. AcceptInvite rows are "group,name,flag" and need
		// three fields. AuthenticateNumber rows are "group,owner". Other rows are "group,flag".
		final String[] strValues = strValue.split(",");

		// A recycled row is reused as it is. This works because action never changes for this
		// adapter, so every row it gets back was inflated from the same layout.
		if (convertView == null) {
			if (action.equals("AcceptInvite")
					|| action.equals("AuthenticateNumber")) {
				convertView = inflater.inflate(R.layout.acceptinvites_datarows,
						parent, false);
			} else {
				convertView = inflater.inflate(R.layout.mygroup_datarows,
						parent, false);
			}
		}

		if (action.equals("AcceptInvite")) {
			final Button btnAIRow = (Button) convertView
					.findViewById(R.id.btnAIGroupRow);
			btnAIRow.setTag(strValue);
			// A third field of "I" marks an invitation sent to the user. Any other value is shown
			// as a request from that person; for example "Lions,Ravi,R" shows "Requested By :
			// Ravi".
			if (strValues[2].equals("I")) {
				btnAIRow.setText("Group : " + strValues[0] + "  Invited By : "
						+ strValues[1]);
			} else {
				btnAIRow.setText("Group : " + strValues[0]
						+ "  Requested By : " + strValues[1]);
			}

			// Tapping an invite or request row goes to a join confirmation dialog rather than
			// sending anything straight away.
			btnAIRow.setOnClickListener(new InviteRowClickListener(this));
		} else if (action.equals("AuthenticateNumber")) {
			final Button btnAIRow = (Button) convertView
					.findViewById(R.id.btnAIGroupRow);
			btnAIRow.setTag(strValue);
			btnAIRow.setText("Group : " + strValues[0] + "  Owner : "
					+ strValues[1]);

			// Tapping a group found for a number sends a join request through UserManagementTask
			// with the SendInvite action.
			btnAIRow.setOnClickListener((new GroupRequestClickListener(this)));
		} else {
			final Button btnMyGroupRow = (Button) convertView
					.findViewById(R.id.btnMyGroupRow);

			btnMyGroupRow.setTag(strValue);
			btnMyGroupRow.setText(strValues[0]);

			// The second field is the same flag MyGroupClickListener forwards as strIsOwner. "Y"
			// picks the circle background; anything else gets the plain row background.
			if (strValues[1].equals("Y")) {
				btnMyGroupRow
						.setBackgroundResource(R.drawable.mygroup_table_row_circle);
			} else {
				btnMyGroupRow
						.setBackgroundResource(R.drawable.acc_invites_table_row);
			}

			btnMyGroupRow.setOnClickListener((new MyGroupClickListener(this)));
		}
		return convertView;
	}

}
