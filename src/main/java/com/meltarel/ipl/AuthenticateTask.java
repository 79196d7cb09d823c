/*
 * Checks a login against the ipl_user SimpleDB domain off the UI thread and applies the outcome to
 * the profile activity. onPreExecute shows a progress dialog. doInBackground looks up the item
 * whose name and password match and sets profile.loggedIn and profile.unlocked. onPostExecute
 * reports the result, saves the user name to the "settings" preferences on success and closes the
 * login dialog held in profile.dialog.
 */
package com.meltarel.ipl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.simpledb.model.Item;
import com.amazonaws.services.simpledb.model.SelectRequest;
import com.amazonaws.services.simpledb.model.SelectResult;

import java.util.List;

final class AuthenticateTask extends AsyncTask {
	final Profile profile;
	private final ProgressDialog progressDialog;
	AuthenticateTask(Profile profile) {
		super();
		this.profile = profile;
		progressDialog = new ProgressDialog(profile);
	}

	protected Object doInBackground(Object... urls) {
		try {
			// Only the "Authenticate" action queries; any other action leaves loggedIn as it was
			// and returns null.
			if (profile.action.equals("Authenticate")) {
				// single quotes are doubled so user input cannot break out of the quoted values
				SelectRequest select = new SelectRequest(
						"select unlocked from ipl_user where itemName() = '"
								+ profile.loginName.toLowerCase().replace("'", "''")
								+ "' and usr_password = '"
								+ profile.loginPassword.toLowerCase().replace("'", "''") + "'");
				// Consistent read makes the query reflect every write acknowledged before it.
				select.setConsistentRead(true);

				select.setNextToken(null);
				SelectResult sr = profile.simpleDbClient.select(select);

				List<Item> items = sr.getItems();
				sr.getNextToken();
				// Any matching item counts as a login, and the first attribute of that first item
				// becomes profile.unlocked.
				if (items.size() > 0) {
					profile.loggedIn = true;
					profile.unlocked = items.get(0).getAttributes().get(0).getValue();
				} else {
					profile.loggedIn = false;
				}

			}
		} catch (AmazonClientException e) {
			// no network or a service error: onPostExecute says so
			return e;
		}
		return null;
	}

	protected void onPostExecute(Object result) {
		if (progressDialog.isShowing())
			progressDialog.dismiss();

		// A non-null result is the caught exception, so it is checked before loggedIn.
		if (result != null) {
			Toast.makeText(profile, " Internet connection not working ",
					Toast.LENGTH_LONG).show();
		} else if (profile.loggedIn) {
			Toast.makeText(profile, "Authentication successfull",
					Toast.LENGTH_LONG).show();
			SharedPreferences settings = profile.getSharedPreferences(
					"settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = settings.edit();

			prefsPrivateEditor.putString("UserName", profile.loginName);
			prefsPrivateEditor.commit();

			profile.welcomeText = (TextView) profile.findViewById(R.id.txtVwMPWelcome);
			profile.welcomeText.setText("Welcome, " + profile.loginName);

			profile.userName = profile.loginName;

		} else {
			Toast.makeText(profile, "Authentication Failed. Try Again",
					Toast.LENGTH_LONG).show();
		}
		// The login dialog closes on every outcome, so after a failure the user must press login
		// again to retry.
		profile.dialog.dismiss();
	}

	protected void onPreExecute() {
		progressDialog.setMessage("Please Wait..");
		progressDialog.show();
	}

}
