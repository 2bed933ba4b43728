/*
 * initDatas posts an empty form to the upData address on a new thread, parses the envelope and
 * compares its versionCode with the installed one. Only a strictly greater code leads to a dialog,
 * which is posted through the Handler to the thread that created this object. Every failure, from
 * no answer to a missing key, ends silently with at most a printed trace.
 */
package com.sydalor.method;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.sydalor.data.ReturnData;
import com.sydalor.global.GlobalProperty;
import com.sydalor.utils.ParseJsonUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Update check: asks the server for the latest version and, when it is newer than the installed
 * one, offers its download address in a dialog.
 */
public class UpData {
	private Context context;
	/**
	 * Created together with the object, so it binds to the Looper of the constructing thread; the
	 * constructor must run on the main thread for the dialog to appear there.
	 */
	private Handler handler = new Handler();

	public UpData(Context context) {
		this.context = context;
	}

	public void initDatas() {
		//另起一个线程加载数据
		new Thread(new Runnable() {
			public void run() {
				String succeed = RequestUrl.sendData(GlobalProperty.upData, new HashMap<String, Object>(), context);
				ReturnData returnData = succeed == null ? null : ParseJsonUtils.parseJson(succeed);
				// Null covers both no answer and unparsable text; a code other than 200 stops here
				// as well.
				if (returnData == null || returnData.getC() != 200) {
					return;
				}
				try {
					JSONObject version = new JSONObject(returnData.getData());
					int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					// A server versionCode of 2 against an installed 1 offers the update; equal
					// codes do not.
					if (version.getInt("versionCode") > installed) {
						final String versionName = version.getString("versionName");
						final String url = version.getString("url");
						// Dialogs must be built on the UI thread, so the two values are handed
						// over as finals in a posted Runnable.
						handler.post(new Runnable() {
							public void run() {
								showDialog(versionName, url);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The negative button has a null listener, so it only closes the dialog.
	 */
	private void showDialog(String versionName, final String url) {
		new AlertDialog.Builder(context).setTitle("发现新版本")
				.setMessage("新版本 " + versionName + " 可以下载了，是否更新？")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
