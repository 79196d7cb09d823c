/*
 * Opens a chooser of email apps with a message already filled in: one fixed recipient, a subject
 * and a body. It is launched from the AboutUs activity held by the listener.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class AboutUsEmailClickListener implements View.OnClickListener {
    final AboutUs aboutUs;

    AboutUsEmailClickListener(final AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[] {"hello@studio.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hello ! ");
        intent.putExtra(Intent.EXTRA_TEXT, "Loved your App !");
        // The message/rfc822 type narrows the send intent to apps that handle email messages. The
        // chooser then asks the user which app to use on every tap.
        intent.setType("message/rfc822");
        aboutUs.startActivity(Intent.createChooser(intent,
                "Choose an Email client :"));
    }
}
