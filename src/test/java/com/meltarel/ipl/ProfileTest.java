/*
 * Drives the My Profile screen through login, logout and the buttons that behave differently for a
 * logged-in user and a guest. Each test seeds stub users, steps the UI with helpers inherited from
 * AppTest, and checks the welcome label, toasts, the "UserName" value saved in the "settings"
 * preferences and the intents started.
 */
package com.meltarel.ipl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import stubs.StubServers;

public class ProfileTest extends AppTest {
	/**
	 * Logged-in state is read from this label: the tests expect "Welcome, <name>" after a good
	 * login and "Welcome, Guest" otherwise.
	 */
	private static String welcome(Profile profile) {
		return ((TextView) profile.findViewById(R.id.txtVwMPWelcome)).getText().toString();
	}

	@Test
	public void userLogsInWithRightPasswordAndOut() throws Exception {
		users("asha");
		// The name is typed as "Asha" but the welcome and the saved name read "asha", so the test
		// expects the stored spelling to win.
		Profile profile = login("Asha", "PW");
		assertToast("Authentication successfull");
		assertEquals("Welcome, asha", welcome(profile));
		assertEquals("asha", profile.getSharedPreferences("settings", 0).getString("UserName", ""));

		// When logged in, the login button opens a dialog; its imgBtnLogin button logs out, which
		// resets the label and saves "" as UserName.
		click(profile, R.id.imgBtnMPLogin);
		assertShown(lastDialog().findViewById(R.id.imgBtnLogin));
		assertShown(lastDialog().findViewById(R.id.imgBtnLogOutGoBack));
		click(profile, R.id.imgBtnLogin);
		assertEquals("Welcome, Guest", welcome(profile));
		assertEquals("", profile.getSharedPreferences("settings", 0).getString("UserName", ""));
	}

	@Test
	public void wrongPasswordIsRefusedAndThePopupOffersAReset() throws Exception {
		users("asha");
		Profile profile = login("asha", "guess");
		assertToast("Authentication Failed. Try Again");
		assertEquals("Welcome, Guest", welcome(profile));
		// After a failed login the same dialog appears, and its second button leads to the
		// ForgotPassword page.
		click(profile, R.id.imgBtnMPLogin);
		assertShown(lastDialog().findViewById(R.id.imgBtnLogin));
		assertShown(lastDialog().findViewById(R.id.imgBtnLogOutGoBack));
		click(profile, R.id.imgBtnLogOutGoBack);
		assertEquals("ForgotPassword", started(profile).getStringExtra("strKey"));
	}

	@Test
	public void loginSaysSoWhenTheServerIsDown() throws Exception {
		// Stopping the stub SimpleDB server makes the login call fail, so a connectivity toast is
		// expected and the user stays Guest.
		StubServers.sdb.stop();
		Profile profile = login("asha", "pw");
		assertToast(" Internet connection not working ");
		assertEquals("Welcome, Guest", welcome(profile));
	}

	@Test
	public void buttonsAskToLogInFirstOrOutFirst() throws Exception {
		users("asha");
		Profile profile = login("asha", "pw");
		click(profile, R.id.imgBtnMPAddPlayer);
		assertToast("You must logout to create new PLAYER");
		click(profile, R.id.imgBtnMPForgotPassword);
		assertToast("You are already logged in");
		click(profile, R.id.imgBtnMPCreateGroup);
		assertEquals("CreateGroup", started(profile).getStringExtra("strKey"));

		// Logs out through the dialog so the remaining clicks exercise the guest branch of each
		// button.
		click(profile, R.id.imgBtnMPLogin);
		click(profile, R.id.imgBtnLogin);
		click(profile, R.id.imgBtnMPMyGroups);
		assertToast("You must login to view and manage your GROUPS");
		click(profile, R.id.imgBtnMPAddPlayer);
		Intent addPlayer = started(profile);
		assertEquals(UserManagement.class.getName(), addPlayer.getComponent().getClassName());
		assertEquals("AddNewPlayer", addPlayer.getStringExtra("strKey"));
	}
}
