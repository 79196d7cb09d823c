/*
 * Mirrors page-load progress from the WebView into the host activity's title and progress bar.
 * "Loading..." is written on every update, and "Done" is written once progress reaches 100.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MyWebViewChromeClient extends WebChromeClient {
    final MyWebView webView;
    private final Activity activity;

    MyWebViewChromeClient(final MyWebView webView, final Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        activity.setTitle("Loading...");
        // WebChromeClient reports progress as 0 to 100, while Activity.setProgress takes 0 to
        // 10000, so it is scaled by 100. For example, 45 becomes 4500 and 100 becomes 10000.
        activity.setProgress(progress * 100);
        if (progress == 100) {
            activity.setTitle("Done");
        }

    }
}
