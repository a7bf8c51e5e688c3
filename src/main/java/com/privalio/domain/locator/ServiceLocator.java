/*
 * Eager singleton that gives the RxJava io scheduler for work and the Android main thread for
 * results. It also reads the member's id and security key from the login's private
 * SharedPreferences file. The preferences are fetched anew on every call, so values written by a
 * later login are seen at once.
 */
package com.privalio.domain.locator;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.presentation.ui.common.view.util.ViewUtils;

import com.privalio.user.UserInfo;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Hands the use cases what they share: the threads they run on and the signed-in member. */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Scheduler workScheduler() {
        return Schedulers.io();
    }

    public Scheduler resultScheduler() {
        return AndroidSchedulers.mainThread();
    }

    private SharedPreferences member() {
        // Depends on ViewUtils.context() whenever memberId or securityKey is read; MODE_PRIVATE
        // limits the file to this app.
        return ViewUtils.context().getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The signed-in member's id (as the login keeps it), or "". */
    public String memberId() {
        return member().getString("userId", "");
    }

    /** The signed-in member's security key, or "". */
    public String securityKey() {
        return member().getString("securityKey", "");
    }
}
