/*
 * Reacts to the join mode chosen in UserManagement's spinner. The three search modes only show a
 * toast pointing to message mode. Only "Search using Message" does anything further: it sets the
 * AuthenticateGroup action and opens the phone contact picker.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Toast;

final class SearchTypeClickListener implements View.OnClickListener {
	final UserManagement management;

	SearchTypeClickListener(UserManagement management) {
		this.management = management;
	}

	@Override
	public final void onClick(View v) {
		// The chosen mode is stored on UserManagement even when only a toast follows. Any spinner
		// text not matched below changes nothing else.
		management.inviteMode = management.joinSpinner.getSelectedItem().toString();
		if (management.inviteMode.equals("Search using User Name")) {
			Toast.makeText(management,
					"Please select Send By Message to pick from contacts", Toast.LENGTH_LONG)
					.show();
		} else if (management.inviteMode.equals("Search using Group Name")) {
			Toast.makeText(management,
					"Please select Send By Message to pick from contacts", Toast.LENGTH_LONG)
					.show();
		} else if (management.inviteMode.equals("Search using Email")) {
			Toast.makeText(management,
					"Please select Send By Message to pick from contacts", Toast.LENGTH_LONG)
					.show();
		} else if (management.inviteMode.equals("Search using Message")) {
			// The action is set before the picker opens, so it is already in place when the picked
			// contact returns to UserManagement.
			management.action = "AuthenticateGroup";
			Intent contactintent = new Intent(
					android.content.Intent.ACTION_PICK);
			// Phone.CONTENT_TYPE limits the picker to phone number entries rather than whole
			// contacts.
			contactintent.setType(Phone.CONTENT_TYPE);

			// Request code 1 is what UserManagement receives with the picked contact's result.
			management.startActivityForResult(contactintent, 1);
		}
	}
}
