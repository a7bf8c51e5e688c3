/*
 * checkEmail posts the address and the member number stored by UserInfo to mem/email_chk and
 * blocks until the answer arrives, throwing IOException on network failure. The never-show choice
 * is one boolean in the private "email_id" preferences. It is false until neverShowEmailId sets
 * it, and nothing here sets it back.
 */
package com.privalio.domain.repository;

import android.content.Context;

import com.privalio.user.UserInfo;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** The member's own data: whether an e-mail can be the member's id, and the "e-mail id" screen's never-show choice. */
public class UserRepository {

    static final String PREFS = "email_id";
    static final String KEY_NEVER_SHOW = "never_show";

    private final Context context;

    public UserRepository(Context context) {
        // Keeps the application context, so a repository made from an Activity does not hold that
        // Activity.
        this.context = context.getApplicationContext();
    }

    /** Null when [email] is free for this member, else the server's refusal. */
    public String checkEmail(String email) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("email", email);
        fields.put("mem", new UserInfo(context, Context.MODE_PRIVATE).getMemberNo());
        JSONObject answer = MemberForms.post("mem/email_chk", fields);
        return MemberForms.refusal(answer);
    }

    public void neverShowEmailId() {
        // apply writes to disk later, but isEmailIdNeverShown sees true at once from the in-memory
        // preferences.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_NEVER_SHOW, true).apply();
    }

    public boolean isEmailIdNeverShown() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_NEVER_SHOW, false);
    }
}
