/*
 * Compound input field that inflates one shared layout into itself, binds its child views, and
 * keeps the label, hint, edit text, clear button, validate icon, error text and background level
 * in step with text, focus and validation state. Styled attributes configure it once in
 * applyAttributes. After that, each user edit runs the text watcher, which clears the error and
 * the validation and then calls refreshState through setValidation. refreshState recomputes the
 * clear icon, validate icon, background level, error text and label activation, and subclasses
 * override it to add their own controls. Instance state is saved by this view in SavedState, not
 * by its children.
 */
package com.privalio.widget.inputlayout;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.LevelListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.base.widget.input.ClearTextClickListener;
import app.base.widget.input.HideValidateIconTask;
import app.base.widget.input.InputFocusListener;
import app.base.widget.input.ShowValidateIconTask;

public class BaseInputLayout extends FrameLayout {

    /**
     * Kept in a field so subclasses can detach it, as MobileNumberInputLayout does when it adds
     * its own watcher instead.
     */
    public TextWatcher textWatcher;
    public String errorMessage;
    /**
     * While true, the text watcher skips the hint, error, validation and listener updates, so
     * programmatic changes such as an input type switch do not reset validation.
     */
    public boolean ignoreTextChange = false;
    /**
     * When false, updateValidateIcon stops after cancelling any running animation and leaves the
     * icon as it is.
     */
    public boolean validateIconEnabled = true;
    public boolean validated = false;
    /**
     * Last visibility chosen by updateValidateIcon. Comparing a new choice against it decides
     * whether to post a show/hide task or set the icon directly.
     */
    public int validateIconVisibility = GONE;
    public OnTextChangedListener textChangedListener;
    public FocusChangeListener focusListener;

    @BindView(R.id.label_layout)
    public ViewGroup labelLayout;
    @BindView(R.id.label_TextView)
    public TextView labelTextView;
    @BindView(R.id.top_password_masking_toggle_button)
    public Button topPasswordMaskingToggleButton;
    @BindView(R.id.bottom_password_masking_toggle_button)
    public Button bottomPasswordMaskingToggleButton;
    @BindView(R.id.hint_textview)
    public TextView hintTextView;
    @BindView(R.id.input_edittext)
    public AppCompatEditText inputEditText;
    @BindView(R.id.input_edittext_container)
    public View inputEdittextContainer;
    @BindView(R.id.clear_text_imageview)
    public ImageView inputClearTextImageView;
    @BindView(R.id.timer_textview)
    public TextView timerTextView;
    @BindView(R.id.validate_icon_imageview)
    public ImageView validateIconImageView;
    @BindView(R.id.error_textview)
    public TextView errorTextView;
    @BindView(R.id.retry_get_auth_number)
    public Button retryGetAuthNumber;
    @BindView(R.id.reset_auth_mobile)
    public Button resetAuthMobile;

    /**
     * Each level selects a drawable in the container's LevelListDrawable background.
     * updateBackground picks ERROR first, then ACTIVATED when focused, and otherwise DEACTIVATED.
     */
    public enum FieldState {
        ERROR(3),
        ACTIVATED(2),
        DEACTIVATED(1); // Not focused : default

        private int level;

        FieldState(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    public interface OnTextChangedListener {
        void onTextChanged2(String text);
    }

    public interface FocusChangeListener {
        void onFocusChanged(View v, boolean hasFocus);
    }

    /**
     * Both constructors finish by calling applyAttributes with the same default style, so the
     * child views exist before any subclass constructor body runs.
     */
    public BaseInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, R.style.AppWidget_SignUpEditText);
    }

