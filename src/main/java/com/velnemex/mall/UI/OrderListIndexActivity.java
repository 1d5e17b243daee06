/*
 * Shows orders in a tabbed, paged list and runs the actions offered by each order's two buttons.
 * CreateView builds the status tabs and maps the selected tab to the schedule value that
 * initOrderListIndex sends. Each page-1 response goes through initOrderList, which creates or
 * refills the adapter and wires up load more, button taps and row taps. loadMoreData fetches later
 * pages using the shared pager and tabPosition fields. Cancel, delete and receive post to the
 * server and reload page 1 on success; cancel first opens a dialog and keeps order_id until
 * onActivityResult sees its result.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.info.InfoOrderListIndex;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.OrderListIndexAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页
 */
public class OrderListIndexActivity extends BaseActivity {

    //待付款
    private static final int STATUS1 = 1;
    //待发货
    private static final int STATUS2 = 2;
    //待收货
    private static final int STATUS3 = 3;
    private static final int STATUS4 = 4;
    //待评价
    private static final int STATUS5 = 5;
    private static final int STATUS6 = 6;
    private static final int STATUS7 = 7;
    private static final int STATUS8 = 8;
    private static final int STATUS11 = 11;
    private TabLayout tabSchedule;
    //当前页码
    private int pager = 1;
    //订单状态数据标示
    private int tabPosition = 0;
    private RecyclerView orderList;
    private OrderListIndexAdapter orderListIndexAdapter;
    /**
     * Order id taken from the cancel button of an unpaid order. It is held while the dialog is
     * open, because initOrderCancel reads this field later from onActivityResult rather than
     * taking a parameter.
     */
    private String order_id;

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CreateView has to run after setContentView, because it looks up the tab layout and
        // recycler in this layout.
        setContentView(R.layout.activity_order_list_index);
        //解析界面信息
        CreateView();
        //初始化数据
        initOrderListIndex();
    }

    /**
     * 订单列表
     */
    private void initOrderListIndex() {

        // Sends the current tab's status (0 means all orders) and page 1, where the page counter
        // starts again. The response replaces the whole list and does not append to it.
        pager = 1;
        // schedule is the order status taken from tabPosition: 0 for all orders, 1 to 3 for the
        // next three tabs, and 5 for the review tab.
        ToolsHttpMap map = new ToolsHttpMap();
        //订单状态0  表示获取全部订单信息
        map.put("schedule", tabPosition);
        //页面标示
        map.put("page", pager);

        // Only onSuccess is overridden here, so a failed request is handled however HttpCallback
        // handles it by default, and the list keeps its current rows.
        ToolsHttp.post(OrderListIndexActivity.this, "https://api.shop.example/Api/order/index", map, new HttpCallback<ArrayList<InfoOrderListIndex>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<InfoOrderListIndex> data) {
                //订单列表数据
                initOrderList(data);
            }
        });

    }


    /**
     * 初始化订单列表
     */
    private void initOrderList(final ArrayList<InfoOrderListIndex> infoOrderListIndexs) {

        //刷新数据
        if (orderListIndexAdapter == null) {
            // The first response creates the adapter. Later responses reuse it through setNewData,
            // which replaces every row, including rows appended by load more.
            orderListIndexAdapter = new OrderListIndexAdapter(R.layout.item_order_index_item, infoOrderListIndexs);

        } else {
            orderListIndexAdapter.setNewData(infoOrderListIndexs);

        }

        //加载动画
        orderListIndexAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        //创建view到列表对象
        orderList.setLayoutManager(new LinearLayoutManager(OrderListIndexActivity.this));
        // The layout manager and adapter are set again on every reload. After the first call, the
        // same adapter instance is attached each time.
        orderList.setAdapter(orderListIndexAdapter);
        //每次只能第一个列表显示动画,如果为true,只在第一次进去的时候显示动画,下拉刷新不显示动画效果
        orderListIndexAdapter.isFirstOnly(false);
        //加载动画
        orderListIndexAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);

        //上拉加载功能
        orderListIndexAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes this adapter so loadMoreData can append the next page to it, or end
                // paging on it.
                loadMoreData(orderListIndexAdapter);
            }
        }, orderList);

        //点击事件
        orderListIndexAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the tapped order from the adapter's current rows, which also hold pages
                // appended by load more.
                InfoOrderListIndex bean = (InfoOrderListIndex) adapter.getData().get(position);
                Intent intent = new Intent();
                // Each status maps text_status_one_btn and text_status_two_btn to its own actions.
                // A child id that matches neither button does nothing.
                switch (bean.getOrder_status()) {
                    //待付款
                    case STATUS1:
                        //付款按钮
                        if (view.getId() == R.id.text_status_one_btn) {
                            // Opens the pay screen by class name under this application id, so
                            // that class must be in the built app for the start to succeed.
                            intent.setClassName(Tools.getApplicationId(), "com.buy9580.pay.UI.Buy9580PayDialog");

                            List<InfoOrderListIndex.GoodsListBean> goodsList = bean.getGoodsList();
                            // get(0) needs goodsList to hold at least one item, because the first
                            // goods name is sent as the order name.
                            InfoOrderListIndex.GoodsListBean firstGoods = goodsList.get(0);


                            intent.putExtra("order_sn", bean.getOrder_trade_no());
                            intent.putExtra("pay_amount", bean.getOrder_total_price());
                            intent.putExtra("order_name", firstGoods.getGoods_name());
                            // Uses request code 9937, the same code as the cancel dialog.
                            // onActivityResult runs the cancel only when the result code is 8937.
                            OrderListIndexActivity.this.startActivityForResult(intent, 9937);

                            //取消按钮
                        } else if (view.getId() == R.id.text_status_two_btn) {
                            intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.OrderCancelDialog");

                            // Stored before the dialog opens, because the cancel request is sent
                            // later from onActivityResult, not here.
                            order_id = bean.getOrder_id();

                            OrderListIndexActivity.this.startActivityForResult(intent, 9937);
                        }
                        break;
                    //待发货
                    case STATUS2:
                        //催促发货按钮
                        if (view.getId() == R.id.text_status_one_btn) {
                            // On success the remind request only shows a toast; the list is not
                            // reloaded.
                            initOrderRemind(bean);

                            // 申请退单
                        } else if (view.getId() == R.id.text_status_two_btn) {
                            intent.setClassName(Tools.getApplicationId(), "com.buy9580.mallcenter.UI.Buy9580RefundApplyActivity");
                            InfoOrderListIndex order = infoOrderListIndexs.get(position);
                            intent.putExtra("order_id", order.getOrder_id());
                            // Started without a result, so returning from the refund screen does
                            // not reload the list.
                            startActivity(intent);
                        }
                        break;
                    //待收货
                    case STATUS3:
                        //确认收货
                        if (view.getId() == R.id.text_status_one_btn) {

                            // On success the list reloads from page 1, so the order's new status
                            // shows.
                            initOrderReceive(bean);

                            // 查看物流
                        } else if (view.getId() == R.id.text_status_two_btn) {
                            startOrderExpress(bean);
                        }
                        break;
                    //待评价
                    case STATUS5:
                        //评价卖单
                        if (view.getId() == R.id.text_status_one_btn) {
                            // Both buttons for this status only show a toast that names the
                            // action.
                            ToolsToast.showLongToast("评价卖单");
                            //联系卖家
                        } else if (view.getId() == R.id.text_status_two_btn) {
                            ToolsToast.showLongToast("联系卖家");
                        }
                        break;
                    // Status 6 and the default branch act the same: button one deletes the order
                    // and button two shows a toast.
                    case STATUS6:
                        //删除订单
                        if (view.getId() == R.id.text_status_one_btn) {
                            initOrderDelete(bean);
                            //联系卖家
                        } else if (view.getId() == R.id.text_status_two_btn) {
                            ToolsToast.showLongToast("联系卖家");
                        }

                        break;
                    // Covers every status without its own case, including 4, 7, 8 and 11. As the
                    // last branch it needs no break.
                    default:
                        //删除订单
                        if (view.getId() == R.id.text_status_one_btn) {
                            initOrderDelete(bean);
                            //联系卖家
                        } else if (view.getId() == R.id.text_status_two_btn) {
                            ToolsToast.showLongToast("联系卖家");
                        }


                }

            }
        });

        //点击订单，跳转订单详情
        orderListIndexAdapter.addItemClickListener(new OrderListIndexAdapter.AddItemClickListener() {
            @Override
            public void onItemClick(InfoOrderListIndex bean) {
                Intent intent = new Intent(OrderListIndexActivity.this, OrderInfoActivity.class);
                intent.putExtra("OrderStatus", bean.getOrder_status());
                intent.putExtra("OrderId", bean.getOrder_id());
                // Request code 0 reloads the list on return, since the detail page may have
                // changed the order.
                startActivityForResult(intent, 0);

            }
        });


    }


    /**
     * 创建界面
     */
    private void CreateView() {
        //订单状态标签
        tabSchedule = (TabLayout) findViewById(R.id.tab_schedule);
        orderList = (RecyclerView) findViewById(R.id.recycler_order_list);
        //跳转时传入的标签位置
        tabPosition = getIntent().getIntExtra("Position", -1);

        // Tab indexes 0 to 4 stand for all, to pay, to ship, to receive and to review. The first
        // four indexes equal the schedule value sent to the server, and index 4 maps to status 5.
        tabSchedule.addTab(tabSchedule.newTab().setText("全部"));
        tabSchedule.addTab(tabSchedule.newTab().setText("待付款"));
        tabSchedule.addTab(tabSchedule.newTab().setText("待发货"));
        tabSchedule.addTab(tabSchedule.newTab().setText("待收货"));
        // The Position extra is one below the tab index. The default -1 selects tab 0 and sends
        // schedule 0, Position 1 selects tab 2 and sends schedule 2, and Position 3 selects tab 4,
        // which becomes schedule 5 below. A Position outside -1 to 3 makes getTabAt return null.
        tabSchedule.addTab(tabSchedule.newTab().setText("待评价"));
        //选择标示

        tabSchedule.getTabAt(++tabPosition).select();

        //"待评价"标签对应的订单状态为5
        if (tabPosition == 4) {
            tabPosition = tabPosition + 1;
        }
        //初始化数据
        initOrderListIndex();

        // The listener is added after the initial tab is selected, so that preselection does not
        // trigger a load through it.
        tabSchedule.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取数据
                pager = 1;
                // Uses the same mapping as at startup: index 4 sends status 5, and every other
                // index sends itself.
                if (4 == tab.getPosition()) {
                    tabPosition = tab.getPosition() + 1;
                } else {
                    tabPosition = tab.getPosition();
                }
                initOrderListIndex();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 尝试再次加载数据
     */
    private void loadMoreData(final OrderListIndexAdapter orderListIndexAdapter) {

        //数据个数没有填充满页面
        if (pager == 1 && orderListIndexAdapter.getData().size() < 10) {
            // not show load more
            orderListIndexAdapter.loadMoreEnd();

        } else {
            // The page number goes up before the request is sent and goes back down if it fails,
            // so the retry after loadMoreFail asks for the same page.
            pager = pager + 1;
            //实例化参数对象
            ToolsHttpMap map = new ToolsHttpMap();
            //页面标示
            map.put("page", "" + pager);
            // Uses the current tabPosition, so later pages belong to the tab that is open.
            map.put("schedule", tabPosition);

            ToolsHttp.post(context, "https://api.shop.example/Api/order/index", map, new HttpCallback<ArrayList<InfoOrderListIndex>>() {
                @Override
                public void onSuccess(int code, String msg, ArrayList<InfoOrderListIndex> data) {

                    // A full page of 10 means more may follow, so load more stays on. A shorter or
                    // empty page is appended and ends paging. For example, if pages 2 and 3 return
                    // 10 and 4 rows, 14 rows are added and paging then ends.
                    if (data.size() == 10) {

                        orderListIndexAdapter.addData(data);
                        //关闭加载动画
                        orderListIndexAdapter.loadMoreComplete();
                        //没有更多数据
                    } else if (data.size() >= 0 && data.size() < 10) {
                        orderListIndexAdapter.addData(data);
                        // 关闭加载更多
                        orderListIndexAdapter.loadMoreEnd();

                    }

                }

                @Override
                public void onError(int code, String msg, Throwable e) {
                    super.onError(code, msg, e);
                    ToolsToast.showLongToast(msg);
                    pager = pager - 1;
                    //加载失败显示用户点击重新加载
                    orderListIndexAdapter.loadMoreFail();

                }
            });

        }


    }

    /**
     * 取消未付款订单
     */
    private void initOrderCancel() {
        // Takes order_id from the field set when the cancel button was tapped.
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("order_id", order_id);
        map.put("cid", "1");

        ToolsHttp.post(OrderListIndexActivity.this, "https://api.shop.example/Api/order/cancel", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                ToolsToast.showLongToast("订单取消成功");
                // Reloads once the order is cancelled, so the list no longer shows it as unpaid.
                initOrderListIndex();
            }
        });
    }

    /**
     * 催卖家发货
     */
    private void initOrderRemind(InfoOrderListIndex data) {
        ToolsHttpMap map = new ToolsHttpMap();
        //订单id
        map.put("order_id", data.getOrder_id());
        // Uses context rather than the activity reference; the request carries only the order id.
        ToolsHttp.post(context, "https://api.shop.example/Api/order/remind", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                ToolsToast.showLongToast("已经催促卖家发货了...");

            }
        });
    }

    /**
     * 删除订单
     */
    private void initOrderDelete(InfoOrderListIndex data) {
        ToolsHttpMap map = new ToolsHttpMap();
        //订单id
        map.put("order_id", data.getOrder_id());
        ToolsHttp.post(context, "https://api.shop.example/Api/order/delete", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                ToolsToast.showLongToast("订单删除成功");
                // Reloads the current tabPosition from page 1, and replaces the list data.
                initOrderListIndex();

            }
        });

    }

    /**
     * 确认收货
     */
    private void initOrderReceive(InfoOrderListIndex data) {
        ToolsHttpMap map = new ToolsHttpMap();
        //订单id
        map.put("order_id", data.getOrder_id());
        ToolsHttp.post(context, "https://api.shop.example/Api/order/receive", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                ToolsToast.showLongToast("确认收货成功");
                // Reloads page 1 of the current tab, which replaces any rows added by load more.
                initOrderListIndex();

            }
        });
    }

    /**
     * Opens the logistics screen for the order. It is started without a result, so the list is not
     * reloaded on return.
     */
    private void startOrderExpress(InfoOrderListIndex bean) {
        Intent intent = new Intent(OrderListIndexActivity.this, OrderExpressActivity.class);
        intent.putExtra("OrderId", bean.getOrder_id());
        startActivity(intent);
    }


    //界面回传页面

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two checks are separate ifs. For request 9937 only result 8937 runs the cancel, so
        // any other result from the pay or cancel screens does nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        //取消订单
        if (requestCode == 9937 && resultCode == 8937) {
            // Uses the order_id stored when the cancel button was tapped. The list is reloaded
            // when the cancel request succeeds.
            initOrderCancel();
        }
        // Reloads for any result code from the detail page, including a back press, which returns
        // RESULT_CANCELED.
        if (requestCode == 0) {
            initOrderListIndex();
        }

    }
}
