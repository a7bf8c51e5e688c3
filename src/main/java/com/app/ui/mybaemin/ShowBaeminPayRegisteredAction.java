package com.app.ui.mybaemin;

import com.privalio.ui.mybaemin.MyPrivalioFragment;
import com.renrinex.R;

/** The pay row of a member whose pay is registered. */
public class ShowBaeminPayRegisteredAction implements Runnable {

    private final MyPrivalioFragment fragment;

    public ShowBaeminPayRegisteredAction(MyPrivalioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.privalioPayTextView.setText(R.string.my_privalio_pay_registered);
    }
}
