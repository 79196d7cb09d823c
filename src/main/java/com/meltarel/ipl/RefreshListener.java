/*
 * On click, reruns UserManagement.signUp, which does all of the work.
 */
package com.meltarel.ipl;

import android.view.View;

final class RefreshListener
    implements android.view.View.OnClickListener
{

    RefreshListener(UserManagement u)
    {
        super();
        activity = u;
    }

    public final void onClick(View view)
    {
        activity.signUp();
    }

    final UserManagement activity;
}
