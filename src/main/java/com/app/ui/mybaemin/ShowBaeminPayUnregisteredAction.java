package com.app.ui.mybaemin;

import com.privalio.ui.mybaemin.MyPrivalioFragment;
import com.renrinex.R;

/** The pay row of a guest or a member with no pay registered: it offers to register. */
public class ShowBaeminPayUnregisteredAction implements Runnable {

    private final MyPrivalioFragment fragment;

    public ShowBaeminPayUnregisteredAction(MyPrivalioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.privalioPayTextView.setText(R.string.my_privalio_pay_unregistered);
    }
}
