/*
 * Shows the My Profile screen: it reads the saved user name from the private "settings"
 * preferences, greets that user or a guest, and gives each of its ten buttons a listener built
 * with this activity. The cloud client is made once in onCreate and kept in simpleDbClient.
 * checkInternetConnection is the shared connectivity test, and it reports its own failure to the
 * user.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.services.simpledb.AmazonSimpleDB;

/**
 * My Profile: log in and out, and the doors to the player's account and groups. Each button's
 * listener checks whether a user is logged in (userName, from the "settings" preference
 * "UserName") before it opens UserManagement.
 */
public class Profile extends Activity {
	AmazonSimpleDB simpleDbClient;
	Dialog dialog;
	EditText nameInput;
	EditText passwordInput;
	TextView welcomeText;
	String userName = "";
	String loginName = "";
	String loginPassword = "";
	String action = "";
	String unlocked = "";
	boolean loggedIn;

	/**
	 * Returns true only when there is an active network that is both available and connected. A
	 * missing network (null) or a failed check shows a long toast and returns false, so callers
	 * need only test the result.
	 */
	public boolean checkInternetConnection() {
		NetworkInfo nwinfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (nwinfo != null && nwinfo.isAvailable() && nwinfo.isConnected()) {
			return true;
		}
		Toast.makeText(this, "Internet Connection Not Found. Try Again", Toast.LENGTH_LONG).show();
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		simpleDbClient = CloudData.client(this);
		// An empty string, the default when "UserName" was never saved, stands for nobody logged
		// in.
		userName = getSharedPreferences("settings", MODE_PRIVATE).getString("UserName", "");
		welcomeText = (TextView) findViewById(R.id.txtVwMPWelcome);
		// A stored name shows as "Welcome, <name>"; an empty one shows as "Welcome, Guest".
		welcomeText.setText("Welcome, " + (userName.equals("") ? "Guest" : userName));

		((Button) findViewById(R.id.imgBtnMPLogin)).setOnClickListener(new LoginClickListener(this));
		((Button) findViewById(R.id.imgBtnMPAddPlayer)).setOnClickListener(new AddPlayerClickListener(this));
		((Button) findViewById(R.id.imgBtnMPForgotPassword)).setOnClickListener(new ForgotPasswordClickListener(this));
		((Button) findViewById(R.id.imgBtnMPCreateGroup)).setOnClickListener(new CreateGroupClickListener(this));
		((Button) findViewById(R.id.imgBtnMPMyGroups)).setOnClickListener(new MyGroupsClickListener(this));
		((Button) findViewById(R.id.imgBtnMPJoinGroup)).setOnClickListener(new JoinGroupClickListener(this));
		((Button) findViewById(R.id.imgBtnMPAcceptInvite)).setOnClickListener(new AcceptInviteClickListener(this));
		((Button) findViewById(R.id.imgBtnMPSendInvites)).setOnClickListener(new SendInvitesClickListener(this));
		((Button) findViewById(R.id.imgBtnMPChangeOwnership)).setOnClickListener(new ChangeOwnershipClickListener(this));
		((Button) findViewById(R.id.imgBtnMPDashboard)).setOnClickListener(new DashboardClickListener(this));
	}
}
