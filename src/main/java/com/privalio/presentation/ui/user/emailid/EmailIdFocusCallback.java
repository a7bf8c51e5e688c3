/*
 * Checks an address locally before any network call, returning an error string resource or null.
 */
package com.privalio.presentation.ui.user.emailid;

import android.util.Patterns;

/** What the e-mail field checks on its own (before any request): the form of an e-mail address. */
public class EmailIdFocusCallback {

    /** Null when [email] looks like an e-mail address, else the message to show. */
    public Integer formError(String email) {
        // Blank or whitespace-only input, such as "   ", gives email_id_empty.
        if (email == null || email.trim().isEmpty()) {
            return com.renrinex.R.string.email_id_empty;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() ? null : com.renrinex.R.string.email_id_invalid;
    }
}
