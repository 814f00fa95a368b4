/*
 * Two callbacks for the outcome of a sign-in: the token on success, otherwise an error message.
 */
package ru.welrotro.moon.auth.yandexid;

/**
 * Implemented by the host: YandexIdAuth reports each sign-in outcome through it.
 */
public interface ISignInListener {

	void SignInSuccess(String token);
	void SignInError(String error);
}
