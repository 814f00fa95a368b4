// Stand-in for the Yandex Auth SDK's login options (see YandexAuthSdk): nothing to set here.
package com.yandex.authsdk;

public class YandexAuthLoginOptions {

	public static class Builder {

		public YandexAuthLoginOptions build() {
			return new YandexAuthLoginOptions();
		}
	}
}
