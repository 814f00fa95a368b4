// Stand-in for the YooKassa SDK's test parameters (see Checkout).
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;

public class TestParameters implements Serializable {

	private final boolean testMode;

	public TestParameters(boolean testMode) {
		this.testMode = testMode;
	}
}
