/*
 * Unchecked, so it passes through code that catches only IOException from refresh.
 */
package app.core.data.auth;

/** The member's login could not be renewed (the host refused the kept key): the member must sign in again. */
public class RefreshTokenException extends RuntimeException {

    public RefreshTokenException(String message) {
        super(message);
    }
}
