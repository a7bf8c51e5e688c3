/*
 * Vertical wheel picker that draws a list of WheelItem texts around a centre row and lets the user
 * drag or fling it to choose one. While a finger is down, onTouchEvent moves scrollOffset
 * directly. On release a Scroller fling or snap is started and the view posts itself on its
 * Handler, so run() steps the scroller every 16 ms. When the scroller is done, run() works out
 * which item sits at the centre, moves off disabled items and notifies listeners. onSizeChanged
 * derives itemHeight, the centre and the scroll bounds that onDraw and run() depend on, and
 * scrollOffset 0 always means selectedItemPosition is centred.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.privalio.presentation.ui.cart.ReservationSettingFragment;
import com.privalio.util.AccessibilityUtil;

import app.core.presentation.ui.common.view.util.ViewUtils;
import common.app.presentation.ui.cart.DateSelectedListener;
import com.dalberio.library.design.Styleables;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BmWheelPicker extends View implements Runnable {
    public static final String TAG = BmWheelPicker.class.getSimpleName();
    public int centerX;
    public int centerY;
    /**
     * Position that run() resolved when the wheel last settled, or that setSelectedItemPosition
     * set. setData reuses it as the new selectedItemPosition.
     */
    public int currentItemPosition;
    public Rect contentRect;
    /**
     * Visible count plus one extra row above and one below, so rows that are partly scrolled in at
     * the edges are still drawn. middleIndex is half of it; for example, 5 visible gives 7 drawn
     * and middleIndex 3.
     */
    public int drawItemCount;
    public VelocityTracker velocityTracker;
    public final Handler handler = new Handler();
    /**
     * Set when a touch aborts a running scroller, so that run(), which may still be posted, does
     * not treat the aborted scroll as a finished selection. Cleared on ACTION_UP.
     */
    public boolean touchInterrupted;
    public int downY;
    public int halfItemHeight;
    public int itemAlign;
    public List<WheelItem> items = new ArrayList();
    public int maxFlingVelocity;
    /**
     * maxScroll is the offset that centres item 0 and minScroll is the offset that centres the
     * last item. Both are multiples of itemHeight, and the release logic clamps to them.
     */
    public int maxScroll;
    public int maxTextWidth;
    public int middleIndex;
    public int minFlingVelocity;
    public int minScroll;
    public Matrix matrix;
    public Paint paint;
    public int itemHeight;
    public int itemSpace;
    public OnItemSelectedListener onItemSelectedListener;
    public int leftOffset = 0;
    public int rightOffset = 0;
    public int itemTextColor;
    public int itemTextSize;
    public int textHeight;
    public int textX;
    public int textY;
    public int visibleItemCount;
    public int lastY;
    public OnWheelChangeListener wheelChangeListener;
    /**
     * Pixel displacement of the wheel from selectedItemPosition. A downward drag makes it
     * positive, which brings lower indices toward the centre. It is not clamped while dragging;
     * the bounds apply only once the finger is lifted.
     */
    public int scrollOffset;
    public Scroller scroller;
    /**
     * Set to 1 while dragging, 2 while the scroller animates, and 0 once the wheel has settled or
     * a touch has aborted a scroll.
     */
    public int scrollState = 0;
    public int selectedItemPosition;
    public int selectedItemTextColor;
    public Rect selectedRect;
    public int touchSlop;

    public BmWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These starting values are replaced further down by the scaled values from
        // ViewConfiguration.
        this.minFlingVelocity = 50;
        this.maxFlingVelocity = 8000;
        this.touchSlop = 8;
        // Attributes are read by index from Styleables.WHEEL_PICKER, each with a fallback default,
        // and the array is recycled straight after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.WHEEL_PICKER);
        this.itemTextSize = typedArray.getDimensionPixelSize(5, ViewUtils.dpToPx(15.0f));
        this.visibleItemCount = typedArray.getInt(8, 5);
        this.selectedItemPosition = typedArray.getInt(6, 0);
        this.selectedItemTextColor = typedArray.getColor(7, Color.BLACK);
        this.itemTextColor = typedArray.getColor(4, Color.GRAY);
        this.itemSpace = typedArray.getDimensionPixelSize(3, 0);
        this.leftOffset = typedArray.getDimensionPixelSize(1, 0);
        this.rightOffset = typedArray.getDimensionPixelSize(2, 0);
        this.itemAlign = typedArray.getInt(0, 0);
        typedArray.recycle();
        // Throws if the attributes give fewer than 2 visible items, and raises an even count to
        // the next odd one so a single row sits in the middle.
        updateVisibleItemCount();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        // The paint must exist before updateTextAlign and updateTextMetrics run, because both read
        // or change it.
        this.paint.setTextSize((float) this.itemTextSize);
        updateTextAlign();
        // items is still empty at this point, so maxTextWidth stays 0 until setData runs; only
        // textHeight gets a real value here.
        updateTextMetrics();
        this.scroller = new Scroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
        this.contentRect = new Rect();
        this.matrix = new Matrix();
        this.selectedRect = new Rect();
    }

    private void setScrollState(int state) {
        this.scrollState = state;
        ViewUtils.log(0, "scrollState = " + state);
    }

    /**
     * Builds a band one item high, centred on centerY and spanning the content width, which onDraw
     * uses to pick out the selected row. It is skipped when selectedItemTextColor is -1.
     */
    public final void updateSelectedRect() {
        if (this.selectedItemTextColor != -1) {
            this.selectedRect.set(this.contentRect.left, this.centerY - this.halfItemHeight, this.contentRect.right, this.centerY + this.halfItemHeight);
        }
    }

    /**
     * Returns the distance to the nearest item boundary for a remainder of offset % itemHeight,
     * which keeps the sign of the offset. With itemHeight 100: a remainder of 70 gives +30 (on to
     * 100), -70 gives -30 (on to -100), and 30 gives -30 (back to 0). A remainder of exactly 50
     * snaps back by -50.
     */
    public final int computeSnapOffset(int scrollRemainder) {
        if (Math.abs(scrollRemainder) > this.halfItemHeight) {
            return (scrollRemainder < 0 ? -this.itemHeight : this.itemHeight) - scrollRemainder;
        }
        return -scrollRemainder;
    }

    /**
     * The baseline is placed so the glyph box is centred on centerY: ascent is negative and
     * descent positive, so their mean is subtracted. Centre alignment can be pulled toward one
     * side by leftOffset or rightOffset, measured against the full view width. For example, width
     * 300, maxTextWidth 100 and leftOffset 20 give textX 70. The rightOffset test runs second, so
     * it wins when both apply.
     */
    public final void updateTextPosition() {
        switch (this.itemAlign) {
            case 1:
                this.textX = this.contentRect.left;
                break;
            case 2:
                this.textX = this.contentRect.right;
                break;
            case 0:
            default:
                this.textX = this.centerX;
                break;
        }
        this.textY = (int) (((float) this.centerY) - ((this.paint.ascent() + this.paint.descent()) / 2.0f));
        int contentWidth = getWidth();
        if (this.itemAlign == 0) {
            if (this.leftOffset > 0 && contentWidth > this.leftOffset + this.maxTextWidth) {
                this.textX = (this.maxTextWidth / 2) + this.leftOffset;
            }
            if (this.rightOffset > 0 && contentWidth > this.rightOffset + this.maxTextWidth) {
                this.textX = contentWidth - (this.rightOffset + (this.maxTextWidth / 2));
            }
        }
    }

    /**
     * Example: selected 2, itemHeight 100 and 5 items give maxScroll 200 and minScroll -200. In
     * run(), offset 200 resolves to 2 + (-2) = 0 and offset -200 resolves to 2 + 2 = 4.
     */
    public final void updateScrollBounds() {
        this.minScroll = (this.selectedItemPosition * this.itemHeight) + ((-this.itemHeight) * (this.items.size() - 1));
        this.maxScroll = this.selectedItemPosition * this.itemHeight;
    }

    /**
     * maxTextWidth is the widest item text as measured by the current paint and drives the
     * measured width. textHeight comes from the font metrics alone, whatever the items are.
     */
    public final void updateTextMetrics() {
        this.textHeight = 0;
        this.maxTextWidth = 0;
        for (WheelItem item : this.items) {
            this.maxTextWidth = Math.max(this.maxTextWidth, (int) this.paint.measureText(item.getText()));
        }
        Paint.FontMetrics metrics = this.paint.getFontMetrics();
        this.textHeight = (int) (metrics.bottom - metrics.top);
    }

    public final void updateTextAlign() {
        switch (this.itemAlign) {
            case 1:
                this.paint.setTextAlign(Paint.Align.LEFT);
                return;
            case 2:
                this.paint.setTextAlign(Paint.Align.RIGHT);
                return;
            case 0:
            default:
                this.paint.setTextAlign(Paint.Align.CENTER);
                return;
        }
    }

    /**
     * Example: a count of 4 becomes 5, which gives drawItemCount 7 and middleIndex 3.
     */
    public final void updateVisibleItemCount() {
        if (this.visibleItemCount < 2) {
            throw new ArithmeticException("Wheel's visible item count can not be less than 2!");
        }
        if (this.visibleItemCount % 2 == 0) {
            this.visibleItemCount++;
        }
        this.drawItemCount = this.visibleItemCount + 2;
        this.middleIndex = this.drawItemCount / 2;
    }

    public int getCurrentItemPosition() {
        return this.currentItemPosition;
    }

    /**
     * Returns the internal list itself. setData is the path that also refreshes text metrics and
     * scroll bounds.
     */
    public List getData() {
        return this.items;
    }

    public int getItemAlign() {
        return this.itemAlign;
    }

    public int getItemSpace() {
        return this.itemSpace;
    }

    public int getItemTextColor() {
        return this.itemTextColor;
    }

    public int getItemTextSize() {
        return this.itemTextSize;
    }

    public int getScrollState() {
        return this.scrollState;
    }

    public int getSelectedItemPosition() {
        return this.selectedItemPosition;
    }

    public int getSelectedItemTextColor() {
        return this.selectedItemTextColor;
    }

    public Typeface getTypeface() {
        if (this.paint != null) {
            return this.paint.getTypeface();
        }
        return null;
    }

    public int getVisibleItemCount() {
        return this.visibleItemCount;
    }

    /**
     * Needs the non-zero itemHeight set by onSizeChanged, because it divides by it. Each row's
     * alpha and scale fall off with distance from the centre baseline.
     */
    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        WheelItem wheelItem;
        // The listener is told the offset on every frame, before anything is drawn.
        if (this.wheelChangeListener != null) {
            this.wheelChangeListener.onWheelScrolled(this.scrollOffset);
        }
        // Integer division drops the part-item scroll, giving the index of the top drawn row; the
        // remainder is applied per row below.
        int firstDrawnPosition = this.selectedItemPosition + ((-this.scrollOffset) / this.itemHeight) + (-this.middleIndex);
        int drawnCenterPosition = firstDrawnPosition;
        // drawnOffsetPos runs from -middleIndex to +middleIndex while drawnCenterPosition walks
        // the matching item indices.
        for (int drawnOffsetPos = -this.middleIndex; drawnCenterPosition < firstDrawnPosition + this.drawItemCount; drawnOffsetPos++) {
            if (drawnCenterPosition >= 0 && drawnCenterPosition < this.items.size()) {
                wheelItem = this.items.get(drawnCenterPosition);
            } else {
                wheelItem = null;
            }
            // Colour and alpha are reset for every row, because the previous row may have left the
            // selected colour on the paint.
            this.paint.setColor(this.itemTextColor);
            this.paint.setStyle(Paint.Style.FILL);
            // Example with textY 250, itemHeight 100 and scrollOffset 30: the row at offset -1 is
            // drawn at 250 - 100 + 30 = 180.
            int drawnItemY = this.textY + (this.itemHeight * drawnOffsetPos) + (this.scrollOffset % this.itemHeight);
            int distance = Math.abs(drawnItemY - this.textY);
            // Example: textY 250 and distance 100 give percent 0.7, alpha 178 and scale 0.73,
            // because of the 0.73 floor. Alpha never drops below 100.
            float percent = distance == 0 ? 1.0f : 1.0f - (0.75f * (((float) distance) / ((float) this.textY)));
            int alpha = Math.max((int) (255.0f * percent), 100);
            float scale = Math.max(percent, 0.73f);
            this.paint.setAlpha(alpha);
            this.matrix.setScale(scale, scale, (float) this.textX, (float) drawnItemY);
            // Positions before the first item or past the last one draw an empty string, so blank
            // space shows there.
            String itemText = wheelItem != null ? wheelItem.getText() : "";
            // Two passes: the first draws the text outside selectedRect in itemTextColor, the
            // second draws it in bold inside the band. Text that straddles the band edge is
            // therefore split between the two styles.
            if (this.selectedItemTextColor != -1) {
                this.paint.setFakeBoldText(false);
                canvas.save();
                canvas.concat(this.matrix);
                canvas.clipRect(this.contentRect);
                canvas.clipRect(this.selectedRect, Region.Op.DIFFERENCE);
                canvas.drawText(itemText, (float) this.textX, (float) drawnItemY, this.paint);
                canvas.restore();
                // Disabled items keep itemTextColor even inside the band.
                if (wheelItem != null && wheelItem.isEnabled()) {
                    this.paint.setColor(this.selectedItemTextColor);
                }
                this.paint.setFakeBoldText(true);
                canvas.save();
                canvas.concat(this.matrix);
                canvas.clipRect(this.selectedRect);
                canvas.drawText(itemText, (float) this.textX, (float) drawnItemY, this.paint);
                canvas.restore();
            } else {
                canvas.save();
                canvas.clipRect(this.contentRect);
                canvas.drawText(itemText, (float) this.textX, (float) drawnItemY, this.paint);
                canvas.restore();
            }
            drawnCenterPosition++;
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = this.maxTextWidth;
        // Example: textHeight 20, visibleItemCount 5 and itemSpace 4 give a preferred height of
        // 116 before padding. The preferred width is the widest text.
        int measuredHeight = (this.textHeight * this.visibleItemCount) + ((this.visibleItemCount - 1) * this.itemSpace);
        int widthWithPadding = measuredWidth + getPaddingLeft() + getPaddingRight();
        int heightWithPadding = measuredHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given size. AT_MOST caps the preferred size, and UNSPECIFIED takes it
        // as is.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = widthMode == MeasureSpec.AT_MOST ? Math.min(widthWithPadding, widthSize) : widthWithPadding;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = heightMode == MeasureSpec.AT_MOST ? Math.min(heightWithPadding, heightSize) : heightWithPadding;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        this.centerX = this.contentRect.centerX();
        this.centerY = this.contentRect.centerY();
        updateTextPosition();
        // itemHeight comes from the height actually granted, not from textHeight or itemSpace; for
        // example, 500 px of content over 5 items gives 100, and halfItemHeight is 50.
        this.itemHeight = this.contentRect.height() / this.visibleItemCount;
        this.halfItemHeight = this.itemHeight / 2;
        updateScrollBounds();
        updateSelectedRect();
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Blocking parent interception keeps vertical drags from being taken by a scrolling
            // parent.
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // One tracker is reused across gestures and is released on UP or CANCEL.
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                } else {
                    this.velocityTracker.clear();
                }
                this.velocityTracker.addMovement(event);
                // Grabbing the wheel mid-fling stops it where it is; touchInterrupted keeps run()
                // from selecting at that point.
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                    this.touchInterrupted = true;
                    setScrollState(0);
                }
                this.lastY = (int) event.getY();
                this.downY = this.lastY;
                break;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                this.velocityTracker.addMovement(event);
                // Velocity is in pixels per second, capped at maxFlingVelocity.
                this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                this.touchInterrupted = false;
                int velocityY = (int) this.velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > this.minFlingVelocity) {
                    this.scroller.fling(0, this.scrollOffset, 0, velocityY, 0, 0, this.minScroll, this.maxScroll);
                    // The fling's end point is moved onto an item boundary so the wheel comes to
                    // rest with an item centred.
                    this.scroller.setFinalY(this.scroller.getFinalY() + computeSnapOffset(this.scroller.getFinalY() % this.itemHeight));
                } else {
                    // A slow release just snaps from the current offset to the nearest boundary.
                    this.scroller.startScroll(0, this.scrollOffset, 0, computeSnapOffset(this.scrollOffset % this.itemHeight));
                }
                // The bounds are multiples of itemHeight, so a clamped end point is still on a
                // boundary.
                if (this.scroller.getFinalY() > this.maxScroll) {
                    this.scroller.setFinalY(this.maxScroll);
                } else if (this.scroller.getFinalY() < this.minScroll) {
                    this.scroller.setFinalY(this.minScroll);
                }
                // Starts the run() loop, which animates the scroller and resolves the selection.
                this.handler.post(this);
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until the finger is touchSlop away from the down point, so a
                // tap neither scrolls nor sets state 1.
                if (Math.abs(this.downY - event.getY()) >= ((float) this.touchSlop)) {
                    this.velocityTracker.addMovement(event);
                    if (this.wheelChangeListener != null) {
                        this.wheelChangeListener.onScrollStateChanged(1);
                    }
                    setScrollState(1);
                    float move = event.getY() - ((float) this.lastY);
                    // Moves under one pixel leave lastY unchanged, so small steps add up until
                    // they pass a pixel.
                    if (Math.abs(move) < 1.0f) {
                        break;
                    } else {
                        this.scrollOffset = (int) (((float) this.scrollOffset) + move);
                        this.lastY = (int) event.getY();
                        invalidate();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Only the tracker is released here; no settle scroll is started.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With no items there is nothing to resolve or animate, so the loop stops.
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        if (this.scroller.isFinished() && !this.touchInterrupted) {
            if (this.itemHeight == 0) {
                return;
            }
            // The offset has been snapped to a multiple of itemHeight, so the division is exact;
            // for example, selected 2, offset -200 and itemHeight 100 give 4.
            int position = (this.selectedItemPosition + ((-this.scrollOffset) / this.itemHeight)) % this.items.size();
            if (position < 0) {
                position = 0;
            }
            int tempPosition = position;
            // Search order for an enabled item: position, then downward to 0, then upward past
            // position; for position 2 that is 2, 1, 0, 3, 4. A list of one item is selected even
            // if that item is disabled.
            if (!this.items.get(position).isEnabled() && this.items.size() > 1) {
                int i = 0;
                while (true) {
                    if (i >= this.items.size()) {
                        break;
                    }
                    if (i > position) {
                        tempPosition = i;
                    } else {
                        tempPosition = position - i;
                    }
                    if (this.items.get(tempPosition).isEnabled()) {
                        break;
                    }
                    i++;
                }
                // Scrolls by whole items toward the enabled one; moving from 2 to 1 adds
                // +itemHeight to the offset. The pass that runs once this scroll ends resolves the
                // selection again.
                this.scroller.startScroll(0, this.scroller.getCurrY(), 0, (position - tempPosition) * this.itemHeight);
                this.handler.postDelayed(this, 16);
                return;
            }
            this.currentItemPosition = tempPosition;
            AccessibilityUtil.sendAccessibilityAnnouncement(this.items.get(tempPosition).getText());
            if (this.onItemSelectedListener != null) {
                Object selectedItem = this.items.get(tempPosition);
                // The listener object is cast to DateSelectedListener and its fragment's fields
                // are written directly, so any other listener type fails here.
                ReservationSettingFragment fragment = ((DateSelectedListener) this.onItemSelectedListener).fragment;
                // Reload the time picker only when the selected date changes
                if (fragment.selectedDateIndex != tempPosition) {
                    fragment.selectedDateIndex = tempPosition;
                    // The time picker gets the list keyed by the selected date item and is reset
                    // to its first entry.
                    fragment.timePicker.setData(fragment.timeItemsByDate.get(selectedItem));
                    fragment.timePicker.setSelectedItemPosition(0);
                }
            }
            if (this.wheelChangeListener != null) {
                this.wheelChangeListener.onWheelSelected(tempPosition);
                this.wheelChangeListener.onScrollStateChanged(0);
            }
            setScrollState(0);
        }
        // Each pass while the scroller is running copies its Y into scrollOffset and reposts
        // itself. The loop ends on the pass that finds the scroller finished, because
        // computeScrollOffset then returns false.
        if (this.scroller.computeScrollOffset()) {
            if (this.wheelChangeListener != null) {
                this.wheelChangeListener.onScrollStateChanged(2);
            }
            setScrollState(2);
            this.scrollOffset = this.scroller.getCurrY();
            postInvalidate();
            this.handler.postDelayed(this, 16);
        }
    }

    public void setData(List<? extends WheelItem> data) {
        // Pending run() passes are dropped so they do not resolve a selection against the new
        // list.
        this.handler.removeCallbacks(this);
        Objects.requireNonNull(data, "WheelPicker's data can not be null!");
        this.items.clear();
        this.items.addAll(data);
        // The current position is kept if it fits; otherwise both positions move to the last
        // index, so a current position of 6 with 4 new items becomes 3. An empty list sets both to
        // -1.
        if (this.selectedItemPosition <= data.size() - 1 && this.currentItemPosition <= data.size() - 1) {
            this.selectedItemPosition = this.currentItemPosition;
        } else {
            this.currentItemPosition = data.size() - 1;
            this.selectedItemPosition = this.currentItemPosition;
        }
        // Offset 0 centres selectedItemPosition; re-layout is requested because the preferred
        // width depends on the new texts.
        this.scrollOffset = 0;
        updateTextMetrics();
        updateScrollBounds();
        requestLayout();
        invalidate();
    }

    /**
     * Alignment changes only where the text is drawn, not the view's size, so no re-layout is
     * requested.
     */
    public void setItemAlign(int align) {
        this.itemAlign = align;
        updateTextAlign();
        updateTextPosition();
        invalidate();
    }

    public void setItemSpace(int space) {
        this.itemSpace = space;
        requestLayout();
        invalidate();
    }

    public void setItemTextColor(int color) {
        this.itemTextColor = color;
        invalidate();
    }

    /**
     * A new size changes textHeight and maxTextWidth and so the preferred size. itemHeight itself
     * follows only when onSizeChanged runs.
     */
    public void setItemTextSize(int size) {
        this.itemTextSize = size;
        this.paint.setTextSize((float) this.itemTextSize);
        updateTextMetrics();
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener onWheelChangeListener) {
        this.wheelChangeListener = onWheelChangeListener;
    }

    public void setSelectedItemPosition(int position) {
        // Clamped into the list: with 5 items, 9 becomes 4 and -3 becomes 0, and an empty list
        // gives 0.
        this.selectedItemPosition = Math.max(Math.min(position, this.items.size() - 1), 0);
        this.currentItemPosition = this.selectedItemPosition;
        this.scrollOffset = 0;
        updateScrollBounds();
        requestLayout();
        invalidate();
    }

    /**
     * With -1 the band is not refreshed and onDraw takes its single-pass path.
     */
    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        updateSelectedRect();
        invalidate();
    }

    public void setTypeface(Typeface tf) {
        if (this.paint != null) {
            this.paint.setTypeface(tf);
        }
        updateTextMetrics();
        requestLayout();
        invalidate();
    }

    /**
     * Throws for counts under 2 and rounds even counts up. itemHeight is recomputed only when
     * onSizeChanged runs after the re-layout.
     */
    public void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
        updateVisibleItemCount();
        requestLayout();
    }

    /**
     * onWheelScrolled gets the offset on every draw, onWheelSelected gets the resolved position,
     * and onScrollStateChanged gets the same 0, 1 and 2 values as scrollState.
     */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int i);

        void onWheelSelected(int i);

        void onScrollStateChanged(int i);
    }
    /**
     * Carries no methods; run() casts the object set here to DateSelectedListener.
     */
    public interface OnItemSelectedListener {
    }

    /**
     * getText is drawn, measured and announced; isEnabled decides the selected colour and whether
     * run() lets the wheel rest on the item.
     */
    public interface WheelItem {
        String getText();

        boolean isEnabled();
    }
}
