/*
 * Full-screen intro pager with four pages: three images from mipmap resources and an inflated last
 * page. A button on the last page opens MainActivity and finishes this screen. The pager adapter
 * keeps all four views alive and only attaches or detaches them.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.SettingPresent;

import java.util.ArrayList;
import java.util.List;

public class UserSplashActivity extends BaseActivity<SettingPresent> {

    @BindView(R.id.splash_vp)
    ViewPager splashVp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_splash;
    }

    @Override
    public void getNetData() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The translucent status bar is set before super.onCreate, so it is in place before the
        // base class builds the layout.
        QMUIStatusBarHelper.translucent(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle bundle) {
        List<View> list = new ArrayList<>();
        list.add(createImageView(R.mipmap.splash_1));
        list.add(createImageView(R.mipmap.splash_2));
        list.add(createImageView(R.mipmap.splash_3));
        // The fourth page is inflated here so that its button can be looked up and wired after the
        // adapter is set.
        View view4 = View.inflate(context, R.layout.splash_four, null);
        list.add(view4);
        ViewAdapter viewAdapter = new ViewAdapter(list);
        splashVp.setAdapter(viewAdapter);
        TextView vip = view4.findViewById(R.id.tv_next);
        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the intro means back from MainActivity does not return here.
                Router.newIntent(context).to(MainActivity.class).launch();
                finish();
            }
        });
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }


    /**
     * Pages are the prebuilt views themselves, so each view is also its own key object.
     */
    class ViewAdapter extends PagerAdapter {
        private List<View> datas;

        public ViewAdapter(List<View> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity check only works because instantiateItem returns the view itself.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = datas.get(position);
            // The same view instance is reused every time; destroyItem must detach it before it
            // can be added again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(datas.get(position));
        }
    }

    public ImageView createImageView(int id) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the page, cropping the image rather than letterboxing it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(id);
        return imageView;
    }

}
