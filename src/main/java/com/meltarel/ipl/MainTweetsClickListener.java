/*
 * Opens MyWebView on a fixed Twitter mobile search, with "ipltweets_website" under the "xml"
 * extra.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MainTweetsClickListener implements View.OnClickListener {

    final Meltarel meltarel;

    MainTweetsClickListener(final Meltarel meltarel) {
        this.meltarel = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(meltarel, MyWebView.class);
        intent.putExtra("xml", "ipltweets_website");
        // The query in this URL is already percent-encoded, so it is passed as is. Editing the
        // search terms means keeping that encoding.
        intent.putExtra("url",
                "https://mobile.twitter.com/search?q=%23ipl%20AND%20%23csk%20OR%20from%3AChennaiIPL");
        meltarel.startActivity(intent);
    }
}
