/*
 * Holds one kind of push, DEFAULT, and no other kind.
 */
package app.core.notification;

/**
 * Kinds of push the app shows.
 */
public enum PushType {
    DEFAULT
}
