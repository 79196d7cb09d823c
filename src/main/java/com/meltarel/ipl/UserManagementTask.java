/*
 * Runs one UserManagement operation in the background and then shows its outcome on the screen.
 * The operation is chosen by management.action, which the caller sets along with any input fields
 * before calling execute. doInBackground calls UserManagement methods that fill shared fields such
 * as groupItems, accountSaved, groupCreated and checkResult. onPostExecute reads those fields to
 * show toasts, fill lists and spinners, or start and finish activities. Some branches reset
 * management.action before building a GroupRowAdapter, because the adapter fixes its row type from
 * that value when it is built.
 */
package com.meltarel.ipl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.amazonaws.AmazonClientException;

import java.security.SecureRandom;

final class UserManagementTask extends AsyncTask<Object, Object, Object> {

	/**
	 * All input and output passes through this activity's fields; the task keeps no results of its
	 * own.
	 */
	final UserManagement management;

	/**
	 * Created with the activity as context. It is shown in onPreExecute and dismissed in
	 * onPostExecute.
	 */
	private final ProgressDialog progressDialog;

	UserManagementTask(final UserManagement management) {
		super();
		this.management = management;
		this.progressDialog = new ProgressDialog(management);
	}

	@Override
	protected final Object doInBackground(final Object... arg0) {
		try {
			// An action that matches no branch does no work here and returns null.
			if (management.action.equals("AddGroup")) {
				// When checkGroupAvailable is true, groupCreated is set false and no group is
				// made. The join branch below treats the same true result as permission to request
				// a join.
				if (management.checkGroupAvailable()) {
					management.groupCreated = false;
				} else {
					management.createGroup();
				}
			} else if (management.action.equals("FetchGroups")) {
				management.loadGroupList();
			} else if (management.action.equals("GetGroups")) {
				management.loadGroupList();
			} else if (management.action.equals("AcceptInvite")) {
				management.loadGroupList();
			} else if (management.action.equals("GetGroupsForChange")) {
				management.loadGroupList();
			} else if (management.action.equals("AcceptGroup")) {
				management.updateMemberStatus();
			} else if (management.action.equals("LeaveGroup")) {
				management.updateMemberStatus();
			} else if (management.action.equals("GetPlayers")) {
				management.loadGroupMembers();
			} else if (management.action.equals("FetchMobileNumber")) {
				management.loadUserMobile();
			} else if (management.action.equals("ResetPassword")) {
				management.resetPassword();
			} else if (management.action.equals("ChangeOwnership")) {
				management.changeGroupOwner();
			} else if (management.action.equals("AuthenticateUsers")) {
				management.processInviteTargets();

				// Batch invites are sent only when processInviteTargets left at least one name in
				// inviteNames.
				if (management.inviteNames.size() > 0) {
					management.sendBatchInvites();
				}
			} else if (management.action.equals("AuthenticateGroup")
					|| management.action.equals("SendInvite")) {
				if (management.checkGroupAvailable()) {
					management.requestGroupJoin();
					management.groupCreated = true;
				} else {
					management.groupCreated = false;
				}
			} else if (management.action.equals("AuthenticateNumber")) {
				// For a playerName of "User" the lookup is skipped, so ownerName keeps whatever
				// value it already had.
				if (!management.playerName.equals("User")) {
					management.ownerName = management.lookupUserKey();
				}
				// An ownerName of "0" means no match, so accountSaved becomes false and the user's
				// groups are not loaded.
				if (management.ownerName.equals("0")) {
					management.accountSaved = false;
				} else {
					management.accountSaved = true;
					management.loadUserGroups();
				}
			} else if (management.action.equals("AddPlayer")) {
				// The checks stop at the first one that returns true. Registration runs only when
				// all three are false.
				if (management.userExists() || management.mobileExists()
						|| management.emailExists()) {
					management.accountSaved = false;
				} else {
					management.registerUser();
				}
			}
		} catch (final AmazonClientException e) {
			// no network or a service error: onPostExecute says so
			return e;
		}
		// A null result means the action finished without a client exception. Any non-null result
		// is that exception.
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {

		// The dialog is dismissed only while it is still showing.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Every failure reported by the client exception gets this one connection toast, whatever
		// the action.
		if (result != null) {
			Toast.makeText(management, " Internet connection not working ",
					Toast.LENGTH_SHORT).show();
		} else {

			if (management.action.equals("AddPlayer")) {
				if (management.accountSaved) {
					Toast.makeText(management,
							"Player Created successfully ! ",
							Toast.LENGTH_SHORT).show();
					Intent i = new Intent(management, Predictions.class);
					i.putExtra("strKey", "GettingStarted");
					management.startActivity(i);
					management.finish();
				} else {
					// The message begins with matchType, followed by " Already Present".
					Toast.makeText(
							management,
							management.matchType + " Already Present. Try again ",
							Toast.LENGTH_SHORT).show();
				}
			} else if (management.action.equals("AddGroup")) {
				if (management.groupCreated) {
					Toast.makeText(management, "Group Created successfully ! ",
							Toast.LENGTH_SHORT).show();
					management.finish();
				} else if (management.checkResult.equals("Failed")) {
					Toast.makeText(management,
							"Can not create more than 2 groups",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							management,
							"Group Name Already Present. Try different Name ! ",
							Toast.LENGTH_SHORT).show();
				}
			} else if (management.action.equals("FetchGroups")) {

				// An empty list only shows a toast, and any adapter already on the list view stays
				// in place.
				if (management.groupItems.size() <= 0) {
					Toast.makeText(
							management,
							"You are not part of any group. Please create group and invite users or join existing groups",
							Toast.LENGTH_LONG).show();
				} else {
					final ListView lstVwGroups = (ListView) management
							.findViewById(R.id.lstVwMyGroup);
					lstVwGroups.setAdapter(new GroupRowAdapter(management,
							management, management.groupItems));
				}
			} else if (management.action.equals("AcceptInvite")) {
				// Both lists are built under the AcceptInvite action, so they use the invite
				// layout and InviteRowClickListener. pendingRequests feeds the second list.
				final ListView lstVwGroups = (ListView) management
						.findViewById(R.id.lstVwAcceptInvites);
				lstVwGroups.setAdapter(new GroupRowAdapter(management,
						management, management.groupItems));

				final ListView lstVwRequests = (ListView) management
						.findViewById(R.id.lstVwAcceptRequests);
				lstVwRequests.setAdapter(new GroupRowAdapter(management,
						management, management.pendingRequests));

			} else if (management.action.equals("AcceptGroup")) {
				// requestType "Request" means the user is answering someone else's request to
				// join, and that row is in pendingRequests. Otherwise it is an invite to the user,
				// kept in groupItems.
				if (management.requestType.equals("Request")) {
					if (management.checkResult.equals("Failed")) {
						Toast.makeText(management,
								"Can not add more than 15 players in a group",
								Toast.LENGTH_LONG).show();
					} else {
						if (management.inviteDecision.equals("Accept")) {
							Toast.makeText(
									management,
									"You have accepted User "
											+ management.userName
											+ " To Group "
											+ management.selectedGroup,
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(
									management,
									"You have rejected User "
											+ management.userName
											+ " To Group "
											+ management.selectedGroup,
									Toast.LENGTH_LONG).show();
						}
						// The row is removed only when the limit check did not fail, so a rejected
						// attempt stays in the list.
						management.pendingRequests.remove(management.selectedRow);
					}
				} else {
					if (management.checkResult.equals("Failed")) {
						Toast.makeText(
								management,
								"Can not join group "
										+ management.selectedGroup
										+ " as number of players in group limit exceeded.",
								Toast.LENGTH_LONG).show();
					} else {
						if (management.inviteDecision.equals("Accept")) {
							Toast.makeText(
									management,
									"Congrats! You just joined Group "
											+ management.selectedGroup,
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(management,
									"You declined Group "
											+ management.selectedGroup,
									Toast.LENGTH_LONG).show();
						}
						management.groupItems.remove(management.selectedRow);
					}
				}
				// The action is reset so the rebuilt adapters use the invite layout again. Both
				// lists are redrawn even when the limit check failed.
				management.action = "AcceptInvite";
				final ListView lstVwGroups = (ListView) management
						.findViewById(R.id.lstVwAcceptInvites);
				lstVwGroups.setAdapter(new GroupRowAdapter(management,
						management, management.groupItems));

				final ListView lstVwRequests = (ListView) management
						.findViewById(R.id.lstVwAcceptRequests);
				lstVwRequests.setAdapter(new GroupRowAdapter(management,
						management, management.pendingRequests));
			} else if (management.action.equals("LeaveGroup")) {
				Toast.makeText(management,
						"You left Group " + management.selectedGroup,
						Toast.LENGTH_LONG).show();
				// The action is switched to FetchGroups before the adapter is built, so the
				// remaining rows use the my-groups layout and MyGroupClickListener.
				management.action = "FetchGroups";
				management.groupItems.remove(management.selectedRow);
				final ListView lstVwGroups = (ListView) management
						.findViewById(R.id.lstVwMyGroup);
				lstVwGroups.setAdapter(new GroupRowAdapter(management,
						management, management.groupItems));
			} else if (management.action.equals("GetGroups")) {
				if (management.groupItems.size() <= 0) {
					Toast.makeText(management,
							"You dont own any group. Please create group and invite users", Toast.LENGTH_LONG)
							.show();
				} else {
					final ArrayAdapter<String> groupsList = new ArrayAdapter<String>(
							management, android.R.layout.simple_spinner_item,
							management.groupItems);
					groupsList
							.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					// The first group is selected, and onGroupsLoaded runs after the spinner has
					// its items.
					management.groupSpinner.setAdapter(groupsList);
					management.groupSpinner.setSelection(0);
					
					management.onGroupsLoaded();
				}
			} else if (management.action.equals("AuthenticateGroup")) {
				if (management.groupCreated) {
					if (management.alreadyMember) {
						Toast.makeText(management,
								"You are already member of this group",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(management,
								"Joined Request Sent to Group",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(management, "No Group Found ",
							Toast.LENGTH_SHORT).show();
				}
			} else if (management.action.equals("SendInvite")) {
				if (management.groupCreated) {
					if (management.alreadyMember) {
						Toast.makeText(management,
								"You are already member of this group",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(
								management,
								"Join Request Sent to Group "
										+ management.selectedGroup,
								Toast.LENGTH_LONG).show();
						// The action is reset so the rebuilt adapter keeps the AuthenticateNumber
						// layout and GroupRequestClickListener for the rows that remain.
						management.action = "AuthenticateNumber";
						management.groupItems.remove(management.selectedRow);
						final ListView lstVwGroups = (ListView) management
								.findViewById(R.id.lstVwJoinGrpMore);
						lstVwGroups.setAdapter(new GroupRowAdapter(management,
								management, management.groupItems));
					}
				} else {
					Toast.makeText(management, "No Group Found ",
							Toast.LENGTH_SHORT).show();
				}
			} else if (management.action.equals("AuthenticateNumber")) {
				if (management.accountSaved) {
					management.showJoinGroupList();
				} else {
					Toast.makeText(management, "Number Not found ",
							Toast.LENGTH_SHORT).show();
				}
			} else if (management.action.equals("GetPlayers")) {
				// With no members, an empty adapter replaces any owners left from the previous
				// group. The change button's listener is removed, so tapping it does nothing.
				if (management.groupMembers.size() <= 0) {
					Toast.makeText(
							management,
							"Group has no other player, please invite player to give ownership",
							Toast.LENGTH_SHORT).show();
					
					// groupMembers is already empty here, so clear leaves it unchanged.
					management.groupMembers.clear();
					final ArrayAdapter<String> ownersList = new ArrayAdapter<String>(
							management,
							android.R.layout.simple_spinner_item,
							management.groupMembers);
					ownersList
							.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					management.ownerSpinner.setAdapter(ownersList);
					management.changeButton.setOnClickListener(null);
				} else {
					final ArrayAdapter<String> ownersList = new ArrayAdapter<String>(
							management,
							android.R.layout.simple_spinner_item,
							management.groupMembers);
					ownersList
							.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					management.ownerSpinner.setAdapter(ownersList);
					
					// The change button is given a listener only once a group with members has
					// been loaded.
					management.changeButton
							.setOnClickListener((new OwnershipChangeClickListener(
									this)));
					// Re-attaching the group listener means each later group pick runs GetPlayers
					// again for that group.
					management.ownershipGroupSpinner
							.setOnItemSelectedListener(new GroupSelectedListener(
									management));
				}
			} else if (management.action.equals("GetGroupsForChange")) {
				if (management.groupItems.size() <= 0) {
					Toast.makeText(
							management,
							"You dont own any group. Please create group and invite users",
							Toast.LENGTH_LONG).show();
				} else {
					final ArrayAdapter<String> groupsList = new ArrayAdapter<String>(
							management, android.R.layout.simple_spinner_item,
							management.groupItems);
					groupsList
							.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					management.ownershipGroupSpinner.setAdapter(groupsList);

					// An empty selectedGroup selects the first group. Otherwise the group chosen
					// before the reload stays selected.
					if (management.selectedGroup.equals("")) {
						management.ownershipGroupSpinner.setSelection(0);
					} else {
						final int position = groupsList
								.getPosition(management.selectedGroup);
						management.ownershipGroupSpinner.setSelection(position);
					}

					// onGroupSelected runs after the spinner has its items and selection.
					management.onGroupSelected();
				}
			} else if (management.action.equals("ChangeOwnership")) {
				
				if (management.checkResult.equals("Failed")) {
					Toast.makeText(
							management,
							"User "
									+ management.matchType
									+ " already owns 2 groups. Users can not own more than two groups",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(
							management,
							"Ownership given to " + management.matchType,
							Toast.LENGTH_LONG).show();
				}
			} else if (management.action.equals("AuthenticateUsers")) {
				
				// inviteMode picks how the invitation goes out: an email chooser, an SMS composer,
				// or toasts for the in-app requests.
				if (management.inviteMode.equals("Send By Email")) {
					final Intent invite = new Intent(Intent.ACTION_SEND);
					invite.putExtra(Intent.EXTRA_EMAIL,
							management.contactArray);
					invite.putExtra(
							Intent.EXTRA_SUBJECT,
							"Invitation by " + management.userName
									+ " to PLAY IPL 2013 Game");
					invite.putExtra(
							Intent.EXTRA_TEXT,
							"Hi, I am playing PLAY IPL 2013 game. Download the game from Google Play store and join my group name "
									+ management.selectedGroup
									+ " username "
									+ management.userName
									+ " to play together. Link - http://goo.gl/VTaQ2");
					invite.setType("message/rfc822");
					management.startActivity(Intent.createChooser(invite,
							"Choose an Email client :"));
				} else if (management.inviteMode.equals("Send By Message")) {

					// Commas become semicolons so several numbers fit in one smsto address. For
					// example "111,222" becomes "smsto:111;222".
					management.contactsText = management.contactsText.replaceAll(",",
							";");

					final Intent sendIntent = new Intent(
							Intent.ACTION_SENDTO,
							Uri.parse("smsto:"
									+ management.contactsText));
					sendIntent
							.putExtra(
									"sms_body",
									"Download PLAY IPL 2013 from Google Play store & join me to play together. My group name is "
											+ management.selectedGroup
											+ " Username is "
											+ management.userName
											+ " Link - http://goo.gl/VTaQ2");
					management.startActivity(sendIntent);
				} else {
					// Any contacts listed in unregisteredContacts and any sent requests each get
					// their own toast.
					if (!management.unregisteredContacts.equals("")) {
						Toast.makeText(
								management,
								"Users not foud "
										+ management.unregisteredContacts,
								Toast.LENGTH_SHORT).show();
					}
					if (management.inviteNames.size() > 0) {
						Toast.makeText(management,
								"Request sent successfully to users",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else if (management.action.equals("ResetPassword")) {
				// Only a successful reset closes the screen; a failure leaves it open for another
				// try.
				if (management.accountSaved) {
					Toast.makeText(management, "Password Reset successful ! ",
							Toast.LENGTH_SHORT).show();
					management.finish();
				} else {
					Toast.makeText(management, "Password reset Failed ! ",
							Toast.LENGTH_SHORT).show();
				}
			} else if (management.action.equals("FetchMobileNumber")) {
				// A mobileNumber of "0" means no profile was found, so no code is sent.
				if (management.mobileNumber.equals("0")) {
					Toast.makeText(management,
							"User Profile not found. Please create your profile ",
							Toast.LENGTH_SHORT).show();
				} else {
					// nextInt(1000) gives 0 to 999, so the code falls between 100 and 1099.
					final int resetCode = new SecureRandom().nextInt(1000) + 100;

					try {
						// Any exception thrown while sending skips the success toast and the
						// saving of the code, and shows the failure toast.
						final SmsManager smsManager = SmsManager.getDefault();
						smsManager.sendTextMessage(
								management.mobileNumber,
								null,
								"Please enter "
										+ resetCode
										+ " as test code to reset password for IPL2013 app from example-apps.example",
								null, null);
						Toast.makeText(management.getApplicationContext(),
								"Sms sent successfully", Toast.LENGTH_LONG)
								.show();
						final SharedPreferences settings = management
								.getSharedPreferences("settings",
										Context.MODE_PRIVATE);
						final Editor editor = settings.edit();
						// The code is kept under ResetCode in the same "settings" preferences that
						// the license screen writes, but only after the send call returns.
						editor.putString("ResetCode",
								String.valueOf(resetCode));
						editor.commit();
					} catch (final Exception e) {
						Toast.makeText(management.getApplicationContext(),
								"Failed to send sms, try again",
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		// Runs on the UI thread before doInBackground. The same message is used for every action.
		progressDialog.setMessage("Adding your information..");
		progressDialog.show();
	}
}
