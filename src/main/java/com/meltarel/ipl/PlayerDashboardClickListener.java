/*
 * Starts Dashboard from the Player activity held by the listener, leaving Player on the back
 * stack.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class PlayerDashboardClickListener implements View.OnClickListener {
    final Player player;

    PlayerDashboardClickListener(final Player meltarel) {
        player = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(player, Dashboard.class);
        player.startActivity(intent);
    }
}
