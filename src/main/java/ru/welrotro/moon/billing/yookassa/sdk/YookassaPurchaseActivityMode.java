/*
 * Tells YookassaPurchaseTokenActivity which checkout screen to launch; NONE matches none.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

public enum YookassaPurchaseActivityMode {
	NONE,
	PURCHASE,
	CONFIRM_SBER_PAY,
	CONFIRM_3D_SECURE
}
