/*
 * Opens MyWebView on a fixed Facebook page. The page goes in the "url" extra and "likeus" in the
 * "xml" extra, the same "xml" value the Google Plus, Twitter and YouTube listeners send.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MainFacebookClickListener implements View.OnClickListener {
    final Meltarel meltarel;

    MainFacebookClickListener(final Meltarel meltarel) {
        this.meltarel = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(meltarel, MyWebView.class);
        intent.putExtra("xml", "likeus");
        intent.putExtra("url", "https://www.facebook.com/ExampleStudio");
        meltarel.startActivity(intent);
    }
}
