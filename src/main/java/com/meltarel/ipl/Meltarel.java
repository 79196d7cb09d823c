package com.meltarel.ipl;

import android.app.Activity;

public class Meltarel extends Activity {
}
