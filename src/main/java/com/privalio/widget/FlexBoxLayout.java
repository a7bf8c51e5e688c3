/*
 * Lays its children out left to right in wrapped lines, up to maxLines, either centred on each
 * line or starting at the left padding. onMeasure must run first: it tags every child with its
 * line number, or with Integer.MAX_VALUE once lines run out, and sums the height. getLineWidth and
 * onLayout read those tags back, and children tagged Integer.MAX_VALUE are not placed.
 */
package com.privalio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class FlexBoxLayout extends FrameLayout {
	public int horizontalSpace, verticalSpace;
	public int maxLines = 3;
	public int layoutGravity;

	public FlexBoxLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		horizontalSpace = 0;
		verticalSpace = 0;
		layoutGravity = Gravity.CENTER;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() <= 0) return;

		// LineNumber, left
		SparseArray<Integer> lineXCoor = new SparseArray<>();

		if (layoutGravity == Gravity.CENTER) {
			// This is the horizontal centre of the padded area, in this view's own coordinates.
			int centerX = ((r - l) - getPaddingRight() - getPaddingLeft()) / 2 + getPaddingLeft();

			// For each line, the start is recomputed after each child so the children placed so
			// far stay centred; e.g. with centre 100, widths 40 and 60 and space 10, it is 80
			// after the first child, then 100 - (60 + 10 + 40) / 2 = 45.
			for (int i = 1; i <= maxLines; i++) {
				for (int j = 0; j < getChildCount(); j++) {
					View childView = getChildAt(j);

					int lineNumber = (int) childView.getTag();

					// Tags rise in child order, so the first overflow child ends the scan.
					if (lineNumber >= Integer.MAX_VALUE) break;

					if (i == lineNumber) {
						if (lineXCoor.indexOfKey(i) < 0) {
							lineXCoor.put(i, centerX - childView.getMeasuredWidth() / 2);
						} else {
							int lineWidth = getLineWidth(j, lineNumber);
							lineXCoor.put(i, centerX - (childView.getMeasuredWidth() + horizontalSpace + lineWidth) / 2);
						}
					}
				}
			}
		} else {
			for (int i = 1; i <= maxLines; i++) {
				lineXCoor.put(i, getPaddingLeft());
			}
		}

		if (lineXCoor.get(1) == null) {
			return;
		}

		int previousLineNumber = 1, childLeft = (int) lineXCoor.get(previousLineNumber), childTop = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);

			int lineNumber = (int) childView.getTag();

			if (lineNumber >= Integer.MAX_VALUE) break;

			if (lineNumber != previousLineNumber) {
				childLeft = lineXCoor.get(lineNumber);
				// A new line moves down by its first child's height plus verticalSpace.
				childTop += childView.getMeasuredHeight() + verticalSpace;
				previousLineNumber = lineNumber;
			}

			int childRight = childLeft + childView.getMeasuredWidth();

			childView.layout(childLeft, childTop, childRight, childTop + childView.getMeasuredHeight());

			childLeft = childRight + horizontalSpace;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int layoutMeasuredHeight;

		if (getChildCount() > 0) {
			final View firstItem = getChildAt(0);
			measureChild(firstItem, widthMeasureSpec, heightMeasureSpec);
			layoutMeasuredHeight = firstItem.getMeasuredHeight();
		} else {
			layoutMeasuredHeight = 0;
		}

		int previousLineNumber = 1;
		for (int i = 0; i < getChildCount(); i++) {
			View childItem = getChildAt(i);
			measureChild(childItem, widthMeasureSpec, heightMeasureSpec);

			int childMeasuredWidth = childItem.getMeasuredWidth();

			if (0 < i) {
				int lineWidth = getLineWidth(i, previousLineNumber);

				// A child wraps when it would reach the available width, equality included: with
				// 200 px free, a line of 150, space 10 and a child of 40 wraps.
				if (childMeasuredWidth + horizontalSpace + lineWidth >= maxWidth - getPaddingLeft() - getPaddingRight()) {
					// Past maxLines, this child and every later one keep Integer.MAX_VALUE, since
					// no later step lowers it.
					if (maxLines <= previousLineNumber) {
						previousLineNumber = Integer.MAX_VALUE;
					} else {
						previousLineNumber++;
						// The height starts from the first child's height and adds the wrapping
						// child's height plus verticalSpace for each new line.
						layoutMeasuredHeight += childItem.getMeasuredHeight() + verticalSpace;
					}
				}
			}

			childItem.setTag(previousLineNumber);
		}

		// The width is always the spec's size, whatever its mode.
		setMeasuredDimension(maxWidth, layoutMeasuredHeight);
	}

	/**
	 * This sums the widths of earlier children tagged with the line, plus one horizontalSpace
	 * between each pair; e.g. widths 40 and 60 with space 10 give 110.
	 */
	public final int getLineWidth(int childPosition, int lineNumber) {
		int lineWidth = 0, lineCount = 0;
		for (int i = 0; i < childPosition; i++) {
			if ((int) getChildAt(i).getTag() == lineNumber) {
				lineWidth += getChildAt(i).getMeasuredWidth();
				lineCount++;
			}
		}

		if (lineCount > 0) lineWidth += (lineCount - 1) * horizontalSpace;
		return lineWidth;
	}

	public void setHorizontalSpace(int space) {
		horizontalSpace = space;
	}

	public void setMaxLines(int value) {
		maxLines = value;
	}

	public void setVerticalSpace(int space) {
		verticalSpace = space;
	}

	public void setLayoutGravity(int layoutGravity) {
		this.layoutGravity = layoutGravity;
	}
}
