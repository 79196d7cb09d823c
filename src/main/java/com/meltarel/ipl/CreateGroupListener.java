/*
 * Checks the new-group form on UserManagement and starts the "AddGroup" task only when every check
 * passes. The checks run in order: the terms box, a blank name, the reserved name "public", then
 * validateField. Only the first failure is toasted.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

final class CreateGroupListener
    implements android.view.View.OnClickListener
{

    CreateGroupListener(UserManagement u)
    {
        super();
        activity = u;
    }

    public final void onClick(View view)
    {
        CheckBox chkGroupTerms = (CheckBox)activity.findViewById( R.id.chkGroupTerms );
        EditText etGrpNamesVal = (EditText)activity.findViewById( R.id.eTxtGroupNameVal );
        // The name is lowercased first, so "MyGroup" is stored and sent as "mygroup", and the
        // "public" check catches any casing.
        activity.groupName = etGrpNamesVal.getText().toString().toLowerCase();
        if (!chkGroupTerms.isChecked())
            Toast.makeText( activity, "You must agree to the TERMS & CONDITIONS of the game before you can create your own GROUP", Toast.LENGTH_LONG).show();
        else
        if (activity.groupName.equals( "" ))
            Toast.makeText( activity, "Group Name can not be blank", Toast.LENGTH_LONG).show();
        else
        if (activity.groupName.equalsIgnoreCase( "public" ))
            Toast.makeText( activity, "Group Name can not be 'public'", Toast.LENGTH_LONG).show();
        else
        if (activity.validateField( activity.groupName, "groupname" ))
        {
            activity.action = "AddGroup";
            new UserManagementTask(activity).execute();
        }
    }

    final UserManagement activity;
}
