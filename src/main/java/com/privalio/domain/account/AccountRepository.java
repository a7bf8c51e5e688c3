/*
 * Builds the form fields for an e-mail change of the signed-in member and posts them through
 * MemberForms. It then turns the answer into null or the server's refusal text.
 */
package com.privalio.domain.account;

import android.content.Context;

import com.privalio.domain.repository.MemberForms;
import com.privalio.presentation.ui.user.login.LoginSession;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** The member's account on the member host: its e-mail changed by the user_edit_ command. */
public class AccountRepository {

    private final Context context;

    public AccountRepository(Context context) {
        // Keeps the application context rather than the caller's, so holding this repository does
        // not hold on to a screen.
        this.context = context.getApplicationContext();
    }

    /** Null when the e-mail was changed, else the server's refusal. */
    public String changeEmail(String email) throws IOException {
        // A LinkedHashMap keeps the fields in insertion order, with the command first.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("command", "user_edit_");
        fields.put("edit_id", LoginSession.userId(context));
        fields.put("edit_email", email);
        return MemberForms.refusal(MemberForms.post("", fields));
    }
}
