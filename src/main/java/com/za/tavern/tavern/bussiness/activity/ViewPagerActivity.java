/*
 * Shows a list of picture URLs from the launching intent as full-screen pages, opening on a start
 * page that is also passed as text. Each URL becomes one ImageView that GlideUtils loads, and
 * MyPagerAdapter serves these views to the ViewPager. The top bar title tracks the current page as
 * position plus one over the total. A page-change listener updates it, and it is also set once
 * after the first jump. A missing list gives an empty pager and a blank title, and a missing or
 * non-numeric page opens the first picture.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.user.adapter.MyPagerAdapter;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of a review's pictures ("imgList"), opened at "page" (a number as text). The
 * title shows the page as "2/5".
 */
public class ViewPagerActivity extends BaseActivity<BasePresent> {

    @BindView(R.id.qm_topbar)
    QMUITopBar qmTopbar;
    /**
     * Never null once initData has run, because the page listener reads its size on every swipe.
     */
    private ArrayList<String> imgList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_pager_img;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imgList = getIntent().getStringArrayListExtra("imgList");
        // A missing "imgList" extra becomes an empty list, so the loop, the clamp and the title
        // below all work without null checks.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        ViewPager viewPager = findViewById(R.id.img_pager);
        List<View> pages = new ArrayList<>();
        for (String url : imgList) {
            ImageView imageView = new ImageView(context);
            // FIT_CENTER keeps the whole picture visible with its aspect ratio kept, letterboxed
            // on the full-screen page.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.loadImageViewErr(url, imageView, R.mipmap.image_general);
            pages.add(imageView);
        }
        viewPager.setAdapter(new MyPagerAdapter(pages));
        // The listener only fires when the page changes. A jump to page 0, which is already
        // current, may not call it, so the first title is set directly at the end of the method.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                qmTopbar.setTitle((position + 1) + "/" + imgList.size());
            }
        });
        int page = 0;
        // getStringExtra returns null when "page" is absent, and Integer.parseInt(null) throws
        // NumberFormatException, so an absent extra lands in the same fallback as text that is not
        // a number.
        try {
            page = Integer.parseInt(getIntent().getStringExtra("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        // Clamps into 0..size-1. With 5 pictures, "7" becomes min(7, 4) = 4 and "-3" becomes
        // max(0, -3) = 0. With no pictures, min(page, -1) is -1, which max turns into 0.
        page = Math.max(0, Math.min(page, imgList.size() - 1));
        viewPager.setCurrentItem(page, false);
        // An empty list shows a blank title rather than "1/0".
        qmTopbar.setTitle(imgList.isEmpty() ? "" : (page + 1) + "/" + imgList.size());
    }

    @Override
    public void getNetData() {

    }

    @Override
    public BasePresent newP() {
        return new BasePresent();
    }
}
