/*
 * On click, opens the details for team "05" by passing that fixed code to Teams.openTeamDetails.
 */
package com.meltarel.ipl;

import android.view.View;

final class Team05Listener
    implements android.view.View.OnClickListener
{

    Team05Listener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        activity.openTeamDetails( "05" );
    }

    final Teams activity;
}
