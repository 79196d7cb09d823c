/*
 * On click, opens the details for team "04" by passing that fixed code to Teams.openTeamDetails.
 */
package com.meltarel.ipl;

import android.view.View;

final class Team04Listener
    implements android.view.View.OnClickListener
{

    Team04Listener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        activity.openTeamDetails( "04" );
    }

    final Teams activity;
}
