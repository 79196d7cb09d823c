package com.meltarel.ipl;

import android.content.Intent;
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
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, teams.shareText);
        teams.startActivity(Intent.createChooser(intent, "Share via :"));
    }
}
