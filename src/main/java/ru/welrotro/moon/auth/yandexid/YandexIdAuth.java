/*
 * Starts the Yandex ID sign-in screen and relays its outcome to a single static listener. SignIn
 * launches YandexIdAuthActivity on the UI thread, which later calls InvokeSignInSuccess or
 * InvokeSignInError; both do nothing while no listener is set.
 */
package ru.welrotro.moon.auth.yandexid;

import android.app.Activity;
import android.content.Intent;

public class YandexIdAuth {

	private static final int REQUEST_SIGN_IN = 3579;

	private static ISignInListener _listener;

	public static void SignIn(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(activity, YandexIdAuthActivity.class);
				activity.startActivityForResult(intent, REQUEST_SIGN_IN);
			}
		});
	}

	public static void SetListener(ISignInListener listener) {
		_listener = listener;
	}

	public static void InvokeSignInSuccess(String token) {
		if(_listener == null) return;
		_listener.SignInSuccess(token);
	}

	public static void InvokeSignInError(String error) {
		if(_listener == null) return;
		_listener.SignInError(error);
	}
}
