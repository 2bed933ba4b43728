/*
 * A static list that holds every activity passed to addActivity. A LinkedList allows duplicates,
 * so adding the same activity twice stores it twice.
 */
package com.sydalor.utils;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: keeps the activities that have been opened.
 */
public class CrashApplication extends Application {
	private static List<Activity> activityList = new LinkedList<Activity>();

	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}
}
