package com.meltarel.ipl;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Lets the WebView load every URL itself instead of handing it to another app.
final class KeepInWebViewClient extends WebViewClient {
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
