/*
 * Shows the EULA layout and passes this activity to the accept and decline listeners, which decide
 * what each button does.
 */
package com.meltarel.ipl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class eula extends Activity
{
	private Button acceptButton;
	private Button declineButton;
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	    setContentView( R.layout.eula );
	    // Both views must be Buttons in R.layout.eula, or these casts fail.
	    acceptButton = (Button) findViewById( R.id.imgBtnEULAAccept );
	    declineButton = (Button) findViewById( R.id.imgBtnEulaDecline );
	    acceptButton.setOnClickListener( new EulaAcceptClickListener( this ) );
	    declineButton.setOnClickListener( new EulaDeclineClickListener( this ) );		
	}			
}
