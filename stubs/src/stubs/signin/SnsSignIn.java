/*
 * Stands in for the SNS sign-in SDKs (Naver login, Facebook login, Sign in with Apple) that the
 * login screen starts. Sign-in is not rebuilt: every attempt is refused.
 */
package stubs.signin;

public final class SnsSignIn {

    public enum Provider { NAVER, FACEBOOK, APPLE }

    public interface Callback {
        void onSignedIn(String token);

        void onRefused(Provider provider);
    }

    private SnsSignIn() {
    }

    public static void signIn(Provider provider, Callback callback) {
        // Refuses at once, before signIn returns; real sign-ins answer later.
        callback.onRefused(provider);
    }
}
