/*
 * Robolectric tests that run YandexIdAuth end to end. Each test calls SignIn from a bare host
 * activity, follows the Intent it starts into YandexIdAuthActivity, and delivers a result to that
 * activity's login request. Each listener callback appends one line to calls, so a test checks
 * exactly which callbacks fired and in what order.
 */
package ru.welrotro.moon.auth.yandexid;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yandex.authsdk.YandexAuthSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's part: a plain host activity, a listener, YandexIdAuth.SignIn, then the login
 * screen's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class YandexIdAuthTest {

	/**
	 * A new list for each test, since JUnit makes a new instance per test; entries read "success
	 * <token>" or "error <message>".
	 */
	private final List<String> calls = new ArrayList<>();

	/**
	 * Runs before each test, so the null listener that one test sets does not carry into the
	 * others.
	 */
	@Before
	public void setListener() {
		YandexIdAuth.SetListener(new ISignInListener() {
			@Override
			public void SignInSuccess(String token) {
				calls.add("success " + token);
			}

			@Override
			public void SignInError(String error) {
				calls.add("error " + error);
			}
		});
	}

	/**
	 * One sign-in round. The asserts check that SignIn starts YandexIdAuthActivity, that its setup
	 * asks for ACTION_LOGIN, and that it finishes once the answer arrives. The activity is built
	 * from the started Intent, so it sees whatever SignIn put there.
	 */
	private Activity signInAndAnswer(int resultCode, Intent data) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		YandexIdAuth.SignIn(host);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(YandexIdAuthActivity.class.getName(), started.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(YandexIdAuthActivity.class, started).setup().get();
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(YandexAuthSdk.ACTION_LOGIN, login.getAction());
		shadowOf(activity).receiveResult(login, resultCode, data);
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void signInReportsTheToken() {
		signInAndAnswer(RESULT_OK, new Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "token-1"));
		assertEquals(List.of("success token-1"), calls);
	}

	@Test
	public void errorCancelNoTokenAndNoListener() {
		signInAndAnswer(RESULT_OK, new Intent().putExtra(YandexAuthSdk.EXTRA_ERROR, "access denied"));
		signInAndAnswer(RESULT_CANCELED, null);
		signInAndAnswer(RESULT_OK, new Intent());
		// With no listener the answer is dropped: the token-2 round adds nothing to calls, yet the
		// activity still finishes.
		YandexIdAuth.SetListener(null);
		signInAndAnswer(RESULT_OK, new Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "token-2"));
		// Three rounds give three errors. The error extra gives its own text, a cancel with null
		// data gives "canceled", and an OK with no token gives "no token".
		assertEquals(List.of("error access denied", "error canceled", "error no token"), calls);
	}

	@Test
	public void rotationKeepsTheOneLogin() {
		// Built without SignIn and recreated while the login is still open. The new instance must
		// not ask again, and the answer it receives still yields exactly one success.
		ActivityController<YandexIdAuthActivity> controller =
			Robolectric.buildActivity(YandexIdAuthActivity.class).setup();
		Intent login = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		Activity recreated = controller.recreate().get();
		assertNull(shadowOf(recreated).getNextStartedActivityForResult());
		shadowOf(recreated).receiveResult(login, RESULT_OK, new Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "token-3"));
		assertEquals(List.of("success token-3"), calls);
	}
}
