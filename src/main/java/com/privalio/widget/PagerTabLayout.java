/*
 * A horizontal tab strip kept in step with a ViewPager. setViewPager requires an adapter, listens
 * for page changes and calls populateTabs, which builds one equal-width tab per page when the
 * adapter implements TabViewProvider. Tapping a tab moves the pager to that tab's index, and each
 * page change updates selectedPosition, the tabs' selected state and text styles, then redraws.
 * dispatchDraw paints a top divider, separators between tabs and a bottom band under each
 * unselected tab. Style setters only store values, which take effect at the next draw or style
 * pass. selectedPosition survives saved instance state.
 */
package com.privalio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.presentation.util.DensityUtils;

public class PagerTabLayout extends LinearLayout {

  /**
   * Called with the newly selected index from setSelectedTab, both on page changes and once after
   * the first layout that follows populateTabs.
   */
  public interface OnTabSelectedListener {
    void onPageSelected(int pos);
  }

  /**
   * Only an adapter implementing this supplies tab views. With any other adapter, populateTabs
   * adds no tabs.
   */
  public interface TabViewProvider {
    View createTabView(int position);
  }

  private static final int DEFAULT_DIVIDER_COLOR = Color.parseColor("#cccccc");
  private static final int DEFAULT_UNSELECTED_INDICATOR_COLOR = Color.parseColor("#33000000");
  private static final int DEFAULT_UNSELECTED_TEXT_COLOR = Color.parseColor("#888888");

  private int dividerColor = DEFAULT_DIVIDER_COLOR;
  private int selectedIndicatorColor = Color.WHITE;
  private int unSelectedIndicatorColor = DEFAULT_UNSELECTED_INDICATOR_COLOR;
  /**
   * Line sizes in pixels. init sets each to 0.5 dp.
   */
  private int indicatorHeight;
  private int tabDividerWidth;
  private int dividerHeight;

  private int unselectedTypefaceStyle = Typeface.NORMAL;
  private int selectedTypefaceStyle = Typeface.BOLD;
  private float unselectedTextSizeDp = 16;
  private float selectedTextSizeDp = 18;
  private int unselectedTextColor = DEFAULT_UNSELECTED_TEXT_COLOR;
  private int selectedTextColor = Color.BLACK;

  private Paint tabDividerPaint;
  private Paint dividerPaint;
  private Paint selectedIndicatorPaint;
  private Paint unselectedIndicatorPaint;
  private ViewPager viewPager;
  private OnTabSelectedListener onTabSelectedListener;
  /**
   * Index of the tab that gets no bottom band. It is also the value saved and restored with
   * instance state.
   */
  private int selectedPosition;
  /**
   * Page count read from the adapter at the last populateTabs call.
   */
  private int tabCount;

  /**
   * This setter and the ones below only store the value. Nothing is redrawn or restyled until the
   * next draw or the next call to updateTabTextStyles.
   */
  public void setDividerColor(int dividerColor) {
    this.dividerColor = dividerColor;
  }

  public void setDividerHeight(int dividerHeight) {
    this.dividerHeight = dividerHeight;
  }

  public void setTabDividerWidth(int tabDividerWidth) {
    this.tabDividerWidth = tabDividerWidth;
  }

  public void setSelectedIndicatorColor(int selectedIndicatorColor) {
    this.selectedIndicatorColor = selectedIndicatorColor;
  }

  public void setUnSelectedIndicatorColor(int unSelectedIndicatorColor) {
    this.unSelectedIndicatorColor = unSelectedIndicatorColor;
  }

  public void setIndicatorHeight(int indicatorHeight) {
    this.indicatorHeight = indicatorHeight;
  }

  public void setTabUnSelectedTypefaceStyle(int unselectedTypefaceStyle) {
    this.unselectedTypefaceStyle = unselectedTypefaceStyle;
  }

  public void setTabSelectedTypefaceStyle(int selectedTypefaceStyle) {
    this.selectedTypefaceStyle = selectedTypefaceStyle;
  }

  public void setTabUnSelectedTextSizeDp(float unselectedTextSizeDp) {
    this.unselectedTextSizeDp = unselectedTextSizeDp;
  }

  public void setTabSelectedTextSizeDp(float selectedTextSizeDp) {
    this.selectedTextSizeDp = selectedTextSizeDp;
  }

