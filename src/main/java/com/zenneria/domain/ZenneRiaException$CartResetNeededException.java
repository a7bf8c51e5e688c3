package com.zenneria.domain;

import app.zenneria.domain.cart.CartResetInfo;

/**
 * Carries the reset details for the cart alongside the message.
 */
public class ZenneRiaException$CartResetNeededException extends RuntimeException {
    public final CartResetInfo resetInfo;

    public ZenneRiaException$CartResetNeededException(String str, CartResetInfo resetInfo) {
        super(str);
        this.resetInfo = resetInfo;
    }
}
