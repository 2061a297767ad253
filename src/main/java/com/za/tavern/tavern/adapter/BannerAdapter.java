package com.za.tavern.tavern.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;
import com.za.tavern.tavern.R;

/**
 * Draws one banner page: loads the page's image URL into the banner's ImageView.
 */
public class BannerAdapter extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.image_general).error(R.mipmap.image_general))
                .into(imageView);
    }
}
