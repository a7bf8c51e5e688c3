/* Stand-in for the Naver map SDK's overlay base (see NaverMapSdk): its click listener; performClick stands for a tap. */
package com.naver.maps.map.overlay;

public abstract class Overlay {

    public interface OnClickListener {
        boolean onClick(Overlay overlay);
    }

    private OnClickListener onClickListener;

    public OnClickListener getOnClickListener() { return onClickListener; }

    public void setOnClickListener(OnClickListener listener) { this.onClickListener = listener; }

    /** A tap on the overlay: true when its listener took it. */
    public boolean performClick() {
        return onClickListener != null && onClickListener.onClick(this);
    }
}
