package com.meltarel.ipl;

import android.app.Activity;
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
    /** Offers text to any app that sends plain text; every screen's header share listener calls it. */
    static void share(Activity activity, String text)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via :"));
    }
    public final void onClick(View v)
    {
        share(dashboard, dashboard.shareText);
    }
}
