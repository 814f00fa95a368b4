// Stand-in for the YooKassa SDK (a billing service that no registry here serves): only the members
// that YookassaPurchaseTokenActivity calls. The checkout and confirmation screens are actions with
// no activities of their own; their Intents carry what they were given. It answers unpaid: a token
// comes back only when whoever answers the checkout screen puts one into the result.
package ru.yoomoney.sdk.kassa.payments;

import android.content.Context;
import android.content.Intent;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.TestParameters;

public class Checkout {

	public static final String ACTION_TOKENIZE = "ru.yoomoney.sdk.kassa.payments.action.TOKENIZE";
	public static final String ACTION_CONFIRM = "ru.yoomoney.sdk.kassa.payments.action.CONFIRM";
	public static final String EXTRA_PAYMENT_PARAMETERS = "ru.yoomoney.sdk.kassa.payments.extra.PAYMENT_PARAMETERS";
	public static final String EXTRA_TEST_PARAMETERS = "ru.yoomoney.sdk.kassa.payments.extra.TEST_PARAMETERS";
	public static final String EXTRA_CONFIRMATION_URL = "ru.yoomoney.sdk.kassa.payments.extra.CONFIRMATION_URL";
	public static final String EXTRA_PAYMENT_METHOD_TYPE = "ru.yoomoney.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE";
	public static final String EXTRA_PAYMENT_TOKEN = "ru.yoomoney.sdk.kassa.payments.extra.PAYMENT_TOKEN";

	public static Intent createTokenizeIntent(Context context, PaymentParameters paymentParameters,
											  TestParameters testParameters) {
		return new Intent(ACTION_TOKENIZE)
				.putExtra(EXTRA_PAYMENT_PARAMETERS, paymentParameters)
				.putExtra(EXTRA_TEST_PARAMETERS, testParameters);
	}

	public static Intent createConfirmationIntent(Context context, String confirmationUrl,
												  PaymentMethodType paymentMethodType) {
		return new Intent(ACTION_CONFIRM)
				.putExtra(EXTRA_CONFIRMATION_URL, confirmationUrl)
				.putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType);
	}

	public static TokenizationResult createTokenizationResult(Intent data) {
		// Reads only the token extra, which is null when absent; the SDK's own result also carries
		// the payment method type.
		return new TokenizationResult(data.getStringExtra(EXTRA_PAYMENT_TOKEN));
	}
}
