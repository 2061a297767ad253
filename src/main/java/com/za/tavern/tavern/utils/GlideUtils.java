/*
 * Loads images into an ImageView with Glide. Each request starts from Glide.with(imageView), so it
 * follows that view's lifecycle. The variants differ only in their RequestOptions: error drawable,
 * placeholder, circle crop or rounded corners.
 */
package com.za.tavern.tavern.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide; "Err" variants show the given drawable when the image can't be loaded.
 */
public class GlideUtils {

    public static void loadImageView(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImageViewRes(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void loadImageViewErr(String url, ImageView imageView, int errorRes) {
        Glide.with(imageView).load(url).apply(new RequestOptions().error(errorRes)).into(imageView);
    }

    public static void loadImageViewErrAndHolder(String url, ImageView imageView, int errorRes, int placeholderRes) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().error(errorRes).placeholder(placeholderRes))
                .into(imageView);
    }

    public static void loadCircleImageViewErr(String url, ImageView imageView, int errorRes) {
        Glide.with(imageView).load(url)
                .apply(RequestOptions.circleCropTransform().error(errorRes))
                .into(imageView);
    }

    /** radius is in dp. */
    public static void loadRoundImageViewErr(String url, ImageView imageView, int radius, int errorRes) {
        // RoundedCorners rejects a radius below 1 px, so the converted value is raised to at least
        // 1. For example, 0 dp gives 0 px and is raised to 1, and 8 dp at density 2.0 gives (int)
        // 16.5 = 16 px.
        int px = Math.max(1, Utils.dip2px(imageView.getContext(), radius));
        Glide.with(imageView).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(px)).error(errorRes))
                .into(imageView);
    }
}
