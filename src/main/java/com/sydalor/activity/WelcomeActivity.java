/*
 * Only a static flag lives here, shared by every instance; it stays set until setUpdata(false)
 * runs.
 */
package com.sydalor.activity;

import android.app.Activity;

/**
 * Holds the update flag: set after a login, it makes the home screen check for a newer version once.
 */
public class WelcomeActivity extends Activity {
	private static boolean updata;

	public static boolean isUpdata() {
		return updata;
	}

	public static void setUpdata(boolean updata) {
		WelcomeActivity.updata = updata;
	}
}
