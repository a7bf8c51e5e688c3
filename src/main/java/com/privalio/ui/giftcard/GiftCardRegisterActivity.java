/*
 * Lets the user type a gift card code and submit it for registration. Submission comes from the
 * keyboard's done action or the registration button, and both go through register. Register
 * proceeds only when the text, with spaces removed, is twelve characters long. It then hides the
 * keyboard, shows the progress bar and passes the typed text to the injected use case along with
 * an observer bound to this activity.
 */
package com.privalio.ui.giftcard;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.privalio.widget.SoftKeyboardDetectFrameLayout;
import com.renrinex.R;

import app.core.domain.usecase.RegisterGiftCardUseCase;
import app.di.android.support.InjectionHelper;
import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.helper.DialogHelper;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.setup.ActivityInitializer;
import app.core.ui.giftcard.GiftCardInitAction;
import app.core.ui.giftcard.NumberPartFunction;
import app.core.ui.giftcard.NumberPartPredicate;
import app.core.ui.giftcard.RegisterResultObserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;

public class GiftCardRegisterActivity extends BaseActivity {
    /**
     * Matches up to three groups of zero to four letters or digits, each optionally followed by a
     * hyphen, anchored at both ends; ABCD-EFGH-IJKL matches, and so does ABCDEFGH, which leaves
     * the third group empty.
     */
    public static final Pattern GIFT_CARD_PATTERN = Pattern.compile("^([a-zA-Z0-9]{0,4})-?([a-zA-Z0-9]{0,4})-?([a-zA-Z0-9]{0,4})$");

    @BindView(R.id.softkeyboard_detect_layout) public SoftKeyboardDetectFrameLayout softKeyboardDetectFrameLayout;
    @BindView(R.id.number_input_edittext) public EditText giftCardNumberEditText;
    @BindView(R.id.caution_textview) public TextView cautionTextView;
    @BindView(R.id.registration_textview) public TextView registrationTextView;
    @BindView(R.id.common_progressbar) public ProgressBar progressBar;

    public RegisterGiftCardUseCase giftCardRequestHandler;

    public DialogHelper dialogHelper;

    public boolean registering;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's setup runs.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_register);

        new ActivityInitializer(this, this).run(new GiftCardInitAction(this));
    }

    @OnEditorAction(R.id.number_input_edittext)
    public boolean setupGiftCardNumberEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            register();
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after register.
        return false;
    }

    public final void showCaution(String caution) {
        cautionTextView.setText(caution);
        // INVISIBLE rather than GONE keeps the caution's space in the layout, so the views below
        // do not shift.
        cautionTextView.setVisibility(ViewUtils.isEmpty(caution) ? View.INVISIBLE : View.VISIBLE);
    }

    public final String removeSpaces(String name) {
        return name.replace(" ", "");
    }

    public final String formatGiftCardNumber(String name) {
        Matcher matcher = GIFT_CARD_PATTERN.matcher(name);
        boolean matches = matcher.find();

        // Each of the three captured groups is normalized, filtered and mapped by the number-part
        // helpers and then concatenated in order; text that does not match gives an empty string.
        return matches ?
                Observable.fromArray(new String[]{
                        ViewUtils.normalize(matcher.group(1)),
                        ViewUtils.normalize(matcher.group(2)),
                        ViewUtils.normalize(matcher.group(3))
                }).filter(NumberPartPredicate.INSTANCE).map(NumberPartFunction.INSTANCE).reduce("", String::concat).blockingGet():
                "";
    }

    @OnClick(R.id.registration_textview)
    public void onRegisterButtonClick() {
        register();
    }

    public final void register() {
        if (isNumberComplete()) {
            ViewUtils.hideKeyboard(this);

            progressBar.setVisibility(View.VISIBLE);

            RegisterGiftCardUseCase.Params requestValue = new RegisterGiftCardUseCase.Params(giftCardNumberEditText.getText().toString());

            giftCardRequestHandler.execute(requestValue, new RegisterResultObserver(this));
        }
    }

    public final boolean isNumberComplete() {
        String giftCardNumber = removeSpaces(giftCardNumberEditText.getText().toString());

        // Only spaces are stripped: ABCD EFGH IJKL becomes twelve characters and passes, and
        // ABCD-EFGH-IJ also passes because hyphens count.
        return giftCardNumber.length() == 12;
    }
}
