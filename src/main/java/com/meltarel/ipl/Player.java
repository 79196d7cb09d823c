package com.meltarel.ipl;

import android.app.Activity;

public class Player extends Activity {
}
