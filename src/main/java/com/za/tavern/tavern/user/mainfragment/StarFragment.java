/*
 * Shows a three-tab pager of StarsFragment feeds with custom tab views, plus title-bar actions for
 * search and for adding a travel note. initData sets the status-bar margin, builds the tabs and
 * pages, links TabLayout to ViewPager and then replaces each tab's view with getTabView. In that
 * view a bold 14sp label marks the selected tab, and the selection listener moves that style as
 * the selection changes. getNetData is empty, so the pages load their own content. Clicks reach
 * onViewClicked through the generated binding.
 */
package com.za.tavern.tavern.user.mainfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.SearchListActivity;
import com.za.tavern.tavern.user.activity.TravelNoteActivity;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.otherfragment.StarsFragment;
import com.za.tavern.tavern.user.presenter.StarPresent;
import com.za.tavern.tavern.utils.BarUtils;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class StarFragment extends BaseLazyFragment<StarPresent> {
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.rl_star_title)
    RelativeLayout rlStarTitle;
    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        //Top边距
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlStarTitle.getLayoutParams();
        // Pushes the title bar below the status bar; the cast assumes a LinearLayout parent.
        linearParams.topMargin= BarUtils.getStatusBarHeight(context);
        rlStarTitle.setLayoutParams(linearParams);

        tabs = new ArrayList<>();
        tabs.add("全部生活圈");
        tabs.add("粉丝生活圈");
        tabs.add("好友生活圈");
        // The i-th fragment pairs with the i-th tab label, so reordering either list changes which
        // feed a tab shows.
        fragments = new ArrayList<>();fragments.add(new StarsFragment(2));
        fragments.add(new StarsFragment(0));
        fragments.add(new StarsFragment(1));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        work_Adapter = new MyAdapter(getChildFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Custom views are set only after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter and would drop views set earlier.
        for (int i = 0; i < tabLayout.getTabCount(); i++) { //遍历tabLayout
            TabLayout.Tab tab = tabLayout.getTabAt(i);//获得每个tab
            if (tab != null) {
                tab.setCustomView(getTabView(i)); //给每个tab设置布局
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                /**
                 * 选择某个tab的时候，改变这个tab的字体大小，样式
                 */
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                if (textView != null) {
                    textView.setTextSize(14);//14sp
                    textView.setTextColor(Color.BLACK);
                    textView.getPaint().setFakeBoldText(true);//变粗
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                if (textView != null) {
                    textView.setTextSize(12);
                    textView.setTextColor(Color.BLACK);
                    textView.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



    }

    @Override
    public StarPresent newP() {
        return new StarPresent();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.star_fragment;
    }

    /**
     * Position 0 starts styled as selected because the pager opens on the first page; the label
     * texts repeat the tabs list and must stay in step with it.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_item_textview);
        if (position == 0) {
            textView.setTextSize(14);
            textView.setTextColor(Color.BLACK);
            textView.getPaint().setFakeBoldText(true);
        } else {
            textView.setTextSize(12);
            textView.setTextColor(Color.BLACK);
            textView.getPaint().setFakeBoldText(false);
        }
        if (position == 0) {
            textView.setText("全部生活圈");
        } else if (position == 1) {
            textView.setText("粉丝生活圈");
        } else if (position == 2) {
            textView.setText("好友生活圈");
        }
        return view;
    }


    @OnClick({R.id.add_travel_notes, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_travel_notes:
                go2add();
                break;
            case R.id.tv_search:
                Router.newIntent(context).to(SearchListActivity.class).launch();
                break;
        }
    }

    /**
     * An empty saved user id (the default "") sends the user to LoginActivity; any other value
     * opens TravelNoteActivity.
     */
    public void go2add() {
        Object uid = SpUtils.get(getContext(), Constants.UserId, "");
        if (uid.equals("")) {
            Router.newIntent(getActivity())
                    .to(LoginActivity.class)
                    .launch();
        } else {
            Router.newIntent(context)
                    .to(TravelNoteActivity.class)
                    .launch();
        }
    }

}
