/*
 * Runs a keyword search from the text box and shows the results as four grouped sections: yz, fy,
 * sp and fx. The sections sit inside one header view of an outer list that is otherwise empty.
 * initView must run first: it wires the back button and the search key, inflates the header, and
 * creates the four section adapters plus the title, more and divider views that getSearchListInfo
 * later fills. Pressing search with non-empty text calls getNetData, which hands the current text
 * to the presenter. getSearchListInfo then swaps in each section's list and shows or hides the
 * section views and the no-data layout. Taps open a detail screen for the item, or
 * SearchMoreActivity with a type code and the current keyword.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.HeaderFxListAdapter;
import com.za.tavern.tavern.user.adapter.HeaderFyListAdapter;
import com.za.tavern.tavern.user.adapter.HeaderSpListAdapter;
import com.za.tavern.tavern.user.adapter.HeaderYzListAdapter;
import com.za.tavern.tavern.user.adapter.SearchListActivityAdapter;
import com.za.tavern.tavern.user.model.SearchListItem;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.presenter.SearchListPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SearchListActivity extends BaseActivity<SearchListPresent> {

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * The outer adapter is created with no data and is never given any here; it only hosts the
     * header view that carries the four sections.
     */
    private SearchListActivityAdapter mAdapter;
    private HeaderYzListAdapter headerYzListAdapter;
    private HeaderFyListAdapter headerFyListAdapter;
    private HeaderSpListAdapter headerSpListAdapter;
    private HeaderFxListAdapter headerFxListAdapter;
    /**
     * These title, more and divider views are looked up from the header inside initView and stay
     * null until then, so getSearchListInfo must not run before initView.
     */
    private LinearLayout spRecyclerTitle;
    private LinearLayout fxRecyclerTitle;
    private View yzViewDivider;
    private View fyViewDivider;
    private View spViewDivider;
    private LinearLayout yzRecyclerMore;
    private LinearLayout fyRecyclerMore;
    private LinearLayout spRecyclerMore;
    private LinearLayout fxRecyclerMore;
    private LinearLayout yzRecyclerTitle;
    private LinearLayout fyRecyclerTitle;

    @Override
    public void initData(Bundle bundle) {
        // Only the views are set up here; no request goes out until the user presses the search
        // key.
        initView();

    }

    public void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true consumes it, while
                // returning false leaves other editor actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank input shows a toast, sends nothing and still consumes the action. Text
                    // made only of spaces is not empty by this test and is sent as it is.
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        ToastUtil.showShort(context, "搜索内容不能为空");
                        return true;
                    }
                    showDialog();
                    getNetData();
                    return true;
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The item click listener is empty, so taps on rows of the outer list do nothing; every
        // tappable item lives in the header sections.
        mAdapter = new SearchListActivityAdapter(R.layout.search_header_fy_item, null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The header is inflated with no parent and added to the outer adapter. Each section's
        // views below are found inside this header, not in the activity layout.
        View headview = View.inflate(context, R.layout.search_list_header_layout, null);
        mAdapter.addHeaderView(headview);

        RecyclerView yzRecyclerView = (RecyclerView) headview.findViewById(R.id.yz_recycler_view);
        yzRecyclerTitle = (LinearLayout) headview.findViewById(R.id.yz_recycler_title);
        yzRecyclerMore = (LinearLayout) headview.findViewById(R.id.yz_recycler_more);
        yzViewDivider = (View) headview.findViewById(R.id.yz_view_divider);
        yzRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        headerYzListAdapter = new HeaderYzListAdapter(R.layout.search_header_yz_item, null);
        yzRecyclerView.setAdapter(headerYzListAdapter);
        headerYzListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes this section adapter's own data, not the outer list, because
                // each section RecyclerView has its own adapter. The id is appended to an empty
                // string so it can be passed as a String extra.
                Router.newIntent(SearchListActivity.this).to(YzManageDetailActivity.class).putString("id", headerYzListAdapter.getData().get(position).getId() + "").launch();
            }
        });
        yzRecyclerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read when the button is tapped. If the box was edited after the
                // last search, the more screen searches the new text rather than the one whose
                // results are shown.
                Router.newIntent(SearchListActivity.this).to(SearchMoreActivity.class).putString("type","yz").putString("keyword",etSearch.getText().toString()).launch();
            }
        });

        RecyclerView fyRecyclerView = (RecyclerView) headview.findViewById(R.id.fy_recycler_view);
        fyRecyclerTitle = (LinearLayout) headview.findViewById(R.id.fy_recycler_title);
        fyRecyclerMore = (LinearLayout) headview.findViewById(R.id.fy_recycler_more);
        fyViewDivider = (View) headview.findViewById(R.id.fy_view_divider);
        fyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        headerFyListAdapter = new HeaderFyListAdapter(R.layout.yz_item_layout, null);
        fyRecyclerView.setAdapter(headerFyListAdapter);
        headerFyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The stored coordinates are cast to String, and the literal values apply only
                // when nothing is stored under these keys.
                String lon = (String) SpUtils.get(context, Constants.Lon, "114.305392");
                String lat = (String) SpUtils.get(context, Constants.Lat, "30.593098");
                UpYzListInfoItem orderYzInfo = new UpYzListInfoItem();
                orderYzInfo.setCurrentLongitude(lon);
                orderYzInfo.setCurrentLatitude(lat);
                // The booking query passed to the detail screen uses fixed values: one person,
                // room type 0, and both status flags 0.
                orderYzInfo.setLivePerson(1);
                orderYzInfo.setRoomTypeId(0L);
                orderYzInfo.setCustomStatus(0);
                orderYzInfo.setFirstNightStatus(0);

                Calendar todayDate = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                orderYzInfo.setStartDate(format.format(todayDate.getTime()));

                // The end date is the start date plus one day. Calendar.add carries over into the
                // month and year, so on the last day of a month the end date becomes the first of
                // the next month.
                todayDate.add(Calendar.DAY_OF_MONTH, 1);
                orderYzInfo.setEndDate(format.format(todayDate.getTime()));
                // The user id stays null when none is stored; both branches of the conditional
                // give the stored value or null.
                orderYzInfo.setUserId((String) SpUtils.get(context, Constants.UserId, null) != null ? (String) SpUtils.get(context, Constants.UserId, null) : null);
                // Paging is sent as strings, requesting page "0" with "10" items.
                orderYzInfo.setPage("0");
                orderYzInfo.setNum("10");

                Router.newIntent(context).to(YzDetailActivity.class).putString("id", headerFyListAdapter.getData().get(position).getId() + "").putSerializable("orderYzInfo", orderYzInfo).launch();

            }
        });
        fyRecyclerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(SearchListActivity.this).to(SearchMoreActivity.class).putString("type","fy").putString("keyword",etSearch.getText().toString()).launch();
            }
        });

        RecyclerView spRecyclerView = (RecyclerView) headview.findViewById(R.id.sp_recycler_view);
        spRecyclerTitle = (LinearLayout) headview.findViewById(R.id.sp_recycler_title);
        spRecyclerMore = (LinearLayout) headview.findViewById(R.id.sp_recycler_more);
        spViewDivider = (View) headview.findViewById(R.id.sp_view_divider);
        spRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        headerSpListAdapter = new HeaderSpListAdapter(R.layout.shop_list_item_layout, null);
        spRecyclerView.setAdapter(headerSpListAdapter);
        headerSpListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both ids come from the same tapped row: the goods id and its merchant id.
                Router.newIntent(context).to(OrderShopDetailActivity.class).putString("goodsId", headerSpListAdapter.getData().get(position).getId() + "").putString("merchantId", headerSpListAdapter.getData().get(position).getMerchantId() + "").launch();
            }
        });
        spRecyclerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(SearchListActivity.this).to(SearchMoreActivity.class).putString("type","sp").putString("keyword",etSearch.getText().toString()).launch();
            }
        });

        // The fx section has no divider lookup of its own; spViewDivider is the divider shown or
        // hidden with the fx list.
        RecyclerView fxRecyclerView = (RecyclerView) headview.findViewById(R.id.fx_recycler_view);
        fxRecyclerTitle = (LinearLayout) headview.findViewById(R.id.fx_recycler_title);
        fxRecyclerMore = (LinearLayout) headview.findViewById(R.id.fx_recycler_more);
        fxRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        headerFxListAdapter = new HeaderFxListAdapter(R.layout.search_header_fx_item, null);
        fxRecyclerView.setAdapter(headerFxListAdapter);
        headerFxListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Router.newIntent(SearchListActivity.this).to(StarsDetailActivity.class).putString("travelId", headerFxListAdapter.getData().get(position).getTravelsId() + "").launch();
            }
        });
        fxRecyclerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(SearchListActivity.this).to(SearchMoreActivity.class).putString("type","fx").putString("keyword",etSearch.getText().toString()).launch();
            }
        });
    }

    @Override
    public SearchListPresent newP() {
        return new SearchListPresent();
    }

    @Override
    public void getNetData() {
        // The text is read at call time, and the editor listener only calls this after its blank
        // check.
        getP().getSearchListInfo(etSearch.getText().toString());
    }

    /**
     * Each of the four lists in info.getData() must be non-null, because size() is called on every
     * one of them. setNewData replaces a section's data instead of appending, so a new search
     * discards the previous results.
     */
    public void getSearchListInfo(SearchListItem info) {
        headerYzListAdapter.setNewData(info.getData().getMerchant());
        headerFyListAdapter.setNewData(info.getData().getPostRoom());
        headerSpListAdapter.setNewData(info.getData().getGoods());
        headerFxListAdapter.setNewData(info.getData().getTravels());
        //处理是否显示驿站
        if (info.getData().getMerchant().size() > 0) {
            yzRecyclerTitle.setVisibility(View.VISIBLE);
            if (info.getData().getMerchant().size() >= 3) {
                yzRecyclerMore.setVisibility(View.VISIBLE);
            }else {
                yzRecyclerMore.setVisibility(View.GONE);
            }
        } else {
            yzRecyclerTitle.setVisibility(View.GONE);
            yzRecyclerMore.setVisibility(View.GONE);
        }

        //处理是否显示房源
        if (info.getData().getPostRoom().size() > 0) {
            // The divider toggled here is the yz one, yet it follows the fy list, so it appears
            // whenever fy has items even if yz is empty. The fy and sp dividers are likewise
            // driven by the next section's list.
            yzViewDivider.setVisibility(View.VISIBLE);
            fyRecyclerTitle.setVisibility(View.VISIBLE);
            if (info.getData().getPostRoom().size() >= 3) {
                fyRecyclerMore.setVisibility(View.VISIBLE);
            }else {
                fyRecyclerMore.setVisibility(View.GONE);
            }
        } else {
            yzViewDivider.setVisibility(View.GONE);
            fyRecyclerTitle.setVisibility(View.GONE);
            fyRecyclerMore.setVisibility(View.GONE);
        }

        //处理是否显示商品
        if (info.getData().getGoods().size() > 0) {
            fyViewDivider.setVisibility(View.VISIBLE);
            spRecyclerTitle.setVisibility(View.VISIBLE);
            if (info.getData().getGoods().size() >= 3) {
                spRecyclerMore.setVisibility(View.VISIBLE);
            }else {
                spRecyclerMore.setVisibility(View.GONE);
            }
        } else {
            fyViewDivider.setVisibility(View.GONE);
            spRecyclerTitle.setVisibility(View.GONE);
            spRecyclerMore.setVisibility(View.GONE);
        }

        //处理是否显示生活圈
        if (info.getData().getTravels().size() > 0) {
            spViewDivider.setVisibility(View.VISIBLE);
            fxRecyclerTitle.setVisibility(View.VISIBLE);
            if (info.getData().getTravels().size() >= 3) {
                fxRecyclerMore.setVisibility(View.VISIBLE);
            }else {
                fxRecyclerMore.setVisibility(View.GONE);
            }
        } else {
            spViewDivider.setVisibility(View.GONE);
            fxRecyclerTitle.setVisibility(View.GONE);
            fxRecyclerMore.setVisibility(View.GONE);
        }

        // The outer list is redrawn so the header, whose inner views just changed, is laid out
        // again.
        mAdapter.notifyDataSetChanged();
        // The no-data layout is shown only when all four lists are empty; a single item in any of
        // them hides it.
        if (info.getData().getTravels().size() <= 0 && info.getData().getGoods().size() <= 0 && info.getData().getPostRoom().size() <= 0 && info.getData().getMerchant().size() <= 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.searchlist_activity;
    }


}
