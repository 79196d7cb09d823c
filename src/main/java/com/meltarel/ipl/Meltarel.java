/*
 * Builds one of four pages inside the shared meltarel frame, chosen by the "strKey" extra. The
 * matching layout is inflated into the tabs container, and then only that page's buttons get click
 * listeners. The header icon gets its listener on every page. An absent or unknown key falls back
 * to the main developer page.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The developer page, or by the "strKey" extra one of three other pages: "Disclaimer", "HOF" (the
 * hall of fame menu) or "Tweets" (a button per team).
 */
public class Meltarel extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meltarel);
		// A missing extra becomes "" so the equals checks below never meet null; "" matches no
		// key, so it selects the main page.
		String strKey = getIntent().getStringExtra("strKey");
		if (strKey == null) {
			strKey = "";
		}
		// The main page is the default and each known key replaces it, so the keys tested here and
		// in the listener branches below must stay the same.
		int page = R.layout.meltarel_main;
		if (strKey.equals("Disclaimer")) {
			page = R.layout.meltarel_disclaimer;
		} else if (strKey.equals("HOF")) {
			page = R.layout.meltarel_hof;
		} else if (strKey.equals("Tweets")) {
			page = R.layout.meltarel_tweets;
		}
		// Inflated with no parent, so the layout params given to addView decide its size: it fills
		// the whole tabs container.
		View myView = getLayoutInflater().inflate(page, null);
		LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayoutTabs);
		ll.addView(myView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// Bound before the branches because the header icon sits in the outer layout that every
		// page shares.
		findViewById(R.id.imgBtnAppHeaderIcon).setOnClickListener(new MeltarelHomeClickListener(Meltarel.this));
		// Each branch binds only buttons of the page inflated above; ids from another page's
		// layout are absent, and findViewById would return null for them.
		if (strKey.equals("Disclaimer")) {
			findViewById(R.id.imgBtnMeltarelBack).setOnClickListener(new MeltarelBackClickListener(Meltarel.this));
		} else if (strKey.equals("HOF")) {
			findViewById(R.id.imgBtnHOFMsg).setOnClickListener(new MainHallOfFameClickListener(Meltarel.this));
			findViewById(R.id.imgBtnHOFMap).setOnClickListener(new MainHallOfFameMapClickListener(Meltarel.this));
			findViewById(R.id.imgBtnHOFTpag).setOnClickListener(new MainHallOfFameTpagClickListener(Meltarel.this));
			findViewById(R.id.imgBtnHOFTppg).setOnClickListener(new MainHallOfFameTppgClickListener(Meltarel.this));
			findViewById(R.id.imgBtnMeltarelNav).setOnClickListener(new MeltarelNavClickListener(Meltarel.this));
		} else if (strKey.equals("Tweets")) {
			findViewById(R.id.imgBtnTweetsCSK).setOnClickListener(new MainTweetsClickListener(Meltarel.this));
			findViewById(R.id.imgBtnTweetsDD).setOnClickListener(new MeltarelDelhiTweetsListener(Meltarel.this));
			findViewById(R.id.imgBtnTweetsKXIP).setOnClickListener(new MeltarelPunjabTweetsListener(Meltarel.this));
			findViewById(R.id.imgBtnTweetsKKR).setOnClickListener(new MeltarelKkrTweetsListener(Meltarel.this));
			findViewById(R.id.imgBtnTweetsMI).setOnClickListener(new MeltarelMiTweetsListener(Meltarel.this));
			findViewById(R.id.imgBtnTweetsPWI).setOnClickListener(new MeltarelPuneTweetsListener(Meltarel.this));
			findViewById(R.id.imgBtnTweetsRR).setOnClickListener(new MeltarelRajasthanTweetsListener(Meltarel.this));
			findViewById(R.id.imgBtnTweetsRCB).setOnClickListener(new MeltarelRcbTweetsListener(Meltarel.this));
			findViewById(R.id.imgBtnTweetsSRH).setOnClickListener(new MeltarelSunrisersTweetsListener(Meltarel.this));
			// The Tweets page reaches the dashboard through its own listener; the main page at the
			// end binds the same button id to MainDashboardClickListener instead.
			findViewById(R.id.imgBtnMeltarelDashboard).setOnClickListener(new MeltarelDashboardClickListener(Meltarel.this));
		} else {
			findViewById(R.id.imgBtnMeltarelWebsite).setOnClickListener(new MainWebsiteClickListener(Meltarel.this));
			findViewById(R.id.imgBtnMeltarelFacebook).setOnClickListener(new MainFacebookClickListener(Meltarel.this));
			findViewById(R.id.imgBtnMeltarelTwitter).setOnClickListener(new MainTwitterClickListener(Meltarel.this));
			findViewById(R.id.imgBtnMeltarelGooglePlus).setOnClickListener(new MainGooglePlusClickListener(Meltarel.this));
			findViewById(R.id.imgBtnMeltarelYouTube).setOnClickListener(new MainYouTubeClickListener(Meltarel.this));
			findViewById(R.id.imgBtnMeltarelEmail).setOnClickListener(new MainEmailClickListener(Meltarel.this));
			findViewById(R.id.imgBtnMeltarelDashboard).setOnClickListener(new MainDashboardClickListener(Meltarel.this));
		}
	}
}
