/*
 * Confirms removal of the member in predictions.playerName. It sets pendingAction to "DeleteUser",
 * runs PredictionsBackgroundTask, and closes the confirmation dialog.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.view.View;

final class PredictionsDeleteUserConfirmClickListener implements View.OnClickListener {
    final Predictions predictions;
    private final Dialog dialog;

    PredictionsDeleteUserConfirmClickListener(final Predictions meltarel, final Dialog dialog) {
        predictions = meltarel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // pendingAction is set before execute() because the task reads it in both doInBackground
        // and onPostExecute.
        predictions.pendingAction = "DeleteUser";
        new PredictionsBackgroundTask(predictions).execute();
        dialog.dismiss();

    }
}
