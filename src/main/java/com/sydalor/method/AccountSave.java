/*
 * Writes both strings as plain text under the keys userName and passWord; commit blocks until the
 * write has finished.
 */
package com.sydalor.method;

import android.content.Context;

/**
 * Keeps the remembered account on the device, in the shared preferences "account".
 */
public class AccountSave {
	public static void saveLoginInfo(Context context, String userName, String passWord) {
		context.getSharedPreferences("account", Context.MODE_PRIVATE).edit()
				.putString("userName", userName).putString("passWord", passWord).commit();
	}
}
