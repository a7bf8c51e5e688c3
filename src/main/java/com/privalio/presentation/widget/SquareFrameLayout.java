package com.privalio.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.res.Styleable;

/**
 * width = height 인 정사각형 프레임
 */
public class SquareFrameLayout extends FrameLayout {

  /**
   * If both flags are set, width wins, since it is checked first.
   */
  public boolean squareByWidth;
  public boolean squareByHeight;

  public SquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      // Index 0 is the width flag and 1 the height flag of the SquareView attributes.
      TypedArray a = context.obtainStyledAttributes(attrs, Styleable.SquareView);
      squareByWidth = a.getBoolean(0, false);
      squareByHeight = a.getBoolean(1, false);
      a.recycle();
    }
  }

  /**
   * The superclass measure runs first to find the side; then once more at the square size, so the
   * children are measured to the square too.
   */
  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Width or Height 값 둘 중에 하나를 기준으로 정사각형 성공
    if (squareByWidth) {
      int squareSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
      super.onMeasure(squareSpec, squareSpec);
    } else if (squareByHeight) {
      int squareSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
      super.onMeasure(squareSpec, squareSpec);
    }
  }

  /**
   * super.onSizeChanged gets a square size, matching the side chosen in onMeasure.
   */
  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (squareByWidth) {
      super.onSizeChanged(w, w, oldw, oldh);
    } else if (squareByHeight) {
      super.onSizeChanged(h, h, oldw, oldh);
    }
  }
}
