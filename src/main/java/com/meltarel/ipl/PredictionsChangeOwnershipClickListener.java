/*
 * Hands the current group to UserManagement in ownership-change mode. It sends strKey
 * "ChangeOwnershipMG" and the group name, then finishes Predictions so Back does not return to it.
 */
package com.meltarel.ipl;

import android.content.Intent;
import android.view.View;

final class PredictionsChangeOwnershipClickListener implements View.OnClickListener {
    final Predictions predictions;

    PredictionsChangeOwnershipClickListener(final Predictions predictions) {
        this.predictions = predictions;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(predictions, UserManagement.class);
        // FLAG_ACTIVITY_NEW_TASK starts UserManagement as a new task. Together with finish(), this
        // keeps Predictions out of the way.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("strKey", "ChangeOwnershipMG");
        intent.putExtra("strGroup", predictions.groupName);
        predictions.startActivity(intent);
        predictions.finish();
    }
}
