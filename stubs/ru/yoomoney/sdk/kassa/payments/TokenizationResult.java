// Stand-in for the YooKassa SDK's tokenization result (see Checkout).
package ru.yoomoney.sdk.kassa.payments;

public class TokenizationResult {

	private final String paymentToken;

	public TokenizationResult(String paymentToken) {
		this.paymentToken = paymentToken;
	}

	public String getPaymentToken() {
		return paymentToken;
	}
}
