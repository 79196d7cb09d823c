/*
 * Opens MyWebView on a fixed plain-http website, with "meltarel_website" under the "xml" extra and
 * the address under "url".
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MainWebsiteClickListener implements View.OnClickListener {
    final Meltarel meltarel;

    MainWebsiteClickListener(final Meltarel meltarel) {
        this.meltarel = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(meltarel, MyWebView.class);
        intent.putExtra("xml", "meltarel_website");
        intent.putExtra("url", "http://studio.example/");
        meltarel.startActivity(intent);

    }
}
