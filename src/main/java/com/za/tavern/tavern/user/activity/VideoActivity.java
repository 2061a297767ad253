/*
 * Plays one video from the "url" intent extra in a JzvdStd player, shows the "image" extra as its
 * thumbnail, and releases all playback when the screen pauses.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.utils.GlideUtils;

public class VideoActivity extends BaseActivity<BasePresent> {

    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public BasePresent newP() {
        return new BasePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView(){
        topBar.setTitle("视频");
        String videourl = getIntent().getStringExtra("url");
        // Falls back to image_general when the thumbnail cannot be loaded.
        GlideUtils.loadImageViewErr(getIntent().getStringExtra("image"),
                videoplayer.thumbImageView,R.mipmap.image_general);
        videoplayer.setUp(videourl,"", 0);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void onBackPressed(){
        // Jzvd.backPress returns true when the player consumed the back press, for example to
        // leave fullscreen, and the activity then stays open.
        if (Jzvd.backPress()){
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

}
