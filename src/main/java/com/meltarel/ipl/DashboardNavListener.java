/*
 * Goes back from the TeamDetails screen to Dashboard on click, using a plain intent with no
 * extras.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class DashboardNavListener
    implements android.view.View.OnClickListener
{

    DashboardNavListener(TeamDetails t)
    {
        super();
        activity = t;
    }

    public final void onClick(View view)
    {
        Intent navigate = new Intent( activity, Dashboard.class );
        activity.startActivity( navigate );
    }

    final TeamDetails activity;
}
