/*
 * Runs the account and group pages. onCreate picks a layout by the "strKey" extra, wires its
 * buttons, and starts a cloud step at once for the list pages. Every step goes through runAction,
 * which stores the step name in action and starts UserManagementTask. The methods here read and
 * write the SimpleDB domains ipl_user, ipl_group and ipl_member through CloudData, and they leave
 * their results in shared fields such as groupItems, checkResult or accountSaved. Memberships are
 * keyed "group#user" with a mem_status of active, invited or requested; a user may own at most two
 * groups, and accepting into a group fails once it has fifteen active players.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.services.simpledb.AmazonSimpleDB;
import com.amazonaws.services.simpledb.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's account and groups, one page for each "strKey" Profile (or Predictions) opens it
 * with: AddNewPlayer, ForgotPassword, CreateGroup, MyGroups, JoinGroup, AcceptInvite, SendInvites,
 * ChangeOwnership and ChangeOwnershipMG (group in "strGroup"). The listeners set the fields and
 * the action; UserManagementTask runs the cloud work below and shows the result.
 */
public class UserManagement extends Activity {
	/**
	 * Names the step UserManagementTask runs. It is set only through runAction, and loadGroupList
	 * also reads it to choose its query.
	 */
	String action = "";
	String playerName = "";
	String ownerName = "";
	String matchType = "";
	String checkResult = "";
	String requestType = "";
	String inviteDecision = "";
	/**
	 * Starts as the lowercased logged-in user, but signUp and showJoinConfirmDialog replace it,
	 * and putMember records it as invited_by.
	 */
	String userName = "";
	String selectedGroup = "";
	String selectedRow = "";
	String inviteMode = "";
	String contactsText = "";
	String unregisteredContacts = "";
	String mobileNumber = "";
	String groupChoice = "";
	String groupName = "";
	String emailAddress = "";
	String password = "";
	/**
	 * The page chosen by the launching intent. onActivityResult also reads it to decide between
	 * replacing and appending a number.
	 */
	String strKey = "";
	String[] contactArray;
	boolean groupCreated;
	boolean accountSaved;
	boolean alreadyMember;
	List<String> inviteNames = new ArrayList<String>();
	/**
	 * Holds the rows for the current page: "group,Y|N", "group,by,I", plain group names or
	 * "group,owner", depending on which loader filled it last.
	 */
	ArrayList<String> groupItems = new ArrayList<String>();
	/**
	 * Only loadGroupList's AcceptInvite branch fills this, with "group,user,R" rows for requests
	 * to join groups the user owns.
	 */
	ArrayList<String> pendingRequests = new ArrayList<String>();
	ArrayList<String> groupMembers = new ArrayList<String>();
	Spinner groupSpinner;
	Spinner ownerSpinner;
	Spinner ownershipGroupSpinner;
	Spinner joinSpinner;
	Spinner inviteModeSpinner;
	Button changeButton;
	EditText contactsField;
	AmazonSimpleDB simpleDbClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		simpleDbClient = CloudData.client(this);
		userName = loggedInUser();
		// The extra must be present, because each page test calls equals on it; any value not
		// listed falls through to the change-ownership page.
		strKey = getIntent().getStringExtra("strKey");

