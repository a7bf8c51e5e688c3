package com.privalio.presentation.ui.shop.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.core.presentation.ui.common.view.util.ViewUtils;
import core.main.ui.feature.shop.detail.tab.TabClickListener;
import core.main.ui.feature.shop.detail.tab.TabLayoutGlobalLayoutListener;

/**
 * A row of equal-width tabs built from a ViewPager adapter. It draws its own top divider,
 * separators between tabs, and an indicator strip under each unselected tab.
 */
public class ShopDetailTabLayout extends LinearLayout {
    public static final int DEFAULT_DIVIDER_COLOR = Color.parseColor("#cccccc");
    public static final int DEFAULT_UNSELECTED_INDICATOR_COLOR = Color.parseColor("#33000000");
    public static final int DEFAULT_UNSELECTED_TEXT_COLOR = Color.parseColor("#888888");

    public int dividerHeight;
    public int tabDividerWidth;
    public int dividerColor = DEFAULT_DIVIDER_COLOR;
    public int indicatorHeight;
    public int unSelectedIndicatorColor = DEFAULT_UNSELECTED_INDICATOR_COLOR;
    public Typeface tabUnSelectedTypeface = Typeface.DEFAULT;
    public Typeface tabSelectedTypeface = Typeface.DEFAULT_BOLD;
    public float tabUnSelectedTextSize = 16f;
    public float tabSelectedTextSize = 18f;
    public int tabUnSelectedTextColor = DEFAULT_UNSELECTED_TEXT_COLOR;
    public int tabSelectedTextColor = Color.BLACK;

    public Paint tabDividerPaint;
    public Paint topDividerPaint;
    public Paint fillPaint;
    public Paint indicatorPaint;

    public int selectedPosition;
    public ViewPager viewPager;
    public int tabCount;
    public OnTabSelectedListener onTabSelectedListener;
    public OnTabClickListener onTabClickListener;

    public ShopDetailTabLayout(Context context, AttributeSet attrs) {
        // Paints and dp sizes are set up at construction, so setters called later override these
        // defaults.
        super(context, attrs, 0);

        initPaints();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Only the index is restored. Children are not reselected here, so tab text styles update
        // on the next page change.
        selectedPosition = savedState.selectedPosition;

        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);

        savedState.selectedPosition = selectedPosition;

