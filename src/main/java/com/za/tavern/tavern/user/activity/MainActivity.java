/*
 * Hosts the four main tabs as fragments in a NoScrollViewPager driven by a RadioGroup. selectTab
 * only checks a radio button; the group's listener maps that button to its index in tabIds and
 * moves the pager, so every tab change, from the extra, onNewIntent or go2Shop and go2lifecircle,
 * takes that one path. The screen has no presenter and loads nothing itself.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.mainfragment.HomeFragment;
import com.za.tavern.tavern.user.mainfragment.MineFragment;
import com.za.tavern.tavern.user.mainfragment.ShoppingFragment;
import com.za.tavern.tavern.user.mainfragment.StarFragment;
import com.za.tavern.tavern.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the four tabs 首页 (0), 生活圈 (1), 商城 (2) and 我的 (3). The int extra "pos" picks
 * the tab, also when the screen is reached again through onNewIntent.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.main_tab_group)
    RadioGroup tabGroup;

    /**
     * Index i here is page i of the pager, in the same order as the fragments.
     */
    private final int[] tabIds = {R.id.rb_home, R.id.rb_star, R.id.rb_shop, R.id.rb_mine};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<String> tabs = new ArrayList<>();
        tabs.add("首页");
        tabs.add("生活圈");
        tabs.add("商城");
        tabs.add("我的");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new StarFragment());
        fragments.add(new ShoppingFragment());
        fragments.add(new MineFragment());
        // A limit of 3 keeps all four fragments alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), tabs, fragments));
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id not in tabIds leaves the pager where it is.
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        // false switches without the scroll animation.
                        viewPager.setCurrentItem(i, false);
                    }
                }
            }
        });
        selectTab(getIntent().getIntExtra("pos", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see the newest extras.
        setIntent(intent);
        selectTab(intent.getIntExtra("pos", 0));
    }

    private void selectTab(int pos) {
        // Out-of-range values fall back to the first tab, e.g. -1 or 7 becomes 0.
        if (pos < 0 || pos >= tabIds.length) {
            pos = 0;
        }
        // the tab group's listener turns the pager
        ((RadioButton) findViewById(tabIds[pos])).setChecked(true);
    }

    /**
     * Called from the home tab's 商城 entry.
     */
    public void go2Shop() {
        selectTab(2);
    }

    /**
     * Called from the home tab's life circle "more" entry.
     */
    public void go2lifecircle() {
        selectTab(1);
    }

    @Override
    public Object newP() {
        // No presenter for this screen.
        return null;
    }

    @Override
    public void getNetData() {
    }
}
