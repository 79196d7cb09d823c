package com.meltarel.ipl;

import android.view.View;

final class AboutUsUpgradeClickListener implements View.OnClickListener {
    final AboutUs aboutUs;

    AboutUsUpgradeClickListener(final AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public final void onClick(View v) {
        // AboutUsTask reads the action it runs, so it is set before execute().
        aboutUs.action = "UpgradeApp";
        new AboutUsTask(aboutUs).execute();
    }
}
