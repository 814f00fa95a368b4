/*
 * Receives token and confirmation outcomes forwarded by YookassaSDK's Invoke methods.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

public interface IYookassaPurchaseTokenListener {

	void PurchaseTokenSuccess(String token);
	void PurchaseTokenError(String error);

	void ConfirmSuccess();
	void ConfirmCancel();
	void ConfirmFail(String error);
}
