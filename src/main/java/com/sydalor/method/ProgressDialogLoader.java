/*
 * Wraps one ProgressDialog created in the constructor, so show and dismiss always act on the same
 * dialog.
 */
package com.sydalor.method;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog shown while a request runs.
 */
public class ProgressDialogLoader {
	private ProgressDialog dialog;

	public ProgressDialogLoader(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
	}

	public void showProgressDialog() {
		dialog.show();
	}

	public void dismissProgressDialog() {
		// The isShowing check lets dismiss be called safely when the dialog is already gone.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
