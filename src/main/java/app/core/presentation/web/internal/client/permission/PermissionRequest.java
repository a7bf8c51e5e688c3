/*
 * Holds the requested permissions with a one-shot callback; grant and deny both go through answer,
 * which settles the request.
 */
package app.core.presentation.web.internal.client.permission;

/** A page's wish for device permissions (Manifest names, in order), answered once. */
public class PermissionRequest {

    public interface Answer {
        void onAnswer(boolean granted);
    }

    public final String[] permissions;
    private Answer answer;

    public PermissionRequest(String[] permissions, Answer answer) {
        this.permissions = permissions;
        this.answer = answer;
    }

    public void grant() {
        answer(true);
    }

    public void deny() {
        answer(false);
    }

    private void answer(boolean granted) {
        Answer a = answer;
        // Cleared before the call, so a second grant or deny, even one made from inside onAnswer,
        // does nothing.
        answer = null;
        if (a != null) {
            a.onAnswer(granted);
        }
    }
}
