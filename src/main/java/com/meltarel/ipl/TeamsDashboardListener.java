/*
 * On click, leaves the Teams screen for Dashboard using a plain intent with no extras or flags.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class TeamsDashboardListener
    implements android.view.View.OnClickListener
{

    TeamsDashboardListener(Teams t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        Intent i = new Intent( activity, Dashboard.class );
        activity.startActivity( i );
    }

    final Teams activity;
}
