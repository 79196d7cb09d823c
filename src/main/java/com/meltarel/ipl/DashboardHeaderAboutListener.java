package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

/**
 * Shares the app: offers the screen's shareText to any app that sends plain text.
 */
final class DashboardHeaderAboutListener implements android.view.View.OnClickListener
{
	final Dashboard dashboard;
	DashboardHeaderAboutListener(Dashboard a)
    {
		dashboard = a;
    }
    public final void onClick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, dashboard.shareText);
        dashboard.startActivity(Intent.createChooser(intent, "Share via :"));
    }
}
