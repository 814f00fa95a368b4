package ru.welrotro.moon.auth.yandexid;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.authsdk.YandexAuthException;
import com.yandex.authsdk.YandexAuthLoginOptions;
import com.yandex.authsdk.YandexAuthOptions;
import com.yandex.authsdk.YandexAuthSdk;
import com.yandex.authsdk.YandexAuthToken;

/**
 * Runs one Yandex SDK login and finishes itself after any result, so it never outlives a single
 * attempt.
 */
public class YandexIdAuthActivity extends AppCompatActivity {

	private boolean _isStarted;

	private YandexAuthSdk sdk;

	/**
	 * Registered while the field is initialised, because AndroidX requires registration before the
	 * activity reaches STARTED.
	 */
	ActivityResultLauncher<Intent> authResultLauncher = registerForActivityResult(
		new ActivityResultContracts.StartActivityForResult(),
		new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				// Any result other than RESULT_OK, such as the user backing out, triggers no
				// listener callback.
				if(result.getResultCode() == RESULT_OK) {
					try {
						YandexAuthToken token = sdk.extractToken(result.getResultCode(), result.getData());
						// A null token also triggers no callback, and the activity still finishes.
						if(token != null) {
							YandexIdAuth.InvokeSignInSuccess(token.getValue());
						}
					} catch(YandexAuthException ex) {
						YandexIdAuth.InvokeSignInError(ex.getMessage());
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		}
	);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yandex_id_auth);

		// _isStarted limits each instance to one StartAuth call. onDestroy clears it, and a new
		// instance starts with it false.
		if(_isStarted == true) {
			return;
		}

		_isStarted = true;

		StartAuth();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		_isStarted = false;
	}

	private void StartAuth() {
		super.onStart();

		sdk = new YandexAuthSdk(this, new YandexAuthOptions.Builder(this).build());

		final YandexAuthLoginOptions.Builder loginOptionsBuilder = new YandexAuthLoginOptions.Builder();

		Intent intent = sdk.createLoginIntent(loginOptionsBuilder.build());

		authResultLauncher.launch(intent);
	}
}
