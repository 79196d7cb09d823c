/*
 * Handles a click on the about screen by starting the Dashboard activity, with the AboutUs
 * activity as the launching context.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class AboutUsDashboardClickListener implements android.view.View.OnClickListener
{
	final AboutUs aboutUs;

	AboutUsDashboardClickListener(AboutUs a)
    {
		aboutUs = a;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(aboutUs, Dashboard.class);
        aboutUs.startActivity(intent);
    }
}
