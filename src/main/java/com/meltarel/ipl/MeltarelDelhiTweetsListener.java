/*
 * On click, opens MyWebView from the Meltarel activity. It passes "ipltweets_website" under xml
 * and, under url, a mobile Twitter search joining the ipl hashtag with one team's hashtag or
 * account.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MeltarelDelhiTweetsListener implements android.view.View.OnClickListener
{
	final Meltarel meltarel;

	MeltarelDelhiTweetsListener(Meltarel m)
    {
		meltarel = m;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(meltarel, MyWebView.class);
        intent.putExtra("xml", "ipltweets_website");
        intent.putExtra("url", "https://mobile.twitter.com/search?q=%23ipl%20AND%20%23dd%20OR%20from%3ADelhiDaredevils");
        meltarel.startActivity(intent);
    }
}
