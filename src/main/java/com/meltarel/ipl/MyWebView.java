package com.meltarel.ipl;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

/**
 * Shows a web page inside the app: the "xml" extra names the layout, the "url" extra the page.
 */
public class MyWebView extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MyWebViewChromeClient shows the loading progress in the title bar.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		String xml = getIntent().getStringExtra("xml");
		String url = getIntent().getStringExtra("url");
		setContentView(getResources().getIdentifier(xml, "layout", getPackageName()));

		WebView webView = (WebView) findViewById(R.id.webVwMyWebView);
		webView.setWebViewClient(new KeepInWebViewClient());
		webView.setWebChromeClient(new MyWebViewChromeClient(MyWebView.this, MyWebView.this));
		webView.loadUrl(url);

		ImageButton imgBtnAppHeaderIcon = (ImageButton) findViewById(R.id.imgBtnAppHeaderIcon);
		imgBtnAppHeaderIcon.setOnClickListener(new MyWebViewDashboardClickListener(MyWebView.this));
	}
}
