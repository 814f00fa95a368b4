/*
 * Intent extra keys written by YookassaSDK and read by YookassaPurchaseTokenActivity; a key
 * mismatch makes the read value null, or 0 for the price.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

public class YookassaSDKParams {
	public static final String MODE = "mode";

	public static final String MOBILE_KEY = "mobile_key";

	public static final String API_KEY = "api_key";
	public static final String SHOP_ID = "shop_id";

	public static final String RETURN_URL = "return_url";
	public static final String CURRENCY = "currency";

	public static final String PRICE = "price";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String PHONE = "phone";

	public static final String APP_URL = "app_url";
}
