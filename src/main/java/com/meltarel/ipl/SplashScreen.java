package com.meltarel.ipl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher screen: shows the splash for a moment, then SplashRouter opens the EULA on a first
 * run and Dashboard afterwards.
 */
public class SplashScreen extends Activity
{
	private static final int SPLASH_DELAY = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler().postDelayed(new SplashRouter(this), SPLASH_DELAY);
	}
}
