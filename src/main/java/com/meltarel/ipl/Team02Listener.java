/*
 * On click, opens the details for team "02" by passing that fixed code to Teams.openTeamDetails.
 */
package com.meltarel.ipl;

import android.view.View;

final class Team02Listener
    implements android.view.View.OnClickListener
{

    Team02Listener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        activity.openTeamDetails( "02" );
    }

    final Teams activity;
}
