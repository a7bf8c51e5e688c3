/*
 * Builds a themed dialog that shows a progress bar, created only through the nested Builder. build
 * passes the builder to the private constructor, which inflates and binds the layout before
 * applying the cancel settings.
 */
package com.privalio.presentation.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

public class MintLoadingDialog extends Dialog {
  @BindView(R.id.mint_loading_progressbar) ProgressBar progressBar;

  public static class Builder {
    private final Context context;
    private OnCancelListener cancelListener;
    /**
     * By default a back press cancels the dialog and a touch outside does not;
     * canceledOnTouchOutside has no setter, so it is always false.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = false;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setOnCancelListener(OnCancelListener cancelListener) {
      this.cancelListener = cancelListener;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    /** Creates {@link MintLoadingDialog} with arguments supplied to this builder. */
    public MintLoadingDialog build() {
      return new MintLoadingDialog(this);
    }
  }

  private MintLoadingDialog(Builder builder) {
    super(builder.context, R.style.AppTheme_Dialog);
    setupView(builder.context);

    this.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    this.setCancelable(builder.cancelable);
    this.setOnCancelListener(builder.cancelListener);
  }

  private void setupView(Context context) {
    // Inflated with no parent, so the layout_ attributes on the layout's root are not applied.
    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_mint_loading, null);
    setContentView(contentView);
    // Binds progressBar from the content view, which requires the mint_loading_progressbar id to
    // be in the layout.
    ButterKnife.bind(this, contentView);
  }
}
