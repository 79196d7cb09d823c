/*
 * Confirms leaving the group. It sets pendingAction to "LeaveGroup", runs
 * PredictionsBackgroundTask, which marks predictions.userName inactive and then opens Profile, and
 * closes the dialog.
 */
package com.meltarel.ipl;

import android.app.Dialog;
import android.view.View;

final class PredictionsLeaveGroupConfirmClickListener implements View.OnClickListener {
    final Predictions predictions;
    private final Dialog dialog;

    PredictionsLeaveGroupConfirmClickListener(final Predictions meltarel, final Dialog dialog) {
        predictions = meltarel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        predictions.pendingAction = "LeaveGroup";

        // The task is started before dismiss(), after pendingAction is set, because the task reads
        // pendingAction in both of its phases.
        new PredictionsBackgroundTask(predictions).execute();
        dialog.dismiss();
    }
}
