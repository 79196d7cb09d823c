/*
 * Sets the AboutUs activity's action to "UpgradeDB" and starts an AboutUsTask on each click.
 */
package com.meltarel.ipl;

import android.view.View;

final class UpgradeDbClickListener implements android.view.View.OnClickListener {
	final AboutUs aboutUs;
	UpgradeDbClickListener(AboutUs aboutUs) {
		this.aboutUs = aboutUs;
	}

	@Override
	public final void onClick(View v) {
		aboutUs.action = "UpgradeDB";
		new AboutUsTask(aboutUs).execute();
	}
}
