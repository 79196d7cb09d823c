/*
 * Runs one Predictions cloud operation off the UI thread and then updates the screen. The
 * operation is chosen by the string in predictions.pendingAction. onPreExecute shows a progress
 * dialog, doInBackground runs the matching load, save or member update, and onPostExecute
 * dismisses the dialog and calls the matching setup method or shows a toast. All data moves
 * through fields on the shared Predictions object. For this reason callers set pendingAction, and
 * fields such as groupName, matchId or playerName, before execute(). pendingAction must not change
 * until the task finishes, because both phases read it.
 */
package com.meltarel.ipl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.Toast;

import com.amazonaws.AmazonClientException;

final class PredictionsBackgroundTask extends AsyncTask<Void, Void, Void> {

    /**
     * The dialog is built in the constructor, so it is ready for onPreExecute, which shows it
     * before doInBackground starts.
     */
    private final ProgressDialog progressDialog;
    final Predictions predictions;
    /** Set when a cloud call fails (no network or a service error); onPostExecute says so. */
    private AmazonClientException failure;

    PredictionsBackgroundTask(final Predictions predictions) {
        this.predictions = predictions;
        this.progressDialog = new ProgressDialog(predictions);
    }

    @Override
    protected final Void doInBackground(Void... unused) {

        try {
            // pendingAction must be non-null because equals is called on it. A value matching no
            // branch does nothing here, and onPostExecute then only dismisses the dialog.
            if (predictions.pendingAction.equals("GetGroups")) {
                predictions.loadUserGroups();

                final NtpClient client = new NtpClient();
                // "0" is the marker for an unknown time. It is written before the query so that a
                // failed or timed-out query leaves "0" rather than an older time.
                predictions.currentTime = "0";
                // This branch passes 10 * 1000 as the timeout. The other time queries pass 100 *
                // 1000. Here the groups are already loaded before the query, whether or not it
                // succeeds.
                if (client.queryServer("pool.ntp.org", 10 * 1000)) {
                    // The current time is the server time taken at sync, plus the elapsedRealtime
                    // that has passed since then. For example, a server time of 1,000,000, a sync
                    // at 50,000 and a current 52,500 give 1,002,500.
                    final long ntpTime = client.getNtpTime()
                            + SystemClock.elapsedRealtime()
                            - client.getElapsedAtSync();
                    predictions.currentTime = Game.formatTimestamp(ntpTime);
                }
            }

            else if (predictions.pendingAction.equals("SavePredToCloud")) {

                predictions.currentTime = "0";
                final NtpClient client = new NtpClient();
                if (client.queryServer("pool.ntp.org", 100 * 1000)) {
                    final long ntpTime = client.getNtpTime()
                            + SystemClock.elapsedRealtime()
                            - client.getElapsedAtSync();
                    predictions.currentTime = Game.formatTimestamp(ntpTime);

                }

                // The save runs even when the time query failed, so savePredictionToCloud may see
                // currentTime as "0".
                predictions.savePredictionToCloud();

            }

            else if (predictions.pendingAction.equals("GetGroupsView")) {
                predictions.currentTime = "0";
                final NtpClient client = new NtpClient();
                if (client.queryServer("pool.ntp.org", 100 * 1000)) {
                    final long ntpTime = client.getNtpTime()
                            + SystemClock.elapsedRealtime()
                            - client.getElapsedAtSync();
                    predictions.currentTime = Game.formatTimestamp(ntpTime);

                    // Groups load only when the time query succeeds. On failure, onPostExecute
                    // still calls setupMatchSpinners, with whatever group data was already
                    // present.
                    predictions.loadUserGroups();

                }

            }

            else if (predictions.pendingAction.equals("viewGroupPredictions")) {
                final NtpClient client = new NtpClient();
                predictions.currentTime = "0";
                if (client.queryServer("pool.ntp.org", 100 * 1000)) {
                    final long ntpTime = client.getNtpTime()
                            + SystemClock.elapsedRealtime()
                            - client.getElapsedAtSync();
                    predictions.currentTime = Game.formatTimestamp(ntpTime);

                    // Group predictions load only after a successful time query, because they are
                    // read with currentTime set.
                    predictions.loadGroupPredictions();
                }

            }

            else if (predictions.pendingAction.equals("GetGroupsScore")) {
                predictions.loadUserGroups();
            }

            else if (predictions.pendingAction.equals("GetResultsAndPred")) {
                predictions.refreshScores();
            }

            else if (predictions.pendingAction.equals("ShowGroupDetails")) {
                predictions.loadGroupMembers();
            }

            else if (predictions.pendingAction.equals("LeaveGroup")) {
                // LeaveGroup marks the signed-in user, userName, as inactive. DeleteUser below
                // marks the selected member, playerName, instead.
                predictions.setMemberInactive(predictions.userName);

            }

            else if (predictions.pendingAction.equals("DeleteUser")) {
                predictions.setMemberInactive(predictions.playerName);

            }

            else if (predictions.pendingAction.equals("GetPublicPred")) {
                predictions.loadPublicPrediction();
            }

        } catch (final AmazonClientException e) {
            // Only AmazonClientException is caught and kept for onPostExecute. Any other exception
            // is not caught here, so onPostExecute does not run.
            failure = e;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {

        // The dialog is dismissed first, so it closes on every outcome, including failure and
        // unmatched actions.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // After a cloud failure, only the toast is shown. None of the branch-specific setup or
        // navigation below runs.
        if (failure != null) {
            Toast.makeText(predictions, " Internet connection not working ",
                    Toast.LENGTH_SHORT).show();
        }

        else if (predictions.pendingAction.equals("GetGroups")) {
            predictions.setupSetPredictions();

        }

        else if (predictions.pendingAction.equals("SavePredToCloud")) {
            // passFailStatus is read from Predictions after the save in doInBackground. "Failed"
            // produces the five-changes message, and any other value counts as saved.
            if (predictions.passFailStatus.equals("Failed")) {
                Toast.makeText(
                        predictions,
                        "Can not change predictions more than 5 times",
                        Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(predictions, "Predictions saved ",
                        Toast.LENGTH_SHORT).show();

            }

        }

        else if (predictions.pendingAction.equals("GetGroupsView")) {
            predictions.setupMatchSpinners();

        }

        else if (predictions.pendingAction.equals("viewGroupPredictions")) {
            predictions.setupPredictionList();

        }

        else if (predictions.pendingAction.equals("GetGroupsScore")) {

            predictions.setupGroupSpinner();
        }

        else if (predictions.pendingAction.equals("GetResultsAndPred")) {
            predictions.setupScoreList();
        }

        else if (predictions.pendingAction.equals("ShowGroupDetails")) {
            predictions.setupGroupMoreView();

        }

        else if (predictions.pendingAction.equals("LeaveGroup")) {

            Toast.makeText(predictions, "You left the group " + predictions.groupName,
                    Toast.LENGTH_SHORT).show();
            // After leaving, the user is sent to Profile. Predictions is not finished here.
            Intent intent = new Intent(predictions, Profile.class);
            predictions.startActivity(intent);

        }

        else if (predictions.pendingAction.equals("DeleteUser")) {

            Toast.makeText(predictions, "You deleted user " + predictions.playerName,
                    Toast.LENGTH_SHORT).show();
            // The deleted member is removed from the local list, so the details view is rebuilt
            // without a second cloud load.
            predictions.memberNames.remove(predictions.playerName);

            // pendingAction is reset before the rebuild. The rebuilt details view then sees
            // "ShowGroupDetails", as after a fresh details load; for example,
            // PredictionsListAdapter reads it to choose the member-row style.
            predictions.pendingAction = "ShowGroupDetails";
            predictions.setupGroupMoreView();

        }

        else if (predictions.pendingAction.equals("GetPublicPred")) {
            predictions.showPublicPrediction();
        }

    }

    @Override
    protected final void onPreExecute() {
        // This runs on the UI thread before doInBackground, so the dialog is visible for the whole
        // background call.
        progressDialog.setMessage("Working...");
        progressDialog.show();
    }
}
