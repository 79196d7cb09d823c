/*
 * Opens MyWebView on a URL fixed when the listener is built, so each instance carries its own
 * page. "playerdetails_website" goes under the "xml" extra.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class PlayerDetailsWebsiteClickListener implements View.OnClickListener {
    private final String url;
    final Player player;

    PlayerDetailsWebsiteClickListener(final Player player, final String url) {
        this.player = player;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(player, MyWebView.class);
        intent.putExtra("xml", "playerdetails_website");
        intent.putExtra("url", url);
        player.startActivity(intent);
    }
}
