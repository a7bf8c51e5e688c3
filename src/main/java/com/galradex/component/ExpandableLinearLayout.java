/*
 * A LinearLayout that passes its measure passes and incoming touch events to optional listeners
 * while keeping the standard behaviour. onMeasure hands the listener the same width and height
 * specs it received. dispatchTouchEvent shows each event to its listener before normal dispatch,
 * so the listener can only observe and never consume or alter the result.
 */
package com.galradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
	
	public interface OnMeasureListener{
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
	}
	
	private OnMeasureListener mMeasureListener;
	
	public ExpandableLinearLayout(Context context) {
		super(context);
	}

	public ExpandableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setOnMeasureListener(OnMeasureListener listener) {
		mMeasureListener = listener;
	}
	
	public interface OnDispatchTouchEventListener {
		public void onTouchEvent(MotionEvent ev);
	}
	
	private OnDispatchTouchEventListener mOnDispatchTouchEventListener;
	public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener){
		mOnDispatchTouchEventListener = listener;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// This runs after super.onMeasure, so getMeasuredWidth and getMeasuredHeight already hold
		// this pass's result when the listener is called.
		if(mMeasureListener != null)
			mMeasureListener.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
 
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(mOnDispatchTouchEventListener != null) 
			mOnDispatchTouchEventListener.onTouchEvent(ev);
		
		return super.dispatchTouchEvent( ev );
	}
}
