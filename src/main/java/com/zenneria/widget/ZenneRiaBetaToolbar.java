/*
 * Wraps an inflated toolbar layout in a FrameLayout and exposes its nav button and title through
 * setters that forward straight to those two views. The constructor inflates the layout and binds
 * the views by id through ZenneRiaBetaToolbar_ViewBinding, so every setter relies on the
 * constructor having finished.
 */
package com.zenneria.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;


public class ZenneRiaBetaToolbar extends FrameLayout {

    @BindView(R.id.imageButtonNav)
    public ImageButton imageButtonNav;

    @BindView(R.id.textViewTitle)
    public TextView textViewTitle;

    public Drawable getNavigationIcon() {
        return imageButtonNav.getDrawable();
    }

    public TextView getTitleTextView() {
        return textViewTitle;
    }

    /**
     * Inflates the toolbar layout and binds the nav button and title; the layout's menu area stays
     * hidden, as this toolbar has none.
     */
    public ZenneRiaBetaToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root with attachToRoot false lets the inflated view take layout
        // params from this FrameLayout before addView attaches it.
        addView(LayoutInflater.from(context).inflate(R.layout.custom_zenneria_toolbar, this, false));
        // Must follow addView, because the binding looks up imageButtonNav and textViewTitle by id
        // among this view's children, which exist only once the layout is attached.
        ButterKnife.bind(this, this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Layout is left entirely to FrameLayout; no title padding is computed here, unlike
        // ZenneRiaToolbar.
        super.onLayout(changed, left, top, right, bottom);

    }


    private void setTitleSize(float textSize) {
        // The size is taken as raw pixels, so the user's font-scale setting is not applied to it.
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setNavIcon(@DrawableRes int resId) {
        Context context = getContext();
        setNavIcon(context.getDrawable(resId));
    }

    public void setNavIconVisibility(int navIconVisibility) {
        imageButtonNav.setVisibility(navIconVisibility);
    }

    public void setOnNavIconClickListener(OnClickListener clickListener) {
        imageButtonNav.setOnClickListener(clickListener);
    }

    public void setTitle(@StringRes int titleResId) {
        setTitle(getContext().getText(titleResId));
    }

    public void setTitleColor(@ColorInt int titleColor) {
        textViewTitle.setTextColor(titleColor);
    }

    public void setTitle(CharSequence title) {
        textViewTitle.setText(title);
    }

    public void setNavIcon(Drawable drawable) {
        imageButtonNav.setImageDrawable(drawable);
    }

}
