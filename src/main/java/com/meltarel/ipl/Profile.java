package com.meltarel.ipl;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.services.simpledb.AmazonSimpleDB;

public class Profile extends Activity {
	AmazonSimpleDB simpleDbClient;
	Dialog dialog;
	EditText emailInput;
	EditText passwordInput;
	TextView welcomeText;
	String userName = "";
	String status = "";
	String message = "";
	String blankText = "";
	String pendingText = "";
	boolean loggedIn;

	public boolean checkInternetConnection() {
		return true;
	}
}
