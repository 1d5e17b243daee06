/*
 * Unlike the library, this stub shows no refresh header and has no load-more; releasing a pull of
 * over 60 dp at the top calls onRefresh.
 */
package com.rmondjone.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Stand-in for XRecyclerView (com.rmondjone.xrecyclerview, not served): a RecyclerView that calls
 * its LoadingListener's onRefresh when it is pulled down from the top, until refreshComplete.
 */
public class XRecyclerView extends RecyclerView {

    private LoadingListener mLoadingListener;
    private boolean mRefreshing;
    private float mDownY = -1;
    private final float mPullDistance;

    public XRecyclerView(Context context) {
        super(context);
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            // 在顶部下拉超过 60dp 松手即刷新
            if (mDownY >= 0 && e.getY() - mDownY > mPullDistance && !canScrollVertically(-1)
                    && !mRefreshing && mLoadingListener != null) {
                mRefreshing = true;
                mLoadingListener.onRefresh();
            }
            mDownY = -1;
        }
        return super.onTouchEvent(e);
    }

    public interface LoadingListener {
        void onRefresh();
    }
}
