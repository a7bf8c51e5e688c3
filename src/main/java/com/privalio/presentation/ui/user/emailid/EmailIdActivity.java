/*
 * Screen for changing the account's email address. onCreate builds a presenter from use cases for
 * checking, changing and never showing the email, and the presenter is started on every onStart.
 * User actions go to the presenter. The keyboard Done action and the change button both submit the
 * current text, and focus changes validate any non-empty text. The presenter reports back through
 * the view methods, which show field errors, a snackbar, toasts and progress. finishWithSuccess
 * returns RESULT_OK.
 */
package com.privalio.presentation.ui.user.emailid;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.data.executor.JobExecutors;
import com.privalio.domain.account.AccountRepositoryProvider;
import com.privalio.domain.repository.UserRepositoryProvider;
import com.privalio.domain.usecase.ChangeEmailUseCase;
import com.privalio.domain.usecase.CheckEmailUseCase;
import com.privalio.domain.usecase.NeverShowEmailUseCase;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.util.KeyboardUtils;
import com.privalio.presentation.util.SchedulerProvider;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.privalio.util.ToastUtils;
import com.privalio.widget.PrivalioToolbar;
import com.privalio.widget.inputlayout.BaseInputLayout;
import com.privalio.widget.inputlayout.LoginInputLayout;
import com.renrinex.R;

public class EmailIdActivity extends BaseActivity implements EmailIdContract.View2 {

  @BindView(R.id.privalio_toolbar)
  PrivalioToolbar toolbar;

  @BindView(R.id.email_id_change_editText)
  LoginInputLayout emailIdEditText;

  @BindView(R.id.error_snackbar)
  ErrorSnackBar errorSnackBar;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  /**
   * Created in onCreate, before any listener that uses it is set up.
   */
  private EmailIdContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_email_id);
    // Each use case gets a repository, a worker executor and a post-execution executor.
    CheckEmailUseCase checkEmailUseCase = new CheckEmailUseCase(UserRepositoryProvider.provide(), JobExecutors.threadExecutor(), JobExecutors.postExecutionThread());
    ChangeEmailUseCase changeEmailUseCase = new ChangeEmailUseCase(AccountRepositoryProvider.provide(), JobExecutors.threadExecutor(), JobExecutors.postExecutionThread());
    NeverShowEmailUseCase neverShow = new NeverShowEmailUseCase(UserRepositoryProvider.provide(), JobExecutors.threadExecutor(), JobExecutors.postExecutionThread());
    presenter = new EmailIdPresenter(this, checkEmailUseCase, changeEmailUseCase, neverShow, SchedulerProvider.getInstance(), new EmailIdFocusCallback());
    setupToolbar();

    setupInputListeners();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every onStart, so the presenter starts again each time the screen returns to the
    // foreground.
    presenter.start();
  }

  private void setupToolbar() {
    toolbar.setOnNavIconClickListener(v -> onBackPressed());
  }

  private void setupInputListeners() {
    emailIdEditText.setOnEditorActionListener((v, actionId, event) -> {
      boolean handled = false;
      // Only IME_ACTION_DONE is handled; any other action returns false and is left to default
      // handling.
      switch (actionId) {
        case EditorInfo.IME_ACTION_DONE:
          presenter.changeEmail(emailIdEditText.getText());
          handled = true;
          break;
      }
      return handled;
    });

    emailIdEditText.setOnFocusChangeListener(new BaseInputLayout.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Runs whether focus is gained or lost, because hasFocus is ignored; an empty field is
        // skipped, so blank input shows no error.
        if (emailIdEditText.getText().length() != 0) {
          presenter.validateEmail(emailIdEditText.getText());
        }
      }
    });
  }

  @OnClick(R.id.email_id_view)
  void onClickEmailIdView() {
    KeyboardUtils.hideKeyboard(this, emailIdEditText);
    emailIdEditText.clearFocus();
  }

  @OnClick(R.id.email_id_change_button)
  void onClickChangeButton() {
    KeyboardUtils.hideKeyboard(this, emailIdEditText);
    presenter.changeEmail(emailIdEditText.getText());
  }

  @OnClick(R.id.never_show_button)
  void onClickNeverShowButton() {
    presenter.neverShow();
    // Finishes at once without setting a result, so the caller receives the default canceled
    // result.
    finish();
  }

  @Override
  public void showErrorMessageRes(int messageRes) {
    // Presenter callbacks can arrive after the activity is destroyed, so the resource lookup and
    // UI update are skipped then.
    if (isDestroyed()) {
      return;
    }

    showEmailError(getString(messageRes));
  }

  @Override
  public void showEmailError(String errorMessage) {
    emailIdEditText.setErrorText(errorMessage);
    // The error text and the validation flag are set together; clearEmailError reverses both.
    emailIdEditText.setValidation(false);
  }

  @Override
  public void clearEmailError() {
    emailIdEditText.setErrorText(null);
    emailIdEditText.setValidation(true);
  }

  @Override
  public void showErrorSnackBar(String errorMessage) {
    errorSnackBar.setText(errorMessage);
    errorSnackBar.show();
  }

  @Override
  public void showToastRes(int messageRes) {
    if (isDestroyed()) {
      return;
    }

    ToastUtils.show(this, getString(messageRes), Toast.LENGTH_LONG);
  }

  @Override
  public void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void finishWithSuccess() {
    // RESULT_OK tells the caller that the change succeeded.
    setResult(RESULT_OK);
    finish();
  }
}
