/*
 * On click, starts Dashboard from UserManagement with a plain intent. It sets no task action and
 * does not finish the current screen.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class UserManagementCloseListener
    implements android.view.View.OnClickListener
{

    UserManagementCloseListener(UserManagement u)
    {
        super();
        activity = u;
    }

    public final void onClick(View view)
    {
        Intent i = new Intent( activity, Dashboard.class );
        activity.startActivity( i );
    }

    final UserManagement activity;
}
