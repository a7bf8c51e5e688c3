/*
 * A text watcher that, after each edit, strips everything but digits, regroups them with dashes
 * through format, and writes the result back only when it differs.
 */
package app.base.widget.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.privalio.widget.inputlayout.MobileNumberInputLayout;

/**
 * Formats a mobile number as it is typed, "01012345678" showing as "010-1234-5678" (a 10-digit
 * number as "011-123-4567"). It takes the place of the base field's watcher.
 */
public class MobileNumberTextWatcher implements TextWatcher {

    private final MobileNumberInputLayout layout;
    /**
     * True only while this watcher replaces the text itself; replace fires afterTextChanged again,
     * and this flag stops that nested call from formatting a second time.
     */
    private boolean formatting;

    public MobileNumberTextWatcher(MobileNumberInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The layout's ignoreTextChange lets it set text without this watcher touching it.
        if (formatting || layout.ignoreTextChange) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        String formatted = format(digits);
        // Skips the replace, and its nested callback, when the text is already formatted.
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }

    /**
     * Up to 3 digits stay bare, and 4 to 7 get one dash after the third ("0101234" becomes
     * "010-1234"). From 8 digits on, the middle group is 4 digits at 11 or more and 3 otherwise.
     * The last group is cut at 4, so "0101234567890" shows as "010-1234-5678" and the extra digits
     * are dropped.
     */
    public static String format(String digits) {
        if (digits.length() <= 3) {
            return digits;
        }
        if (digits.length() <= 7) {
            return digits.substring(0, 3) + "-" + digits.substring(3);
        }
        int middle = digits.length() >= 11 ? 4 : 3;
        String rest = digits.substring(3 + middle);
        return digits.substring(0, 3) + "-" + digits.substring(3, 3 + middle) + "-"
                + (rest.length() > 4 ? rest.substring(0, 4) : rest);
    }
}
