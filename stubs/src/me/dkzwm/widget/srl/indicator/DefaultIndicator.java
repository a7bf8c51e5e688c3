// Stand-in for SmoothRefreshLayout's position indicator (me.dkzwm.widget.srl, served by no registry here):
// the header's offset now and before the last move, against the offset that refreshes.
package me.dkzwm.widget.srl.indicator;

public class DefaultIndicator implements IIndicator {
    protected int mCurrentPos;
    protected int mLastPos;
    protected int mRefreshOffset;

    public void setCurrentPos(int pos) {
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }

    public void setRefreshOffset(int offset) {
        mRefreshOffset = offset;
    }

    @Override
    public int getCurrentPos() {
        return mCurrentPos;
    }

    @Override
    public int getLastPos() {
        return mLastPos;
    }

    @Override
    public float getCurrentPercentOfRefreshOffset() {
        return mRefreshOffset <= 0 ? 0f : mCurrentPos / (float) mRefreshOffset;
    }
}
