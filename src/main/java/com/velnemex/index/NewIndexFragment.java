/*
 * Builds the project home page from a single request. A banner, a horizontal first list and a
 * filter bar sit as headers above a vertical second list. init shows the spinner and sends the
 * request. Each success rebuilds the whole recycler with a new layout manager, adapter and header
 * views, and onFinish hides the spinner. Every item and banner tap ends in startLinkType,
 * startProjectSearch or ToolsSkip; the first two open screens by class name with the id, type or
 * filter value as extras.
 */
package com.velnemex.index;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.index.adapter.newIndex.AdapterHeadPro1;
import com.velnemex.index.adapter.newIndex.AdapterNewIndex;
import com.velnemex.index.info.InfoNewIndex;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewIndexFragment extends BaseFragment {
    /**
     * Banner link types: "1" opens a project detail with an id cut from the link URL, and "2"
     * passes the URL to ToolsSkip. Any other value is ignored.
     */
    private static final String LINK_TYPE1 = "1";
    private static final String LINK_TYPE2 = "2";
    /**
     * Kept as a field because the request callback clears it after init has returned.
     */
    private SwipeRefreshLayout swipe;

    @Override
    protected int getLayoutId() {
        return R.layout.hlb_fragment_new_index;
    }

    @Override
    protected void init() {

        swipe = (SwipeRefreshLayout) inflate.findViewById(R.id.swipe);
        // The spinner shows during the first load. It is cleared in onFinish, whatever the answer.
        swipe.setRefreshing(true);
        swipe.setColorSchemeResources(R.color.wannoo_theme);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the same request, so a success replaces the adapter and all its
                // headers rather than adding to them.
                initProjectIndexFun();
            }
        });
        initProjectIndexFun();
    }

    /**
     * 请求接口
     */
    private void initProjectIndexFun() {
        String url = "https://api.shop.example/Api/Project/index";
        ToolsHttp.post(context, url, new HttpCallback<InfoNewIndex>() {
            @Override
            public void onSuccess(int code, String msg, InfoNewIndex infoNewIndex) {
                initProjectRecycler(infoNewIndex);//设置适配器
            }

            @Override
            public void onFinish() {
                swipe.setRefreshing(false);
            }
        });
    }

    private void initProjectRecycler(InfoNewIndex infoNewIndex) {
        // Held final so the click handler below reads the same list the adapter shows; the tap
        // position is used as an index into it.
        final List<InfoNewIndex.Pro2Bean.ListBeanX> proArray2 = infoNewIndex.getPro2().getList();
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.pro_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        AdapterNewIndex adapter = new AdapterNewIndex(R.layout.hlb_item_pro2, proArray2);


        // Headers appear in the order they are added: the banner first, then the first list, then
        // the filter bar.
        adapter.addHeaderView(getBannerView(infoNewIndex));//banner图

        adapter.addHeaderView(getPro1View(infoNewIndex));//divide1

        adapter.addHeaderView(getFilterView(infoNewIndex));//divide2


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoNewIndex.Pro2Bean.ListBeanX listBeanX = proArray2.get(position);

                String type = listBeanX.getType();
                String id = listBeanX.getId();
                startLinkType(id, type);
            }
        });


        recyclerView.setAdapter(adapter);
    }


    /**
     * 筛选条件栏
     */
    private View getFilterView(InfoNewIndex infoNewIndex) {
        // Inflated with no parent, since the adapter attaches it as a header.
        View inflateView = getLayoutInflater().inflate(R.layout.hlb_head_filter, null);
        final InfoNewIndex.Pro2Bean pro2 = infoNewIndex.getPro2();

        inflateView.findViewById(R.id.project_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter value is read when the button is tapped, not when the bar is built.
                startProjectSearch(pro2.getFilter().getValue());
            }
        });//查看全部的点击事件
        return inflateView;

    }


    /**
     * @return 第一项试玩
     */
    private View getPro1View(InfoNewIndex infoNewIndex) {
        View inflateView = getLayoutInflater().inflate(R.layout.hlb_head_pro1, null);
        final InfoNewIndex.Pro1Bean pro1 = infoNewIndex.getPro1();
        final InfoNewIndex.Pro1Bean.FilterBean filter = pro1.getFilter();
        final List<InfoNewIndex.Pro1Bean.ListBean> list = pro1.getList();
        RecyclerView pro1Recycler = (RecyclerView) inflateView.findViewById(R.id.pro1_recycler);
        LinearLayoutManager llManager = new LinearLayoutManager(context);
        // The first list scrolls sideways inside its header, apart from the vertical list below.
        llManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pro1Recycler.setLayoutManager(llManager);
        AdapterHeadPro1 adapter = new AdapterHeadPro1(R.layout.hlb_item_pro1, list);
        pro1Recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoNewIndex.Pro1Bean.ListBean listBean = list.get(position);
                String type = listBean.getType();
                String id = listBean.getId();
                startLinkType(id, type);
            }
        });
        inflateView.findViewById(R.id.project_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This header's own "see all" button passes the first list's filter value, while
                // the filter bar passes the second list's.
                startProjectSearch(filter.getValue());
            }
        });
        return inflateView;

    }


    /**
     * @param id   id
     * @param type type
     *             其他各个列表的子列表的点击跳转动作
     */
    private void startLinkType(String id, String type) {
        // The detail screen is opened by class name and receives the id and type as the "id" and
        // "type" string extras.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.setClassName(Tools.getApplicationId(), "com.valravio.mall.project.ActivityDetail");
        startActivity(intent);
    }


    /**
     * 各个列表的查看全部的点击跳转动作
     */
    private void startProjectSearch(String filterType) {
        // The search screen receives which list to show as the "filterType" extra.
        Intent intent = new Intent();
        intent.putExtra("filterType", filterType);
        intent.setClassName(Tools.getApplicationId(), "com.valravio.mall.project.ActivityProjectSearch");
        startActivity(intent);
    }


    /**
     * 顶部轮播图
     */
    private View getBannerView(InfoNewIndex infoNewIndex) {
        final List<InfoNewIndex.BannerBean> bannerArray = infoNewIndex.getBanner();
        // images and titles are filled in the banner list's order, so index i in both matches
        // bannerArray at i, and the click position below maps back to the right banner.
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoNewIndex.BannerBean bannerBean : bannerArray) {
            images.add(bannerBean.getTbimage());
            titles.add(bannerBean.getTitle());
        }

        View inflateView = getLayoutInflater().inflate(R.layout.hlb_head_banner, null);
        Banner banner = (Banner) inflateView.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(5);

        //设置图片加载器
        banner.setImageLoader(new BannerLoader());
        banner.setBannerTitles(titles);
        //设置轮播图片
        banner.setImages(images);
        //设置自动轮播
        banner.isAutoPlay(true);

        // start is called only after the style, loader, titles, images and autoplay are set; the
        // click listener is attached afterwards.
        banner.start();

        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                InfoNewIndex.BannerBean bannerBean = bannerArray.get(position);
                String proj_type = bannerBean.getProj_type();
                String link_type = bannerBean.getLink_type();
                String link_url = bannerBean.getLink_url();

                // The id is the part after the first hyphen, so "goods-42" gives "42". With no
                // hyphen, indexOf returns -1, the start becomes 0 and the whole URL is used as the
                // id.
                String id = link_url.substring(link_url.indexOf("-") + 1, link_url.length());
                if (LINK_TYPE1.equals(link_type)) {

                    startLinkType(id, proj_type);
                } else if (LINK_TYPE2.equals(link_type)) {

                    ToolsSkip.toActivityByUrl(context, link_url);
                }
            }
        });
        return inflateView;


    }

    /**
     * banner的加载器
     */
    private class BannerLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Images are stretched to fill the view, and each path is turned into a string before
            // it is passed to ToolsImage.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ToolsImage.loader(String.valueOf(path), imageView);
        }
    }
}
