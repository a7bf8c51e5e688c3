/*
 * Composes a toolbar from a navigation button, a title text and image, two Lottie menu buttons and
 * a text menu button. The constructor reads Styleable.TOOLBAR with the PrivalioToolbar style as
 * default, applies icons, descriptions and title settings, and makes each menu element visible
 * only when its attribute supplies content. After that, setters and getters let callers
 * reconfigure or reach the child views. onLayout pads the title evenly so it stays centered
 * between the side controls.
 */
package com.privalio.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renrinex.R;

import app.res.Styleable;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.ui.widget.ToolbarNavClickListener;

import io.reactivex.functions.Consumer;

public class PrivalioToolbar extends FrameLayout {

    @BindView(R.id.nav_imagebutton) public ImageButton navButton;
    @BindView(R.id.title_textview) public TextView titleTextView;
    @BindView(R.id.title_imageview) public ImageView titleImageView;
    @BindView(R.id.menu_layout) public ConstraintLayout menuConstraintLayout;
    @BindView(R.id.menu1_imagebutton) public LottieAnimationView menu1ImageButton;
    @BindView(R.id.menu2_imagebutton) public LottieAnimationView menu2ImageButton;
    @BindView(R.id.menu_textbutton) public Button menuTextButton;

    public PrivalioToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.custom_privalio_toolbar, this);
        // Must run before the attribute reads below, since every setter they call goes through the
        // bound fields.
        ButterKnife.bind(this, this);

        // The numbers below are attribute indexes within Styleable.TOOLBAR.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                Styleable.TOOLBAR, 0, R.style.PrivalioToolbar);
        // Applied even when null, which leaves the navigation button with no image.
        setNavIcon(a.getDrawable(7));
        // Installed for every instance; a later setOnNavIconClickListener call replaces it.
        setOnNavIconClickListener(new ToolbarNavClickListener(this));
        setNavIconContentDescription(a.getText(8));
        // Falls back to the title's current size in pixels; setTitleSize applies it as
        // COMPLEX_UNIT_PX, so the dimension is not scaled a second time.
        setTitleSize(a.getDimension(11, titleTextView.getTextSize()));
        setTitleColor(a.getColor(10, Color.BLACK));
        setTitle(a.getText(9));

        final Drawable menu1Icon = a.getDrawable(0);
        setMenu1Icon(menu1Icon);
        // Only switches the button to VISIBLE when an icon exists; otherwise the layout's own
        // visibility stays.
        if (menu1Icon != null) {
            setMenu1IconVisibility(VISIBLE);
        }
        setMenu1IconContentDescription(a.getText(1));

        final Drawable menu2Icon = a.getDrawable(2);
        setMenu2Icon(menu2Icon);
        if (menu2Icon != null) {
            setMenu2IconVisibility(VISIBLE);
        }
        setMenu2IconContentDescription(a.getText(3));

        // The default 1 selects the normal typeface and any other value selects bold, e.g. 2 gives
        // DEFAULT_BOLD.
        final int typeface = a.getInteger(6, 1);
        if (typeface == 1) {
            menuTextButton.setTypeface(Typeface.DEFAULT);
        } else {
            menuTextButton.setTypeface(Typeface.DEFAULT_BOLD);
        }
        final int menuTextColorRes = a.getResourceId(5,
                R.color.gray1_pressed_alpha40_disabled_gray5);
        // Only a positive resource id is resolved into a color state list; otherwise the button
        // keeps its current text color.
        if (menuTextColorRes > 0) {
            final ColorStateList colorStateList = AppCompatResources
                    .getColorStateList(getContext(), menuTextColorRes);
            menuTextButton.setTextColor(colorStateList);
        }
        final String menuText = a.getString(4);
        menuTextButton.setText(menuText);
        // Text is set even when empty, but the button is shown only for non-empty text.
        if (!ViewUtils.isEmpty(menuText)) {
            setMenuTextVisibility(VISIBLE);
        }

        // Every attribute read above must happen before this, because the TypedArray cannot be
        // used after recycling.
        a.recycle();
    }

    private void setTitleSize(float titleSize) {
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }

    public LottieAnimationView getMenu1ImageButton() {
        return menu1ImageButton;
    }

    public LottieAnimationView getMenu2ImageButton() {
        return menu2ImageButton;
    }

    public Button getMenuTextButton() {
        return menuTextButton;
    }

    public ImageButton getNavButton() {
        return navButton;
    }

    public Drawable getNavigationIcon() {
        return navButton.getDrawable();
    }

    public ImageView getTitleImageView() {
        return titleImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Pad both sides equally so the title stays centered.
        int padding = 0;
        // Uses the wider side on both edges, e.g. a 48px nav button and a 96px menu give 96px of
        // left and right padding; with both at zero the padding is 0.
        if (navButton.getMeasuredWidth() > 0 || menuConstraintLayout.getMeasuredWidth() > 0) {
            padding = Math.max(navButton.getMeasuredWidth(), menuConstraintLayout.getMeasuredWidth());
        }
        titleTextView.setPadding(padding, titleTextView.getPaddingTop(), padding, titleTextView.getPaddingBottom());
    }

    public void setMenu1Icon(Drawable drawable) {
        menu1ImageButton.setImageDrawable(drawable);
    }

    /**
     * The id must name a drawable; unlike setMenu2Icon, 0 is not turned into null here.
     */
    public void setMenu1Icon(int id) {
        setMenu1Icon(getContext().getDrawable(id));
    }

    private void setMenu1IconContentDescription(CharSequence contentDescription) {
        menu1ImageButton.setContentDescription(contentDescription);
    }

    public void setMenu1IconContentDescription(int id) {
        setMenu1IconContentDescription(getContext().getString(id));
    }

    public void setMenu1IconVisibility(int visibility) {
        menu1ImageButton.setVisibility(visibility);
    }

    public void setMenu2Icon(Drawable drawable) {
        menu2ImageButton.setImageDrawable(drawable);
    }

    public void setMenu2Icon(int id) {
        // 0 is no icon (as ImageView.setImageResource takes it), not a missing resource
        setMenu2Icon(id == 0 ? null : getContext().getDrawable(id));
    }

    public void setMenu2IconContentDescription(CharSequence contentDescription) {
        menu2ImageButton.setContentDescription(contentDescription);
    }

    public void setMenu2IconVisibility(int visibility) {
        menu2ImageButton.setVisibility(visibility);
    }

    public void setMenuTextClickable(boolean clickable) {
        menuTextButton.setClickable(clickable);
    }

    public void setMenuTextVisibility(int visibility) {
        menuTextButton.setVisibility(visibility);
    }

    public void setNavIcon(Drawable drawable) {
        navButton.setImageDrawable(drawable);
    }

    public void setNavIcon(int id) {
        setNavIcon(getContext().getDrawable(id));
    }

    public void setNavIconContentDescription(CharSequence contentDescription) {
        navButton.setContentDescription(contentDescription);
    }

    public void setNavIconVisibility(int visibility) {
        navButton.setVisibility(visibility);
    }

    public void setOnMenu1IconClickListener(OnClickListener listener) {
        menu1ImageButton.setOnClickListener(listener);
    }

    public void setOnMenu2IconClickListener(OnClickListener listener) {
        menu2ImageButton.setOnClickListener(listener);
    }

    public void setOnMenuTextClickListener(OnClickListener listener) {
        menuTextButton.setOnClickListener(listener);
    }

    public void setOnNavIconClickListener(OnClickListener listener) {
        navButton.setOnClickListener(listener);
    }

    /**
     * getText keeps any styling in the string resource, unlike getString.
     */
    public void setTitle(int id) {
        setTitle(getContext().getText(id));
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
    }

    /**
     * Any exception from the consumer is caught and ignored, so this call never throws to the
     * caller.
     */
    public void setupMenu1ImageButton(Consumer<LottieAnimationView> setup) {
        try {
            setup.accept(menu1ImageButton);
        } catch (Exception e) {
        }
    }

    /**
     * Same as setupMenu1ImageButton, but for the second menu button.
     */
    public void setupMenu2ImageButton(Consumer<LottieAnimationView> setup) {
        try {
            setup.accept(menu2ImageButton);
        } catch (Exception e) {
        }
    }

}
