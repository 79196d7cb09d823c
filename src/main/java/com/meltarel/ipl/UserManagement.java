package com.meltarel.ipl;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class UserManagement extends Activity {
	String action = "";
	String playerName = "";
	String ownerName = "";
	String matchType = "";
	String checkResult = "";
	String requestType = "";
	String inviteDecision = "";
	String userName = "";
	String selectedGroup = "";
	String extraValue = "";
	String inviteMode = "";
	String extraText = "";
	String unregisteredContacts = "";
	String mobileNumber = "";
	String groupChoice = "";
	String groupName = "";
	String emailAddress = "";
	String password = "";
	String[] contactArray;
	boolean groupCreated;
	boolean accountSaved;
	boolean alreadyMember;
	List<String> inviteNames = new ArrayList<String>();
	ArrayList<String> groupItems = new ArrayList<String>();
	ArrayList<String> pendingRequests = new ArrayList<String>();
	ArrayList<String> groupMembers = new ArrayList<String>();
	Spinner groupSpinner;
	Spinner ownerSpinner;
	Spinner ownershipGroupSpinner;
	Spinner joinSpinner;
	Spinner inviteModeSpinner;
	Button changeButton;
	EditText contactsField;

	boolean checkGroupAvailable() {
		return false;
	}

	void createGroup() {
	}

	void loadGroupList() {
	}

	void updateMemberStatus() {
	}

	void loadGroupMembers() {
	}

	void loadUserMobile() {
	}

	void resetPassword() {
	}

	void changeGroupOwner() {
	}

	void processInviteTargets() {
	}

	void sendBatchInvites() {
	}

	void requestGroupJoin() {
	}

	String lookupUserKey() {
		return "0";
	}

	void loadUserGroups() {
	}

	boolean userExists() {
		return false;
	}

	boolean mobileExists() {
		return false;
	}

	boolean emailExists() {
		return false;
	}

	void registerUser() {
	}

	void onGroupsLoaded() {
	}

	void showJoinGroupList() {
	}

	void onGroupSelected() {
	}

	boolean validateField(String value, String type) {
		return false;
	}

	void signUp() {
	}

	void showJoinConfirmDialog(String row) {
	}
}
