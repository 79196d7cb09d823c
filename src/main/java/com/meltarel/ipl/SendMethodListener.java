/*
 * Handles the invite-method button. Only "Send By Message" opens the phone contact picker. The
 * player-name and email modes only toast a hint to switch modes, and any other spinner value does
 * nothing.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class SendMethodListener
    implements android.view.View.OnClickListener
{

    SendMethodListener(UserManagement u)
    {
        super();
        activity = u;
    }

    public final void onClick(View view)
    {
        activity.inviteMode = activity.inviteModeSpinner.getSelectedItem().toString();
        if (activity.inviteMode.equals( "Send By Player Name" ))
            Toast.makeText( activity, "Please select Send By Message to pick from contacts", Toast.LENGTH_LONG).show();
        else
        if (activity.inviteMode.equals( "Send By Email" ))
        {
            Toast.makeText( activity, "Please select Send By Message to pick from contacts", Toast.LENGTH_LONG).show();
        } else
        if (activity.inviteMode.equals( "Send By Message" ))
        {
            Toast.makeText(activity, "All handset does not support multi-message. Please send one by one if you face any issues", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Intent.ACTION_PICK);
            // The picker lists phone-number rows. Request code 1 marks this pick when its result
            // returns to UserManagement through startActivityForResult.
            intent.setType( "vnd.android.cursor.dir/phone_v2" );
            activity.startActivityForResult( intent, 1 );
        }
    }

    final UserManagement activity;
}
