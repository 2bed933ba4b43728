/*
 * Drives LoginActivity against a fresh replacement server for each test, which it inherits from
 * ServerTest. Each test fills the two fields, clicks login, and polls the main looper for the
 * toast or started activity that the network thread leads to. The mode is reset before every
 * build, because CustomerInfo is static and would otherwise carry over between tests.
 */
package com.sydalor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import com.sydalor.categoryId_1.R;
import com.sydalor.global.CustomerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {
	private LoginActivity activity;

	@Before
	public void setUp() {
		// This has to come before the activity is built, because the mode is read while the
		// activity is created.
		CustomerInfo.setLoginMode(false);
		activity = Robolectric.setupActivity(LoginActivity.class);
	}

	private void login(String userName, String passWord) {
		((EditText) activity.findViewById(R.id.editText_userName_login)).setText(userName);
		((EditText) activity.findViewById(R.id.editText_passWord_login)).setText(passWord);
		activity.findViewById(R.id.button_login).performClick();
	}

	private Intent waitForStartedActivity() throws InterruptedException {
		// Login answers arrive on another thread, so the started intent is polled for up to about
		// five seconds before it is taken.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void emptyFieldsAreReportedAndNothingIsSent() {
		// An empty user name. The next call shows that a password of one space is also treated as
		// missing.
		login("", "123456");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		login("zhangsan", " ");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// Exactly two toasts means that neither bad input raised anything else, such as a network
		// error from a request.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void loginOpensCompositeWithTheFirstSubject() throws Exception {
		// Ticking remember is what makes the account land in the account preferences checked at
		// the end.
		activity.findViewById(R.id.checkBox_remember).performClick();
		login("zhangsan", "123456");
		assertEquals(CompositeActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
		// These values must match the account and its first subject in stubs/server/data.json.
		assertEquals("1001", CustomerInfo.getCustomerId());
		assertEquals("会计基础", CustomerInfo.getSubjectName());
		// A successful login also sets the update flag that the home screen reads.
		assertTrue(WelcomeActivity.isUpdata());
		SharedPreferences account = activity.getSharedPreferences("account", 0);
		assertEquals("zhangsan", account.getString("userName", null));
		assertEquals("123456", account.getString("passWord", null));
	}

	@Test
	public void wrongPasswordShowsTheServerMessage() throws Exception {
		login("zhangsan", "000000");
		// The toast shows the server's m for code 202, not text of the app's own.
		assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void noAnswerShowsNetworkError() throws Exception {
		// With the server stopped, the connection fails, RequestUrl returns null, and the screen
		// reports a network error.
		server.stop();
		login("zhangsan", "123456");
		assertTrue(waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void accountWithoutCityOpensCity() throws Exception {
		login("lisi", "654321");
		// The server answers allSubjectInformation with 205 for an account whose city is empty,
		// and the screen then opens CityActivity.
		assertEquals(CityActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
	}

	@Test
	public void linksAndBackKey() {
		activity.findViewById(R.id.forget_pwd).performClick();
		assertEquals(ForgetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.button_freeSignup).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Back on this screen starts the home screen rather than returning to an earlier screen,
		// as the CATEGORY_HOME intent shows.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void loginModeFillsTheFieldsFromTheExtras() {
		CustomerInfo.setLoginMode(true);
		Intent intent = new Intent().putExtra("userName", "lisi").putExtra("passWord", "654321");
		// Built with an intent rather than through setupActivity, so that the extras are present
		// when the activity is created.
		activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		assertEquals("lisi", ((EditText) activity.findViewById(R.id.editText_userName_login)).getText().toString());
		assertEquals("654321", ((EditText) activity.findViewById(R.id.editText_passWord_login)).getText().toString());
	}
}