    public BaseInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, R.style.AppWidget_SignUpEditText);
    }

    /**
     * -1 is the fallback when the attribute is absent and means no limit. setFilters replaces any
     * filters already on the edit text.
     */
    private void setInputMaxLength(int max) {
        if (max != -1) {
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
    }

    /**
     * Runs from the constructor, so the refreshState call at its end reaches a subclass override
     * before that subclass's field initializers and constructor body have run.
     */
    public void applyAttributes(AttributeSet attrs, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated without attaching, then bound, then added. Every @BindView field
        // is therefore set before the attribute values below are applied to it.
        View layout = inflater.inflate(R.layout.widget_custom_text_input_layout, this, false);
        ButterKnife.bind(this, layout);
        addView(layout);

        // Attributes are read by index into the BaseInputLayout styleable array, so these indices
        // must match that array's order. Values come from attrs, then the defStyleRes style, then
        // the literal fallbacks.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.BaseInputLayout, 0, defStyleRes);

        setLabel(attributes.getText(6));
        setHint(attributes.getText(2));
        // The fallback is 16dp converted to pixels. setTextSize receives it as raw pixels, so it
        // is not scaled a second time.
        float baseHintSize = attributes.getDimension(3, ViewUtils.dpToPx(16f));
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseHintSize);
        int maxLength = attributes.getInteger(4, -1);
        setInputMaxLength(maxLength);
        int inputType = attributes.getInt(5, EditorInfo.TYPE_CLASS_TEXT);
        inputEditText.setInputType(inputType);
        boolean showTimer = attributes.getBoolean(8, false);
        timerTextView.setVisibility(showTimer ? VISIBLE : GONE);
        validateIconEnabled = attributes.getBoolean(0, true);

        inputClearTextImageView.setOnClickListener(new ClearTextClickListener(this));

        textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // On each user edit the watcher hides the hint unless the text is empty, clears the
            // error, and marks the field unvalidated, which also runs refreshState. It then passes
            // the full text to the listener.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreTextChange) {
                    setHintVisible(s.toString().length() == 0);
                    setErrorText(null);
                    setValidation(false);
                    if (textChangedListener != null) {
                        textChangedListener.onTextChanged2(s.toString());
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        };
        inputEditText.addTextChangedListener(textWatcher);
        inputEditText.setOnFocusChangeListener(new InputFocusListener(this));

        // Sets the initial clear icon, validate icon, background level and error text for the
        // configured state.
        refreshState();
    }

    public void focusInput() {
        inputEditText.requestFocus();
        ViewUtils.showKeyboard(getContext(), inputEditText);
    }

    public void refreshState() {
        updateClearIcon();
        updateValidateIcon();
        updateBackground();
        // Re-applying the stored message lets the error text's visibility follow the current
        // validated flag.
        setErrorText(errorMessage);
        labelTextView.setActivated(hasFocus());
    }


    /**
     * Empty hook. The password subclasses override it to reapply masking.
     */
    public void onReset() {
    }

    /**
     * Only this view's own state is frozen or thawed, so the child edit text keeps no separate
     * state. The text travels in SavedState instead.
     */
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    public void updateClearIcon() {
        int visibility;

        // Uses getText(), so a subclass override such as the dash-stripped phone number decides
        // whether there is text.
        if (hasFocus() && getText().length() > 0) {
            visibility = VISIBLE;
        } else {
            visibility = GONE;
        }
        inputClearTextImageView.setVisibility(visibility);
    }

    public void updateBackground() {
        FieldState fieldState;

        // An error message takes priority over focus. An unfocused field gets DEACTIVATED whether
        // or not it holds text.
        if (!ViewUtils.isEmpty(errorMessage)) {
            fieldState = FieldState.ERROR;
        } else if (hasFocus()) {
            fieldState = FieldState.ACTIVATED;
        } else if (getText().length() > 0) {
            fieldState = FieldState.DEACTIVATED;
        } else {
            fieldState = FieldState.DEACTIVATED;
        }
        ((LevelListDrawable) inputEdittextContainer.getBackground()).setLevel(fieldState.getLevel());
    }

    public void updateValidateIcon() {
        // The view tag holds any running show/hide Animator. It is cancelled first so a new
        // decision does not overlap an older animation, and this happens even when the icon is
        // disabled.
        Animator prevAnimator = (Animator) validateIconImageView.getTag();
        if (prevAnimator != null) {
            prevAnimator.cancel();
            validateIconImageView.setTag(null);
        }

        if (!validateIconEnabled) {
            return;
        }

        int newVisibility;
        // Example: text "abc", validated true and previous visibility GONE gives VISIBLE with a
        // change, so the icon is shown and ShowValidateIconTask is posted. A second call with no
        // change just pins scale and alpha at 1.
        if (getText().length() > 0 && validated) {
            newVisibility = VISIBLE;
        } else {
            newVisibility = GONE;
        }
        boolean showOrHideChanged = newVisibility != validateIconVisibility;
        validateIconVisibility = newVisibility;
        validateIconImageView.setActivated(validated);

        if (showOrHideChanged) {
            if (newVisibility == VISIBLE) {
                validateIconImageView.setVisibility(VISIBLE);
                validateIconImageView.post(new ShowValidateIconTask(this));
            } else {
                // setVisibility is not called on this path, so the icon stays on screen until the
                // posted hide task runs.
                validateIconImageView.post(new HideValidateIconTask(this));
            }
        } else {
            // When nothing changed, visibility, scale and alpha are set at once to fully shown or
            // fully hidden.
            validateIconImageView.setVisibility(newVisibility);
            if (newVisibility == VISIBLE) {
                validateIconImageView.setScaleX(1f);
                validateIconImageView.setScaleY(1f);
                validateIconImageView.setAlpha(1f);
            } else {
                validateIconImageView.setScaleX(0f);
                validateIconImageView.setScaleY(0f);
                validateIconImageView.setAlpha(0f);
            }
        }
    }

    /**
     * The baseline is the label height when the label is shown, plus the edit text's baseline,
     * plus 10dp. Example: a 48px label, a 30px edit baseline and dpToPx(10f) returning 20 give 98.
     * The label height comes from layout params, so it must be an exact pixel size.
     */
    public int getBaseline() {
        if (labelLayout.getVisibility() == VISIBLE) {
            return labelLayout.getLayoutParams().height
                    + inputEditText.getBaseline()
                    + ViewUtils.dpToPx(10f);
        } else {
            return inputEditText.getBaseline() + ViewUtils.dpToPx(10f);
        }
    }

    public String getHint() {
        return hintTextView.getText().toString();
    }

    public String getLabel() {
        return labelTextView.getText().toString();
    }

    public String getText() {
        return inputEditText.getText().toString();
    }

    public void setHintVisible(boolean value) {
        hintTextView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasFocus() {
        // inputEditText is null until applyAttributes binds it, including during the FrameLayout
        // constructor. Until then the framework's own answer is used.
        return (inputEditText != null) ? inputEditText.hasFocus() : super.hasFocus();
    }

    /**
     * The Parcel constructor must read in exactly the order writeToParcel writes: enabled,
     * validated, icon visibility, text.
     */
    public static class SavedState extends BaseSavedState {
        public String text;
        public boolean validateIconEnabled;
        public boolean validated;
        public int validateIconVisibility;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Booleans are stored as ints. 1 reads as true and any other value as false.
            validateIconEnabled = in.readInt() == 1;
            validated = in.readInt() == 1;
            validateIconVisibility = in.readInt();
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt((validateIconEnabled) ? 1 : 0);
            dest.writeInt((validated) ? 1 : 0);
            dest.writeInt(validateIconVisibility);
            dest.writeString(text);
        }

        /**
         * Both createFromParcel variants ignore the class loader and build the state the same way.
         */
        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        validateIconEnabled = savedState.validateIconEnabled;
        boolean validated = savedState.validated;
        // Text is set only when it differs, because setText fires the text watcher, which clears
        // validation. The saved flag was read beforehand and is reapplied below.
        if (!inputEditText.getText().toString().equals(savedState.text)) {
            inputEditText.setText(savedState.text);
        }
        // Restored before setValidation, so updateValidateIcon compares against the saved
        // visibility. If that is unchanged, the icon snaps straight to its final state.
        validateIconVisibility = savedState.validateIconVisibility;

        setValidation(validated);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        SparseArray<Parcelable> children = new SparseArray<>();
        savedState.validateIconEnabled = validateIconEnabled;
        savedState.validated = validated;
        savedState.validateIconVisibility = validateIconVisibility;
        savedState.text = inputEditText.getText().toString();

        return savedState;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Any focus request on the layout goes to the edit text, ignoring direction and rect.
        return inputEditText.requestFocus();
    }

    public void setClearTextImageVisibility(int visibility) {
        inputClearTextImageView.setVisibility(visibility);
    }

    public void setEnableLabel(boolean enable) {
        labelTextView.setEnabled(enable);
    }

    /**
     * Takes effect on the next updateValidateIcon. The icon's current visibility is not changed
     * here.
     */
    public void setEnableValidateIconImage(boolean visibility) {
        this.validateIconEnabled = visibility;
    }

    public void setErrorText(int resId) {
        setErrorText(getContext().getString(resId));
    }

    /**
     * setErrorText
     * 입력값에 대한 에러 텍스트를 설정한다.
     *
     * @param error
     */
    public void setErrorText(String error) {
        // Stored first because updateBackground reads errorMessage to choose the ERROR level.
        this.errorMessage = error;
        if (!ViewUtils.isEmpty(error)) {
            errorTextView.setText(error);
            // INVISIBLE rather than GONE keeps the error row's space, so the height does not jump.
            // A validated field hides even a non-empty error.
            errorTextView.setVisibility(validated ? View.INVISIBLE : View.VISIBLE);
        } else {
            errorTextView.setText("");
            errorTextView.setVisibility(View.INVISIBLE);
        }
    }

    public void setErrorTextViewVisibility(int visibility) {
        errorTextView.setVisibility(visibility);
    }

    public void setHint(int resId) {
        hintTextView.setText(resId);
    }

    public void setHint(CharSequence value) {
        hintTextView.setText(value);
    }

    public void setImeOptions(int options) {
        inputEditText.setImeOptions(options);
    }

    public void setInputEditTextEnabled(boolean enabled) {
        inputEditText.setEnabled(enabled);
    }

    public void setLabel(CharSequence value) {
        labelTextView.setText(value);
    }

    /**
     * Changes both the container and the text view. getBaseline depends on the container's
     * visibility.
     */
    public void setLabelVisibility(int visibility) {
        labelLayout.setVisibility(visibility);
        labelTextView.setVisibility(visibility);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        inputEditText.setOnEditorActionListener(listener);
    }

    /**
     * Takes this class's own FocusChangeListener type and only stores it. It does not override
     * View's setOnFocusChangeListener, which takes a different type.
     */
    public void setOnFocusChangeListener(FocusChangeListener listener) {
        focusListener = listener;
    }

    /**
     * Holds one listener: a later call replaces the earlier one, and null stops notifications.
     */
    public void setOnTextChangedListener(OnTextChangedListener listener) {
        textChangedListener = listener;
    }

    public void setSelection(int index) {
        inputEditText.setSelection(index);
    }

    /**
     * setText
     * 입력필드의 text를 변경한다.
     *
     * @param resId
     */
    public void setText(int resId) {
        // Goes through the edit text, so the text watcher runs and clears error and validation
        // unless ignoreTextChange is set.
        inputEditText.setText(resId);
    }

    /**
     * setText
     * 입력필드의 text를 변경한다.
     *
     * @param value
     */
    public void setText(String value) {
        inputEditText.setText(value);
    }

    public void setValidateIconImageVisibility(int visibility) {
        inputClearTextImageView.setVisibility(visibility);
    }

    /**
     * Setting true also drops any error message, so refreshState leaves the ERROR background.
     * Setting false keeps the message.
     */
    public void setValidation(boolean value) {
        validated = value;
        if (value) {
            errorMessage = null;
        }
        refreshState();
    }
}
