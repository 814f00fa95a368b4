// Stand-in for the YooKassa SDK's tokenization result (see Checkout).
package ru.yoomoney.sdk.kassa.payments;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

public class TokenizationResult {

	private final String paymentToken;
	private final PaymentMethodType paymentMethodType;

	public TokenizationResult(String paymentToken, PaymentMethodType paymentMethodType) {
		this.paymentToken = paymentToken;
		this.paymentMethodType = paymentMethodType;
	}

	public String getPaymentToken() {
		return paymentToken;
	}

	public PaymentMethodType getPaymentMethodType() {
		return paymentMethodType;
	}
}
