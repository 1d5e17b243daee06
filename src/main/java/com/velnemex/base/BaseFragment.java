/*
 * Base fragment that inflates its layout once and keeps it in inflate, so later onCreateView calls
 * reuse the same view tree and init runs once per instance. If the layout has a message button,
 * clicking it opens messages and hides the unread dot. On each resume, while the fragment is
 * visible and the user is logged in, the dot shows when the unread count is above zero. Activity
 * starts get the same slide animation as the base activity.
 */
package com.velnemex.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.base.tools.Tools;
import com.velnemex.base.user.message.WannooMessageHelper;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected View inflate;
    // 未读消息的提示
    private View mMessageHint;

    /**
     * 获取布局Id(在onCreateView()方法中调用)
     */
    protected abstract int getLayoutId();

    /**
     * 初始化所有组件数据(在onCreateView()方法中调用)
     */
    protected abstract void init();

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Refreshed on every call, even when the cached view is reused.
        context = getActivity();
        if (null == inflate) {
            inflate = inflater.inflate(getLayoutId(), container, false);
            init();
            initMessageView();
        }
        return inflate;
    }

    /**
     * Fragment 刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments skip the unread refresh.
        if (!isHidden()) {
            getUnreadMessage();
        }
    }

    private void initMessageView() {
        // Layouts without the message button make findViewById return null and the click setup
        // throw. The empty catch then leaves mMessageHint null, which turns off both
        // getUnreadMessage and the hide in toMessage.
        try {
            inflate.findViewById(R.id.wannoo_fragment_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toMessage();
                }
            });
            mMessageHint = inflate.findViewById(R.id.wannoo_fragment_message_hint);
        } catch (Exception e) {

        }
    }

    /**
     * 标题栏消息
     */
    protected void toMessage() {
        WannooMessageHelper.toMessage(this);
        if (null != mMessageHint) {
            // Hides the dot at once, without waiting for a new unread count.
            mMessageHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示未读消息的提示
     */
    protected void getUnreadMessage() {
        if (null == mMessageHint) {
            return;
        }

        // When logged out, the dot keeps whatever visibility it already had.
        if (!Tools.isLogin()) {
            return;
        }

        int unread = BaseApplication.getUnread();
        mMessageHint.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 下拉刷新
     */
    protected SwipeRefreshLayout initSwipe(View view, @IdRes int id) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view.findViewById(id);
        swipe.setColorSchemeResources(R.color.wannoo_theme);
        return swipe;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The animation is set on the host activity, since the call goes through it.
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
