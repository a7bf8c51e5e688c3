/*
 * Holds the one logout result code, which can be read only through getCode because the field is
 * private.
 */
package app.core.model;

/** The result the profile screen hands back when the member logged out there (after the profile request's 10021 and 10022). */
public enum LogoutResult {
    LOGOUT_OK(10023);

    private final int code;

    LogoutResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
