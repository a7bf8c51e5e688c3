/*
 * A toolbar that inflates its own layout with a title, an up arrow, a favorite icon, and a
 * favorite line image with description text, styled from XML attributes. Taps on the up arrow and
 * the favorite icon go to optional listeners set on the toolbar. When built from XML, a
 * FavoriteLineAnimation is also created around the line image's background drawable.
 */
package com.privalio.presentation.ui.shop.detail.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.animation.FavoriteLineAnimation;
import com.privalio.util.ColorUtils;
import com.renrinex.R;

public class ShopDetailToolbar extends FrameLayout {

    @BindView(R.id.toolbar_title_textview)
    TextView mTitleTextView;

    @BindView(R.id.toolbar_home_as_up_imageview)
    ImageView mHomeAsUpImageView;

    @BindView(R.id.toolbar_favorite_imageview)
    ImageView mFavoriteImageView;

    @BindView(R.id.favorite_line_iv)
    ImageView mFavoriteLineImageView;
    @BindView(R.id.favorite_description_tv)
    TextView mFavoriteDescriptionTextView;

    /**
     * Only assigned by the attribute-taking constructor; stays null when the single-argument
     * constructor is used.
     */
    private FavoriteLineAnimation favoriteLineAnimation;

    private OnHomeAsUpClickListener homeAsUpListener;
    private OnFavoriteClickListener favoriteListener;

    public ShopDetailToolbar(Context context) {
        super(context);
        init(context);
    }

    public ShopDetailToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, since applyAttributes writes to the views that binding fills in.
        init(context);
        applyAttributes(context, attrs);

        // Created after applyAttributes so it wraps the background set there; that background must
        // be an AnimationDrawable or the cast throws.
        favoriteLineAnimation = new FavoriteLineAnimation(mFavoriteLineImageView, (AnimationDrawable) this.mFavoriteLineImageView.getBackground());
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_eatout_shop_toolbar, this, false);
        addView(view);

        // Binding runs after addView so the bound ids are found inside the inflated child.
        ButterKnife.bind(this);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // With no attributes nothing is styled here and the layout's own values stay.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShopDetailToolbar);

            // Styleable positions: 4 is the title color, 3 the up icon, 1 the favorite icon, 2 the
            // line background and 0 the description color, each with its own default.
            setTitleColor(typedArray.getColor(4, getResources().getColor(R.color.black)));

            int homeAsUpIcon = typedArray.getResourceId(3, R.drawable.btn_back_gray_44);
            // Each resource id is applied only when positive, so a resolved id of 0 leaves the
            // layout's image as it is.
            if (homeAsUpIcon > 0) {
                setHomeAsUpImageResource(homeAsUpIcon);
            }

            int favoriteIcon = typedArray.getResourceId(1, R.drawable.ic_favorite_black);
            if (favoriteIcon > 0) {
                setFavoriteImageResource(favoriteIcon);
            }

            int favoriteBackground = typedArray.getResourceId(2, R.drawable.ani_favorite_line_red);
            if (favoriteBackground > 0) {
                mFavoriteLineImageView.setBackgroundResource(favoriteBackground);
            }

            // The description color defaults to a color resource and is replaced only when index 0
            // is set.
            int textColor = ColorUtils.getColor(getContext(), R.color.eatout_toolbar_favorite_desc);
            textColor = typedArray.getColor(0, textColor);
            mFavoriteDescriptionTextView.setTextColor(textColor);

            typedArray.recycle();
        }
    }

    @OnClick(R.id.toolbar_home_as_up_imageview)
    public void onHomeAsUpClicked(View v) {
        // Does nothing when no listener has been set; the tapped view is passed through.
        if (homeAsUpListener != null) {
            homeAsUpListener.onHomeAsUpClick(v);
        }
    }

    @OnClick(R.id.toolbar_favorite_imageview)
    public void onFavoriteClicked(View v) {
        if (this.favoriteListener != null) {
            this.favoriteListener.onFavoriteClick(v);
        }
    }

    public void setTitle(CharSequence title) {
        this.mTitleTextView.setText(title);
    }

    public void setTitleColor(int textColor) {
        this.mTitleTextView.setTextColor(textColor);
    }

    public void setTitleColor(ColorStateList textColor) {
        this.mTitleTextView.setTextColor(textColor);
    }

    public void setHomeAsUpImageResource(int resId) {
        this.mHomeAsUpImageView.setImageResource(resId);
    }

    public void setFavoriteImageResource(int resId) {
        this.mFavoriteImageView.setImageResource(resId);
    }

    public void setFavoriteSelected(boolean selected) {
        this.mFavoriteImageView.setSelected(selected);
    }

    public void setOnHomeAsUpClickListener(OnHomeAsUpClickListener homeAsUpListener) {
        this.homeAsUpListener = homeAsUpListener;
    }

    public void setOnFavoriteClickListener(OnFavoriteClickListener favoriteListener) {
        this.favoriteListener = favoriteListener;
    }

    public void setFavoriteVisibility(int visibility) {
        this.mFavoriteImageView.setVisibility(visibility);
    }

    public interface OnHomeAsUpClickListener {
        public void onHomeAsUpClick(View view);
    }

    public interface OnFavoriteClickListener {
        public void onFavoriteClick(View view);
    }
}
