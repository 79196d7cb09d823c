/*
 * Starts Dashboard from the MyWebView activity held by the listener. The web view stays on the
 * back stack because it is not finished.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MyWebViewDashboardClickListener implements View.OnClickListener {
    final MyWebView webView;

    MyWebViewDashboardClickListener(final MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(webView, Dashboard.class);
        webView.startActivity(intent);
    }
}
