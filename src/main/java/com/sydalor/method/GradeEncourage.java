/*
 * The count is kept as text in the app's private file grade.properties. getGradeNumber reads the
 * whole file and saveGradeNumber overwrites it. GradeDialog sends the user to the store page for
 * this app's own package.
 */
package com.sydalor.method;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The rating prompt's count, GradeNumber, kept in a properties file, and the way to the app store.
 */
public class GradeEncourage {
	private static final String FILE_NAME = "grade.properties";

	//null when nothing is saved
	public static Properties getGradeNumber(Context context) {
		// Any IOException ends in null, not only a missing file, so callers must handle null as
		// well as a missing GradeNumber key.
		try {
			InputStream in = context.openFileInput(FILE_NAME);
			Properties pro = new Properties();
			pro.load(in);
			in.close();
			return pro;
		} catch (IOException e) {
			return null;
		}
	}

	public static void saveGradeNumber(Context context, String gradeNumber) {
		// A fresh Properties object is used, so a save replaces the file with GradeNumber alone.
		Properties pro = new Properties();
		pro.setProperty("GradeNumber", gradeNumber);
		try {
			OutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			pro.store(out, null);
			out.close();
		} catch (IOException e) {
			// A failed save is only printed, and the caller is not told.
			e.printStackTrace();
		}
	}

	//打开应用市场评分
	public static void GradeDialog(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
