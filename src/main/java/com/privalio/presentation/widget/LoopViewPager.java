package com.privalio.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages go round: with boundary looping on, the last page is followed by the
 * first and the first preceded by the last (a copy of each stands at either end, and the pager
 * jumps from the copy to the page once it settles). Positions, the adapter and the page-change
 * listeners it is given see the real pages only.
 */
public class LoopViewPager extends ViewPager {

    /** Told when the pager went round (the real page it landed on). */
    public interface LoopListener {
        void onLooped(int realPosition);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private LoopAdapter loopAdapter;
    private boolean boundaryLooping;
    private LoopListener loopListener;
    private int lastSelected = -1;
    private int scrollState = SCROLL_STATE_IDLE;

    private final OnPageChangeListener innerListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int real = toReal(position);
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int real = toReal(position);
            if (real != lastSelected) {
                lastSelected = real;
                for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onPageSelected(real);
                }
            }
            if (scrollState == SCROLL_STATE_IDLE) {
                post(LoopViewPager.this::jumpFromCopy);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (state == SCROLL_STATE_IDLE) {
                jumpFromCopy();
            }
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(innerListener);
    }

    public void setBoundaryLooping(boolean boundaryLooping) {
        int current = getCurrentItem();
        this.boundaryLooping = boundaryLooping;
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
            super.setCurrentItem(toInner(current), false);
        }
    }

    public boolean isBoundaryLooping() {
        return boundaryLooping;
    }

    public void setLoopListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    /** Forgets the pages and the page shown (before another adapter is set). */
    public void reset() {
        lastSelected = -1;
        if (loopAdapter != null) {
            super.setCurrentItem(toInner(0), false);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        lastSelected = -1;
        super.setAdapter(loopAdapter);
        if (loopAdapter != null) {
            super.setCurrentItem(toInner(0), false);
        }
    }

    /** The adapter of the real pages. */
    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter == null ? null : loopAdapter.real;
    }

    /** The real page shown. */
    @Override
    public int getCurrentItem() {
        return loopAdapter == null ? 0 : toReal(super.getCurrentItem());
    }

    /** Goes to a real page; the page after the last (count) is the first, reached forwards. */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toInner(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    private boolean looping() {
        return boundaryLooping && loopAdapter != null && loopAdapter.real.getCount() > 1;
    }

    private int realCount() {
        return loopAdapter == null ? 0 : loopAdapter.real.getCount();
    }

    int toReal(int inner) {
        int count = realCount();
        if (!looping() || count == 0) {
            return inner;
        }
        return ((inner - 1) % count + count) % count;
    }

    int toInner(int real) {
        if (!looping()) {
            return real;
        }
        return Math.max(0, Math.min(real + 1, realCount() + 1));
    }

    /** Settled on a copy at either end: the same page in its own place. */
    private void jumpFromCopy() {
        if (!looping()) {
            return;
        }
        int inner = super.getCurrentItem();
        int count = realCount();
        if (inner == 0 || inner == count + 1) {
            int real = toReal(inner);
            super.setCurrentItem(toInner(real), false);
            if (loopListener != null) {
                loopListener.onLooped(real);
            }
        }
    }

    /** The real pages with a copy of the last before them and of the first after them. */
    private final class LoopAdapter extends PagerAdapter {

        final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            return looping() ? count + 2 : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.destroyItem(container, toReal(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            real.finishUpdate(container);
        }
    }
}
