/*
 * Exercises each UserManagement page opened from My Profile: registering a player, resetting a
 * password with an SMS code, and creating, listing, joining, accepting, inviting to and handing
 * over groups. Tests seed the stub cloud store with users, groups and memberships. They fill
 * fields, click buttons and rows, and fake contact picks through the helpers below. They then
 * check toasts, the intents started and the records left in the store, whose attribute values are
 * lists, so toString gives e.g. "[secret]".
 */
package com.meltarel.ipl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.BaseCursor;

import stubs.StubServers;

/** The player's account and group pages, each opened from My Profile. */
public class UserManagementTest extends AppTest {
	/**
	 * Membership items are keyed "group#user": status("cricket", "amit") reads item "cricket#amit"
	 * and returns the first mem_status value.
	 */
	static String status(String group, String user) {
		return cloud().get("ipl_member", group + "#" + user).get("mem_status").get(0);
	}

	/** Opens the page behind a My Profile button (logged in as amit when asked). */
	static UserManagement page(int button, boolean loggedIn) throws Exception {
		Activity profile;
		// A logged-in page is opened as amit with password "pw"; otherwise My Profile is opened
		// from the main screen as a guest.
		if (loggedIn) {
			profile = login("amit", "pw");
		} else {
			profile = open(R.id.imgBtnMainProfile);
		}
		click(profile, button);
		// The page behind the button is the next activity the profile started.
		return (UserManagement) next(profile);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Builds the row's view through the adapter and clicks its first child, as a tap on the row's
	 * button would; idle() then runs posted work before any assertion.
	 */
	static void clickRow(Activity activity, int list, int row) {
		ListView view = (ListView) activity.findViewById(list);
		((ViewGroup) view.getAdapter().getView(row, null, view)).getChildAt(0).performClick();
		idle();
	}

	/**
	 * Leaving must start Dashboard; the page object stays usable afterwards, which the My Groups
	 * test relies on.
	 */
	static void leavesToDashboard(Activity page) {
		click(page, R.id.btnUMLeave);
		assertEquals(Dashboard.class.getName(), started(page).getComponent().getClassName());
	}

	/**
	 * Requires that the last intent started is ACTION_PICK. It answers with a contact URI whose
	 * cursor returns the given number for every column, then delivers RESULT_OK so the page reads
	 * that number.
	 */
	static void pickContact(Activity page, String number) {
		Intent pick = started(page);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri contact = Uri.parse("content://com.android.contacts/data/7");
		shadowOf(page.getContentResolver()).setCursor(contact, new BaseCursor() {
			public boolean moveToFirst() { return true; }
			public String getString(int column) { return number; }
			public void close() { }
		});
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
	}

	@Test
	public void newPlayerIsRegisteredUnlessTheNameIsTaken() throws Exception {
		users("amit");
		UserManagement page = page(R.id.imgBtnMPAddPlayer, false);
		// "Amit" clashes with the stored "amit", so the test expects the name to count as taken.
		type(page, R.id.eTxtPlayerNameVal, "Amit");
		type(page, R.id.eTxtPlayerPwdVal, "secret");
		type(page, R.id.eTxtPlayerRetypePwdVal, "secret");
		type(page, R.id.eTxtPlayerMobileVal, "9845012345");
		type(page, R.id.eTxtPlayerEmailVal, "ravi@mail.example");
		click(page, R.id.btnUMSubmit);
		assertToast("User Name Already Present. Try again ");
		type(page, R.id.eTxtPlayerNameVal, "Ravi");
		click(page, R.id.btnUMSubmit);
		assertToast("Player Created successfully ! ");
		Activity started = next(page);
		// The page opened after registering must show "Getting Started" somewhere in its views.
		assertTrue(String.join(" ", texts(started.getWindow().getDecorView())).contains("Getting Started"));
		click(started, R.id.btnPredProfile);
		assertStarted(started, Profile.class);
		assertEquals("[secret]", cloud().get("ipl_user", "ravi").get("usr_password").toString());
		// The new account is stored under the lower-case name with the typed password, and
		// unlocked set to "N".
		assertEquals("[N]", cloud().get("ipl_user", "ravi").get("unlocked").toString());
		leavesToDashboard(page);
	}

	@Test
	public void forgottenPasswordIsResetWithTheCodeSentBySms() throws Exception {
		users("amit", "ravi");
		UserManagement page = page(R.id.imgBtnMPForgotPassword, false);
		type(page, R.id.eTxtPlayerNameVal, "amit");
		click(page, R.id.btnUMFetch);
		// The code sent by SMS is also kept in the preferences as ResetCode; the SMS text must
		// contain it followed by " as test code".
		String sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		String code = page.getSharedPreferences("settings", 0).getString("ResetCode", "");
		assertTrue(sms.contains(code + " as test code"));
		type(page, R.id.eTxtPlayerPwdVal, "newpw");
		type(page, R.id.eTxtPlayerRetypePwdVal, "newpw");
		// A code of "1" is expected to be refused before the real one succeeds.
		type(page, R.id.eTxtResetCodeVal, "1");
		click(page, R.id.btnUMSubmit);
		assertToast("Reset code not correct.  Try Again");
		type(page, R.id.eTxtResetCodeVal, code);
		click(page, R.id.btnUMSubmit);
		assertToast("Password Reset successful ! ");
		assertEquals("[newpw]", cloud().get("ipl_user", "amit").get("usr_password").toString());
		// Only amit's password changes; ravi keeps the "pw" that users() seeded.
		assertEquals("[pw]", cloud().get("ipl_user", "ravi").get("usr_password").toString());
		leavesToDashboard(page);
	}

	@Test
	public void ownerCreatesAtMostTwoGroupsWithFreeNames() throws Exception {
		users("amit", "ravi");
		group("cricket", "ravi");
		// amit already owns friends, so after creating office he owns two and family is refused.
		group("friends", "amit");
		UserManagement page = page(R.id.imgBtnMPCreateGroup, true);
		((CheckBox) page.findViewById(R.id.chkGroupTerms)).setChecked(true);
		click(page, R.id.btnUMSubmit);
		assertToast("Group Name can not be blank");
		// "Cricket" must clash with the existing "cricket" despite the different case.
		type(page, R.id.eTxtGroupNameVal, "Cricket");
		click(page, R.id.btnUMSubmit);
		assertToast("Group Name Already Present. Try different Name ! ");
		type(page, R.id.eTxtGroupNameVal, "office");
		// Clicks without the helper so the progress dialog can be cancelled while the work is
		// pending; idle() then lets it run, and the group must still be created with amit active.
		page.findViewById(R.id.btnUMSubmit).performClick();
		lastDialog().cancel(); // Back while the task runs
		idle();
		assertToast("Group Created successfully ! ");
		assertEquals("active", status("office", "amit"));
		type(page, R.id.eTxtGroupNameVal, "family");
		click(page, R.id.btnUMSubmit);
		assertToast("Can not create more than 2 groups");
		// The refused group leaves no ipl_group record.
		assertEquals(null, cloud().get("ipl_group", "family"));
		leavesToDashboard(page);
	}

	@Test
	public void myGroupsListsActiveGroupsAndOpensOne() throws Exception {
		users("amit", "ravi");
		group("cricket", "ravi", "amit");
		group("friends", "amit");
		group("office", "ravi");
		// The office membership is only "invited", so the list holds just cricket (amit not owner,
		// N) and friends (owner, Y).
		member("office", "amit", "invited", "ravi");
		UserManagement page = page(R.id.imgBtnMPMyGroups, true);
		assertEquals("[cricket,N, friends,Y]", page.groupItems.toString());
		leavesToDashboard(page);
		// Row 1 is friends, so the GroupView intent carries that group and owner flag "Y".
		clickRow(page, R.id.lstVwMyGroup, 1);
		Intent groupView = started(page);
		assertEquals("GroupView", groupView.getStringExtra("strKey"));
		assertEquals("friends", groupView.getStringExtra("strGroup"));
		assertEquals("Y", groupView.getStringExtra("strIsOwner"));
	}

	@Test
	public void joinRequestsGoToAGroupFoundByNameOrByAPickedContact() throws Exception {
		users("amit", "ravi");
		group("cricket", "ravi");
		UserManagement page = page(R.id.imgBtnMPJoinGroup, true);
		// No group is named "hockey".
		type(page, R.id.tvContacts, "hockey");
		click(page, R.id.btnUMSubmit);
		assertToast("No Group Found ");
		type(page, R.id.tvContacts, "Cricket");
		click(page, R.id.btnUMSubmit);
		assertToast("Joined Request Sent to Group");
		assertEquals("requested", status("cricket", "amit"));

		// Marking amit active makes the group found by number count as already joined.
		cloud().put("ipl_member", "cricket#amit", "mem_status", "active");
		// In this mode a picked contact's number is searched; "98450 00001" reaches the field with
		// its space removed.
		page.joinSpinner.setSelection(2);
		click(page, R.id.btnUMPick);
		pickContact(page, "98450 00001");
		assertEquals("9845000001", ((EditText) page.findViewById(R.id.tvContacts)).getText().toString());
		click(page, R.id.btnUMSubmit);
		ListView found = (ListView) page.findViewById(R.id.lstVwJoinGrpMore);
		// The row view is kept so it can be passed back as the reused view after the click.
		View row = found.getAdapter().getView(0, null, found);
		clickRow(page, R.id.lstVwJoinGrpMore, 0);
		assertToast("You are already member of this group");
		// drawn again, reusing its row, the list still shows the group found
		assertEquals("Group : cricket  Owner : ravi",
				((Button) found.getAdapter().getView(0, row, found).findViewById(R.id.btnAIGroupRow)).getText().toString());
		// A "left" membership lets a new join request through and resets it to requested.
		cloud().put("ipl_member", "cricket#amit", "mem_status", "left");
		clickRow(page, R.id.lstVwJoinGrpMore, 0);
		assertToast("Join Request Sent to Group cricket");
		assertEquals("requested", status("cricket", "amit"));
		leavesToDashboard(page);
	}

	@Test
	public void aPageSaysSoWhenTheServerIsDown() throws Exception {
		users("amit");
		Profile profile = login("amit", "pw");
		// The server stops after login, so loading the My Groups page itself fails.
		StubServers.sdb.stop();
		click(profile, R.id.imgBtnMPMyGroups);
		next(profile);
		assertToast(" Internet connection not working ");
	}

	@Test
	public void invitesAndRequestsAreAcceptedUpToFifteenPlayers() throws Exception {
		users("amit", "ravi", "sunil");
		group("cricket", "ravi");
		member("cricket", "amit", "invited", "ravi");
		group("friends", "amit");
		// Fourteen active players join beside owner amit, so the test expects accepting sunil's
		// request to break the 15-player limit.
		for (int i = 0; i < 14; i++) {
			member("friends", "p" + i, "active", "amit");
		}
		member("friends", "sunil", "requested", "sunil");
		UserManagement page = page(R.id.imgBtnMPAcceptInvite, true);
		// Row 0 of the requests list is sunil's request; row 0 of the invites list is cricket's
		// invitation.
		clickRow(page, R.id.lstVwAcceptRequests, 0);
		click(page, R.id.btnUMAccept);
		assertToast("Can not add more than 15 players in a group");
		assertEquals("requested", status("friends", "sunil"));
		clickRow(page, R.id.lstVwAcceptInvites, 0);
		click(page, R.id.btnUMAccept);
		assertToast("Congrats! You just joined Group cricket");
		assertEquals("active", status("cricket", "amit"));
		// The accepted invitation drops out of the invites list.
		assertEquals(0, ((ListView) page.findViewById(R.id.lstVwAcceptInvites)).getAdapter().getCount());
		leavesToDashboard(page);
	}

	@Test
	public void ownerInvitesPlayersByNameAndOthersByMessage() throws Exception {
		users("amit", "ravi");
		group("friends", "amit");
		UserManagement page = page(R.id.imgBtnMPSendInvites, true);
		// amit's only owned group, friends, is selected when the page opens.
		assertEquals("friends", page.groupSpinner.getSelectedItem());
		// "ghost" is no user, so only ravi gets a membership record.
		type(page, R.id.tvContacts, "ravi,ghost");
		click(page, R.id.btnUMSubmit);
		assertEquals("invited", status("friends", "ravi"));
		assertToast("Request sent successfully to users");
		assertEquals(null, cloud().get("ipl_member", "friends#ghost"));

		// In this mode numbers go by message: the typed and the picked number, with its dash
		// removed, are joined with ";" into one smsto URI.
		page.inviteModeSpinner.setSelection(2);
		type(page, R.id.tvContacts, "9845011111");
		click(page, R.id.btnUMPick);
		pickContact(page, "98450-22222");
		click(page, R.id.btnUMSubmit);
		assertEquals("smsto:9845011111;9845022222", started(page).getData().toString());
		leavesToDashboard(page);
	}

	@Test
	public void ownershipGoesToAMemberWhoOwnsFewerThanTwoGroups() throws Exception {
		users("amit", "ravi", "sunil");
		group("office", "amit");
		group("friends", "amit", "ravi", "sunil");
		group("cricket", "ravi");
		group("hockey", "ravi");
		Profile profile = login("amit", "pw");
		click(profile, R.id.imgBtnMPChangeOwnership);
		// Counting toasts around opening the page shows exactly one appears, because the group
		// first selected has no other player.
		int toasts = ShadowToast.shownToastCount();
		UserManagement page = (UserManagement) next(profile);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertToast("Group has no other player, please invite player to give ownership");
		page.ownershipGroupSpinner.setSelection(1);
		idle();
		// Selecting friends loads its members other than the owner.
		assertEquals("[ravi, sunil]", page.groupMembers.toString());
		click(page, R.id.btnUMSubmit);
		// ravi already owns cricket and hockey, so giving him friends is refused.
		assertToast("User ravi already owns 2 groups. Users can not own more than two groups");
		leavesToDashboard(page);

		// Reopening from friends' group view (row 1) preselects friends; owner choice 1 is sunil,
		// and only that group's owner changes.
		Activity group = PredictionsTest.groupView(profile, 1);
		click(group, R.id.btnPredChangeOwnership);
		page = (UserManagement) next(group);
		assertEquals("friends", page.ownershipGroupSpinner.getSelectedItem());
		page.ownerSpinner.setSelection(1);
		click(page, R.id.btnUMSubmit);
		assertToast("Ownership given to sunil");
		assertEquals("[sunil]", cloud().get("ipl_group", "friends").get("grp_owner").toString());
		assertEquals("[amit]", cloud().get("ipl_group", "office").get("grp_owner").toString());
	}
}
