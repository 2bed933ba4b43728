/*
 * Stand-in for Tencent's XG push SDK, which no package registry serves here: registerPush only,
 * and it registers nothing, so that the home screen can run.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
	public static void registerPush(Context context) {
	}
}
