/*
 * Handles a click by starting the Dashboard activity from the Meltarel activity given to the
 * constructor.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MeltarelNavClickListener implements android.view.View.OnClickListener
{
	final Meltarel meltarel;

	MeltarelNavClickListener(Meltarel m)
    {
		meltarel = m;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(meltarel, Dashboard.class);
        meltarel.startActivity(intent);
    }
}
