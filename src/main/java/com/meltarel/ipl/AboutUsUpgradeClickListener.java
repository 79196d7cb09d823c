package com.meltarel.ipl;

import android.view.View;

final class AboutUsUpgradeClickListener implements View.OnClickListener {
    final AboutUs aboutUs;

    AboutUsUpgradeClickListener(final AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public final void onClick(View v) {
        // placeholder selects the AboutUsTask action, so it is set before execute().
        aboutUs.placeholder = "UpgradeApp";
        new AboutUsTask(aboutUs).execute();
    }
}
