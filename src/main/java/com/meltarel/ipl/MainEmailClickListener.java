/*
 * Opens a chooser of email apps with a prefilled message to one fixed recipient, from the Meltarel
 * activity it holds. The subject and body differ from the AboutUs email listener's.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class MainEmailClickListener implements View.OnClickListener {
    final Meltarel meltarel;

    MainEmailClickListener(final Meltarel meltarel) {
        this.meltarel = meltarel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[] {"hello@studio.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                "Loved your app - 'Play IPL 2013' ");
        intent.putExtra(Intent.EXTRA_TEXT, "Love your app!");
        // The message/rfc822 type keeps non-email apps out of the chooser, so the EXTRA_EMAIL
        // recipient array is honoured by whichever app is picked.
        intent.setType("message/rfc822");
        meltarel.startActivity(Intent.createChooser(intent,
                "Choose an Email client :"));
    }
}
