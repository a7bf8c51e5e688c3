/*
 * Shows an empty-state panel of one image over one text, and inflates its layout into itself the
 * first time any show method runs. Each show method calls ensureInflated before it touches
 * imageView or textView, because both stay null until that first inflation binds them. reset
 * removes the inflated children, so the next show inflates afresh; hide only turns the panel GONE
 * and keeps them. The panel starts GONE from the constructor.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.core.presentation.ui.common.view.util.ViewUtils;
import com.bumptech.glide.request.RequestOptions;

public class EmptyShopView
  extends FrameLayout
{
  @BindView(com.renrinex.R.id.shop_empty_imageview)
  public ImageView imageView;
  /**
   * Marks whether the layout has been inflated. The inflate call returns this view itself, because
   * the layout is attached to it as root.
   */
  public View inflatedView;
  @BindView(com.renrinex.R.id.shop_empty_textview)
  public TextView textView;
  
  public EmptyShopView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setVisibility(View.GONE);
  }
  
  public final void ensureInflated()
  {
    if (inflatedView == null)
    {
      inflatedView = LayoutInflater.from(getContext()).inflate(com.renrinex.R.layout.view_shop_data_empty, this);
      // Binding runs only after inflation, since the bound ids live in the inflated layout.
      ButterKnife.bind(this, this);
    }
  }
  
  public void reset()
  {
    if (inflatedView != null)
    {
      inflatedView = null;
      removeAllViews();
    }
    setVisibility(View.GONE);
  }
  
  /** The empty state (a list with nothing to show). */
  public void show()
  {
    showEmptyState();
  }
  
  public void showEmptyState()
  {
    ensureInflated();
    imageView.setImageResource(com.renrinex.R.drawable.image_no_item_tung);
    imageView.setVisibility(View.VISIBLE);
    textView.setText(com.renrinex.R.string.shop_empty);
    textView.setVisibility(View.VISIBLE);
    setVisibility(View.VISIBLE);
  }
  
  public void showImageAndText(String imageUrl, String text)
  {
    ensureInflated();
    // Placeholder and error use the same drawable. Each listener returns false, so Glide still
    // puts the loaded image or the error drawable into imageView itself.
    Glide.with(getContext()).load(imageUrl).apply(RequestOptions.placeholderOf(com.renrinex.R.drawable.image_no_item_tung).error(com.renrinex.R.drawable.image_no_item_tung)).listener(new RequestListener()
    {
      @Override
      public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource)
      {
        imageView.setVisibility(View.VISIBLE);
        return false;
      }
      
      @Override
      public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource)
      {
        imageView.setVisibility(View.VISIBLE);
        return false;
      }
    }).into(imageView);
    // A null or empty text keeps whatever textView already held, such as the text from an earlier
    // show call.
    if (!ViewUtils.isNullOrEmpty(text)) {
      textView.setText(text);
    }
    textView.setVisibility(View.VISIBLE);
    setVisibility(View.VISIBLE);
  }

  private OnClickListener retryClick;

  /**
   * The classic lists' empty state: [imageRes] (how far the list reached) over the empty text; a
   * tap on the panel goes to the retry listener (the list widens its reach).
   */
  public void show(int imageRes)
  {
    ensureInflated();
    imageView.setImageResource(imageRes);
    imageView.setVisibility(View.VISIBLE);
    textView.setText(com.renrinex.R.string.shop_empty);
    textView.setVisibility(View.VISIBLE);
    // retryClick is read at this moment, so setOnRetryClick has to run before this call for a tap
    // to reach the new listener. The listener also stays on the panel after the other show methods
    // run.
    setOnClickListener(retryClick);
    setVisibility(View.VISIBLE);
  }

  public void hide()
  {
    setVisibility(View.GONE);
  }

  public void setOnRetryClick(OnClickListener listener)
  {
    retryClick = listener;
  }
}
