/*
 * Pairs each screen result with a fixed integer; getCode gives that integer so results can be
 * compared by code.
 */
package app.main.constant;

/** Result codes that screens hand back; LOGIN_OK is the code of the program's login screens. */
public enum ActivityResult {
    LOGIN_OK(10002),
    LOGIN_CANCELED(10004);

    private final int code;

    ActivityResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
