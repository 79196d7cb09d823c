/*
 * On click, opens the details for team "07" by passing that fixed code to Teams.openTeamDetails.
 */
package com.meltarel.ipl;

import android.view.View;

final class Team07Listener
    implements android.view.View.OnClickListener
{

    Team07Listener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        activity.openTeamDetails( "07" );
    }

    final Teams activity;
}
