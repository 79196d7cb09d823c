package com.meltarel.ipl;

import android.view.View;

/**
 * Shares the app: offers the screen's shareText to any app that sends plain text.
 */
final class TeamsAboutListener implements android.view.View.OnClickListener
{
	final Teams teams;
	TeamsAboutListener(Teams a)
    {
		teams = a;
    }
    public final void onClick(View v)
    {
        DashboardHeaderAboutListener.share(teams, teams.shareText);
    }
}
