// Stand-in for the Yandex Auth SDK (a sign-in service, not rebuilt here): only the members that
// YandexIdAuthActivity calls. The login screen is an action with no activity of its own; whoever
// answers it puts EXTRA_TOKEN or EXTRA_ERROR into the result.
package com.yandex.authsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class YandexAuthSdk {

	public static final String ACTION_LOGIN = "com.yandex.authsdk.action.LOGIN";
	public static final String EXTRA_TOKEN = "com.yandex.authsdk.extra.TOKEN";
	public static final String EXTRA_ERROR = "com.yandex.authsdk.extra.ERROR";

	/**
	 * Context and options are ignored here, while the SDK reads its client setup from them.
	 */
	public YandexAuthSdk(Context context, YandexAuthOptions options) {
	}

	public Intent createLoginIntent(YandexAuthLoginOptions loginOptions) {
		return new Intent(ACTION_LOGIN);
	}

	public YandexAuthToken extractToken(int resultCode, Intent data) throws YandexAuthException {
		if(resultCode != Activity.RESULT_OK || data == null) return null;
		if(data.hasExtra(EXTRA_ERROR)) throw new YandexAuthException(data.getStringExtra(EXTRA_ERROR));
		String token = data.getStringExtra(EXTRA_TOKEN);
		return token == null ? null : new YandexAuthToken(token);
	}
}
