package com.meltarel.ipl;

import android.app.Activity;

public class MyWebView extends Activity {
}
