/*
 * Entry point for the checkout flow. Purchase, ConfirmSberPay and Confirm3DSecure pack a mode plus
 * their arguments into intent extras and start the tablet or phone host activity, picked by the
 * YookassaIsTablet boolean resource. Outcomes do not come back through the request code: the host
 * activity calls the Invoke methods, which forward to the static listener. The listener must
 * therefore be set by the time a result arrives, or that result is dropped.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.app.Activity;
import android.content.Intent;

public class YookassaSDK {

	/**
	 * All three flows use this one code, so the calling activity cannot tell them apart by request
	 * code; outcomes are read from the listener.
	 */
	private static final int REQUEST_PURCHASE = 3579;

	/**
	 * One static slot shared by every flow; a later SetListener replaces the earlier listener, and
	 * null turns the Invoke methods into no-ops.
	 */
	private static IYookassaPurchaseTokenListener _listener;

	public static void Purchase(Activity activity,
								String mobileKeyVal, String apiKeyVal, String shopIdVal, String returnUrlVal,
								float priceVal, String currencyVal, String titleVal, String descriptionVal, String phoneVal) {
		// The resource value picks the tablet or phone host; both branches put identical extras.
		if(activity.getResources().getBoolean(R.bool.YookassaIsTablet)) {
			// Starting goes through runOnUiThread, so Purchase may be called off the UI thread.
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityTablet.class);
				// The enum is stored as a Serializable extra; the host casts it back to choose the
				// flow.
				intent.putExtra(YookassaSDKParams.MODE, YookassaPurchaseActivityMode.PURCHASE);
				intent.putExtra(YookassaSDKParams.MOBILE_KEY, mobileKeyVal);
				intent.putExtra(YookassaSDKParams.API_KEY, apiKeyVal);
				intent.putExtra(YookassaSDKParams.SHOP_ID, shopIdVal);
				intent.putExtra(YookassaSDKParams.RETURN_URL, returnUrlVal);
				// Stored as a float extra to match getFloat on the reading side.
				intent.putExtra(YookassaSDKParams.PRICE, priceVal);
				intent.putExtra(YookassaSDKParams.CURRENCY, currencyVal);
				intent.putExtra(YookassaSDKParams.TITLE, titleVal);
				intent.putExtra(YookassaSDKParams.DESCRIPTION, descriptionVal);
				intent.putExtra(YookassaSDKParams.PHONE, phoneVal);
				activity.startActivityForResult(intent, REQUEST_PURCHASE);
			});
		} else {
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityPhone.class);
				intent.putExtra(YookassaSDKParams.MODE, YookassaPurchaseActivityMode.PURCHASE);
				intent.putExtra(YookassaSDKParams.MOBILE_KEY, mobileKeyVal);
				intent.putExtra(YookassaSDKParams.API_KEY, apiKeyVal);
				intent.putExtra(YookassaSDKParams.SHOP_ID, shopIdVal);
				intent.putExtra(YookassaSDKParams.RETURN_URL, returnUrlVal);
				intent.putExtra(YookassaSDKParams.PRICE, priceVal);
				intent.putExtra(YookassaSDKParams.CURRENCY, currencyVal);
				intent.putExtra(YookassaSDKParams.TITLE, titleVal);
				intent.putExtra(YookassaSDKParams.DESCRIPTION, descriptionVal);
				intent.putExtra(YookassaSDKParams.PHONE, phoneVal);
				activity.startActivityForResult(intent, REQUEST_PURCHASE);
			});
		}
	}

	public static void ConfirmSberPay(Activity activity, String appUrlVal) {
		if(activity.getResources().getBoolean(R.bool.YookassaIsTablet)) {
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityTablet.class);
				intent.putExtra(YookassaSDKParams.MODE, YookassaPurchaseActivityMode.CONFIRM_SBER_PAY);
				// Only MODE and APP_URL are set; the SberPay path reads no other extras.
				intent.putExtra(YookassaSDKParams.APP_URL, appUrlVal);
				activity.startActivityForResult(intent, REQUEST_PURCHASE);
			});
		} else {
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityPhone.class);
				intent.putExtra(YookassaSDKParams.MODE, YookassaPurchaseActivityMode.CONFIRM_SBER_PAY);
				intent.putExtra(YookassaSDKParams.APP_URL, appUrlVal);
				activity.startActivityForResult(intent, REQUEST_PURCHASE);
			});
		}
	}

	public static void Confirm3DSecure(Activity activity) {
		if(activity.getResources().getBoolean(R.bool.YookassaIsTablet)) {
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityTablet.class);
				// 3-D Secure needs only the mode extra.
				intent.putExtra(YookassaSDKParams.MODE, YookassaPurchaseActivityMode.CONFIRM_3D_SECURE);
				activity.startActivityForResult(intent, REQUEST_PURCHASE);
			});
		} else {
			Intent intent = new Intent(activity, YookassaPurchaseTokenActivityPhone.class);
			intent.putExtra(YookassaSDKParams.MODE, YookassaPurchaseActivityMode.CONFIRM_3D_SECURE);
			activity.startActivityForResult(intent, REQUEST_PURCHASE);
		}
	}

	public static void SetListener(IYookassaPurchaseTokenListener listener) {
		_listener = listener;
	}

	/**
	 * The Invoke methods are called from YookassaPurchaseTokenActivity's launcher callbacks, one
	 * per finished launch.
	 */
	public static void InvokePurchaseTokenSuccess(String token) {
		if(_listener == null) return;
		_listener.PurchaseTokenSuccess(token);
	}

	public static void InvokePurchaseTokenError(String error) {
		if(_listener == null) return;
		_listener.PurchaseTokenError(error);
	}

	public static void InvokeConfirmSuccess() {
		if(_listener == null) return;
		_listener.ConfirmSuccess();
	}

	public static void InvokeConfirmCancel() {
		if(_listener == null) return;
		_listener.ConfirmCancel();
	}

	/**
	 * error may be null or empty, depending on what the confirmation result carried.
	 */
	public static void InvokeConfirmFail(String error) {
		if(_listener == null) return;
		_listener.ConfirmFail(error);
	}
}
