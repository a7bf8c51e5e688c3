/*
 * Fixed referrer values as strings; getValue and value return the same text, for example
 * CouponBox.
 */
package shared.app.tracking;

/** Where a screen was opened from, as the referrer parameter of its link. */
public enum ReferrerType {
    COUPON_BOX("CouponBox"),
    BARO_PAY_HISTORY("BaroPayHistory");

    private final String value;

    ReferrerType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String value() {
        return value;
    }
}