		if (strKey.equals("AddNewPlayer")) {
			setContentView(R.layout.um_addplayer);
			findViewById(R.id.btnUMSubmit).setOnClickListener(new RefreshListener(this));
			findViewById(R.id.btnUMLeave).setOnClickListener(new UserManagementCloseListener(this));
		} else if (strKey.equals("ForgotPassword")) {
			setContentView(R.layout.um_forgotpassword);
			findViewById(R.id.btnUMFetch).setOnClickListener(new FetchNumberListener(this));
			findViewById(R.id.btnUMSubmit).setOnClickListener(new ResetPasswordListener(this));
			findViewById(R.id.btnUMLeave).setOnClickListener(new UserManagementReturnListener(this));
		} else if (strKey.equals("CreateGroup")) {
			setContentView(R.layout.um_creategroup);
			findViewById(R.id.btnUMSubmit).setOnClickListener(new CreateGroupListener(this));
			findViewById(R.id.btnUMLeave).setOnClickListener(new UserManagementDoneListener(this));
		} else if (strKey.equals("MyGroups")) {
			setContentView(R.layout.um_mygroups);
			findViewById(R.id.btnUMLeave).setOnClickListener(new UserManagementMenuListener(this));
			// List pages start their cloud step right away instead of waiting for a button.
			runAction("FetchGroups");
		} else if (strKey.equals("JoinGroup")) {
			setContentView(R.layout.um_joingroup);
			joinSpinner = (Spinner) findViewById(R.id.spnUMMode);
			contactsField = (EditText) findViewById(R.id.tvContacts);
			findViewById(R.id.btnUMSubmit).setOnClickListener(new SearchGroupListener(this));
			findViewById(R.id.btnUMPick).setOnClickListener(new SearchTypeClickListener(this));
			findViewById(R.id.btnUMLeave).setOnClickListener(new UserManagementExitListener(this));
		} else if (strKey.equals("AcceptInvite")) {
			setContentView(R.layout.um_acceptinvite);
			findViewById(R.id.btnUMLeave).setOnClickListener(new UserManagementNavListener(this));
			runAction("AcceptInvite");
		} else if (strKey.equals("SendInvites")) {
			setContentView(R.layout.um_sendinvites);
			groupSpinner = (Spinner) findViewById(R.id.spnUMGroup);
			inviteModeSpinner = (Spinner) findViewById(R.id.spnUMMode);
			contactsField = (EditText) findViewById(R.id.tvContacts);
			findViewById(R.id.btnUMLeave).setOnClickListener(new UserManagementHomeListener(this));
			// The invite buttons are wired only after the owned groups load, in onGroupsLoaded.
			runAction("GetGroups");
		} else {
			// ChangeOwnership from Profile, ChangeOwnershipMG from a group's page with its name.
			setContentView(R.layout.um_changeownership);
			ownershipGroupSpinner = (Spinner) findViewById(R.id.spnUMGroup);
			ownerSpinner = (Spinner) findViewById(R.id.spnUMOwner);
			changeButton = (Button) findViewById(R.id.btnUMSubmit);
			findViewById(R.id.btnUMLeave).setOnClickListener(new OpenDashboardClickListener(this));
			// Only a group's own page passes strGroup; otherwise selectedGroup stays empty.
			if (getIntent().hasExtra("strGroup")) {
				selectedGroup = getIntent().getStringExtra("strGroup");
			}
			runAction("GetGroupsForChange");
		}
	}

	/** A contact picked for JoinGroup's search or added to SendInvites' list of numbers. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code is handled alike; a cancelled pick or missing data leaves the field
		// unchanged.
		if (resultCode == RESULT_OK && data != null) {
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { Phone.NUMBER }, null, null, null);
			if (cursor.moveToFirst()) {
				// Keeps only digits and plus signs, so "(555) 123-4567" becomes "5551234567".
				String number = cursor.getString(0).replaceAll("[^0-9+]", "");
				String text = contactsField.getText().toString();
				// SendInvites builds a comma-separated list by appending each pick after the
				// existing text. JoinGroup, or an empty field, takes just the new number.
				contactsField.setText(strKey.equals("SendInvites") && !text.equals("")
						? text + "," + number : number);
			}
			cursor.close();
		}
	}

	/**
	 * action is set before execute, so the task sees this step's name.
	 */
	private void runAction(String name) {
		action = name;
		new UserManagementTask(this).execute();
	}

	private String loggedInUser() {
		// Lowercased to match names as signUp stores them.
		return getSharedPreferences("settings", MODE_PRIVATE).getString("UserName", "").toLowerCase();
	}

	private List<Item> select(String expression) {
		return CloudData.select(simpleDbClient, expression);
	}

	private boolean found(String domain, String attribute, String value) {
		// True when at least one item in the domain has the attribute equal to value. The value
		// goes through CloudData.quote before it is placed in the select expression.
		return select("select itemName() from " + domain + " where " + attribute + " = "
				+ CloudData.quote(value)).size() > 0;
	}

	private ArrayList<String> ownedGroups(String user) {
		ArrayList<String> names = new ArrayList<String>();
		// Returns every group whose grp_owner is user; the size of this list is what the two-group
		// limit counts.
		for (Item item : select("select itemName() from ipl_group where grp_owner = "
				+ CloudData.quote(user))) {
			names.add(item.getName());
		}
		return names;
	}

	private void putMember(String group, String user, String status) {
		// The item name "group#user" gives one membership row per pair, so a later put for the
		// same pair writes to that row. invited_by gets whatever userName holds at the time of the
		// call.
		CloudData.put(simpleDbClient, "ipl_member", group + "#" + user, "grp_name", group,
				"usr_name", user, "mem_status", status, "invited_by", userName);
	}

	/** Whether the group groupName exists. */
	boolean checkGroupAvailable() {
		return found("ipl_group", "itemName()", groupName);
	}

	void createGroup() {
		// A user who already owns two groups gets "Failed". With one or none, the group is written
		// and its creator becomes an active member.
		if (ownedGroups(userName).size() >= 2) {
			checkResult = "Failed";
			groupCreated = false;
		} else {
			CloudData.put(simpleDbClient, "ipl_group", groupName, "grp_owner", userName);
			putMember(groupName, userName, "active");
			groupCreated = true;
		}
	}

	/**
	 * FetchGroups: the user's active groups as "group,Y|N" (Y = owner). AcceptInvite: invitations
	 * "group,by,I" and requests to the user's groups "group,user,R". Otherwise the owned groups.
	 */
	void loadGroupList() {
		// Both lists are emptied first, so a reload does not repeat rows.
		groupItems.clear();
		pendingRequests.clear();
		ArrayList<String> owned = ownedGroups(userName);
		if (action.equals("FetchGroups")) {
			for (String group : CloudData.activeGroups(simpleDbClient, userName)) {
				// Y marks a group the user owns: owning "friends" and belonging to "office" gives
				// "friends,Y" and "office,N".
				groupItems.add(group + "," + (owned.contains(group) ? "Y" : "N"));
			}
		} else if (action.equals("AcceptInvite")) {
			for (Item item : select("select grp_name, invited_by from ipl_member where usr_name = "
					+ CloudData.quote(userName) + " and mem_status = 'invited'")) {
				groupItems.add(CloudData.value(item, "grp_name") + ","
						+ CloudData.value(item, "invited_by") + ",I");
			}
			for (String group : owned) {
				for (Item item : select("select usr_name from ipl_member where grp_name = "
						+ CloudData.quote(group) + " and mem_status = 'requested'")) {
					pendingRequests.add(group + "," + CloudData.value(item, "usr_name") + ",R");
				}
			}
		} else {
			// Any other action gets the owned group names alone.
			groupItems.addAll(owned);
		}
	}

	/** Accepts (at most 15 active players a group) or removes the invitation or request. */
	void updateMemberStatus() {
		checkResult = "";
		if (inviteDecision.equals("Accept")) {
			// Accepting into a group that already has fifteen active members sets "Failed" and
			// writes nothing; a group with 14 members takes the user as the fifteenth.
			if (CloudData.activeMembers(simpleDbClient, selectedGroup).size() >= 15) {
				checkResult = "Failed";
			} else {
				// Accept only changes mem_status on the existing row. Any other decision deletes
				// the row, so a rejected invitation or request leaves no row behind.
				CloudData.put(simpleDbClient, "ipl_member", selectedGroup + "#" + userName,
						"mem_status", "active");
			}
		} else {
			CloudData.delete(simpleDbClient, "ipl_member", selectedGroup + "#" + userName);
		}
	}

	/** The active players of selectedGroup other than the user. */
	void loadGroupMembers() {
		groupMembers.clear();
		for (String member : CloudData.activeMembers(simpleDbClient, selectedGroup)) {
			// The user is left out, so the member list never offers the user to themself.
			if (!member.equals(userName)) {
				groupMembers.add(member);
			}
		}
	}

	void loadUserMobile() {
		List<Item> items = select("select usr_mobile from ipl_user where itemName() = "
				+ CloudData.quote(userName));
		// The result is "0" when no user row exists, not an empty string.
		mobileNumber = items.size() > 0 ? CloudData.value(items.get(0), "usr_mobile") : "0";
	}

	void resetPassword() {
		// The password is written only for an existing user, and accountSaved tells the caller
		// which case happened.
		accountSaved = found("ipl_user", "itemName()", userName);
		if (accountSaved) {
			CloudData.put(simpleDbClient, "ipl_user", userName, "usr_password", password);
		}
	}

	/** matchType is the new owner, who may own at most 2 groups. */
	void changeGroupOwner() {
		checkResult = "";
		// Here matchType holds the chosen new owner's name. If that player already owns two
		// groups, the change is refused with "Failed".
		if (ownedGroups(matchType).size() >= 2) {
			checkResult = "Failed";
		} else {
			CloudData.put(simpleDbClient, "ipl_group", selectedGroup, "grp_owner", matchType);
		}
	}

	/** Player names: the registered ones to invite, the others reported. */
	void processInviteTargets() {
		selectedGroup = groupChoice;
		inviteNames.clear();
		unregisteredContacts = "";
		// Only the player-name mode fills inviteNames. Any other mode leaves it empty, and
		// sendBatchInvites then writes nothing.
		if (inviteMode.equals("Send By Player Name")) {
			for (String name : contactArray) {
				name = name.trim();
				if (found("ipl_user", "itemName()", name)) {
					inviteNames.add(name);
				} else {
					// Unknown names are joined with commas: with "a, zz" where only "a" is
					// registered, the result is "zz".
					unregisteredContacts += (unregisteredContacts.equals("") ? "" : ",") + name;
				}
			}
		}
	}

	void sendBatchInvites() {
		// selectedGroup must already hold the target group, as processInviteTargets sets it; the
		// member list is reloaded for that group here.
		loadGroupMembers();
		for (String name : inviteNames) {
			// Neither the sender nor a current active member is invited, so resending the same
			// list only writes rows for the newcomers.
			if (!name.equals(userName) && !groupMembers.contains(name)) {
				putMember(selectedGroup, name, "invited");
			}
		}
	}

	void requestGroupJoin() {
		List<Item> items = select("select mem_status from ipl_member where itemName() = "
				+ CloudData.quote(groupName + "#" + userName));
		// Only an active row counts as membership; an existing invited or requested row is
		// overwritten with requested.
		alreadyMember = items.size() > 0
				&& CloudData.value(items.get(0), "mem_status").equals("active");
		if (!alreadyMember) {
			putMember(groupName, userName, "requested");
		}
	}

	/** The user name registered with the mobile number or (emailAddress "true") e-mail playerName. */
	String lookupUserKey() {
		// emailAddress doubles as a flag here: the text "true" searches usr_email and anything
		// else searches usr_mobile, with playerName as the value.
		List<Item> items = select("select itemName() from ipl_user where "
				+ (emailAddress.equals("true") ? "usr_email" : "usr_mobile") + " = "
				+ CloudData.quote(playerName));
		// Returns "0" when nothing matches; otherwise it returns the first matching item's name.
		return items.size() > 0 ? items.get(0).getName() : "0";
	}

	/** ownerName's active groups as "group,owner". */
	void loadUserGroups() {
		groupItems.clear();
		for (String group : CloudData.activeGroups(simpleDbClient, ownerName)) {
			// Makes one lookup per active group, and a group with no ipl_group row is skipped.
			List<Item> groups = select("select grp_owner from ipl_group where itemName() = "
					+ CloudData.quote(group));
			if (groups.size() > 0) {
				groupItems.add(group + "," + CloudData.value(groups.get(0), "grp_owner"));
			}
		}
	}

	boolean userExists() {
		// Each check records the field it tested in matchType before querying, so the caller can
		// name the field that is already taken.
		matchType = "User Name";
		return found("ipl_user", "itemName()", userName);
	}

	boolean mobileExists() {
		matchType = "Mobile Number";
		return found("ipl_user", "usr_mobile", mobileNumber);
	}

	boolean emailExists() {
		matchType = "Email";
		return found("ipl_user", "usr_email", emailAddress);
	}

	void registerUser() {
		// Writes or overwrites the item named userName; a new account starts with unlocked set to
		// "N".
		CloudData.put(simpleDbClient, "ipl_user", userName, "usr_password", password,
				"usr_mobile", mobileNumber, "usr_email", emailAddress, "unlocked", "N");
		accountSaved = true;
	}

	/** The owned groups are in groupSpinner: the invite buttons start working. */
	void onGroupsLoaded() {
		findViewById(R.id.btnUMSubmit).setOnClickListener(new InviteListener(this));
		findViewById(R.id.btnUMPick).setOnClickListener(new SendMethodListener(this));
	}

	void showJoinGroupList() {
		// The toast only informs. The adapter is still set, so an empty result clears any earlier
		// list.
		if (groupItems.size() <= 0) {
			Toast.makeText(this, "No Group Found ", Toast.LENGTH_SHORT).show();
		}
		ListView lstVwGroups = (ListView) findViewById(R.id.lstVwJoinGrpMore);
		lstVwGroups.setAdapter(new GroupRowAdapter(this, this, groupItems));
	}

	/** Loads the other players of the chosen group: the listener runs on the first selection and whenever another is chosen. */
	void onGroupSelected() {
		ownershipGroupSpinner.setOnItemSelectedListener(new GroupSelectedListener(this));
	}

	/** Shows its message and returns false when value is not a valid value of the type. */
	boolean validateField(String value, String type) {
		// Each rule is a full-match regex paired with its message. "ab" fails username for being
		// shorter than 3, "Team_1" fails because uppercase is not in the class, and
		// "+123456789012" passes mobile as a plus sign and 12 digits.
		String[] rule;
		if (type.equals("username")) {
			rule = new String[] { "[a-z0-9_]{3,15}", "User Name must be 3 to 15 letters, digits or _" };
		} else if (type.equals("groupname")) {
			rule = new String[] { "[a-z0-9_ ]{3,20}", "Group Name must be 3 to 20 letters, digits, spaces or _" };
		} else if (type.equals("password")) {
			rule = new String[] { "\\S{4,15}", "Password must be 4 to 15 characters without spaces" };
		} else if (type.equals("mobile")) {
			rule = new String[] { "\\+?[0-9]{10,13}", "Enter valid mobile number" };
		} else {
			// Any type not listed, not only "email", gets the e-mail rule: one @, no commas or
			// spaces, and a dot followed by at least two lowercase letters.
			rule = new String[] { "[^@,\\s]+@[^@,\\s]+\\.[a-z]{2,}", "Enter valid email" };
		}
		if (value.matches(rule[0])) {
			return true;
		}
		Toast.makeText(this, rule[1], Toast.LENGTH_LONG).show();
		return false;
	}

	void signUp() {
		// Name, password and e-mail are lowercased before the checks and storage, so "Sam" and
		// "sam" are the same user.
		userName = text(R.id.eTxtPlayerNameVal).toLowerCase();
		password = text(R.id.eTxtPlayerPwdVal).toLowerCase();
		mobileNumber = text(R.id.eTxtPlayerMobileVal);
		emailAddress = text(R.id.eTxtPlayerEmailVal).toLowerCase();
		// The retype check compares the trimmed texts before lowercasing, so "Abcd" against "abcd"
		// is a mismatch even though both would be stored as "abcd".
		if (!text(R.id.eTxtPlayerPwdVal).equals(text(R.id.eTxtPlayerRetypePwdVal))) {
			Toast.makeText(this, "Retype password mismatch with password", Toast.LENGTH_LONG).show();
		} else if (validateField(userName, "username") && validateField(password, "password")
				&& validateField(mobileNumber, "mobile") && validateField(emailAddress, "email")) {
			// && stops at the first failing check, so only one message shows at a time.
			runAction("AddPlayer");
		}
	}

	private String text(int id) {
		// Surrounding spaces are dropped from every field read.
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	/** row: "group,by,I" (invitation to the user) or "group,user,R" (request to join). */
	void showJoinConfirmDialog(String row) {
		// values[0] is the group, values[1] the other user and values[2] the kind letter.
		String[] values = row.split(",");
		selectedGroup = values[0];
		requestType = values[2].equals("R") ? "Request" : "Invite";
		// the task names userName as the player whose request is decided
		userName = requestType.equals("Request") ? values[1] : loggedInUser();

		// For a request, userName now names the requester, so the step that follows acts on that
		// player's row. An invitation row sets it back to the logged-in user.
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.um_join_popup);
		((TextView) dialog.findViewById(R.id.txtVwUMJoinMsg)).setText(requestType.equals("Request")
				? "User " + values[1] + " asks to join Group " + values[0]
				: "User " + values[1] + " invites you to Group " + values[0]);
		dialog.findViewById(R.id.btnUMAccept).setOnClickListener(new AcceptGroupListener(this, row, dialog));
		dialog.findViewById(R.id.btnUMReject).setOnClickListener(new RejectGroupListener(this, row, dialog));
		dialog.findViewById(R.id.btnUMDismiss).setOnClickListener(new DismissListener(this, dialog));
		dialog.show();
	}
}
