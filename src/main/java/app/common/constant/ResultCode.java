/*
 * Maps login outcomes onto the platform's Activity.RESULT_OK and RESULT_CANCELED, which are read
 * back through getCode.
 */
package app.common.constant;

import android.app.Activity;

/** Result codes that screens hand back to the screen that started them. */
public enum ResultCode {
    LOGIN_OK(Activity.RESULT_OK),
    LOGIN_CANCELED(Activity.RESULT_CANCELED);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
