/*
 * On click, starts Dashboard from UserManagement with a plain intent. It sets no task action and
 * does not finish the current screen.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class UserManagementHomeListener
    implements android.view.View.OnClickListener
{

    UserManagementHomeListener(UserManagement t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        Intent i = new Intent( activity, Dashboard.class );
        activity.startActivity( i );
    }

    final UserManagement activity;
}
