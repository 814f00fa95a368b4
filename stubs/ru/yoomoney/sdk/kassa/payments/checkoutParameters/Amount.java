// Stand-in for the YooKassa SDK's amount (see Checkout).
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

/**
 * Pairs a sum with its currency, checking neither.
 */
public class Amount implements Serializable {

	private final BigDecimal value;
	private final Currency currency;

	public Amount(BigDecimal value, Currency currency) {
		this.value = value;
		this.currency = currency;
	}

	public BigDecimal getValue() {
		return value;
	}

	public Currency getCurrency() {
		return currency;
	}
}
