package com.meltarel.ipl;

import android.view.View;

final class PredictionsActionClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsActionClickListener(final Predictions predictions) {
        this.predictions = predictions;
    }

    @Override
    public final void onClick(View v) {

        // A tap only opens the leave-group dialog; no background task starts here.
        predictions.showLeaveGroupDialog();
    }
}
