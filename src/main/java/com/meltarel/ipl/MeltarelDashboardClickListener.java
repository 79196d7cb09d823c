package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

/**
 * Opens Dashboard. The Meltarel screen is not finished and stays beneath it.
 */
final class MeltarelDashboardClickListener implements android.view.View.OnClickListener
{
	final Meltarel meltarel;

    MeltarelDashboardClickListener(Meltarel m)
    {
    	meltarel = m;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(meltarel, Dashboard.class);
        meltarel.startActivity(intent);
    }
}
