/*
 * A single result constant whose code and resultCode fields hold the same number, read directly or
 * through getCode.
 */
package app.core.login;

/** What a login screen hands back through setResult (the number of ActivityResultCode.Login). */
public enum LoginResult {
    LOGIN_OK(10002);

    public final int code;
    /** The same as {@link #code}. */
    public final int resultCode;

    LoginResult(int code) {
        this.code = code;
        this.resultCode = code;
    }

    public int getCode() {
        return code;
    }
}
