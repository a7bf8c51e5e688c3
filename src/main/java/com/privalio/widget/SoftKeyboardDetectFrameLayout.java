package com.privalio.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frame layout that guesses whether the soft keyboard is shown from how much the measured height
 * shrinks or grows.
 */
public class SoftKeyboardDetectFrameLayout extends FrameLayout {

    public KeyboardState keyboardState = KeyboardState.HIDE;

    /**
     * 화면방향 전환 여부
     * onMeasure overriding에서 사용됨
     */
    public boolean orientationChanged = false;

    /**
     * 화면 방향 저장
     */
    public int lastOrientation = getContext().getResources().getConfiguration().orientation;


    /**
     * 100dp in pixels; smaller height changes are not taken as the keyboard.
     */
    public int keyboardThresholdPx = (int) (100 * getContext().getResources().getDisplayMetrics().density);


    /**
     * Copy-on-write, so listeners can be iterated while the list is changed.
     */
    public CopyOnWriteArrayList<OnSoftKeyboardListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 키보드 상태
     * SHOW(나타남) 및 HIDE(가려짐) 2가지가 존재함
     */
    public enum KeyboardState {
        SHOW,
        HIDE
    }

    public SoftKeyboardDetectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 화면방향 전환 Callback 정의
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;
            orientationChanged = true;
        }
    }

    /**
     * 화면 크기 변경을 감지하여 현재 키보드 표시여부 확인
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When nothing is listening, or inside the layout editor, detection is skipped and only
        // normal measuring runs.
        if (!isInEditMode() && !listeners.isEmpty()) {
            if (!orientationChanged) {
                /**
                 * 부모뷰에서 전달된 높이
                 */
                int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                /**
                 * 현재 뷰의 높이
                 */
                int totalHeight = getHeight();
                /**
                 * 전달된 높이가 현재 높이보다 keyboardThresholdPx 이상 줄어들면 키보드가 나타난 것으로 판단
                 */
                if (totalHeight - keyboardThresholdPx > parentHeight) {
                    // Listeners hear only changes of state, not every measure pass.
                    if (keyboardState != KeyboardState.SHOW) {
                        keyboardState = KeyboardState.SHOW;

                        for (OnSoftKeyboardListener listener : listeners) {
                            // The shrink in height is reported as the keyboard height.
                            listener.onKeyboardVisibilityChanged(true, totalHeight - parentHeight);
                        }
                    }
                    /**
                     * 전달된 높이가 현재 높이보다 keyboardThresholdPx 이상 늘어나면 키보드가 사라진 것으로 판단
                     */
                } else if (totalHeight < parentHeight - keyboardThresholdPx) {
                    if (keyboardState != KeyboardState.HIDE) {
                        keyboardState = KeyboardState.HIDE;

                        for (OnSoftKeyboardListener listener : listeners) {
                            listener.onKeyboardVisibilityChanged(false, 0);
                        }
                    }
                }
            } else {
                // A rotation changes the height without a keyboard, so the first measure after it
                // is not compared.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                orientationChanged = false;
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 키보드 감지 리스너 설정
     */
    public void setOnSoftKeyboardDetectListener(OnSoftKeyboardListener softKeyboardListener) {
        // Replaces every listener with this one.
        listeners.clear();
        listeners.add(softKeyboardListener);
    }

    /**
     * 키보드 표시 여부 및 키보드 높이 확인 Callback
     */
    public interface OnSoftKeyboardListener {
        void onKeyboardVisibilityChanged(boolean isVisible, int keyboardHeight);
    }
}
