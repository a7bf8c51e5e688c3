/*
 * Runs once the activity's views exist: it binds them, fills in the two collaborators only where
 * they are null, and attaches the watcher before loading the extra, so a handed-over number passes
 * through the same formatting as typed text.
 */
package app.core.ui.giftcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.privalio.data.network.ApiClient;
import com.privalio.data.network.GiftCardApi;
import com.privalio.ui.giftcard.GiftCardRegisterActivity;

import app.core.domain.usecase.RegisterGiftCardUseCase;
import app.core.presentation.helper.DialogHelper;
import butterknife.ButterKnife;

/**
 * Sets up the gift card screen: binds its views, gives it the register use case and dialog helper
 * where no injector did, fills in a number handed over in the "gift_card_number" extra and keeps
 * the typed number in its plain form (the groups of the number, upper case, no separators).
 */
public final class GiftCardInitAction implements Runnable {

    /**
     * Key under which an opener hands over a number to fill in.
     */
    public static final String EXTRA_GIFT_CARD_NUMBER = "gift_card_number";

    private final GiftCardRegisterActivity activity;

    public GiftCardInitAction(GiftCardRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ButterKnife.bind(activity);
        if (activity.giftCardRequestHandler == null) {
            activity.giftCardRequestHandler = new RegisterGiftCardUseCase(ApiClient.create(GiftCardApi.class));
        }
        if (activity.dialogHelper == null) {
            activity.dialogHelper = new DialogHelper();
        }
        activity.giftCardNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String typed = s.toString();
                String formatted = activity.formatGiftCardNumber(activity.removeSpaces(typed));
                // Input that does not fit the pattern (a 13th character, a symbol) is dropped.
                if (formatted.isEmpty() && !activity.removeSpaces(typed).isEmpty()) {
                    // When the formatter gives an empty result for input that is not only spaces,
                    // the text becomes the typed text without its last character, so typed "AB!"
                    // with an empty result turns into "AB".
                    formatted = typed.substring(0, typed.length() - 1);
                }
                // Replacing the text fires this watcher again; the check ends that loop once a
                // pass finds the text already formatted.
                if (!formatted.equals(typed)) {
                    s.replace(0, s.length(), formatted);
                }
                // Every edit passes null to showCaution, whatever the text.
                activity.showCaution(null);
            }
        });
        // setText goes through the watcher added above, so a handed-over number is formatted as if
        // typed; without the extra the field is left as it was.
        String number = activity.getIntent().getStringExtra(EXTRA_GIFT_CARD_NUMBER);
        if (number != null) {
            activity.giftCardNumberEditText.setText(number);
        }
    }
}
