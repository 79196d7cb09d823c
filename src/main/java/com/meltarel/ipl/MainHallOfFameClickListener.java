/*
 * Starts HallOfFame with strKey set to "hof_msg". The other Main hall-of-fame listeners differ
 * only in this value, which is all that distinguishes their launches.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MainHallOfFameClickListener implements View.OnClickListener {
    final Meltarel meltarel;

    MainHallOfFameClickListener(final Meltarel meltarel) {
        this.meltarel = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(meltarel, HallOfFame.class);
        intent.putExtra("strKey", "hof_msg");
        meltarel.startActivity(intent);

    }
}
