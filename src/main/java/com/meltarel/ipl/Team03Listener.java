/*
 * On click, opens the details for team "03" by passing that fixed code to Teams.openTeamDetails.
 */
package com.meltarel.ipl;

import android.view.View;

final class Team03Listener
    implements android.view.View.OnClickListener
{

    Team03Listener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        activity.openTeamDetails( "03" );
    }

    final Teams activity;
}