        return savedState;
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTabDividerWidth(int tabDividerWidth) {
        this.tabDividerWidth = tabDividerWidth;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setUnSelectedIndicatorColor(int unSelectedIndicatorColor) {
        this.unSelectedIndicatorColor = unSelectedIndicatorColor;
    }

    /**
     * The value is read as dp when text size is applied in setTextStyleInTab.
     */
    public void setTabUnSelectedTextSizeDp(float textSizeDp) {
        tabUnSelectedTextSize = textSizeDp;
    }

    public void setTabSelectedTextSizeDp(float textSizeDp) {
        tabSelectedTextSize = textSizeDp;
    }

    public void setTabUnSelectedTextColor(final int unSelectedTextColor) {
        this.tabUnSelectedTextColor = unSelectedTextColor;
    }

    public void setTabSelectedTextColor(final int selectedTextColor) {
        this.tabSelectedTextColor = selectedTextColor;
    }

    /**
     * No effect. The selected tab simply gets no indicator when it is drawn.
     */
    public void setSelectedIndicatorColor(int selectedIndicatorColor) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;

        // The tab count and the tab views both come from the adapter, so it must be set before
        // this call.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // On each page change, selection and styles are updated first, then the stored position,
        // then a redraw.
        viewPager.b(new ViewPager.m() {
            @Override
            public void c(int position) {
                selectTab(ShopDetailTabLayout.this, position);
                selectedPosition = position;
                invalidate();
            }
        });
        // Existing tabs are removed first, so calling this again rebuilds the tabs without
        // duplicates.
        removeAllViews();

        tabCount = viewPager.getAdapter().e();

        for (int i = 0; i < tabCount; i++) {
            // Adapters that do not provide tab views add no children. The tabCount stays set even
            // though the row stays empty.
            if (viewPager.getAdapter() instanceof TabViewProvider) {
                View tabView = ((TabViewProvider) viewPager.getAdapter()).getTabView(i);
                // The click index is the child position at the moment of adding, which matches i
                // only while every tab is added.
                int index = getChildCount();
                // Width 0 with weight 1 splits the width evenly. For example, 3 tabs on a 300px
                // row are 100px each.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                tabView.setOnClickListener(new TabClickListener(this, index));
                addView(tabView, layoutParams);
            }
        }

        updateTabTextStyles();

        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutGlobalLayoutListener(this));
    }

    /**
     * Selects one child and calls the listener only for that position. A position out of range
     * leaves every tab unselected.
     */
    public static void selectTab(ShopDetailTabLayout layout, int position) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child != null) {
                if (position == i) {
                    if (layout.onTabSelectedListener != null) {
                        layout.onTabSelectedListener.onSelected(i);
                    }

                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }

                // This runs once per child, which restyles every tab each time.
                layout.updateTabTextStyles();
            }
        }
    }

    public final void updateTabTextStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewGroup) {
                setTextStyleInTab((ViewGroup) child);
            }
        }
    }

    /**
     * Recurses through nested groups. Each TextView's own selected state decides its style, which
     * setSelected on a parent group normally passes down.
     */
    private void setTextStyleInTab(ViewGroup child) {
        int count = child.getChildCount();
        for (int i = 0; i < count; i++) {
            View childChild = child.getChildAt(i);
            if (childChild instanceof ViewGroup) {
                setTextStyleInTab((ViewGroup)childChild);
            } else if(childChild instanceof TextView) {
                TextView textView = (TextView) childChild;
                if (textView.isSelected()) {
                    textView.setTextColor(tabSelectedTextColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabSelectedTextSize);
                    textView.setTypeface(tabSelectedTypeface);
                } else {
                    textView.setTextColor(tabUnSelectedTextColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabUnSelectedTextSize);
                    textView.setTypeface(tabUnSelectedTypeface);
                }
            }
        }
    }

    public void initPaints() {
        tabDividerWidth = ViewUtils.dpToPx(1.0F);
        dividerHeight = ViewUtils.dpToPx(1.0F);
        indicatorHeight = ViewUtils.dpToPx(1.0F);

        tabDividerPaint = new Paint();
        tabDividerPaint.setAntiAlias(true);
        tabDividerPaint.setStyle(Paint.Style.FILL);

        topDividerPaint = new Paint();
        topDividerPaint.setAntiAlias(true);
        topDividerPaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        // LinearLayout skips drawing by default. This call lets the dividers drawn in dispatchDraw
        // show up.
        setWillNotDraw(false);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Nothing is drawn in the layout editor or when there are no tabs.
        if(isInEditMode() || getChildCount() == 0) {
            return;
        }

        int bottom = getHeight();

        // draw topDivider
        topDividerPaint.setColor(dividerColor);
        // getLeft and getRight are in parent coordinates while the canvas is local. The two match
        // only when this view sits at x 0 in its parent.
        canvas.drawRect(getLeft(), 0, getRight(), dividerHeight, topDividerPaint);

        // draw tabDivider
        if (getChildCount() > 1) {
            tabDividerPaint.setColor(dividerColor);
            // A separator is drawn at the right edge of every tab except the last. For example, 3
            // tabs get 2 separators, each tabDividerWidth wide, inside the tab.
            for (int i = 0; i < getChildCount() - 1; i++) {
                View tab = getChildAt(i);
                canvas.drawRect((float) tab.getRight() - tabDividerWidth, 0, tab.getRight(), bottom, tabDividerPaint);
            }
        }

        // draw indicator under every tab except the selected one
        View selectedIndicator = getChildAt(selectedPosition);
        indicatorPaint.setColor(unSelectedIndicatorColor);
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            if (tab != selectedIndicator) {
                // The strip sits at the bottom. For example, with a 48px height and a 3px
                // indicator it covers rows 45 to 48.
                int top = bottom - indicatorHeight;
                canvas.drawRect(tab.getLeft(), top, tab.getRight(), top + indicatorHeight, indicatorPaint);
            }
        }
    }


    public interface OnTabSelectedListener {
        void onSelected(int position);
    }

    public interface OnTabClickListener {}

    public interface TabViewProvider {
        View getTabView(int position);
    }

    /**
     * Saves the selected index along with the superclass state. The write order must match the
     * read order in the Parcel constructor.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int selectedPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedPosition);
        }

        private SavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }
    }
}
