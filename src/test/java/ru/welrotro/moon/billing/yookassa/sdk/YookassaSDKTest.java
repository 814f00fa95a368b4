/*
 * Robolectric tests of YookassaSDK's entry points Purchase, ConfirmSberPay and Confirm3DSecure.
 * Each call starts a phone or tablet purchase activity from the host. That activity starts an SDK
 * Intent for result, and the test answers the Intent with a chosen code and extras. The listener
 * records every callback in calls, so each test checks which callbacks fire and in what order.
 * launched must run before answer, because it sets the activity that answer delivers to.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_FIRST_USER;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ru.yoomoney.sdk.kassa.payments.Checkout;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;

/**
 * Plays the game's part: a plain host activity, a listener, a YookassaSDK call, then the SDK
 * screen's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class YookassaSDKTest {

	private final List<String> calls = new ArrayList<>();

	/**
	 * JUnit builds a new instance per test, so each test gets its own host with an empty queue of
	 * started activities.
	 */
	private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Set by launched, or built directly in a test; answer delivers the result to it.
	 */
	private Activity activity;

	@Before
	public void setListener() {
		YookassaSDK.SetListener(new IYookassaPurchaseTokenListener() {
			@Override
			public void PurchaseTokenSuccess(String token) {
				calls.add("token " + token);
			}

			@Override
			public void PurchaseTokenError(String error) {
				calls.add("token error " + error);
			}

			@Override
			public void ConfirmSuccess() {
				calls.add("confirmed");
			}

			@Override
			public void ConfirmCancel() {
				calls.add("cancelled");
			}

			@Override
			public void ConfirmFail(String error) {
				calls.add("failed " + error);
			}
		});
	}

	/**
	 * Builds the activity that the host started and returns the SDK intent that it launched.
	 */
	private Intent launched(Class<? extends Activity> expected) {
		// Takes the oldest Intent the host started, which is why the tests pair each YookassaSDK
		// call with exactly one launched.
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(expected.getName(), started.getComponent().getClassName());
		activity = Robolectric.buildActivity(expected, started).setup().get();
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private void answer(Intent sdkIntent, int resultCode, Intent data) {
		shadowOf(activity).receiveResult(sdkIntent, resultCode, data);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void purchaseReportsTheToken() {
		// The checks below tie mobile-key to the client application key and shop-1 to the shop id;
		// the API key, return URL and phone are not checked here.
		YookassaSDK.Purchase(host, "mobile-key", "api-key", "shop-1", "app://return", 149.5f, "RUB",
				"Coins", "100 coins", "+79990000000");
		Intent checkout = launched(YookassaPurchaseTokenActivityPhone.class);
		assertEquals(Checkout.ACTION_TOKENIZE, checkout.getAction());
		PaymentParameters parameters =
				(PaymentParameters) checkout.getSerializableExtra(Checkout.EXTRA_PAYMENT_PARAMETERS);
		// 149.5 is exact as a float, so no binary tail appears. BigDecimal.equals also compares
		// scale, so a value of 149.50 would fail.
		assertEquals(new BigDecimal("149.5"), parameters.getAmount().getValue());
		assertEquals("RUB", parameters.getAmount().getCurrency().getCurrencyCode());
		assertEquals("shop-1", parameters.getShopId());
		assertEquals("mobile-key", parameters.getClientApplicationKey());
		assertEquals("Coins", parameters.getTitle());
		assertEquals("100 coins", parameters.getSubtitle());

		answer(checkout, RESULT_OK, new Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, "token-1"));
		assertEquals(List.of("token token-1"), calls);
	}

	@Test
	public void confirmSberPay() {
		YookassaSDK.ConfirmSberPay(host, "app://sberpay");
		Intent confirmation = launched(YookassaPurchaseTokenActivityPhone.class);
		assertEquals("app://sberpay", confirmation.getStringExtra(Checkout.EXTRA_CONFIRMATION_URL));
		assertEquals(PaymentMethodType.SBERBANK, confirmation.getSerializableExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE));
		// A confirmation answer needs no data: RESULT_OK alone gives ConfirmSuccess.
		answer(confirmation, RESULT_OK, null);
		assertEquals(List.of("confirmed"), calls);
	}

	@Test
	public void confirm3DSecure() {
		YookassaSDK.Confirm3DSecure(host);
		Intent confirmation = launched(YookassaPurchaseTokenActivityPhone.class);
		// 3-D Secure passes no URL to check; only the BANK_CARD method type is asserted.
		assertEquals(PaymentMethodType.BANK_CARD, confirmation.getSerializableExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE));
		answer(confirmation, RESULT_OK, null);
		assertEquals(List.of("confirmed"), calls);
	}

	/**
	 * The sw600dp qualifier makes the same call pick the tablet activity instead of the phone one,
	 * and launched asserts the class.
	 */
	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletGetsTheTabletActivity() {
		YookassaSDK.ConfirmSberPay(host, "app://sberpay");
		launched(YookassaPurchaseTokenActivityTablet.class);
	}

	@Test
	public void errorAndCancelAnswers() {
		YookassaSDK.Purchase(host, "mobile-key", "api-key", "shop-1", "app://return", 1f, "RUB",
				"Coins", "1 coin", "+79990000000");
		// RESULT_OK with null data gives PurchaseTokenError with the text "error", not a token.
		answer(launched(YookassaPurchaseTokenActivityPhone.class), RESULT_OK, null);

		YookassaSDK.Confirm3DSecure(host);
		answer(launched(YookassaPurchaseTokenActivityPhone.class), RESULT_CANCELED, null);
		YookassaSDK.Confirm3DSecure(host);
		// RESULT_FIRST_USER means failure, and its error description extra becomes the ConfirmFail
		// text. With no data the text is empty, which is why the list shows "failed " with a
		// trailing space.
		answer(launched(YookassaPurchaseTokenActivityPhone.class), RESULT_FIRST_USER,
				new Intent().putExtra("ru.yoomoney.sdk.kassa.payments.extra.ERROR_DESCRIPTION", "declined"));
		YookassaSDK.Confirm3DSecure(host);
		answer(launched(YookassaPurchaseTokenActivityPhone.class), RESULT_FIRST_USER, null);

		assertEquals(List.of("token error error", "cancelled", "failed declined", "failed "), calls);
	}

	@Test
	public void recreationKeepsTheOneConfirmation() {
		// Built from an Intent that carries only the mode. Recreating it while the 3-D Secure
		// screen is open must not start a second one, and the answer to the first still confirms
		// once.
		Intent intent = new Intent(host, YookassaPurchaseTokenActivityPhone.class)
				.putExtra(YookassaSDKParams.MODE, YookassaPurchaseActivityMode.CONFIRM_3D_SECURE);
		ActivityController<YookassaPurchaseTokenActivityPhone> controller =
				Robolectric.buildActivity(YookassaPurchaseTokenActivityPhone.class, intent).setup();
		Intent confirmation = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		activity = controller.recreate().get();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		answer(confirmation, RESULT_OK, null);
		assertEquals(List.of("confirmed"), calls);
	}

	@Test
	public void modeNoneStartsNothing() {
		// NONE starts no SDK screen; the test checks only that, not whether the activity finishes.
		Intent intent = new Intent(host, YookassaPurchaseTokenActivityPhone.class)
				.putExtra(YookassaSDKParams.MODE, YookassaPurchaseActivityMode.NONE);
		activity = Robolectric.buildActivity(YookassaPurchaseTokenActivityPhone.class, intent).setup().get();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
