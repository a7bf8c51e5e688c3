package com.privalio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class ImeRelativeLayout extends RelativeLayout {

	public OnBackEventListener backListener;

	public ImeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The host is told before the IME consumes the back key, and the event still passes on
			// to super.
			if (backListener != null) backListener.onBackKeyPressed();
		}

		return super.dispatchKeyEventPreIme(event);
	}

	public void setOnBackEventListener(OnBackEventListener listener) {
		backListener = listener;
	}

	public interface OnBackEventListener {
		void onBackKeyPressed();
	}
}
