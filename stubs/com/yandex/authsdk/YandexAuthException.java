// Stand-in for the Yandex Auth SDK's sign-in error (see YandexAuthSdk).
package com.yandex.authsdk;

public class YandexAuthException extends Exception {

	public YandexAuthException(String message) {
		super(message);
	}
}
