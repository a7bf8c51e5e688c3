// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl, a pull-to-refresh layout served by no registry here):
// a layout of one content view with a header above it; a downward pull of the content at its top moves the
// header in, and one released past ratioToRefresh of the header's height starts a refresh, which lasts until
// refreshComplete. No animations: the header jumps back.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.DefaultIndicator;

public class SmoothRefreshLayout extends ViewGroup {
    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    public static final byte SR_STATUS_COMPLETE = 5;

    public interface OnRefreshListener {
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    protected final DefaultIndicator mIndicator = new DefaultIndicator();
    protected IRefreshView<DefaultIndicator> mHeaderView;
    protected OnRefreshListener mRefreshListener;
    protected byte mStatus = SR_STATUS_INIT;
    protected float mResistanceOfHeader = 1.65f;
    protected float mRatioToRefresh = 1.1f;
    protected float mRatioToKeepHeader = 1f;
    protected boolean mKeepRefreshView = true;
    private float mDownY;
    private boolean mPulling;
    private final Runnable mCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            finishRefresh(mLastRefreshSuccessful);
        }
    };
    private boolean mLastRefreshSuccessful = true;

    public SmoothRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setHeaderView(IRefreshView<?> header) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = (IRefreshView<DefaultIndicator>) header;
        addView(header.getView());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * The duration is ignored in this stub, unlike the library, which animates the header closing
     * over it.
     */
    public void setDurationToCloseHeader(int duration) {
    }

    /**
     * Ignored here; the library times the header's return to its keep position with it.
     */
    public void setDurationOfBackToKeepHeader(int duration) {
    }

    public void setRatioToKeepHeader(float ratio) {
        mRatioToKeepHeader = ratio;
    }

    public void setRatioToRefresh(float ratio) {
        mRatioToRefresh = ratio;
    }

    public void setResistanceOfHeader(float resistance) {
        mResistanceOfHeader = resistance;
    }

    /**
     * Ignored in this stub, unlike the library, where it enables overscroll of the content.
     */
    public void setEnableOverScroll(boolean enable) {
    }

    public void setSpringInterpolator(Interpolator interpolator) {
    }

    public void setEnableKeepRefreshView(boolean keep) {
        mKeepRefreshView = keep;
    }

    /**
     * This stub has no footer or load-more, so the flag does nothing; the library turns loading
     * more off with it.
     */
    public void setDisableLoadMore(boolean disable) {
    }

    public boolean isRefreshing() {
        return mStatus == SR_STATUS_REFRESHING;
    }

    public void refreshComplete() {
        refreshComplete(true, 0);
    }

    public void refreshComplete(long delayDurationToChangeState) {
        refreshComplete(true, delayDurationToChangeState);
    }

    /** Ends a running refresh, at once or after the delay. */
    public void refreshComplete(boolean isSuccessful, long delayDurationToChangeState) {
        removeCallbacks(mCompleteRunnable);
        mLastRefreshSuccessful = isSuccessful;
        if (delayDurationToChangeState <= 0) {
            finishRefresh(isSuccessful);
        } else {
            postDelayed(mCompleteRunnable, delayDurationToChangeState);
        }
    }

    /** Touch handling of plain ViewGroup, without the pull. */
    protected boolean dispatchTouchEventSuper(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mHeaderView != null && mStatus != SR_STATUS_REFRESHING && dy > 0
                        && (content == null || !content.canScrollVertically(-1))) {
                    if (!mPulling) {
                        mPulling = true;
                        mStatus = SR_STATUS_PREPARE;
                        mHeaderView.onRefreshPrepare(this);
                    }
                    moveHeader((int) (dy / mResistanceOfHeader));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    mHeaderView.onFingerUp(this, mIndicator);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mIndicator.getCurrentPos() >= headerHeight() * mRatioToRefresh) {
                        startRefresh();
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        mStatus = SR_STATUS_REFRESHING;
        moveHeader(mKeepRefreshView ? (int) (headerHeight() * mRatioToKeepHeader) : 0);
        mHeaderView.onRefreshBegin(this, mIndicator);
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshBegin(true);
        }
    }

    private void finishRefresh(boolean isSuccessful) {
        if (mStatus != SR_STATUS_REFRESHING) {
            return;
        }
        mStatus = SR_STATUS_COMPLETE;
        if (mHeaderView != null) {
            mHeaderView.onRefreshComplete(this, isSuccessful);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshComplete(isSuccessful);
        }
        reset();
    }

    private void reset() {
        moveHeader(0);
        mStatus = SR_STATUS_INIT;
        if (mHeaderView != null) {
            mHeaderView.onReset(this);
        }
    }

    private void moveHeader(int pos) {
        mIndicator.setRefreshOffset(headerHeight());
        mIndicator.setCurrentPos(Math.max(0, pos));
        if (mHeaderView != null) {
            mHeaderView.onRefreshPositionChanged(this, mStatus, mIndicator);
        }
        requestLayout();
    }

    private int headerHeight() {
        if (mHeaderView == null) {
            return 0;
        }
        int custom = mHeaderView.getCustomHeight();
        return custom > 0 ? custom : mHeaderView.getView().getMeasuredHeight();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeaderView == null || child != mHeaderView.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean header = mHeaderView != null && child == mHeaderView.getView();
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    header ? (mHeaderView.getCustomHeight() > 0
                            ? MeasureSpec.makeMeasureSpec(mHeaderView.getCustomHeight(), MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                            : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mIndicator.getCurrentPos();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean header = mHeaderView != null && child == mHeaderView.getView();
            int top = header ? offset - child.getMeasuredHeight() : offset;
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
