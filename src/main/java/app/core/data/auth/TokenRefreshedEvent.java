/*
 * An immutable bus payload; the token is null when the event is built with the no-argument
 * constructor, so receivers must allow for that.
 */
package app.core.data.auth;

/** Posted on the event bus when the login token was refreshed; web screens reload with the new token. */
public class TokenRefreshedEvent {

    public final String token;

    public TokenRefreshedEvent() {
        this(null);
    }

    public TokenRefreshedEvent(String token) {
        this.token = token;
    }
}
