/*
 * A plain holder for one coupon row: the id, name and amount text are final, while downloaded can
 * be flipped in place after the member takes the coupon.
 */
package app.core.feature.ui.shop.detail.header.coupon;

/** One coupon of the shop's coupon sheet: its name, amount and whether the member has taken it. */
public class CouponDisplayModel {

    public final String couponId;
    public final String name;
    public final String amountText;
    public boolean downloaded;

    public CouponDisplayModel(String couponId, String name, String amountText, boolean downloaded) {
        this.couponId = couponId;
        this.name = name;
        this.amountText = amountText;
        this.downloaded = downloaded;
    }
}
