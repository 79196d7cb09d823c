/*
 * Opens MyWebView on a fixed Google Plus posts page, with "likeus" under the "xml" extra as in the
 * other social-page listeners. Only the "url" extra differs among them.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MainGooglePlusClickListener implements View.OnClickListener {
    final Meltarel meltarel;

    MainGooglePlusClickListener(final Meltarel meltarel) {
        this.meltarel = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(meltarel, MyWebView.class);
        intent.putExtra("xml", "likeus");
        intent.putExtra("url", "https://plus.google.com/b/000000000000000000000/000000000000000000000/posts");
        meltarel.startActivity(intent);
    }
}
