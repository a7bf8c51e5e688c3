/*
 * Shows a "current / total" page label for a ViewPager, with the current number in bold.
 * setViewPager stores the pager and registers one page-change listener, and both that listener and
 * the DataSetObserver rebuild the label through the static updatePageNumber. For a
 * LoopPagerAdapter the total comes from getRealCount, and the pager position is folded into that
 * range with a modulo.
 */
package com.zenneria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;
import app.main.util.HtmlUtil;
import common.core.pager.LoopPagerAdapter;
import app.res.Styleable;

public class ZenneRiaNumberIndicator extends LinearLayout {

    @BindView(R.id.number_textview)
    public TextView textView;

    /**
     * onChanged refreshes the label when the adapter's data changes; this class never registers
     * the observer itself, and getDataSetObserver hands it out.
     */
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updatePageNumber(ZenneRiaNumberIndicator.this);
        }
    };

    public ViewPager viewPager;

    public ZenneRiaNumberIndicator(Context context, AttributeSet attrs) {

        super(context, attrs);

        // With null attrs nothing is inflated or bound, so textView stays null.
        if (attrs != null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            View view = inflater.inflate(R.layout.smart_order_number_indicator_layout, this, false);
            addView(view);
            ButterKnife.bind(this, this);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ZenneRiaNumberIndicator);
            // The dimension is read in pixels, with ViewUtils.toPixels(13f) as the fallback, and
            // is applied with COMPLEX_UNIT_PX so it is not converted a second time.
            float textSize = typedArray.getDimension(R.styleable.ZenneRiaNumberIndicator_zr_indicatorTextSize, ViewUtils.toPixels(13f));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        }
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Removing first keeps the same listener from being added twice when setViewPager is
            // called again with the same pager.
            this.viewPager.removeOnPageChangeListener(onPageChangeListener);
            this.viewPager.addOnPageChangeListener(onPageChangeListener);
            // Fires once right away so the label shows the current page without waiting for a
            // swipe.
            onPageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before
     * setViewPager can use it, and being one final instance lets removeOnPageChangeListener match
     * it.
     */
    public final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //do nothing
        }

        @Override
        public void onPageSelected(int position) {
            updatePageNumber(ZenneRiaNumberIndicator.this);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //do nothing
        }
    };

    public static void updatePageNumber(ZenneRiaNumberIndicator indicator) {
        // Requires indicator.viewPager to be non-null; a missing or empty adapter leaves the label
        // as it was.
        if (indicator.viewPager.getAdapter() != null && indicator.viewPager.getAdapter().getCount() > 0) {

            int physicalLength;

            if (indicator.viewPager.getAdapter() instanceof LoopPagerAdapter) {
                LoopPagerAdapter loopPagerAdapter = (LoopPagerAdapter) indicator.viewPager.getAdapter();
                physicalLength = loopPagerAdapter.getRealCount();
            } else {
                physicalLength = indicator.viewPager.getAdapter().getCount();
            }

            int currentItem = 0;

            try {
                // Example: current item 7 with a real count of 5 gives 7 % 5 = 2, which is shown
                // as "3 / 5" with 3 in bold.
                currentItem = indicator.viewPager.getCurrentItem() % physicalLength;
            } catch (NumberFormatException ignore) {

            }

            if (currentItem >= 0 && currentItem < physicalLength) {
                currentItem += 1;
                String spanned = "<b>" + currentItem + "</b> / " + physicalLength;

                HtmlUtil.setHtmlText(indicator.textView, spanned);
            }
        }

    }
}
