/*
 * Draws a toolbar with a nav button, a title, a text menu item (menu1), an icon menu item (menu2)
 * and an unread marker, all inside one inflated layout. The constructor binds these views and then
 * applies XML attributes, taking defaults from the ZenneRiaToolbar style; the public setters
 * change the same views afterwards. onLayout pads the title on both sides by the wider of the nav
 * button and the menu area.
 */
package com.zenneria.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.res.Styleable;
import common.widget.toolbar.NavClickListener;

public class ZenneRiaToolbar extends FrameLayout {

    @BindView(R.id.imageButtonNav)
    public ImageButton imageButtonNav;

    @BindView(R.id.textViewTitle)
    public TextView textViewTitle;

    @BindView(R.id.constraintLayoutMenu)
    public ConstraintLayout constraintLayoutMenu;

    @BindView(R.id.imageViewMenu)
    public ImageView imageViewMenuIcon;

    @BindView(R.id.textViewMenu)
    public TextView textViewMenu;

    @BindView(R.id.viewUnRead)
    public View viewUnRead;

    public ZenneRiaToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // With a null root the layout's own root params are dropped, so addView gives it
        // FrameLayout's default MATCH_PARENT width and height.
        View view = layoutInflater.inflate(R.layout.custom_zenneria_toolbar, null);
        addView(view);
        ButterKnife.bind(this, this);

        // Defaults come from the ZenneRiaToolbar style when the layout sets no value.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.ZenneRiaToolbar, 0, R.style.ZenneRiaToolbar);

        setNavIcon(typedArray.getDrawable(R.styleable.ZenneRiaToolbar_zr_navIcon));

        // -1 marks the attribute as absent and keeps the layout's visibility; any other value goes
        // straight to setVisibility, so it should be View.VISIBLE (0), INVISIBLE (4) or GONE (8).
        int navIconVisibility = typedArray.getInteger(R.styleable.ZenneRiaToolbar_zr_navIconVisibility, -1);
        if (navIconVisibility != -1) {
            setNavIconVisibility(navIconVisibility);
        }

        // Installs a default NavClickListener built on this toolbar; a later
        // setOnNavIconClickListener call replaces it.
        setOnNavIconClickListener(new NavClickListener(this));

        // The fallback is the title's current size from the layout, already in pixels, which
        // matches the COMPLEX_UNIT_PX unit that setTitleSize uses.
        setTitleSize(typedArray.getDimension(R.styleable.ZenneRiaToolbar_zr_titleSize, textViewTitle.getTextSize()));
        setTitleColor(typedArray.getColor(R.styleable.ZenneRiaToolbar_zr_titleColor, Color.BLACK));
        // A missing zr_title yields null, which leaves the title empty.
        setTitle(typedArray.getText(R.styleable.ZenneRiaToolbar_zr_title));

        ColorStateList menu1TextColor = typedArray.getColorStateList(R.styleable.ZenneRiaToolbar_zr_menu1TextColor);
        // Without this attribute the layout's menu text color is kept.
        if (menu1TextColor != null) {
            textViewMenu.setTextColor(menu1TextColor);
        }

        String menu1Text = typedArray.getString(R.styleable.ZenneRiaToolbar_zr_menu1Text);
        textViewMenu.setText(menu1Text);
        // Non-empty text forces menu1 visible, but zr_menu1Visibility is read next, so an explicit
        // value still wins: text "Done" with visibility gone stays hidden.
        if (!ViewUtils.isEmpty(menu1Text)) {
            setMenu1Visibility(View.VISIBLE);
        }

        int menu1Visibility = typedArray.getInteger(R.styleable.ZenneRiaToolbar_zr_menu1Visibility, -1);
        if (menu1Visibility != -1) {
            setMenu1Visibility(menu1Visibility);
        }

        Drawable menu2Icon = typedArray.getDrawable(R.styleable.ZenneRiaToolbar_zr_menu2Icon);

        // Follows the same order as menu1: an icon makes menu2 visible unless
        // zr_menu2IconVisibility overrides it below.
        setMenu2Icon(menu2Icon);
        if (menu2Icon != null) {
            setMenu2IconVisibility(View.VISIBLE);
        }

        int menu2IconVisibility = typedArray.getInteger(R.styleable.ZenneRiaToolbar_zr_menu2IconVisibility, -1);
        if (menu2IconVisibility != -1) {
            setMenu2IconVisibility(menu2IconVisibility);
        }

        // Every attribute is read above this line; the array cannot be used after recycling.
        typedArray.recycle();

    }

    public Drawable getNavigationIcon() {
        return imageButtonNav.getDrawable();
    }

    public TextView getTitleTextView() {
        return textViewTitle;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        boolean navVisible = imageButtonNav.getMeasuredWidth() > 0;
        boolean menuVisible = constraintLayoutMenu.getMeasuredWidth() > 0;

        int maxWidth = 0;
        if (navVisible || menuVisible) {
            // Example: a nav button 48px wide and a menu 96px wide give 96px of padding on each
            // side, so the title's text area stays symmetric within the toolbar.
            maxWidth = Math.max(imageButtonNav.getMeasuredWidth(), constraintLayoutMenu.getMeasuredWidth());
        }

        // setPadding requests another layout pass only when the padding changes, so that pass
        // finds the same widths and settles.
        textViewTitle.setPadding(maxWidth, textViewTitle.getPaddingTop(), maxWidth, textViewTitle.getPaddingBottom());

    }

    private void setTitleSize(float textSize) {
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setNavIcon(@Nullable Drawable navigationIcon) {
        imageButtonNav.setImageDrawable(navigationIcon);
    }

    public void setMenu2Icon(Drawable icon) {
        imageViewMenuIcon.setImageDrawable(icon);
    }

    public void setMenu1Visibility(int visibility) {
        textViewMenu.setVisibility(visibility);
    }

    public void setMenu2IconVisibility(int visibility) {
        imageViewMenuIcon.setVisibility(visibility);
    }

    public void setNavIcon(@DrawableRes int resId) {
        Context context = getContext();
        setNavIcon(context.getDrawable(resId));
    }

    public void setNavIconVisibility(int navIconVisibility) {
        imageButtonNav.setVisibility(navIconVisibility);
    }

    public void setOnMenu1ClickListener(OnClickListener onMenu1ClickListener) {
        textViewMenu.setOnClickListener(onMenu1ClickListener);
    }

    public void setOnMenu2IconClickListener(OnClickListener onMenu2IconClickListener) {
        imageViewMenuIcon.setOnClickListener(onMenu2IconClickListener);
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

    public void setUnRead(boolean hasUnRead) {
        // GONE rather than INVISIBLE, so the hidden marker takes up no space.
        viewUnRead.setVisibility(hasUnRead ? View.VISIBLE : View.GONE);
    }

    public void setTitle(CharSequence title) {
        textViewTitle.setText(title);
    }

}
