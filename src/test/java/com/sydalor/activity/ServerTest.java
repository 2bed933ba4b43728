/*
 * Each test gets its own replacement server on an ephemeral port, and GlobalProperty points at
 * that server before the test body runs. As a result, app requests never depend on a fixed port
 * being free.
 */
package com.sydalor.activity;

import android.os.Looper;

import com.sydalor.global.GlobalProperty;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import questionbank.QuestionBankServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the server replacement on a free port for each test. */
public abstract class ServerTest {
	protected QuestionBankServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port; port() then reports the one it chose.
		server = new QuestionBankServer(0);
		GlobalProperty.setServer("http://127.0.0.1:" + server.port() + "/");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the condition holds, for five seconds at most. */
	protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// Idling before each check runs the Runnables that background threads have posted, such as
		// toasts and dialogs. The method gives false after 100 rounds with a 50 ms sleep each.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
