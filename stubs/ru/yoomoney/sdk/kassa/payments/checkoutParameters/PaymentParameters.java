// Stand-in for the YooKassa SDK's payment parameters (see Checkout): it holds what it is given.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Stores checkout inputs unchecked; seven of the twelve fields have getters, and the other five
 * cannot be read back.
 */
public class PaymentParameters implements Serializable {

	private final Amount amount;
	private final String title;
	private final String subtitle;
	private final String clientApplicationKey;
	private final String shopId;
	private final SavePaymentMethod savePaymentMethod;
	private final Set<PaymentMethodType> paymentMethodTypes;
	private final String gatewayId;
	private final String returnUrl;
	private final String phone;
	private final GooglePayParameters googlePayParameters;
	private final String apiKey;

	public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey,
							 String shopId, SavePaymentMethod savePaymentMethod,
							 Set<PaymentMethodType> paymentMethodTypes) {
		// Fills gatewayId, returnUrl, phone and apiKey with null and gives an empty
		// GooglePayParameters.
		this(amount, title, subtitle, clientApplicationKey, shopId, savePaymentMethod, paymentMethodTypes,
				null, null, null, new GooglePayParameters(), null);
	}

	public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey,
							 String shopId, SavePaymentMethod savePaymentMethod,
							 Set<PaymentMethodType> paymentMethodTypes, String gatewayId, String returnUrl,
							 String phone, GooglePayParameters googlePayParameters, String apiKey) {
		this.amount = amount;
		this.title = title;
		this.subtitle = subtitle;
		this.clientApplicationKey = clientApplicationKey;
		this.shopId = shopId;
		this.savePaymentMethod = savePaymentMethod;
		// A plain copy, so that the parameters stay serializable whatever set the caller made.
		this.paymentMethodTypes = new HashSet<>(paymentMethodTypes);
		this.gatewayId = gatewayId;
		this.returnUrl = returnUrl;
		this.phone = phone;
		this.googlePayParameters = googlePayParameters;
		this.apiKey = apiKey;
	}

	public Amount getAmount() {
		return amount;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getClientApplicationKey() {
		return clientApplicationKey;
	}

	public String getShopId() {
		return shopId;
	}

	public String getGatewayId() {
		return gatewayId;
	}

	public GooglePayParameters getGooglePayParameters() {
		return googlePayParameters;
	}
}
