/*
 * Drives a KeyboardView for up to three EditTexts registered by index. Touching or focusing a
 * field sets mCurrent and shows the keypad, and every key edits only a local copy of that field's
 * text. The field itself is never written here: the new string goes to the handler, which must set
 * it, because the next key reads the text back from the EditText.
 */
package com.galradex.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 상품권 번호 입력용 숫자 키패드. 등록한 입력칸(index 0..2)을 누르면 키패드가 열리고,
 * 입력된 칸의 새 문자열은 handler 에 what 666, arg1 = index, obj = 문자열 로 보낸다.
 * 한 칸이 SEGMENT_LENGTH 자리가 되면 다음 칸으로 넘어간다.
 */
public class PointChargeKeyboard {

	public static final int SEGMENT_LENGTH = 4;
	/**
	 * The keys in keyboardXml must send these codes for delete and done.
	 */
	private static final int KEYCODE_DELETE = -5;
	private static final int KEYCODE_DONE = -3;

	private final Activity mActivity;
	private final KeyboardView mKeyboardView;
	private final Handler mHandler;
	/**
	 * Slots 0..2, filled by registerEditText; empty slots stay null and focus never moves to them.
	 */
	private final EditText[] mEdits = new EditText[3];
	private int mCurrent = 0;

	public PointChargeKeyboard(Activity activity, int keyboardViewId, int keyboardXml, Handler handler) {
		mActivity = activity;
		mHandler = handler;
		mKeyboardView = (KeyboardView) activity.findViewById(keyboardViewId);
		mKeyboardView.setKeyboard(new Keyboard(activity, keyboardXml));
		mKeyboardView.setPreviewEnabled(false);
		// mListener is declared below, but field initialisers run before the constructor body, so
		// it is already set here.
		mKeyboardView.setOnKeyboardActionListener(mListener);
		mKeyboardView.setVisibility(View.GONE);
	}

	private final KeyboardView.OnKeyboardActionListener mListener = new KeyboardView.OnKeyboardActionListener() {
		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			EditText edit = mEdits[mCurrent];
			if (edit == null) return;
			String text = edit.getText().toString();
			if (primaryCode == KEYCODE_DONE) {
				hideCustomKeyboard();
				return;
			} else if (primaryCode == KEYCODE_DELETE) {
				// Delete on an empty field steps back to the previous field and sends nothing.
				if (text.length() == 0) {
					if (mCurrent > 0 && mEdits[mCurrent - 1] != null) focus(mCurrent - 1);
					return;
				}
				text = text.substring(0, text.length() - 1);
			} else if (primaryCode >= '0' && primaryCode <= '9') {
				if (text.length() >= SEGMENT_LENGTH) return;
				text = text + (char) primaryCode;
			} else {
				return;
			}
			mHandler.sendMessage(Message.obtain(mHandler, 666, mCurrent, 0, text));
			// For example, "123" plus '4' gives "1234": the string is sent for index 0, then focus
			// moves to index 1. The last field never advances.
			if (text.length() >= SEGMENT_LENGTH && mCurrent < mEdits.length - 1 && mEdits[mCurrent + 1] != null) {
				focus(mCurrent + 1);
			}
		}

		@Override public void onPress(int primaryCode) { }
		@Override public void onRelease(int primaryCode) { }
		@Override public void onText(CharSequence text) { }
		@Override public void swipeLeft() { }
		@Override public void swipeRight() { }
		@Override public void swipeDown() { }
		@Override public void swipeUp() { }
	};

	private void focus(int index) {
		mCurrent = index;
		mEdits[index].requestFocus();
	}

	public void registerEditText(int editTextId, final int index) {
		final EditText edit = (EditText) mActivity.findViewById(editTextId);
		mEdits[index] = edit;
		// TYPE_NULL stops the system keyboard from typing into the field.
		edit.setInputType(InputType.TYPE_NULL);
		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mCurrent = index;
					showCustomKeyboard(v);
				}
			}
		});
		edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mCurrent = index;
				showCustomKeyboard(v);
				// Returning false lets the EditText still handle the touch, so it takes focus as
				// usual.
				return false;
			}
		});
	}

	public boolean isCustomKeyboardVisible() {
		return mKeyboardView.getVisibility() == View.VISIBLE;
	}

	public void showCustomKeyboard(View v) {
		mKeyboardView.setVisibility(View.VISIBLE);
		mKeyboardView.setEnabled(true);
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Closes any open system keyboard so that only the keypad shows.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public void hideCustomKeyboard() {
		mKeyboardView.setVisibility(View.GONE);
		mKeyboardView.setEnabled(false);
	}
}
