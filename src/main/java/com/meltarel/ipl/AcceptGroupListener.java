/*
 * Accepts a group invite by storing the group name and the "Accept" decision on UserManagement,
 * starting the "AcceptGroup" task, then closing the invite dialog.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.view.View;

final class AcceptGroupListener
    implements android.view.View.OnClickListener
{

    AcceptGroupListener(UserManagement u, String s, Dialog d)
    {
        super();
        activity = u;
        groupName = s;
        dialog = d;
    }

    public final void onClick(View view)
    {
        // The task reads these fields, so they are set before execute.
        activity.selectedRow = groupName;
        activity.inviteDecision = "Accept";
        activity.action = "AcceptGroup";
        new UserManagementTask(activity).execute();
        dialog.dismiss();
    }

    final UserManagement activity;
    private final String groupName;
    private final Dialog dialog;
}
