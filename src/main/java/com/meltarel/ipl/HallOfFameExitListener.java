/*
 * On click, starts the Dashboard activity, using the HallOfFame activity stored by the constructor
 * as context.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class HallOfFameExitListener implements android.view.View.OnClickListener
{
	final HallOfFame hallOfFame;

	HallOfFameExitListener(HallOfFame h)
    {
		hallOfFame = h;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(hallOfFame, Dashboard.class);
        hallOfFame.startActivity(intent);
    }
}
