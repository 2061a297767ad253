/*
 * Shows a paged list of search results of one kind for the keyword passed in the intent; the kind
 * is chosen by the type extra, one of yz, sp, fy or fx. initData reads both extras, builds the
 * list in initView, then requests page 0 through getNetData, which routes to the presenter method
 * for that type. Each getMore...ListInfo callback wraps the returned rows in SearchMorMultiBean
 * with an item-type code (0 yz, 1 fy, 2 fx, 3 sp), appends them and calls notifyAndLoadMore.
 * Scrolling to the end raises page and repeats the request, and tapping a row opens the detail
 * screen for its code.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.model.MoreSpListBean;
import com.za.tavern.tavern.user.adapter.SearchMoreRvAdapter;
import com.za.tavern.tavern.user.model.MoreFxListBean;
import com.za.tavern.tavern.user.model.MoreFyListBean;
import com.za.tavern.tavern.user.model.MoreYzListBean;
import com.za.tavern.tavern.user.model.SearchMorMultiBean;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.presenter.SearchMorePresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SearchMoreActivity extends BaseActivity<SearchMorePresent> {

    /**
     * type decides the title, the request and the row kind. It must be non-null, since a switch on
     * a null String throws NullPointerException. Any other value leaves the title unset and sends
     * no request.
     */
    private String type;
    /**
     * The page index starts at zero and is sent with each request; only the load-more listener
     * increases it.
     */
    private int page=0;
    private String keyword;
    @BindView(R.id.qm_topbar)
    QMUITopBar qmuiTopBar;
    @BindView(R.id.search_more)
    RecyclerView searchMore;
    private ArrayList<SearchMorMultiBean> searchMorMultiBeans;
    private SearchMoreRvAdapter searchMoreRvAdapter;
    /**
     * isMore is false for the first request and is set by the first load-more. It is never reset,
     * so notifyAndLoadMore only updates load-more state from that point on.
     */
    private boolean isMore=false;
    @Override
    public void initData(Bundle bundle) {
        type = getIntent().getStringExtra("type");
        keyword =getIntent().getStringExtra("keyword");
        initView();
        getNetData();
    }

    private void initView() {
        switch (type){
            case "yz":
                qmuiTopBar.setTitle("更多驿栈");
                break;
            case "sp":
                qmuiTopBar.setTitle("更多商品");
                break;
            case "fy":
                qmuiTopBar.setTitle("更多房源");
                break;
            case "fx":
                qmuiTopBar.setTitle("更多生活圈");
                break;
        }
        searchMore.setLayoutManager(new LinearLayoutManager(context));
        searchMorMultiBeans = new ArrayList<>();
        searchMoreRvAdapter = new SearchMoreRvAdapter(searchMorMultiBeans);
        searchMore.setAdapter(searchMoreRvAdapter);
        searchMoreRvAdapter.setEnableLoadMore(true);
        searchMoreRvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, so the first load-more asks for page 1.
                page++;
                isMore = true;
                getNetData();
            }
        }, searchMore);

        searchMoreRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item-type code picks both the detail screen and which bean getter to
                // read: 0 uses the yz bean, 1 the fy bean and 2 the fx bean.
                switch (searchMorMultiBeans.get(position).getItemType()){
                    case 0:
                        Router.newIntent(SearchMoreActivity.this).to(YzManageDetailActivity.class).putString("id", searchMorMultiBeans.get(position).getMoreYzListBean().getId() + "").launch();
                        break;
                    case 1:
                        // This builds the same booking query as the search list: stored or default
                        // coordinates, one person, today to tomorrow, page "0" of "10".
                        String lon = (String) SpUtils.get(context, Constants.Lon, "114.305392");
                        String lat = (String) SpUtils.get(context, Constants.Lat, "30.593098");
                        UpYzListInfoItem orderYzInfo = new UpYzListInfoItem();
                        orderYzInfo.setCurrentLongitude(lon);
                        orderYzInfo.setCurrentLatitude(lat);
                        orderYzInfo.setLivePerson(1);
                        orderYzInfo.setRoomTypeId(0L);
                        orderYzInfo.setCustomStatus(0);
                        orderYzInfo.setFirstNightStatus(0);

                        Calendar todayDate = Calendar.getInstance();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        orderYzInfo.setStartDate(format.format(todayDate.getTime()));

                        todayDate.add(Calendar.DAY_OF_MONTH, 1);
                        orderYzInfo.setEndDate(format.format(todayDate.getTime()));
                        orderYzInfo.setUserId((String) SpUtils.get(context, Constants.UserId, null) != null ? (String) SpUtils.get(context, Constants.UserId, null) : null);
                        orderYzInfo.setPage("0");
                        orderYzInfo.setNum("10");

                        Router.newIntent(context).to(YzDetailActivity.class).putString("id", searchMorMultiBeans.get(position).getMoreFyListBean().getId() + "").putSerializable("orderYzInfo", orderYzInfo).launch();
                        break;
                    case 2:
                        Router.newIntent(SearchMoreActivity.this).to(StarsDetailActivity.class).putString("travelId", searchMorMultiBeans.get(position).getMoreFxListBean().getTravelsId() + "").launch();
                        break;
                }

            }
        });

    }

    @Override
    public SearchMorePresent newP() {
        return new SearchMorePresent();
    }

    @Override
    public void getNetData() {
        switch (type){
            case "yz":
                getP().getMoreYzListInfo(keyword,page);
                break;
            case "sp":
                getP().getMoreSpListInfo(keyword,page);
                break;
            case "fy":
                getP().getMoreFyListInfo(keyword,page);
                break;
            case "fx":
                getP().getMoreFxListInfo(keyword,page);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_more;
    }

    public void getMoreYzListInfo(MoreYzListBean info) {
        // Rows are appended rather than replaced, so pages accumulate in one list. A page with no
        // rows adds nothing but still updates the load-more state.
        for (int i = 0; i <info.getData().size() ; i++) {
            SearchMorMultiBean searchMorMultiBean = new SearchMorMultiBean(0);
            searchMorMultiBean.setMoreYzListBean(info.getData().get(i));
            searchMorMultiBeans.add(searchMorMultiBean);
        }
        notifyAndLoadMore(info.getData().size());
    }
    public void getMoreFyListInfo(MoreFyListBean info) {
        for (int i = 0; i <info.getData().size() ; i++) {
            SearchMorMultiBean searchMorMultiBean = new SearchMorMultiBean(1);
            searchMorMultiBean.setMoreFyListBean(info.getData().get(i));
            searchMorMultiBeans.add(searchMorMultiBean);
        }
        notifyAndLoadMore(info.getData().size());
    }
    public void getMoreFxListInfo(MoreFxListBean info) {
        for (int i = 0; i <info.getData().size() ; i++) {
            SearchMorMultiBean searchMorMultiBean = new SearchMorMultiBean(2);
            searchMorMultiBean.setMoreFxListBean(info.getData().get(i));
            searchMorMultiBeans.add(searchMorMultiBean);
        }
        notifyAndLoadMore(info.getData().size());
    }
    public void getMoreSpListInfo(MoreSpListBean info) {
        for (int i = 0; i <info.getData().size() ; i++) {
            SearchMorMultiBean searchMorMultiBean = new SearchMorMultiBean(3);
            searchMorMultiBean.setMoreSpListBean(info.getData().get(i));
            searchMorMultiBeans.add(searchMorMultiBean);
        }
        notifyAndLoadMore(info.getData().size());
    }

    /**
     * num is the row count of the page just added. Once isMore is set, 10 or more marks the load
     * as complete so another page can be requested, while fewer, such as 7, ends loading for good.
     * On the first request isMore is false, so neither call is made.
     */
    private void notifyAndLoadMore(int num) {
        searchMoreRvAdapter.notifyDataSetChanged();
        if (isMore) {
            if (num >= 10) {
                searchMoreRvAdapter.loadMoreComplete();
            } else {
                searchMoreRvAdapter.loadMoreEnd();
            }
        }
    }
}
