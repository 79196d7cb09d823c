/*
 * Reads the username box, lowercases it and starts the "FetchMobileNumber" task for it. An empty
 * box only shows a toast.
 */
package com.meltarel.ipl;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class FetchNumberListener
    implements android.view.View.OnClickListener
{

    FetchNumberListener(UserManagement u)
    {
        super();
        activity = u;
    }

    public final void onClick(View view)
    {
        EditText editTextField = (EditText)activity.findViewById( R.id.eTxtPlayerNameVal );
        String fetchName = editTextField.getText().toString().toLowerCase();
        if (fetchName.equals( "" ))
        {
            Toast.makeText( activity, "Please Enter Username", Toast.LENGTH_LONG).show();
        } else
        {
            // UserManagementTask reads both fields, so they must be set before execute.
            activity.userName = fetchName;
            activity.action = "FetchMobileNumber";
            new UserManagementTask(activity).execute();
        }
    }

    final UserManagement activity;
}
