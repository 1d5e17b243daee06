/*
 * Hosts three bottom tabs, each mapped by index to a fragment that ToolsSkip looks up from PAGES.
 * A tab's fragment is created the first time the tab is shown and then kept, hidden and shown
 * rather than replaced. Each fragment is added with its PAGES entry as its tag, so it can be found
 * again after the activity is recreated. The starting tab comes from the "wannooData" intent
 * extra, or from the saved "wannooTab" after recreation. onResume refreshes the unread message
 * count held in BaseApplication.
 */
package com.velnemex.base.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallbackJsonObject;
import com.velnemex.base.port.Port;
import com.velnemex.base.port.RouteName;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.skip.ToolsSkip;

import org.json.JSONObject;

/**
 * 主界面：底部标签切换各模块的页面（hide/show），"wannooData" 为开始显示的标签
 */
public class MainActivity extends BaseActivity {

    // 各标签的页面类名
    private static final String[] PAGES = {
            RouteName.INDEX.INDEX,
            RouteName.INDEX.INDEX2,
            RouteName.MINE.GENERALIZE
    };

    /**
     * Indexes line up with PAGES and with tabs; a null slot means that page has not been added
     * yet.
     */
    private final Fragment[] fragments = new Fragment[PAGES.length];
    private TextView[] tabs;
    /**
     * -1 means no tab has been shown yet, so the first showTab call is never skipped.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_main);

        tabs = new TextView[]{
                (TextView) findViewById(R.id.wannoo_main_tab0),
                (TextView) findViewById(R.id.wannoo_main_tab1),
                (TextView) findViewById(R.id.wannoo_main_tab2)
        };
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }

        int tab = getIntent().getIntExtra("wannooData", 0);
        if (savedInstanceState != null) {
            // 重建时取回已添加的页面
            FragmentManager manager = getSupportFragmentManager();
            for (int i = 0; i < PAGES.length; i++) {
                // The fragment manager restores added fragments by itself; picking them up by tag
                // avoids adding a second copy of each page.
                fragments[i] = manager.findFragmentByTag(PAGES[i]);
            }
            tab = savedInstanceState.getInt("wannooTab", tab);
        }
        // Out-of-range values, such as a stored 5, fall back to the first tab.
        showTab(tab >= 0 && tab < PAGES.length ? tab : 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUnread();
    }

    private void showTab(int index) {
        // Tapping the tab that is already shown does nothing.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Hides every other page that is currently visible, so only the chosen page remains on
            // screen.
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = ToolsSkip.getFragment(context, PAGES[index]);
            transaction.add(R.id.wannoo_main_content, fragments[index], PAGES[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a tab switch go through even after state has been saved, at
        // the cost of that change missing from the saved state.
        transaction.commitAllowingStateLoss();
        current = index;

        int selected = ContextCompat.getColor(context, R.color.wannoo_theme);
        int normal = ContextCompat.getColor(context, R.color.wannoo_hint);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(i == index ? selected : normal);
        }
    }

    /**
     * 未读消息数
     */
    private void getUnread() {
        // Logged-out users get a count of 0 without a request being sent.
        if (!Tools.isLogin()) {
            BaseApplication.setUnread(0);
            return;
        }
        ToolsHttp.post(context, Port.USER.MESSAGE_UNREAD, new HttpCallbackJsonObject() {
            @Override
            public void onSuccess(int code, String msg, JSONObject data) {
                // A missing data object and a missing unread field both give 0.
                BaseApplication.setUnread(data == null ? 0 : data.optInt("unread"));
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
            }

            @Override
            public void onErrorNeedLogin(int code, String msg) {
            }
        }, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown tab so that onCreate reselects it after recreation.
        outState.putInt("wannooTab", current);
    }
}
