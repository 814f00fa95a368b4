// Stand-in for the Yandex Auth SDK's options (see YandexAuthSdk): nothing to set here.
package com.yandex.authsdk;

import android.content.Context;

public class YandexAuthOptions {

	public static class Builder {

		public Builder(Context context) {
		}

		public YandexAuthOptions build() {
			return new YandexAuthOptions();
		}
	}
}
