package ru.welrotro.moon.billing.yookassa.sdk;

/**
 * The activity YookassaSDK starts where R.bool.YookassaIsTablet is true.
 */
public class YookassaPurchaseTokenActivityTablet extends YookassaPurchaseTokenActivity {
}
