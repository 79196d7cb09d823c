/*
 * On click, starts the Dashboard activity from the Meltarel activity stored by the constructor.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MeltarelHomeClickListener implements android.view.View.OnClickListener
{
	final Meltarel meltarel;

	MeltarelHomeClickListener(Meltarel m)
    {
		meltarel = m;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(meltarel, Dashboard.class);
        meltarel.startActivity(intent);
    }
}
