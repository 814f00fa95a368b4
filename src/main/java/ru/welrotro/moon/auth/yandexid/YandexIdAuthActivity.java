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
				// Every result ends in one listener call: the token, the SDK's error, or an error
				// saying that the user backed out or no token came back.
				if(result.getResultCode() == RESULT_OK) {
					try {
						YandexAuthToken token = sdk.extractToken(result.getResultCode(), result.getData());
						if(token != null) {
							YandexIdAuth.InvokeSignInSuccess(token.getValue());
						} else {
							YandexIdAuth.InvokeSignInError("no token");
						}
					} catch(YandexAuthException ex) {
						YandexIdAuth.InvokeSignInError(ex.getMessage());
					}
				} else {
					YandexIdAuth.InvokeSignInError("canceled");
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

		sdk = new YandexAuthSdk(this, new YandexAuthOptions.Builder(this).build());

		// _isStarted limits each instance to one StartAuth call. An instance recreated with saved
		// state, as after rotation, only waits for the login that its predecessor started.
		if(_isStarted || savedInstanceState != null) {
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

		Intent intent = sdk.createLoginIntent(new YandexAuthLoginOptions.Builder().build());

		authResultLauncher.launch(intent);
	}
}
