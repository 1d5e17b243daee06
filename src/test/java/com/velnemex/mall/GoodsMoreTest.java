/*
 * Tests the goods grid against the server that TestSupport.startServer starts. It covers the
 * title, the three sort buttons with their direction toggle and arrow reset, paging of 10, 10 and
 * 4 with a failed page and retry, and tap-through to the goods screen. It also checks that grids
 * opened with a "cate" or "activity_id" extra hold only that category's or activity's goods. The
 * screen field is set in each test before first() or names() read from it.
 */
package com.velnemex.mall;

import static com.velnemex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.velnemex.TestSupport;
import com.velnemex.info.InfoSearch;
import com.velnemex.mall.UI.GoodsDetailActivity;
import com.velnemex.mall.UI.RrgGoodMoreActivity;
import com.velnemex.mall.adapter.RrgAdapterGoodsMores;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsMoreTest {

    private RrgGoodMoreActivity screen;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private String first() {
        // Only the first row's name is read, as the cheapest check that a new sort order was
        // applied.
        return text(row((RecyclerView) screen.findViewById(R.id.rrg_goods_more), 0), R.id.rrg_dbgd_name);
    }

    @Test
    public void sortButtonsLoadMoreAndTap() {
        screen = start(RrgGoodMoreActivity.class, intent(RrgGoodMoreActivity.class).putExtra("title", "热销"));
        assertEquals("热销", text(screen, R.id.title_text));
        assertEquals("纯棉四件套", first());

        click(screen, R.id.rrg_btn3);          // 价格从高到低
        assertEquals("智能手环", first());
        click(screen, R.id.rrg_btn3);          // 价格从低到高
        assertEquals("纯棉四件套", first());
        click(screen, R.id.rrg_btn2);          // 销量从高到低
        assertEquals("坚果礼盒", first());
        click(screen, R.id.rrg_btn3);          // 换按钮：价格仍从高到低，按钮 2 的箭头复原
        assertEquals("智能手环", first());
        // Switching from button 2 to button 3 resets button 2's arrow to the rrg_bottom drawable,
        // checked by resource id through the shadow.
        assertEquals(R.drawable.rrg_bottom, shadowOf(((ImageView) screen.findViewById(R.id.rrg_btn2_bottom)).getDrawable()).getCreatedFromResId());
        // Button 1 restores the unsorted order, with the same first goods as on opening.
        click(screen, R.id.rrg_btn1);
        assertEquals("纯棉四件套", first());

        RecyclerView list = screen.findViewById(R.id.rrg_goods_more);
        assertEquals(10, size(list));
        loadMore(list);
        assertEquals(20, size(list));
        loadMoreFailing(list);                 // 第 3 页失败
        // Row 20 is the retry row shown after page 3 fails, so clicking it lets the next loadMore
        // load page 3's four goods.
        click(row(list, 20));                  // 点击重试
        loadMore(list);
        assertEquals(24, size(list));
        assertEquals("蜂蜜", text(row(list, 23), R.id.rrg_dbgd_name));

        click(row(list, 23));
        Intent detail = started(screen);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The last of the 24 goods opens the goods screen with its id as "GoodsID".
        assertEquals("124", detail.getStringExtra("GoodsID"));
    }

    /** The grids that the home page's category and activity buttons open hold only their own goods. */
    @Test
    public void categoryAndActivityGridsHoldOnlyTheirGoods() {
        screen = start(RrgGoodMoreActivity.class, intent(RrgGoodMoreActivity.class).putExtra("cate", "2"));
        assertEquals(Arrays.asList("蓝牙耳机", "充电宝", "数据线", "机械键盘", "无线鼠标", "手机支架", "U盘", "智能手环"), names());
        screen = start(RrgGoodMoreActivity.class, intent(RrgGoodMoreActivity.class).putExtra("activity_id", "21"));
        assertEquals(Arrays.asList("收纳箱", "懒人沙发", "充电宝", "手机支架", "红枣"), names());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reading the adapter's data instead of rows covers every loaded goods item, including
        // ones not laid out on screen.
        for (InfoSearch goods : ((RrgAdapterGoodsMores) ((RecyclerView) screen.findViewById(R.id.rrg_goods_more)).getAdapter()).getData()) {
            names.add(goods.getDbgd_name());
        }
        return names;
    }
}
