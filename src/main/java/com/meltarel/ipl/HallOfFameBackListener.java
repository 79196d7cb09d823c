/*
 * On click, starts the Dashboard activity from the HallOfFame activity stored by the constructor.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class HallOfFameBackListener implements android.view.View.OnClickListener
{
	final HallOfFame hallOfFame;

	HallOfFameBackListener(HallOfFame h)
    {
		hallOfFame = h;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(hallOfFame, Dashboard.class);
        hallOfFame.startActivity(intent);
    }
}
