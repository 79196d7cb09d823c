/*
 * Starts Dashboard from the Meltarel activity it holds. Meltarel is not finished, so Back from
 * Dashboard returns to it.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MainDashboardClickListener implements View.OnClickListener {
    final Meltarel meltarel;

    MainDashboardClickListener(final Meltarel meltarel) {
        this.meltarel = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(meltarel, Dashboard.class);
        meltarel.startActivity(intent);
    }
}
