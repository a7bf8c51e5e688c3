/*
 * Unchecked exception carrying a message and a CartResetInfo, stored as given in resetInfo.
 */
package com.zenneria.domain;

import app.zenneria.domain.cart.CartResetInfo;

public class ZenneRiaException$CartResetNeededException extends RuntimeException {
    public final CartResetInfo resetInfo;

    public ZenneRiaException$CartResetNeededException(String message, CartResetInfo resetInfo) {
        super(message);
        this.resetInfo = resetInfo;
    }
}
