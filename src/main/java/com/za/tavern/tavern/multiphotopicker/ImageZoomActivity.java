/*
 * Builds one ImageView page per URL in "imageList" and hands them to a ViewPager, with a
 * "current/total" label kept in step by a page-change listener. Each page has its own
 * ScaleGestureDetector, fed from a touch listener that returns false, so the same touches still
 * reach the view and its click listener closes the screen. The start page is clamped into the
 * list's range before it is set, and the label is then written once by hand. No network data is
 * loaded.
 */
package com.za.tavern.tavern.multiphotopicker;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.user.adapter.MyPagerAdapter;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of the "imageList" pictures, opened at "current_position". Pinch zooms the
 * shown picture (1x to 3x); a tap closes the viewer.
 */
public class ImageZoomActivity extends BaseActivity<BasePresent> {

    @BindView(R.id.zoom_pager)
    ViewPager zoomPager;
    @BindView(R.id.zoom_indicator)
    TextView zoomIndicator;
    private List<String> imageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_zoom;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // The extra may be missing, in which case nothing is added and the pager stays empty.
        List<String> list = (List<String>) getIntent().getSerializableExtra("imageList");
        if (list != null) {
            imageList.addAll(list);
        }
        List<View> pages = new ArrayList<>();
        for (String url : imageList) {
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.loadImageViewErr(url, imageView, R.mipmap.image_general);
            final ScaleGestureDetector detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    // The new scale is the current one times this gesture step, kept within 1 to
                    // 3; for example 2.5 × 1.4 = 3.5 becomes 3, and 1.2 × 0.7 = 0.84 becomes 1.
                    float scale = Math.max(1f, Math.min(3f, imageView.getScaleX() * d.getScaleFactor()));
                    imageView.setScaleX(scale);
                    imageView.setScaleY(scale);
                    return true;
                }
            });
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, android.view.MotionEvent event) {
                    detector.onTouchEvent(event);
                    // Returning false leaves the event unconsumed, so the ImageView's own handling
                    // still runs and a tap reaches the click listener below.
                    return false;
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            pages.add(imageView);
        }
        zoomPager.setAdapter(new MyPagerAdapter(pages));
        zoomPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 0 of 4 reads "1/4".
                zoomIndicator.setText((position + 1) + "/" + imageList.size());
            }
        });
        // Clamps the requested page: with 3 images an extra of 7 gives min(7, 2) = 2; with no
        // images min(x, -1) = -1 and max(0, -1) = 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("current_position", 0), imageList.size() - 1));
        zoomPager.setCurrentItem(position, false);
        // Set here because the pager may not report a selection when it is already on the
        // requested page (for example page 0); an empty list shows a blank label rather than
        // "1/0".
        zoomIndicator.setText(imageList.isEmpty() ? "" : (position + 1) + "/" + imageList.size());
    }

    @Override
    public void getNetData() {

    }

    @Override
    public BasePresent newP() {
        return new BasePresent();
    }
}
