/*
 * Hosts three tab pages for one merchant: houses, shop goods and reviews. Each page is a fragment
 * that gets its own Bundle holding the same "merchantId" extra. The tab titles and the fragments
 * are built in matching order and handed together to MyAdapter, which feeds the pager that the
 * TabLayout follows. The "flag" extra picks the starting page, and callers pass 0, 1 or 2 for the
 * three tabs.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.otherfragment.EvaluationListFragment;
import com.za.tavern.tavern.user.otherfragment.HouseListFragment;
import com.za.tavern.tavern.user.otherfragment.YzShopFragment;
import com.za.tavern.tavern.user.presenter.MyCollectionListPresent;
import com.za.tavern.tavern.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class YzRoomListActivity extends BaseActivity<MyCollectionListPresent> {
  @BindView(R.id.work_tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.work_viewpager)
  NoScrollViewPager viewPager;
  private MyAdapter work_Adapter;
  private List<Fragment> fragments;
  private List<String> tabs;

  @Override
  public void initData(Bundle savedInstanceState) {
    topBar.setTitle("驿栈");
    initView();
  }

  private void initView() {
    // Titles are added in the same order as the fragments below, so title i labels fragment i.
    tabs = new ArrayList<>();
    tabs.add("房源");
    tabs.add("商品");
    tabs.add("点评");
    fragments = new ArrayList<>();

    // Each fragment gets a new Bundle, so no two fragments share one arguments object.
    HouseListFragment houseListFragment = new HouseListFragment();
    Bundle bundle1 = new Bundle();
    bundle1.putString("merchantId", getIntent().getStringExtra("merchantId"));
    houseListFragment.setArguments(bundle1);
    fragments.add(houseListFragment);


    YzShopFragment shopFragment = new YzShopFragment();
    Bundle bundle = new Bundle();
    bundle.putString("merchantId", getIntent().getStringExtra("merchantId"));
    shopFragment.setArguments(bundle);
    fragments.add(shopFragment);

    EvaluationListFragment evaluationListFragment = new EvaluationListFragment();
    Bundle bundle2 = new Bundle();
    bundle2.putString("merchantId", getIntent().getStringExtra("merchantId"));
    evaluationListFragment.setArguments(bundle2);
    fragments.add(evaluationListFragment);




    work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
    viewPager.setAdapter(work_Adapter);

    // Called after setAdapter so that the tabs are built from the adapter's pages and titles.
    tabLayout.setupWithViewPager(viewPager);
    // A missing flag gives 0, so the house list is shown first.
    int index = getIntent().getIntExtra("flag", 0);

    viewPager.setCurrentItem(index);
  }

  @Override
  public MyCollectionListPresent newP() {
    return new MyCollectionListPresent();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_yz_user_room_list;
  }

  /**
   * Empty: this activity requests nothing itself, and each fragment only gets the merchant id.
   */
  @Override
  public void getNetData() {

  }


}
