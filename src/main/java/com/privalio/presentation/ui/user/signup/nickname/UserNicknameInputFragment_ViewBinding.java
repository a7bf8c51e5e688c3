/*
 * Binds the nickname fragment's fields to views in the inflated layout and wires the completion
 * click. Each lookup finds a required view by id and casts it to the field's type, throwing if the
 * view is missing or of another type. The click handler reads both input texts at click time and
 * passes them to the presenter, so the presenter must already be injected.
 */
package com.privalio.presentation.ui.user.signup.nickname;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.widget.inputlayout.BaseInputLayout;
import com.privalio.widget.inputlayout.DateInputLayout;
import com.renrinex.R;

public class UserNicknameInputFragment_ViewBinding implements Unbinder {
  public UserNicknameInputFragment_ViewBinding(final UserNicknameInputFragment target, View source) {
    target.userNicknameInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.userNicknameInputLayout, "field 'userNicknameInputLayout'"), R.id.userNicknameInputLayout, "field 'userNicknameInputLayout'", FrameLayout.class);
    target.nicknameEditText = Utils.castView(Utils.findRequiredView(source, R.id.nickname_edittext, "field 'nicknameEditText'"), R.id.nickname_edittext, "field 'nicknameEditText'", BaseInputLayout.class);
    target.birthdayDateInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.birthdayDateInputLayout, "field 'birthdayDateInputLayout'"), R.id.birthdayDateInputLayout, "field 'birthdayDateInputLayout'", DateInputLayout.class);
    target.noneEditableBirthdayLayout = Utils.findRequiredView(source, R.id.noneEditableBirthdayLayout, "field 'noneEditableBirthdayLayout'");
    target.noneEditableBirthdayTextView = Utils.castView(Utils.findRequiredView(source, R.id.noneEditableBirthdayTextView, "field 'noneEditableBirthdayTextView'"), R.id.noneEditableBirthdayTextView, "field 'noneEditableBirthdayTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.completion_button, "field 'completionButton' and method 'onCompletionButtonClicked'");
    target.completionButton = Utils.castView(view, R.id.completion_button, "field 'completionButton'", Button.class);
    // The raw button view is kept in a field so the click listener is attached to it.
    completionView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap gives one completion call.
    completionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The birthday text is read even when the birthday input is hidden; the presenter decides
        // whether it matters.
        target.presenter.onCompletionClicked(target.nicknameEditText.getText(), target.birthdayDateInputLayout.getText());
      }
    });
    target.errorSnackBar = Utils.castView(Utils.findRequiredView(source, R.id.error_snackbar, "field 'errorSnackBar'"), R.id.error_snackbar, "field 'errorSnackBar'", ErrorSnackBar.class);
  }

  public View completionView;

  @Override
  public void unbind() {
  }
}
