/*
 * Shows a goods-detail page as a list with a header. Setup builds the RecyclerView adapter and
 * header first, then asks the presenter to load one item. Both detail setters replace the
 * adapter's rows with the item's goods text, and one of them also fills the header title and
 * scrolls back to the top.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.ShopDetailItemAdapter;
import com.za.tavern.tavern.user.model.ShopDetailItem;
import com.za.tavern.tavern.user.presenter.ShopDetailActivityPresent;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity<ShopDetailActivityPresent> {

    private ShopDetailItemAdapter adapter;
    private TextView title;
    private TextView headText;
    private ImageView coverImage;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        topBar.setTitle("详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with null data; rows arrive only through the setters below.
        adapter = new ShopDetailItemAdapter(R.layout.shop_detail_item, null);
        recyclerView.setAdapter(adapter);
        View headerView = View.inflate(context, R.layout.shop_detail_header, null);
        // The header is added first and its child views are then looked up inside the inflated
        // header, not the activity layout, so these ids must exist in shop_detail_header.
        adapter.addHeaderView(headerView);

        title = (TextView) headerView.findViewById(R.id.title);
        headText = (TextView) headerView.findViewById(R.id.headText);
        coverImage = (ImageView)headerView.findViewById(R.id.coverImage);

        // Called last because the response writes into adapter and title, which must already be
        // set.
        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stars_detail;
    }

    @Override
    public ShopDetailActivityPresent newP() {
        return new ShopDetailActivityPresent();
    }

    @Override
    public void getNetData() {
        // The goods id is a fixed literal, so every launch requests the same item.
        getP().getShopDetailInfo("1320002");
    }

    public void setStarDetailInfo(ShopDetailItem item) {
        title.setText(item.getData().getGoodsDetail().getTitle());
        // Scrolling to position 0 brings the header back into view as new rows replace the old
        // ones.
        recyclerView.smoothScrollToPosition(0);
        adapter.setNewData(item.getData().getGoodsText());
    }

    public void setShopDetailInfo(ShopDetailItem item) {
        adapter.setNewData(item.getData().getGoodsText());
    }

    private List<String> setList() {
        List<String> list = new ArrayList<>();
        // Builds fifty strings, "Second0" through "Second49".
        for (int i = 0; i < 50; i++) {
            list.add("Second" + i);
        }
        return list;
    }
}
