package ru.welrotro.moon.billing.yookassa.sdk;

/**
 * The activity YookassaSDK starts where R.bool.YookassaIsTablet is false.
 */
public class YookassaPurchaseTokenActivityPhone extends YookassaPurchaseTokenActivity {
}
