/*
 * Exercises the home screen: its buttons and four practice tabs, the leave dialog on back, the
 * update check against the replacement server, and the rating prompt counted through
 * GradeEncourage. setUp clears the static update flag, so only a test that sets it triggers a
 * network check.
 */
package com.sydalor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sydalor.categoryId_1.R;
import com.sydalor.method.GradeEncourage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {
	@Before
	public void setUp() {
		WelcomeActivity.setUpdata(false);
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	/**
	 * Sends a complete press, down then up, through the normal dispatch path instead of calling a
	 * key handler directly.
	 */
	private static void back(MainActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The first four ids open plain screens; the last four all open CompositeActivity, with
		// tabs 0 to 3.
		int[] ids = {R.id.imageButton_tab, R.id.btn_error, R.id.btn_save, R.id.btn_jl, R.id.btn_zj, R.id.btn_ln, R.id.btn_yt, R.id.btn_zujuan};
		Class<?>[] screens = {MySubjectActivity.class, ErrorRecognitionActivity.class, FlagRecognitionActivity.class, ExerciseActivity.class};
		for (int i = 0; i < ids.length; i++) {
			activity.findViewById(ids[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// tab is negative for the plain screens. For i = 5, tab is 1, so the intent must carry
			// onTabSelected 1, and only topic may be true.
			int tab = i - screens.length;
			assertEquals((tab < 0 ? screens[i] : CompositeActivity.class).getName(), intent.getComponent().getClassName());
			if (tab >= 0) {
				assertEquals(tab, intent.getIntExtra("onTabSelected", -1));
				// The order is section, topic, pay, scroll, matching tabs 0 to 3 on btn_zj,
				// btn_ln, btn_yt and btn_zujuan.
				assertEquals(Arrays.asList(tab == 0, tab == 1, tab == 2, tab == 3),
						Arrays.asList(CompositeActivity.section, CompositeActivity.topic, CompositeActivity.pay, CompositeActivity.scroll));
			}
		}
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		back(activity);
		// The first back only opens the dialog; the activity stays.
		assertFalse(activity.isFinishing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("亲，不再学习一会儿吗？",
				((TextView) dialog.findViewById(R.id.textview_QuestionBankPay_dialog_reminder_content)).getText().toString());
		// OK keeps the user here: the dialog closes and nothing finishes.
		click(dialog, R.id.button_QuestionBankPay_dialog_OK);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		back(activity);
		// Cancel in this dialog leaves: the home intent starts and the activity finishes.
		click(ShadowDialog.getLatestDialog(), R.id.button_QuestionBankPay_dialog_Cancel);
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newerVersionIsOffered() throws Exception {
		WelcomeActivity.setUpdata(true);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The check runs on a background thread, so the dialog only appears after some polling.
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets any work the click posted run before the intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The url is whatever the data file's version object holds; it is not built from the port
		// the test server took.
		assertEquals("http://127.0.0.1:8080/download/categoryId_1-1.1.apk", intent.getDataString());
		// The home screen clears the flag once it has used it, so the check runs only once per
		// login.
		assertFalse(WelcomeActivity.isUpdata());
	}

	@Test
	public void installedVersionIsNotOffered() throws Exception {
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// Raising the installed versionCode to 2 means the server's code no longer exceeds it, so
		// no dialog may appear within the whole wait.
		shadowOf(packageManager).getInternalMutablePackageInfo("com.sydalor.categoryId_1").versionCode = 2;
		WelcomeActivity.setUpdata(true);
		Robolectric.setupActivity(MainActivity.class);
		assertFalse(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
	}

	@Test
	public void ratingPromptOnReturn() {
		// With a saved count of 20, no prompt appears on first creation; it comes only once the
		// activity has been stopped and restarted.
		GradeEncourage.saveGradeNumber(RuntimeEnvironment.getApplication(), "20");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
		controller.pause().stop().restart();
		// Cancel here opens the store page and resets the count to 0, without finishing the
		// activity.
		click(ShadowDialog.getLatestDialog(), R.id.button_QuestionBankPay_dialog_Cancel);
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals("market://details?id=com.sydalor.categoryId_1", intent.getDataString());
		assertEquals("0", GradeEncourage.getGradeNumber(controller.get()).getProperty("GradeNumber"));
		assertFalse(controller.get().isFinishing());
	}
}
