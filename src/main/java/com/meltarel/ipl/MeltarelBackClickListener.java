/*
 * Handles a click by starting the Dashboard activity, with the Meltarel activity given to the
 * constructor as context.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MeltarelBackClickListener implements android.view.View.OnClickListener
{
	final Meltarel meltarel;

	MeltarelBackClickListener(Meltarel m)
    {
		meltarel = m;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(meltarel, Dashboard.class);
        meltarel.startActivity(intent);
    }
}
