/*
 * On click, opens the details for team "06" by passing that fixed code to Teams.openTeamDetails.
 */
package com.meltarel.ipl;

import android.view.View;

final class Team06Listener
    implements android.view.View.OnClickListener
{

    Team06Listener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        activity.openTeamDetails( "06" );
    }

    final Teams activity;
}
