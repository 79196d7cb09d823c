package com.meltarel.ipl;

import android.view.View;

/**
 * Shares the app: offers the screen's shareText to any app that sends plain text.
 */
final class AboutUsHeaderListener implements android.view.View.OnClickListener
{
	final AboutUs aboutUs;
	AboutUsHeaderListener(AboutUs a)
    {
		aboutUs = a;
    }
    public final void onClick(View v)
    {
        DashboardHeaderAboutListener.share(aboutUs, aboutUs.shareText);
    }
}
