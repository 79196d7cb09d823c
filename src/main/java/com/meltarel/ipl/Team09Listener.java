/*
 * On click, opens the details for team "09" by passing that fixed code to Teams.openTeamDetails.
 */
package com.meltarel.ipl;

import android.view.View;

final class Team09Listener
    implements android.view.View.OnClickListener
{

    Team09Listener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        activity.openTeamDetails( "09" );
    }

    final Teams activity;
}
