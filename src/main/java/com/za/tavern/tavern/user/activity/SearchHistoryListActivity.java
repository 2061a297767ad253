/*
 * Lets the user pick a search term and returns it to the calling activity with result code 13 and
 * a "name" extra. Past queries are read from preferences as a JSON string array and shown in a
 * vertical list that can be edited. Hot terms for the "city" extra are requested through the
 * presenter, which passes them to setHistoryList for a four-column grid. Every removal, clear or
 * addition rewrites the same preference key, so the list field and the stored JSON stay in step.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.HeaderSearchHistoryListAdapter;
import com.za.tavern.tavern.user.adapter.SearchHistoryListActivityAdapter;
import com.za.tavern.tavern.user.model.HotSearchItem;
import com.za.tavern.tavern.user.presenter.SearchHistoryListActivityPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryListActivity extends BaseActivity<SearchHistoryListActivityPresent> {
    /**
     * Starts empty so that a missing or empty preference still gives a usable list; otherwise
     * initView replaces it with the parsed array.
     */
    List<String> list = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.hot_search)
    RecyclerView fansRecyclerView;
    @BindView(R.id.tv_history_clear)
    TextView tvHistoryClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    private SearchHistoryListActivityAdapter mAdapter;
    private HeaderSearchHistoryListAdapter headerSearchHistoryListAdapter;
    private String cityName;
    private HotSearchItem hotSearchItem;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        // With the empty-string default, a first run skips parsing; TextUtils.isEmpty treats null
        // and "" alike.
        String string = (String) SpUtils.get(SearchHistoryListActivity.this, Constants.SEARCH_HISTORY, "");
        if (!TextUtils.isEmpty(string)) {
            list = JSON.parseArray(string, String.class);
        }
        cityName = getIntent().getStringExtra("city");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SearchHistoryListActivityAdapter(R.layout.search_history_item_layout, list);
        // With entries, only the clear button is made visible; with none, the history heading is
        // hidden, and the layout defaults decide the rest.
        if (list.size() > 0) {
            tvHistoryClear.setVisibility(View.VISIBLE);
        } else {
            tvHistory.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("name", adapter.getItem(position).toString());
                // The caller reads result code 13 and takes the chosen text from "name".
                setResult(13, intent);
                finish();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the entry, saves the shorter array and tells the adapter which row went;
                // for example, deleting index 1 of [a,b,c] stores ["a","c"].
                list.remove(position);
                String string1 = JSON.toJSONString(list);
                SpUtils.put(SearchHistoryListActivity.this, Constants.SEARCH_HISTORY, string1);
                mAdapter.notifyItemRemoved(position);
                if (list.size() == 0) {
                    tvHistoryClear.setVisibility(View.GONE);
                    tvHistory.setVisibility(View.GONE);
                }
            }
        });
        fansRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Starts with no data; rows arrive when setHistoryList runs after the request that
        // getNetData starts below.
        headerSearchHistoryListAdapter = new HeaderSearchHistoryListAdapter(R.layout.search_history_hot_item, null);
        headerSearchHistoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Looks up the term at the tapped position in hotSearchItem, which setHistoryList
                // stores.
                intent.putExtra("name", hotSearchItem.getData().get(position).getSearchName());
                setResult(13, intent);
                finish();
            }
        });
        fansRecyclerView.setAdapter(headerSearchHistoryListAdapter);
        getNetData();
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event with the Enter code returns the typed text. The history update
                // below still runs in this call, because finish only schedules the close.
                if (KeyEvent.KEYCODE_ENTER == keyCode) {

                    Intent intent = new Intent();
                    intent.putExtra("name", etSearch.getText().toString());
                    setResult(13, intent);
                    finish();

                    // Empty text and duplicates are not stored, so each term appears once;
                    // searching "x" twice adds it only the first time.
                    if (TextUtils.isEmpty(etSearch.getText()) || list.contains(etSearch.getText().toString())) {
                        return true;
                    }
                    list.add(etSearch.getText().toString());
                    String string1 = JSON.toJSONString(list);
                    SpUtils.put(SearchHistoryListActivity.this, Constants.SEARCH_HISTORY, string1);
                }
                // Returning false leaves the event to the EditText's default handling.
                return false;

            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_history_list_activity;
    }

    @Override
    public SearchHistoryListActivityPresent newP() {
        return new SearchHistoryListActivityPresent();
    }

    @Override
    public void getNetData() {
        // cityName comes from the "city" extra read in initView, which calls this only after
        // reading it.
        getP().getHistoryList(cityName);
    }

    public void setHistoryList(HotSearchItem hotSearchItem) {
        this.hotSearchItem = hotSearchItem;
        // Replaces the grid's rows with the response items and hides the hot-search heading when
        // there are none.
        headerSearchHistoryListAdapter.setNewData(hotSearchItem.getData());
        if (hotSearchItem.getData().size() == 0) {
            tvSearch.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_history_clear)
    public void onViewClicked() {
        // Stores an empty JSON array rather than removing the key, so the next launch parses it to
        // an empty list.
        list.clear();
        String string1 = JSON.toJSONString(list);
        SpUtils.put(SearchHistoryListActivity.this, Constants.SEARCH_HISTORY, string1);
        mAdapter.notifyDataSetChanged();
        tvHistoryClear.setVisibility(View.GONE);
        tvHistory.setVisibility(View.GONE);
    }
}
