/*
 * On click, opens the details for team "01" by passing that fixed code to Teams.openTeamDetails.
 */
package com.meltarel.ipl;

import android.view.View;

final class Team01Listener
    implements android.view.View.OnClickListener
{

    Team01Listener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        activity.openTeamDetails("01");
    }

    final Teams activity;
}
