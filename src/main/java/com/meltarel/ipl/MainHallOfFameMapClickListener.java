/*
 * Starts HallOfFame with strKey set to "hof_map". The other Main hall-of-fame listeners differ
 * only in this value, which is all that distinguishes their launches.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MainHallOfFameMapClickListener implements View.OnClickListener {
    final Meltarel meltarel;

    MainHallOfFameMapClickListener(final Meltarel meltarel) {
        this.meltarel = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(meltarel, HallOfFame.class);
        intent.putExtra("strKey", "hof_map");
        meltarel.startActivity(intent);

    }
}
