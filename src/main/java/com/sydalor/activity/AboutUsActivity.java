/*
 * Shows an about screen that reads the installed app's version name from the package manager into
 * a label and closes when its back button is tapped.
 */
package com.sydalor.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sydalor.categoryId_1.R;
import com.sydalor.utils.CrashApplication;

public class AboutUsActivity extends Activity {
	private TextView tv_version;
	private ImageButton ib_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus_layout);
		CrashApplication.addActivity(AboutUsActivity.this);
		tv_version = (TextView)findViewById(R.id.tv_versionName);
		
		PackageInfo info;
		try {
			// Flag 0 asks for no extra package details; if the lookup throws, the label keeps
			// whatever text the layout gave it.
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
			String versionName = info.versionName;
			// A versionName of 1.2 shows as "Version：1.2", with a full-width colon.
			tv_version.setText("Version："+versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ib_back = (ImageButton)findViewById(R.id.imageButton_aboutus_back);
		 /**
	     * 退出按钮
	     */
	    ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Ends only this screen, returning to the activity beneath it.
				 finish();
			}
		});
	}

}
