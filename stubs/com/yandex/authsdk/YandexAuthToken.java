// Stand-in for the Yandex Auth SDK's token (see YandexAuthSdk).
package com.yandex.authsdk;

public class YandexAuthToken {

	private final String value;

	public YandexAuthToken(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
