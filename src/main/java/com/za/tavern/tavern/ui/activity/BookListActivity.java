/*
 * Screen that only supplies its layout: newP returns null, so no presenter is created, and
 * initData and getNetData do nothing.
 */
package com.za.tavern.tavern.ui.activity;

import android.os.Bundle;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;

/**
 * 订单列表
 */
public class BookListActivity extends BaseActivity{

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getNetData() {

    }

}
