/*
 * Carries the permission names a page needs together with the code to run once the user decides.
 */
package app.main.ui.web.internal.core.permission;

/**
 * A page's wish for device permissions (the Manifest names, in order), answered once by
 * {@link #grant()} or {@link #deny()}.
 */
public class PagePermissionRequest {

    public interface Answer {
        void onAnswer(boolean granted);
    }

    public final String[] permissions;
    private Answer answer;

    public PagePermissionRequest(String[] permissions, Answer answer) {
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
        // The answer is cleared before it runs, so a second grant or deny, even one made from
        // inside the answer, does nothing.
        Answer a = answer;
        answer = null;
        if (a != null) {
            a.onAnswer(granted);
        }
    }
}
