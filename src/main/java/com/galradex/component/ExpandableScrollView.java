/*
 * A ScrollView that turns scroll changes into up, down and reached-the-end callbacks, and reports
 * attach and detach through its own listener interface. onScrollChanged compares the new and old
 * vertical offsets, then checks whether the last child's bottom lines up with the visible bottom
 * edge. The attached callback fires on the first draw rather than on window attachment. A flag
 * guards it and is never reset, so it runs once per instance, even after a detach.
 */
package com.galradex.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.galradex.utils.Util;

public class ExpandableScrollView extends ScrollView {

	public interface OnAttachListener {
		public void onAttach();
	}
	
	public interface OnAttachStateChangeListener {
		public void onViewAttachedToWindow(View v);
	    public void onViewDetachedFromWindow(View v);
	}
	
	public interface OnScrollChangeListener {
		public void onScrollUp();
		public void onScrollDown();
		public void onScrollEnded(ExpandableScrollView scrollView, int l, int t, int oldl, int oldt);		
	}
	
	private boolean isAttach = false;	
	
	private OnScrollChangeListener mScrollChangeListener = null;
	private OnAttachStateChangeListener mAttachStateChangeListener;
	
	public ExpandableScrollView(Context context) {
		super(context);
	}

	public ExpandableScrollView(Context context, AttributeSet attrs){
		super(context, attrs);
	}  

	public ExpandableScrollView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		mScrollChangeListener = listener;
	}
	
	public OnScrollChangeListener getOnScrollChangeListener() {
		return mScrollChangeListener;
	}
	
	public void setOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
		mAttachStateChangeListener = listener;
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(mScrollChangeListener != null) {
			
			// Equal offsets, as in a purely horizontal change, fire neither up nor down.
			if(t < oldt) 
				mScrollChangeListener.onScrollUp();
			else if(t > oldt)
				mScrollChangeListener.onScrollDown();
			
			View view = getChildAt(getChildCount()-1);
			// diff is the distance still left to scroll. For example, with a last child whose
			// bottom is 1500, a view 500 tall and a scroll of 1000, diff is 1500-(500+1000)=0 and
			// onScrollEnded fires; any other value does not.
			int diff = (view.getBottom()-(getHeight()+getScrollY()));
		
			// 마지막 자식의 하단에 도달한 경우
			if(diff == 0) {
				mScrollChangeListener.onScrollEnded(this, l, t, oldl, oldt);
			}			
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		if(mAttachStateChangeListener != null) {
			mAttachStateChangeListener.onViewDetachedFromWindow(this);
		}
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		// 최초 한번만 
		if(!isAttach) {
			if(mAttachStateChangeListener != null) {
				mAttachStateChangeListener.onViewAttachedToWindow(this);
			}		
			isAttach = true;	
		} 
	}
	
	
	/**
	 * 스크롤 적용 여부를 반환한다<br>
	 * 스크롤을 적용할 컨텐츠가 한페이지 이상인 경우<br>
	 * 레이아웃이 그려진 이후에 사용해야 한다.
	 * @return 스크롤 적용 여부 TRUE/FALSE 
	 */
	public boolean canScroll() {
		Util.QLog(Util.LOG_ERROR, ">>>>>>>>>> getChildAt(0).getHeight() : " + getChildAt(0).getHeight());
		Util.QLog(Util.LOG_ERROR, ">>>>>>>>>> getWidth() : " + getHeight());
		return (getChildAt(0).getHeight() > getHeight());
	}

}
