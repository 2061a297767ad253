/*
 * House management screen with three tabs, one HouseManageFragment each, built with 1, 2 and 3,
 * plus a count label for each tab. The counts arrive over RxBus: each ArrayList posted while the
 * screen lives updates all three labels. The bus is told to unsubscribe in onDestroy. Changing
 * page recolours the labels to mark the current tab. A top-bar button resets the shared house id
 * and opens the add-house screen.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.otherfragment.HouseManageFragment;
import com.za.tavern.tavern.event.RxBus;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.presenter.MyFriendsListPresent;
import com.za.tavern.tavern.utils.L;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HouseManageListActivity extends BaseActivity<MyFriendsListPresent> {

    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.roomOnNum)
    TextView roomOnNum;
    @BindView(R.id.roomDownNum)
    TextView roomDownNum;
    @BindView(R.id.roomProcessNum)
    TextView roomProcessNum;


    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("房屋管理");
        topBar.addRightImageButton(R.mipmap.addset, R.id.topbar_right_image_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.i("下一步");
                // HouseId is app-wide state, so it is overwritten before each launch and any id
                // left from an earlier house is not carried over.
                TApplication.HouseId = "";
                Router.newIntent(context).to(AddHouseActivity.class).launch();
            }
        });
        initView();
        // Receives every ArrayList posted on the bus, whatever its contents. The list needs at
        // least three elements, since indices 0 to 2 are read; a shorter one throws
        // IndexOutOfBoundsException.
        RxBus.getInstance().subscribe(ArrayList.class, new Consumer<ArrayList>() {
            @Override
            public void accept(ArrayList as) throws Exception {
                as.get(0).toString();
                L.i(as.get(0).toString());
                // Each element is shown through toString inside brackets, so any type works.
                // Posting [4, 0, 2] shows "(4)", "(0)" and "(2)" in label order.
                roomOnNum.setText("(" + as.get(0).toString() + ")");
                roomDownNum.setText("(" + as.get(1).toString() + ")");
                roomProcessNum.setText("(" + as.get(2).toString() + ")");
            }
        });

    }

    private void initView() {
        tabs = new ArrayList<>();
        tabs.add("在售");
        tabs.add("停售");
        tabs.add("待完善");

        fragments = new ArrayList<>();
        // The order of tab titles and fragments must stay matched, because the adapter receives
        // both lists and page index 0 pairs the first of each.
        fragments.add(new HouseManageFragment(1));
        fragments.add(new HouseManageFragment(2));
        fragments.add(new HouseManageFragment(3));
        //viewpager加载adapter

        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        // Creates one tab per adapter page and keeps tab and page selection in step, so tapping a
        // tab also triggers onPageSelected.
        tabLayout.setupWithViewPager(viewPager);
        //ViewPager添加切换界面的监听器
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                L.i("hh");
            }

            @Override
            public void onPageSelected(int position) {
                L.i("ss");
                // position is the page index. The current page's count gets 0xFF1AAD19 and the
                // other two get opaque black; position 1, for example, highlights roomDownNum.
                // Colours change only here, so before the first page change the labels keep the
                // colour from the layout.
                if (position == 0) {
                    roomOnNum.setTextColor(0xFF1AAD19);
                    roomDownNum.setTextColor(0xFF000000);
                    roomProcessNum.setTextColor(0xFF000000);
                } else if (position == 1) {
                    roomOnNum.setTextColor(0xFF000000);
                    roomDownNum.setTextColor(0xFF1AAD19);
                    roomProcessNum.setTextColor(0xFF000000);
                } else if (position == 2) {
                    roomOnNum.setTextColor(0xFF000000);
                    roomDownNum.setTextColor(0xFF000000);
                    roomProcessNum.setTextColor(0xFF1AAD19);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                L.i("dd");
            }
        });
    }

    @Override
    public MyFriendsListPresent newP() {
        return new MyFriendsListPresent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of the subscribe call in initData, made once the activity is destroyed so
        // later posts reach no destroyed views.
        RxBus.getInstance().unSubcribe();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_house_manage_activity;
    }

    @Override
    public void getNetData() {

    }
}
