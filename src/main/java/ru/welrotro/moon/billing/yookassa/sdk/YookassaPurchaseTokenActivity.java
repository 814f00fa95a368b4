/*
 * Hosts one checkout step started by YookassaSDK and reports its outcome through YookassaSDK's
 * Invoke methods. onCreate reads the mode extra and starts either tokenization, answered by
 * resultLauncher, or a SberPay or 3-D Secure confirmation, answered by confirmLauncher. Each
 * launcher callback makes exactly one Invoke call and then finishes the activity, so each launch
 * yields one reported result. Both launchers are registered as field initializers, before
 * onCreate, as the Activity Result API requires.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

import ru.yoomoney.sdk.kassa.payments.Checkout;
import ru.yoomoney.sdk.kassa.payments.TokenizationResult;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.Amount;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.TestParameters;

public class YookassaPurchaseTokenActivity extends AppCompatActivity {

	/**
	 * Only RESULT_OK with a non-null intent yields a token; a cancel, any other code, or missing
	 * data all report the fixed string "error".
	 */
	ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), result -> {
				if (result.getResultCode() == RESULT_OK) {

					Intent data = result.getData();

					if (data != null) {
						TokenizationResult tokenizationResult = Checkout.createTokenizationResult(data);

						YookassaSDK.InvokePurchaseTokenSuccess(tokenizationResult.getPaymentToken());

						finish();

						// Returning keeps the success path from also reaching the error report
						// below.
						return;
					}
				}

				YookassaSDK.InvokePurchaseTokenError("error");

				finish();
			}
	);

	/**
	 * Outcomes map by result code: RESULT_OK to success, RESULT_CANCELED to cancel, and any other
	 * code to fail.
	 */
	ActivityResultLauncher<Intent> confirmLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), result -> {
				if (result.getResultCode() == RESULT_OK) {
					YookassaSDK.InvokeConfirmSuccess();
					finish();
					return;
				}

				if (result.getResultCode() == RESULT_CANCELED) {
					YookassaSDK.InvokeConfirmCancel();
					finish();
					return;
				}

				// For other codes the checkout's error description extra is passed on, which is
				// null if the intent lacks it; with no intent at all the failure carries an empty
				// string.
				Intent data = result.getData();
				if (data != null) {
					String error = data.getStringExtra("ru.yoomoney.sdk.kassa.payments.extra.ERROR_DESCRIPTION");
					YookassaSDK.InvokeConfirmFail(error);
					finish();
					return;
				}

				YookassaSDK.InvokeConfirmFail("");
				finish();
			}
	);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onSetContentView();
		// An instance recreated with saved state, as after rotation, only waits for the screen that
		// its predecessor launched.
		if(savedInstanceState == null) {
			StartPurchase();
		}
	}

	/**
	 * Reads back the extras that YookassaSDK wrote and dispatches on the mode; mode holds one
	 * value, so at most one of the three branches runs.
	 */
	private void StartPurchase() {
		super.onStart();

		Bundle bundle = this.getIntent().getExtras();

		// YookassaSDK stored the enum as a Serializable extra, so get plus a cast restores it; if
		// MODE is absent this is null, no branch matches, and nothing is launched or reported.
		YookassaPurchaseActivityMode mode =
			(YookassaPurchaseActivityMode)bundle.get(YookassaSDKParams.MODE);

		if(mode == YookassaPurchaseActivityMode.PURCHASE)
		{
			String mobileKey = bundle.getString(YookassaSDKParams.MOBILE_KEY);

			String apiKey = bundle.getString(YookassaSDKParams.API_KEY);
			String shopId = bundle.getString(YookassaSDKParams.SHOP_ID);

			String returnUrl = bundle.getString(YookassaSDKParams.RETURN_URL);

			// getFloat returns 0 when PRICE is absent.
			float priceVal = bundle.getFloat(YookassaSDKParams.PRICE);

			String currencyVal = bundle.getString(YookassaSDKParams.CURRENCY);
			String titleVal = bundle.getString(YookassaSDKParams.TITLE);
			String descriptionVal = bundle.getString(YookassaSDKParams.DESCRIPTION);
			String phoneVal = bundle.getString(YookassaSDKParams.PHONE);

			RunPurchase(mobileKey, apiKey, shopId, returnUrl, priceVal, currencyVal, titleVal, descriptionVal, phoneVal);
		}
		if(mode == YookassaPurchaseActivityMode.CONFIRM_SBER_PAY)
		{
			String appUrlVal = bundle.getString(YookassaSDKParams.APP_URL);

			RunConfirmSberPay(appUrlVal);
		}
		if(mode == YookassaPurchaseActivityMode.CONFIRM_3D_SECURE)
		{
			RunConfirm3DSecure();
		}
	}

	private void RunPurchase(String mobileKey, String apiKey, String shopId, String returnUrl,
							 float priceVal, String currencyVal, String titleVal, String descriptionVal, String phoneVal) {
		// Double-brace initialisation builds an anonymous HashSet subclass holding the three
		// allowed methods.
		Set<PaymentMethodType> paymentMethodTypes = new HashSet<PaymentMethodType>() {{
			add(PaymentMethodType.YOO_MONEY);
			add(PaymentMethodType.SBERBANK);
			add(PaymentMethodType.BANK_CARD);
		}};

		// priceVal is widened to double before BigDecimal.valueOf, so 149.5f gives exactly 149.5,
		// while a price such as 0.1f keeps the float's rounding in its digits; an unknown currency
		// code makes Currency.getInstance throw.
		PaymentParameters paymentParameters = new PaymentParameters(
				new Amount(BigDecimal.valueOf(priceVal), Currency.getInstance(currencyVal)),
				titleVal,
				descriptionVal,
				mobileKey,
				shopId,
				SavePaymentMethod.ON,
				paymentMethodTypes);

		// The longer constructor adds returnUrl, phone and apiKey; gateway ID and Google Pay
		// parameters are whatever the short constructor filled in, and the save-method setting is
		// OFF here rather than the ON above.
		PaymentParameters fullPaymentParameters = new PaymentParameters(
				paymentParameters.getAmount(),
				paymentParameters.getTitle(),
				paymentParameters.getSubtitle(),
				paymentParameters.getClientApplicationKey(),
				paymentParameters.getShopId(),
				SavePaymentMethod.OFF,
				paymentMethodTypes,
				paymentParameters.getGatewayId(),
				returnUrl, phoneVal,
				paymentParameters.getGooglePayParameters(),
				apiKey);

		TestParameters testParameters = new TestParameters(true);

		Intent intent = Checkout.createTokenizeIntent(this, fullPaymentParameters, testParameters);

		resultLauncher.launch(intent);
	}

	private void RunConfirmSberPay(String appUrlVal) {
		// The app URL comes from YookassaSDK.ConfirmSberPay through the APP_URL extra.
		Intent intent = Checkout.createConfirmationIntent(this, appUrlVal, PaymentMethodType.SBERBANK);

		confirmLauncher.launch(intent);
	}

	private void RunConfirm3DSecure() {
		String confirmationUrl = "https://3dsurl.com/";
		// Bank-card confirmation shares confirmLauncher with SberPay, so both report through the
		// same Confirm callbacks.
		Intent intent = Checkout.createConfirmationIntent(this, confirmationUrl, PaymentMethodType.BANK_CARD);

		confirmLauncher.launch(intent);
	}

	/**
	 * Called from onCreate before any launch and empty here; a subclass can override it to set a
	 * layout.
	 */
	protected void onSetContentView()
	{
	}
}
