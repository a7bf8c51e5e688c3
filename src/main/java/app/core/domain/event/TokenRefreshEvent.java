package app.core.domain.event;

/** Posted on the event bus when the login token was refreshed, so open web screens reload with it. */
public class TokenRefreshEvent {
}
