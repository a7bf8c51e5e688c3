/*
 * Shows a dialog with a title, a message and one confirm button. Builder collects the texts and,
 * in build, stores itself as a Serializable argument. onCreateView reads it back to fill the
 * views, keep the confirm listener and set whether the dialog can be canceled. Clicking confirm
 * runs the listener, if one is set, and then dismisses.
 */
package com.privalio.popup;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.renrinex.R;

import java.io.Serializable;

public class SettingPushAgreementResultDialogFragment extends DialogFragment {

    @BindView(R.id.message_tv) TextView mMessageTextView;
    @BindView(R.id.title_tv) TextView mTitleTextView;
    View.OnClickListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_fragment_marketing_agreement_result, container, false);

        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // Precondition: the fragment was created through Builder.build, which puts the builder
        // under this key.
        Builder builder = (Builder) bundle.getSerializable("builder");
        mTitleTextView.setText(builder.title);
        mMessageTextView.setText(builder.message);
        confirmListener = builder.confirmListener;

        setCancelable(builder.cancelable);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog and its view are created.
        setStyle(STYLE_NORMAL, R.style.Dialog2);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits a fragment transaction, which throws IllegalStateException once the
        // host state is saved. The error is then reported to Crashlytics and the dialog is not
        // shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
    }

    @OnClick(R.id.confirm_btn)
    void onConfirmClicked(View view) {
        // The listener runs before dismiss. It can be null when none was set, or when the builder
        // came back from serialization, because the field is transient.
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
        dismiss();
    }

    public static class Builder implements Serializable {

        private String message;
        private String title;
        private boolean cancelable;
        /**
         * Transient so that Builder can still be serialized into the arguments. A deserialized
         * copy has this field null.
         */
        private transient View.OnClickListener confirmListener;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SettingPushAgreementResultDialogFragment build() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("builder", this);

            SettingPushAgreementResultDialogFragment fragment =
                    new SettingPushAgreementResultDialogFragment();
            fragment.setArguments(bundle);

            return fragment;
        }
    }
}
