// Stand-in for the YooKassa SDK's save-payment-method choice (see Checkout).
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

/**
 * No USER_SELECTS here, which the SDK's enum also has.
 */
public enum SavePaymentMethod {
	ON,
	OFF
}
