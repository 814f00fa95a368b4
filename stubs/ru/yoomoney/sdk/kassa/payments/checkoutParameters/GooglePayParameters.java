// Stand-in for the YooKassa SDK's Google Pay parameters (see Checkout): nothing to set here.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.io.Serializable;

public class GooglePayParameters implements Serializable {
}
