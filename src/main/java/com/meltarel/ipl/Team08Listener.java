/*
 * On click, opens the details for team "08" by passing that fixed code to Teams.openTeamDetails.
 */
package com.meltarel.ipl;

import android.view.View;

final class Team08Listener
    implements android.view.View.OnClickListener
{

    Team08Listener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        activity.openTeamDetails( "08" );
    }

    final Teams activity;
}
