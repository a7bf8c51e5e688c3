/*
 * Each constant carries the int handed to setResult; compare codes with getCode() rather than
 * ordinals, since the numbers are not consecutive (10002, 10041, 10042, 10051).
 */
package app.core.config;

/**
 * Result codes the app's screens hand back through setResult, the same numbers as
 * com.galradex.config.ActivityResultCode (blocks of ten after each request code). UNREGISTER
 * answers the user-info-edit request (10050) when the account was closed.
 */
public enum ResultCode {
    LOGIN_OK(10002),
    ACTIVITY_FINISH(10041),
    RETURN_LOCATION_RESULT(10042),
    UNREGISTER(10051);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the same field as getCode.
     */
    public int getValue() {
        return code;
    }
}
