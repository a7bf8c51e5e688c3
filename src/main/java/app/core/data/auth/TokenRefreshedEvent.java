package app.core.data.auth;

/** Posted on the event bus when the login token was renewed, so open web pages reload with it. */
public class TokenRefreshedEvent {
}
