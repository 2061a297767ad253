/*
 * Builds the shopping tab: a list whose header holds a banner carousel, a one-page goods-class
 * pager and three two-column product grids, all filled from two presenter requests. initData sets
 * up the views first and then calls getNetData, which asks ShoppingPresent for the banner list and
 * for shop data near the saved longitude and latitude; pull-to-refresh reruns the same two
 * requests. The presenter answers through getBannerList and getShopQueryResult, and each of them
 * stops the refresh spinner and pushes its data into the header views. Banner clicks read the
 * cached bannerItem by position, so they rely on getBannerList having run. Every tap opens another
 * screen through Router with string extras.
 */
package com.za.tavern.tavern.user.mainfragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.base.BaseViewPagerFragmentAdapter;
import com.za.tavern.tavern.user.activity.OrderShopDetailActivity;
import com.za.tavern.tavern.user.activity.SearchListActivity;
import com.za.tavern.tavern.user.activity.ShopListActivity;
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.user.activity.YzManageDetailActivity;
import com.za.tavern.tavern.user.adapter.HeaderFansListAdapter;
import com.za.tavern.tavern.user.adapter.HeaderRecommendListAdapter;
import com.za.tavern.tavern.user.adapter.HeaderUpListAdapter;
import com.za.tavern.tavern.user.adapter.ShoppingFragmentAdapter;
import com.za.tavern.tavern.user.model.BannerItem;
import com.za.tavern.tavern.user.model.ShopQueryBean;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.otherfragment.GoodsClassFragment;
import com.za.tavern.tavern.user.presenter.ShoppingPresent;
import com.za.tavern.tavern.utils.BarUtils;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShoppingFragment extends BaseLazyFragment<ShoppingPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_shop_title)
    RelativeLayout rlShopTitle;
    /**
     * Inflated in initView and added as the list header; every header sub-view (banner, pager,
     * grids, "more" links) is looked up from it rather than from the fragment root.
     */
    private View header;
    private BGABanner banner;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Image URLs in the same order as bannerItem.getData(), so one banner position indexes both
     * lists.
     */
    private List<String> bannerList;
    private HeaderUpListAdapter headerUpListAdapter;
    private HeaderFansListAdapter headerFansListAdapter;
    private HeaderRecommendListAdapter headerRecommendListAdapter;
    private ViewPager viewPager;
    private BaseViewPagerFragmentAdapter fragmentAdapter;
    private ShoppingFragmentAdapter adapter;
    private int count = 0;
    /**
     * Last banner response kept for the click handler, which maps a clicked position back to its
     * entry.
     */
    private BannerItem bannerItem;

    @Override
    public int getLayoutId() {
        return R.layout.shopping_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run before getNetData, because the response callbacks write into adapters
        // and views that initView creates.
        initView();
        getNetData();
    }

    @Override
    public void getNetData() {
        getP().getBannerList("1");
        // SpUtils.get returns an Object, so the saved coordinates are cast to String; the fixed
        // defaults are used when nothing has been saved yet.
        String mLon = (String) SpUtils.get(getContext(), Constants.Lon, "114.305392");
        String mLat = (String) SpUtils.get(getContext(), Constants.Lat, "30.593098");
        getP().getShopQuery(mLon, mLat);
    }


    public void initView() {
        //Top边距
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlShopTitle.getLayoutParams();
        // Pushes the title bar down by the status bar height; the cast assumes the title's parent
        // is a LinearLayout.
        linearParams.topMargin = BarUtils.getStatusBarHeight(context);
        rlShopTitle.setLayoutParams(linearParams);

        // The spinner shows from the start and is cleared by whichever of the two responses
        // arrives first, since both callbacks call setRefreshing(false).
        swipeLayout.setRefreshing(true);
        swipeLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        initRefreshLayout();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no rows (null data); the header added below still shows while the row list
        // is empty.
        adapter = new ShoppingFragmentAdapter(R.layout.yz_item_layout, null);
        recyclerView.setAdapter(adapter);

        header = View.inflate(context, R.layout.shopping_header_fragment, null);
        adapter.addHeaderView(header);


        bannerList = new ArrayList<>();
        //获取轮播图资讯
        banner = header.findViewById(R.id.banner_shop);
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Casts context to Activity for Glide, so this fragment must be hosted in an
                // Activity context.
                Glide.with(((Activity) context)).load(model).into(itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Position indexes bannerItem's data directly because bannerList was built from it
                // in the same order; for example, the third image maps to getData().get(2).
                BannerItem.DataEntity dataEntity = bannerItem.getData().get(position);
                int type = dataEntity.getType();
                // Type picks the destination: 0 opens YzDetailActivity with a built query, 1 a
                // goods detail, 2 a stars detail, 3 the external URL, 4 YzManageDetailActivity;
                // any other type does nothing.
                switch (type) {
                    case 0:
                        String lon = (String) SpUtils.get(getContext(), Constants.Lon, "114.305392");
                        String lat = (String) SpUtils.get(getContext(), Constants.Lat, "30.593098");
                        // Builds the query the detail screen receives: one person, room type 0,
                        // both status flags 0, the saved city (or its default), paging "0"/"10".
                        UpYzListInfoItem orderYzInfo = new UpYzListInfoItem();
                        orderYzInfo.setCurrentLongitude(lon);
                        orderYzInfo.setCurrentLatitude(lat);

                        orderYzInfo.setLivePerson(1);
                        orderYzInfo.setRoomTypeId(0L);
                        orderYzInfo.setCustomStatus(0);
                        orderYzInfo.setFirstNightStatus(0);
                        orderYzInfo.setCityName((String) SpUtils.get(getContext(), Constants.Location, "武汉"));
                        // Stay runs from today to tomorrow; Calendar.add carries across month and
                        // year ends, so the last day of a month yields the first of the next as
                        // end date.
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df  = new   SimpleDateFormat("yyyy-MM-dd");
                        orderYzInfo.setStartDate(df.format(c.getTime()));
                        c.add(Calendar.DATE,1);
                        orderYzInfo.setEndDate(df.format(c.getTime()));

                        // Stays null when no user id is saved, so a logged-out user opens the
                        // detail with a null user id.
                        String currentId = SpUtils.get(getContext(), Constants.UserId, null) == null ? null : (String) SpUtils.get(getContext(), Constants.UserId, null);
                        orderYzInfo.setUserId(currentId);
                        orderYzInfo.setPage("0");
                        orderYzInfo.setNum("10");
                        Router.newIntent(getActivity()).to(YzDetailActivity.class)
                                .putString("id", "" + dataEntity.getBizId())
                                .putSerializable("orderYzInfo", orderYzInfo)
                                .launch();
                        break;
                    case 1:
                        Router.newIntent(context)
                                .to(OrderShopDetailActivity.class)
                                .putString("goodsId",""+dataEntity.getBizId())
                                .launch();
                        break;
                    case 2:
                        Router.newIntent(getActivity())
                                .to(StarsDetailActivity.class)
                                .putString("travelId",""+dataEntity.getBizId())
                                .launch();
                        break;
                    case 3:
                        // Parsing and launching sit in one try so a bad or null URL, or no app
                        // able to handle ACTION_VIEW, shows a short toast instead of crashing.
                        try {
                            Uri uri = Uri.parse(dataEntity.getNetUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }catch (Exception e){
                            getvDelegate().toastShort("链接异常");
                        }

                        break;
                    case 4:
                        Router.newIntent(getActivity())
                                .to(YzManageDetailActivity.class)
                                .putString("id",""+dataEntity.getBizId())
                                .launch();
                        break;
                }
            }
        });
        //点击标题栏进入搜索
        rlShopTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(SearchListActivity.class).launch();
            }
        });
        viewPager = (ViewPager) header.findViewById(R.id.view_pager);

        List<Fragment> mFragments = new ArrayList<>();

        // One GoodsClassFragment page; getShopQueryResult loops over fragmentAdapter.getCount(),
        // so each page added here also receives the goods classes.
        for (int i1 = 0; i1 < 1; i1++) {
            mFragments.add(new GoodsClassFragment());
        }

        fragmentAdapter = new BaseViewPagerFragmentAdapter(getFragmentManager(), mFragments);
        viewPager.setAdapter(fragmentAdapter);


        RecyclerView fansRecyclerView = header.findViewById(R.id.fans_recycler_view);
        // All three header grids use two columns and share the shopping_header_item row layout.
        fansRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        headerFansListAdapter = new HeaderFansListAdapter(R.layout.shopping_header_item, null);
        fansRecyclerView.setAdapter(headerFansListAdapter);


        RecyclerView upRecyclerView = header.findViewById(R.id.up_recycler_view);
        upRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        headerUpListAdapter = new HeaderUpListAdapter(R.layout.shopping_header_item, null);
        upRecyclerView.setAdapter(headerUpListAdapter);


        RecyclerView recommendRecyclerView = header.findViewById(R.id.recommend_recycler_view);
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        headerRecommendListAdapter = new HeaderRecommendListAdapter(R.layout.shopping_header_item, null);
        recommendRecyclerView.setAdapter(headerRecommendListAdapter);


        //更多监听
        header.findViewById(R.id.fans_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(ShopListActivity.class).putString("type", "fans").launch();
            }
        });
        header.findViewById(R.id.up_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(ShopListActivity.class).putString("type", "up").launch();
            }
        });
        header.findViewById(R.id.recommend_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(ShopListActivity.class).putString("type", "recommend").launch();
            }
        });

        //条目点击监听
        headerFansListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Router.newIntent(context).to(OrderShopDetailActivity.class)
                        .putString("goodsId","" + headerFansListAdapter.getData().get(position).getId())
                        .putString("merchantId","" + headerFansListAdapter.getData().get(position).getMerchantId())
                        .launch();
            }
        });
        headerUpListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Router.newIntent(context).to(OrderShopDetailActivity.class)
                        .putString("goodsId", "" + headerUpListAdapter.getData().get(position).getId())
                        .putString("merchantId", "" + headerUpListAdapter.getData().get(position).getMerchantId())
                        .launch();
            }
        });
        headerRecommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The recommend items expose their ids through getGoodsId and getMerchant_id,
                // unlike the other two grids, which use getId and getMerchantId.
                Router.newIntent(context).to(OrderShopDetailActivity.class)
                        .putString("goodsId", "" + headerRecommendListAdapter.getData().get(position).getGoodsId())
                        .putString("merchantId", "" + headerRecommendListAdapter.getData().get(position).getMerchant_id())
                        .launch();
            }
        });
    }


    /**
     * A pull-down reruns both requests through refresh, and the responses clear the spinner again.
     */
    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public ShoppingPresent newP() {
        return new ShoppingPresent();
    }

    private void refresh() {
        //重新获取数据请求
        getNetData();
    }

    /**
     * Presenter callback for the banner request; clearing before refilling keeps a refresh from
     * adding duplicates, e.g. three entries always give exactly three URLs at positions 0 to 2.
     */
    public void getBannerList(BannerItem bannerItem) {
        swipeLayout.setRefreshing(false);
        this.bannerItem = bannerItem;
        bannerList.clear();
        for (int i = 0; i < bannerItem.getData().size(); i++) {
            bannerList.add(bannerItem.getData().get(i).getImgUrl());
        }
        banner.setData(bannerList, null);
    }

    /**
     * Presenter callback for the shop query; it stops the spinner, toggles the fans "more" link
     * and replaces the data of all three grids.
     */
    public void getShopQueryResult(ShopQueryBean shopQueryBean) {
        swipeLayout.setRefreshing(false);
        //请求好了所有数据
        if (shopQueryBean.getData().getFriendBuyList().size() == 0) {
            // Hides the fans "more" link when the friend-buy list is empty and shows it again once
            // data returns on a later refresh.
            header.findViewById(R.id.fans_more).setVisibility(View.GONE);
        } else {
            header.findViewById(R.id.fans_more).setVisibility(View.VISIBLE);
        }
        headerFansListAdapter.setNewData(shopQueryBean.getData().getFriendBuyList());
        headerUpListAdapter.setNewData(shopQueryBean.getData().getNewGoods());
        headerRecommendListAdapter.setNewData(shopQueryBean.getData().getRecommendGoods());
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            ((GoodsClassFragment) fragmentAdapter.getItem(i)).setData(shopQueryBean.getData().getGoodsClass());
        }
    }
}
