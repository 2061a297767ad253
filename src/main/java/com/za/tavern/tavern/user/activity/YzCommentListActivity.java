/*
 * Displays a vertical list with an inflated header view above the rows. The rows come from
 * setList, a list of fifty strings built locally. getNetData is empty, so the presenter created by
 * newP is not used to load anything on this screen.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.YzCommentListActivityAdapter;
import com.za.tavern.tavern.user.presenter.YzListPresent;

import java.util.ArrayList;
import java.util.List;

public class YzCommentListActivity extends BaseActivity<YzListPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private YzCommentListActivityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.yzcomment_list_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        topBar.setTitle("列表");
        initView();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives all of its rows here, so no further loading step is needed.
        adapter = new YzCommentListActivityAdapter(R.layout.yz_comment_item_layout, setList());
        recyclerView.setAdapter(adapter);
        // The header is inflated without a parent and handed to the adapter, which places it above
        // the first row.
        View headerView = View.inflate(context, R.layout.yz_comment_header_layout, null);
        adapter.addHeaderView(headerView);
    }

    @Override
    public YzListPresent newP() {
        return new YzListPresent();
    }

    @Override
    public void getNetData() {

    }

    /**
     * Builds fifty entries, "Second0" through "Second49", one per loop pass.
     */
    private List<String> setList() {
        List<String> listString = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            listString.add("Second" + i);
        }
        return listString;
    }

}
