/*
 * Shows one shop item's details as a vertical list under an inflated header view. initData builds
 * the list and the header, then getNetData asks the presenter for the item named by the "goodId"
 * argument. setShopDetailInfo then swaps the returned details list into the adapter. The
 * fragment's arguments must carry that key before the first load.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.adapter.ShopDetailItemAdapter;
import com.za.tavern.tavern.bussiness.model.ShopFragmentDetailItem;
import com.za.tavern.tavern.bussiness.presenter.ShopDetailFragmentPresent;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailFragment extends BaseLazyFragment<ShopDetailFragmentPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    RecyclerView headerRecyclerView;
    private TextView title, headText;
    private ImageView coverImage;
    private ShopDetailItemAdapter adapter;

    @Override
    public void initData(Bundle bundle) {
        initView();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Null data starts the adapter empty, and rows arrive later through setNewData.
        adapter = new ShopDetailItemAdapter(R.layout.shop_detail_item, null);
        recyclerView.setAdapter(adapter);
        // The header is inflated without a parent because addHeaderView attaches it. Its three
        // views are looked up here rather than bound by annotation.
        View view = View.inflate(context, R.layout.shop_detail_header, null);
        adapter.addHeaderView(view);
        title = (TextView) view.findViewById(R.id.title);
        headText = (TextView) view.findViewById(R.id.headText);
        coverImage = (ImageView) view.findViewById(R.id.coverImage);
        getNetData();
    }

    @Override
    public ShopDetailFragmentPresent newP() {
        return new ShopDetailFragmentPresent();
    }

    @Override
    public void getNetData() {
        // getArguments() is null when no arguments were set, which would throw here. The key
        // matches the extra that ShopManageUpFragment sends when a row is tapped.
        getP().getShopDetailInfo(getArguments().getString("goodId"));

    }

    public void setShopDetailInfo(ShopFragmentDetailItem list) {
        // Replaces every row but keeps the header; list and its getData() must be non-null.
        adapter.setNewData(list.getData().getDetailsList());
    }

    private List<String> setList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            list.add("Second" + i);
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stars_detail;
    }

    public void setStarDetailInfo(ShopFragmentDetailItem shopFragmentDetailItem) {

    }

}