  public void setTabUnSelectedTextColor(int unselectedTextColor) {
    this.unselectedTextColor = unselectedTextColor;
  }

  public void setTabSelectedTextColor(int selectedTextColor) {
    this.selectedTextColor = selectedTextColor;
  }

  public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
    this.onTabSelectedListener = onTabSelectedListener;
  }

  public PagerTabLayout(Context context) {
    this(context, null);
  }

  public PagerTabLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PagerTabLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  /**
   * Sets default line sizes and creates the four fill paints once. dispatchDraw only recolors the
   * paints on each draw.
   */
  public void init(AttributeSet attrs) {
    tabDividerWidth = DensityUtils.dpToPx(0.5f);
    dividerHeight = DensityUtils.dpToPx(0.5f);
    indicatorHeight = DensityUtils.dpToPx(0.5f);

    tabDividerPaint = new Paint();
    tabDividerPaint.setAntiAlias(true);
    tabDividerPaint.setStyle(Paint.Style.FILL);

    dividerPaint = new Paint();
    dividerPaint.setAntiAlias(true);
    dividerPaint.setStyle(Paint.Style.FILL);

    selectedIndicatorPaint = new Paint();
    selectedIndicatorPaint.setAntiAlias(true);
    selectedIndicatorPaint.setStyle(Paint.Style.FILL);

    unselectedIndicatorPaint = new Paint();
    unselectedIndicatorPaint.setAntiAlias(true);
    unselectedIndicatorPaint.setStyle(Paint.Style.FILL);

    setWillNotDraw(false);
  }

  /**
   * Runs after the children are drawn, so the lines appear on top of the tabs. Nothing is drawn in
   * the layout editor or when there are no tabs.
   */
  @Override protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (isInEditMode() || getChildCount() == 0) {
      return;
    }
    dividerPaint.setColor(dividerColor);
    // Full-width band dividerHeight tall along the top edge.
    canvas.drawRect(getLeft(), 0, getRight(), dividerHeight, dividerPaint);

    final int height = getHeight();
    // 탭 간 구분선
    if (getChildCount() > 1) {
      tabDividerPaint.setColor(dividerColor);
      // A strip tabDividerWidth wide at the right edge of every tab except the last, over the full
      // height. Three tabs get two separators.
      for (int i = 0; i < getChildCount() - 1; i++) {
        View childTab = getChildAt(i);
        canvas.drawRect(childTab.getRight() - tabDividerWidth, 0, childTab.getRight(), height,
            tabDividerPaint);
      }
    }
    // 선택되지 않은 탭 하단에 indicator
    final View selectedChildTab = getChildAt(selectedPosition);
    // When selectedPosition has no child, getChildAt returns null, so every tab gets a band.
    unselectedIndicatorPaint.setColor(unSelectedIndicatorColor);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child == selectedChildTab) {
        continue;
      }
      // Band indicatorHeight tall at the very bottom, spanning the tab's own width.
      final int distanceFromBottom = height - indicatorHeight;
      canvas.drawRect(child.getLeft(), distanceFromBottom, child.getRight(),
          distanceFromBottom + indicatorHeight, unselectedIndicatorPaint);
    }
  }

  /**
   * The index is captured when the tab is added, so the nth tab added always selects page n.
   * Weight 1 with width 0 gives all tabs equal width.
   */
  public void addTab(View tab) {
    if (getChildCount() == 0) {
    }
    final int index = getChildCount();
    LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
    layoutParams.weight = 1;
    tab.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (viewPager != null) {
          viewPager.setCurrentItem(index);
        }
      }
    });
    addView(tab, layoutParams);
  }

  /**
   * The pager is stored before the adapter check, so a missing adapter leaves it stored and
   * throws. Each call registers another page-change listener.
   */
  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
    if (viewPager.getAdapter() == null) {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }

    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The selection and redraw both use the index passed in, so updating selectedPosition
        // after setSelectedTab does not change the result.
        setSelectedTab(position);
        selectedPosition = position;
        invalidate();
      }
    });
    populateTabs();
  }

  /**
   * Needs setViewPager to have run first, because it reads the pager's adapter. Any existing tabs
   * are removed before they are rebuilt.
   */
  public void populateTabs() {
    removeAllViews();
    tabCount = viewPager.getAdapter().getCount();
    for (int i = 0; i < tabCount; i++) {
      if (viewPager.getAdapter() instanceof TabViewProvider) {
        addTab(((TabViewProvider) viewPager.getAdapter()).createTabView(i));
      }
    }
    updateTabTextStyles();
    // Runs once after the next layout: it removes itself first, then syncs the selection to the
    // pager's current page and redraws. The version check picks the removal method available on
    // older platforms.
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @SuppressLint("NewApi") @Override public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
          getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        selectedPosition = viewPager.getCurrentItem();
        setSelectedTab(selectedPosition);
        invalidate();
      }
    });
  }

  /**
   * Marks only the matching tab selected and notifies the listener for that tab. Setting a
   * ViewGroup tab selected also sets its children selected, which setTextStyleInTab relies on.
   */
  private void setSelectedTab(int position) {
    for (int i = 0; i < getChildCount(); i++) {
      View childView = getChildAt(i);
      if (childView == null) {
        continue;
      }
      if (position == i) {
        if (onTabSelectedListener != null) {
          onTabSelectedListener.onPageSelected(position);
        }
        childView.setSelected(true);
      } else {
        childView.setSelected(false);
      }
      updateTabTextStyles();
    }
  }

  private void updateTabTextStyles() {
    for (int i = 0; i < getChildCount(); i++) {
      View childView = getChildAt(i);
      if (childView instanceof ViewGroup) {
        setTextStyleInTab((ViewGroup) childView);
      }
    }
  }

  /**
   * Walks nested view groups and styles every TextView from its own selected state: the selected
   * color, size and style, or the unselected ones.
   */
  private void setTextStyleInTab(ViewGroup parent) {
    for (int j = 0; j < parent.getChildCount(); j++) {
      View child = parent.getChildAt(j);
      if (child instanceof ViewGroup) {
        setTextStyleInTab((ViewGroup) child);
      } else if (child instanceof TextView) {
        TextView tabChildTextView = (TextView) child;
        if (tabChildTextView.isSelected()) {
          tabChildTextView.setTextColor(selectedTextColor);
          // Sizes are in dp, so the defaults are 18 dp selected and 16 dp unselected.
          tabChildTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSizeDp);
          tabChildTextView.setTypeface(tabChildTextView.getTypeface(), selectedTypefaceStyle);
        } else {
          tabChildTextView.setTextColor(unselectedTextColor);
          tabChildTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unselectedTextSizeDp);
          tabChildTextView.setTypeface(tabChildTextView.getTypeface(), unselectedTypefaceStyle);
        }
        tabChildTextView.setTypeface(Typeface.create(tabChildTextView.getTypeface(),
            tabChildTextView.isSelected() ? selectedTypefaceStyle : unselectedTypefaceStyle));
      }
    }
  }

  /**
   * Expects the state object produced by onSaveInstanceState. It restores only the index and
   * requests a layout.
   */
  @Override public void onRestoreInstanceState(Parcelable state) {
    PagerTabLayoutSavedState savedState = (PagerTabLayoutSavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    this.selectedPosition = savedState.selectedPosition;
    requestLayout();
  }

  @Override public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    PagerTabLayoutSavedState savedState = new PagerTabLayoutSavedState(superState);
    savedState.selectedPosition = selectedPosition;
    return savedState;
  }

  /**
   * Parcels selectedPosition after the superclass state.
   */
  static class PagerTabLayoutSavedState extends BaseSavedState {
    int selectedPosition;

    public PagerTabLayoutSavedState(Parcelable superState) {
      super(superState);
    }

    private PagerTabLayoutSavedState(Parcel in) {
      super(in);
      selectedPosition = in.readInt();
    }

    /**
     * Must write in the same order the Parcel constructor reads: superclass state first, then the
     * index.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(selectedPosition);
    }

    public static final Creator<PagerTabLayoutSavedState> CREATOR =
        new Creator<PagerTabLayoutSavedState>() {
          @Override public PagerTabLayoutSavedState createFromParcel(Parcel in) {
            return new PagerTabLayoutSavedState(in);
          }

          @Override public PagerTabLayoutSavedState[] newArray(int size) {
            return new PagerTabLayoutSavedState[size];
          }
        };
  }
}
