/*
 * Adds nothing to LoginChecker; it only builds one from a Context, so code can hold the checker
 * under the settings type.
 */
package app.core.domain.settings;

import android.content.Context;

import com.privalio.util.LoginChecker;

/**
 * The settings the app keeps for the member (BDApplication's settings); among them whether the
 * member is signed in, so the routers may take it as a {@link LoginChecker}.
 */
public class AppSettings extends LoginChecker {

    public AppSettings(Context context) {
        super(context);
    }
}
