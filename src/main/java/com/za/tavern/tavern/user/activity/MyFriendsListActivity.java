/*
 * Presents the user's friends in four swipeable tabs and offers a one-tap action that sends them a
 * message. initView builds the tab titles and four MyFriendsFragment pages, paired by index, and
 * hands both lists to MyAdapter. It then links the TabLayout to the ViewPager. A right-hand button
 * in the top bar opens a confirmation dialog whose text says the message goes to all unpaid
 * friends. Only the confirm button asks the presenter to send it; cancel just closes the dialog.
 */
package com.za.tavern.tavern.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.otherfragment.MyFriendsFragment;
import com.za.tavern.tavern.user.presenter.MyFriendsPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */


public class MyFriendsListActivity extends BaseActivity<MyFriendsPresent> {
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;

    /**
     * Tab titles; index i names fragments.get(i), so both lists must change together.
     */
    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;

    @Override
    public int getLayoutId() {
        return R.layout.my_friendslist_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的好友");
        initView();
    }

    private void initView() {
        tabs = new ArrayList<>();
        tabs.add("所有");
        tabs.add("付费");
        tabs.add("普通");
        tabs.add("已推荐");

        fragments = new ArrayList<>();

        MyFriendsFragment workAllFragment = new MyFriendsFragment();
        Bundle bundle2 = new Bundle();
        // All four pages are the same fragment class, told apart only by the "type" argument: 0 to
        // 3 in tab order for all, paid, normal and recommended friends.
        bundle2.putInt("type", 0);
        workAllFragment.setArguments(bundle2);

        MyFriendsFragment workRecordFragment = new MyFriendsFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 1);
        workRecordFragment.setArguments(bundle3);

        MyFriendsFragment workCheckFragment = new MyFriendsFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 2);
        workCheckFragment.setArguments(bundle4);

        MyFriendsFragment workRejectFragment = new MyFriendsFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("type", 3);
        workRejectFragment.setArguments(bundle5);

        // The order of adding fixes each fragment's page index, and it must match the order of the
        // titles above.
        fragments.add(workAllFragment);
        fragments.add(workRecordFragment);
        fragments.add(workCheckFragment);
        fragments.add(workRejectFragment);

        // The adapter gets the fragment manager and both lists; setupWithViewPager then links the
        // tabs to the adapter's pages.
        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        tabLayout.setupWithViewPager(viewPager);

        // The click listener is set on the view that addRightTextButton returns, which is given
        // the id topbar_right_text_button.
        topBar.addRightTextButton("一键推荐", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(MyFriendsListActivity.this)
                        .setTitle("提示")
                        .setMessage("系统将给你所有未付费好友发送推荐购买会员消息，好友成功付费后将会成为你的粉丝确定发送消息吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                // This confirm path is the only place in the activity that starts
                                // the bulk message.
                                getP().getMessageAll();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件

                        dialog.dismiss();

                    }
                }).create().show();

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @Override
    public void getNetData() {

    }

    public void getMessageAllResult(BaseModel model) {
    }

    @Override
    public MyFriendsPresent newP() {
        return new MyFriendsPresent();
    }
}
