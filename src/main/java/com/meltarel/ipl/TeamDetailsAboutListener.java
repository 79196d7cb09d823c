package com.meltarel.ipl;

import android.view.View;

/**
 * Shares the app: offers the screen's shareText to any app that sends plain text.
 */
final class TeamDetailsAboutListener implements android.view.View.OnClickListener
{
	final TeamDetails teamDetails;
	TeamDetailsAboutListener(TeamDetails a)
    {
		teamDetails = a;
    }
    public final void onClick(View v)
    {
        DashboardHeaderAboutListener.share(teamDetails, teamDetails.shareText);
    }
}
