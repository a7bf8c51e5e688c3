package com.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The toolbar's navigation (back) icon: goes back in the screen that hosts the toolbar, given as
 * the activity, the fragment, or a view inside the screen.
 */
public class NavIconClickListener implements View.OnClickListener {

    private final Object host;
    public final int type;

    public NavIconClickListener(Object host) {
        this(host, 0);
    }

    public NavIconClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Activity activity = null;
        if (host instanceof Activity) {
            activity = (Activity) host;
        } else if (host instanceof Fragment) {
            activity = ((Fragment) host).getActivity();
        } else if (host instanceof View) {
            activity = activityOf(((View) host).getContext());
        }
        if (activity == null && v != null) {
            activity = activityOf(v.getContext());
        }
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
