/*
 * Closes the dialog given at construction and does nothing else. This is the same behaviour as
 * PredictionsDismissDialogClickListener.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.view.View;

final class PredictionsCancelDialogClickListener implements View.OnClickListener {
    final Predictions predictions;
    private final Dialog dialog;

    PredictionsCancelDialogClickListener(final Predictions meltarel, final Dialog dialog) {
        predictions = meltarel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
