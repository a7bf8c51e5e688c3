/*
 * Connects the gift card screen's views and handlers. Each required view is looked up by id, cast
 * and assigned to the activity's fields. Three listeners are installed: the editor action forwards
 * to setupGiftCardNumberEditorAction, a click on the registration view calls
 * onRegisterButtonClick, and a click on the container hides the keyboard. The views that carry
 * listeners are kept in fields so unbind can remove those listeners.
 */
package com.privalio.ui.giftcard;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privalio.widget.SoftKeyboardDetectFrameLayout;
import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftCardRegisterActivity_ViewBinding implements Unbinder {
  public View numberInputView;
  public View registrationView;
  public View containerView;

  public GiftCardRegisterActivity_ViewBinding(GiftCardRegisterActivity target, View source) {
    target.softKeyboardDetectFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.softkeyboard_detect_layout, "field 'softKeyboardDetectFrameLayout'"), R.id.softkeyboard_detect_layout, "field 'softKeyboardDetectFrameLayout'", SoftKeyboardDetectFrameLayout.class);
    View view;
    // The scroll view and the description are fetched only as locals, so a layout missing either
    // one still fails here even though neither is stored.
    ScrollView containerScrollview = Utils.castView(Utils.findRequiredView(source, R.id.container_scrollview, "field 'containerScrollview'"), R.id.container_scrollview, "field 'containerScrollview'", ScrollView.class);
    TextView descriptionTextView = Utils.castView(Utils.findRequiredView(source, R.id.description_textview, "field 'descriptionTextView'"), R.id.description_textview, "field 'descriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.number_input_edittext, "field 'giftCardNumberEditText' and method 'setupGiftCardNumberEditorAction'");
    target.giftCardNumberEditText = Utils.castView(view, R.id.number_input_edittext, "field 'giftCardNumberEditText'", EditText.class);
    numberInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.setupGiftCardNumberEditorAction(actionId);
      }
    });
    target.cautionTextView = Utils.castView(Utils.findRequiredView(source, R.id.caution_textview, "field 'cautionTextView'"), R.id.caution_textview, "field 'cautionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registration_textview, "field 'registrationTextView' and method 'onRegisterButtonClick'");
    target.registrationTextView = Utils.castView(view, R.id.registration_textview, "field 'registrationTextView'", TextView.class);
    registrationView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterButtonClick();
      }
    });
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.common_progressbar, "field 'progressBar'"), R.id.common_progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.container_layout, "method 'onContainerScrollViewClicked'");
    containerView = view;
    // A click on the container layout hides the soft keyboard through ViewUtils, with the activity
    // as the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ViewUtils.hideKeyboard(target);
      }
    });
  }

  @Override
  public void unbind() {
    ((TextView) numberInputView).setOnEditorActionListener(null);
    numberInputView = null;
    registrationView.setOnClickListener(null);
    registrationView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
