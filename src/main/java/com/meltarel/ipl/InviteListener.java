/*
 * Sends group invites by taking the contacts text, the invite mode and the chosen group from
 * UserManagement's widgets, then starting "AuthenticateUsers".
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.Toast;

final class InviteListener
    implements android.view.View.OnClickListener
{

    InviteListener(UserManagement u)
    {
        super();
        activity = u;
    }

    public final void onClick(View view)
    {
        activity.contactsText = activity.contactsField.getText().toString().toLowerCase();
        activity.inviteMode = activity.inviteModeSpinner.getSelectedItem().toString();
        if (activity.contactsText.equals( "" ))
        {
            Toast.makeText( activity, "Please Enter players to send invite", Toast.LENGTH_LONG).show();
        } else
        {
            activity.groupChoice = activity.groupSpinner.getSelectedItem().toString().toLowerCase();
            // The text is split on commas exactly as typed, so "a, b" gives "a" and " b" with the
            // space kept. The group choice is lowercased but the mode is not.
            activity.contactArray = activity.contactsText.split( "," );
            activity.action = "AuthenticateUsers";
            new UserManagementTask(activity).execute();
        }
    }

    final UserManagement activity;
}
