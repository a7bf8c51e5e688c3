/*
 * Layout manager that sizes itself by measuring its children one at a time along its orientation,
 * so a RecyclerView with a bounded or unbounded spec can take the size of its content. onMeasure
 * seeds or reuses the childSize buffer and fetches each child through measureChild. It sums the
 * sizes until the bound is reached, adds padding and applies the optional maxSize cap. For
 * instances built from a RecyclerView whose over-scroll mode was IF_CONTENT_SCROLLS, it turns
 * over-scroll off when the content fits. measureChild marks layout params dirty through
 * enableLayoutFlag, which caches one static field for every instance.
 */
package com.privalio.widget.recyclerview.lm;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager{

    /**
     * Static, so one reflection failure switches the insets flag off for every instance for the
     * rest of the process.
     */
    private static boolean reflectionEnabled = true;
    /**
     * Looked up once and then reused by all instances.
     */
    private static Field layoutFlagField = null;
    private static void disableReflection() {
        reflectionEnabled = false;
    }
    /**
     * Width and height of the most recently measured child. When a child is not measured, these
     * previous entries are added again in its place.
     */
    private final int[] childSize = new int[2];
    /**
     * When true, no child is measured and the current childSize entries are summed for every item.
     */
    private boolean skipChildMeasure;
    private int defaultSize = 100;
    /**
     * Captured from the RecyclerView at construction. The Context constructors leave recyclerView
     * null, so over-scroll is never changed for them.
     */
    private int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;
    private final RecyclerView recyclerView;
    private final Rect decorInsets = new Rect();

    /**
     * Cap along the orientation axis, applied only while hasMaxSize is true.
     */
    private boolean hasMaxSize = false;
    private int maxSize = 0;

    public LinearLayoutManager(Context context) {
        super(context);
        recyclerView = null;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        recyclerView = null;
    }

    public LinearLayoutManager(RecyclerView r) {
        super(r.getContext());
        recyclerView = r;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public LinearLayoutManager(RecyclerView r, int orientation, boolean reverseLayout) {
        super(r.getContext(), orientation, reverseLayout);
        recyclerView = r;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public static int unspecifiedSpec() {
        // Used as the scrolling-axis spec in onMeasure, so a child can take its full desired
        // length along that axis.
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                                RecyclerView.State state, int widthSpec, int heightSpec) {
        final boolean isVertical = getOrientation() == VERTICAL;
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int width = View.MeasureSpec.getSize(widthSpec);
        final int height = View.MeasureSpec.getSize(heightSpec);
        // "Wrapped" here means bounded: AT_MOST and EXACTLY both cap the sum below, and only
        // UNSPECIFIED leaves it open.
        final boolean widthIsWrapped = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean heightIsWrapped = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean widthIsExact = widthMode == View.MeasureSpec.EXACTLY;
        final boolean heightIsExact = heightMode == View.MeasureSpec.EXACTLY;
        final int unspec = unspecifiedSpec();

        // With both sides exact, the parent's onMeasure runs with the scrolling side lowered to
        // maxSize. The loop below still runs, and setMeasuredDimension at the end sets the final
        // size.
        if (widthIsExact && heightIsExact) {
            if (hasMaxSize) {
                if (isVertical) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(Math.min(maxSize, height),
                            View.MeasureSpec.EXACTLY);
                } else {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(Math.min(maxSize, width),
                            View.MeasureSpec.EXACTLY);
                }
            }
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }

        ensureChildSize(width, height, isVertical);
        int actualWidth = 0;
        int actualHeight = 0;

        // Clears the recycler's scrap views before children are fetched for measuring.
        recycler.clear();
        // Positions past the state's item count are not measured. childSize still holds the
        // previous child's size, and that size is added in their place.
        final int listCount = state.getItemCount();
        final int count = getItemCount();
        for (int i = 0; i < count; i++) {
            if (isVertical) {
                if (!skipChildMeasure) {
                    if (i < listCount) {
                        measureChild(recycler, i, width, unspec, childSize);
                    } else {
                        onSkippedChild(i);
                    }
                }

                actualHeight += childSize[1];
                // The cross-axis size comes from the first child only.
                if (i == 0)
                    actualWidth = childSize[0];
                // Example: height AT_MOST 500 with 120px rows sums 120, 240, 360, 480 and 600,
                // then stops at the fifth row. The cap below turns 600 plus padding into 500.
                if (heightIsWrapped) {
                    if (actualHeight >= height) {
                        break;
                    }
                }
            } else {
                if (!skipChildMeasure) {
                    if (i < listCount) {
                        measureChild(recycler, i, unspec, height, childSize);
                    } else {
                        onSkippedChild(i);
                    }
                }

                actualWidth += childSize[0];
                if (i == 0)
                    actualHeight = childSize[1];
                if (widthIsWrapped) {
                    if (actualWidth >= width) {
                        break;
                    }
                }
            }
        }

        // An exact spec wins outright. Otherwise padding is added and a bounded spec caps the
        // total, while UNSPECIFIED keeps the full sum.
        if (widthIsExact) {
            actualWidth = width;
        } else {
            actualWidth += getPaddingLeft() + getPaddingRight();
            if (widthIsWrapped) {
                actualWidth = Math.min(actualWidth, width);
            }
        }
        if (heightIsExact) {
            actualHeight = height;
        } else {
            actualHeight += getPaddingTop() + getPaddingBottom();
            if (heightIsWrapped) {
                actualHeight = Math.min(actualHeight, height);
            }
        }

        // The vertical branch caps the summed height, while the horizontal branch takes the
        // smaller of maxSize and the spec width.
        if (hasMaxSize) {
            if (isVertical) {
                actualHeight = Math.min(maxSize, actualHeight);
            } else {
                actualWidth = Math.min(maxSize, width);
            }
        }

        setMeasuredDimension(actualWidth, actualHeight);

        if (recyclerView != null && overScrollMode == ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            // no over-scroll effect when the content fits into the available space
            boolean fitsContent;
            if (isVertical) {
                // An unbounded side counts as fitting. Example: AT_MOST 500 with a measured 360
                // gives NEVER, while a measured 500 reaches the bound and gives ALWAYS.
                fitsContent = !heightIsWrapped || actualHeight < height;
            } else {
                fitsContent = !widthIsWrapped || actualWidth < width;
            }
            ViewCompat.setOverScrollMode(recyclerView, fitsContent
                    ? ViewCompat.OVER_SCROLL_NEVER : ViewCompat.OVER_SCROLL_ALWAYS);
        }
    }

    private void onSkippedChild(int index) {
    }

    private void ensureChildSize(int width, int height, boolean isVertical) {
        // Defaults are seeded only when both entries are zero, that is, on the first measure or
        // after the reset in setOrientation. For example, vertical with width 360 gives {360, 100}.
        if (childSize[0] == 0 && childSize[1] == 0) {
            if (isVertical) {
                childSize[0] = width;
                childSize[1] = defaultSize;
            } else {
                childSize[0] = defaultSize;
                childSize[1] = height;
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Zeroing both entries when the argument differs from getOrientation() makes
        // ensureChildSize reseed the defaults for the new axis.
        if (childSize != null && getOrientation() != orientation) {
            childSize[0] = 0;
            childSize[1] = 0;
        }
        super.setOrientation(orientation);
    }

    private void measureChild(RecyclerView.Recycler recycler,
                                            int position, int widthSpec, int heightSpec, int[] result) {
        final View child;
        try {
            // An out-of-range position is swallowed and result is left untouched, so the caller
            // reuses the previous size.
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();

        final int hMargin = p.leftMargin + p.rightMargin;
        final int vMargin = p.topMargin + p.bottomMargin;

        // Marking the insets dirty makes calculateItemDecorationsForChild recompute this child's
        // decoration insets instead of reusing cached ones.
        enableLayoutFlag(p);

        calculateItemDecorationsForChild(child, decorInsets);

        final int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        final int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // Padding, margins and decorations are taken from the available space. The canScroll flags
        // let the child grow past the spec along the scrolling axis.
        child.measure(
                getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration, p.width, canScrollHorizontally()),
                getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration, p.height, canScrollVertically()));

        // The stored size includes decoration insets and margins, so the sum reflects the space
        // each item takes in the list.
        result[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        result[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;

        // Marking the params dirty again after measuring makes the next real layout recompute the
        // insets too.
        enableLayoutFlag(p);
        // Hands the measured child back to the recycler for reuse.
        recycler.recycleView(child);
    }

    // Sets the hidden boolean field "mInsetsDirty" of the layout params through reflection
    private static void enableLayoutFlag(RecyclerView.LayoutParams p) {
        if (reflectionEnabled) {
            try {
                //noinspection JavaReflectionMemberAccess
                if (layoutFlagField == null) {
                    layoutFlagField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    layoutFlagField.setAccessible(true);
                }
                layoutFlagField.set(p, true);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // A missing or inaccessible field turns off the reflection path for all later
                // calls, after which the flag is simply not set.
                disableReflection();
            }
        }
    }

}
