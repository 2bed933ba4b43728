/*
 * Starts the replacement server and builds the chosen activity through Robolectric's full
 * lifecycle. It then walks the window's view tree depth-first and prints every visible view that
 * has text. The server is stopped only when nothing before that line has thrown.
 */
package com.sydalor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydalor.global.GlobalProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import questionbank.QuestionBankServer;

/**
 * The start, not part of the test run: with the server replacement running on the port of the
 * app's server setting, starts the launcher activity, or -Dactivity=NAME, as Android would from
 * an intent, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		QuestionBankServer server = new QuestionBankServer(new URL(GlobalProperty.login).getPort());
		Context app = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity");
		// Without -Dactivity, the manifest's launcher intent decides the screen. With it, the name
		// is looked up in com.sydalor.activity, so -Dactivity=LoginActivity opens that screen.
		Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent(app, Class.forName("com.sydalor.activity." + name));
		// The class name is always taken from the intent, so both branches go through the same
		// build.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("== " + screen.getSimpleName());
		print(activity.getWindow().getDecorView());
		server.stop();
	}

	private static void print(View view) {
		// TextView subclasses such as Button and EditText are printed with their text; any other
		// view is printed with its content description.
		CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
		if (view.getVisibility() == View.VISIBLE && shown != null && shown.length() > 0) {
			System.out.println(view.getClass().getSimpleName() + ": " + shown);
		}
		// The loop condition tests for ViewGroup on every round, so a plain view simply has no
		// children to visit.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
