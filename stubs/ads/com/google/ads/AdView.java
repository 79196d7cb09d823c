// Stand-in for the ad SDK's banner view (not served from any registry): a plain empty View;
// loadAd and destroy do nothing, so no ad is ever requested or shown.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
