/*
 * Drives an image picker grid: each stored path becomes a Glide-loaded cell, and one add tile
 * follows them until nine paths are stored. getCount and getItem derive the cell count and items
 * from the caller's list, and getView renders each cell. isShowAddItem marks the cell whose
 * position equals the list size. The list is held by reference, so the caller's edits appear after
 * notifyDataSetChanged.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.za.tavern.tavern.R;

import java.util.ArrayList;
import java.util.List;

public class KtImagePublishAdapter extends BaseAdapter {
    private Context mContext;

    private List<String> mDataList = new ArrayList<>();

    public KtImagePublishAdapter(Context context, List<String> imageList) {
        mContext = context;
        // The passed list replaces the default empty one and may be null.
        mDataList = imageList;
    }

    @Override
    public int getCount() {
        // Even with no list there is one cell: the add tile at position 0.
        if (mDataList == null){
            return 1;
        }

        // Exactly nine paths hide the add tile. Otherwise, e.g. with 5 paths, the count is 5 + 1 =
        // 6.
        if (mDataList.size() == 9){
            return 9;
        }
        return (mDataList.size() + 1);
    }

    @Override
    public String getItem(int position) {
        // At nine paths every position is an image, so the path is returned directly.
        if (mDataList != null && mDataList.size() == 9){
            return mDataList.get(position);
        }

        if (mDataList != null && position >= 0
                && position < mDataList.size()) {
            return mDataList.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row and ignores convertView; the annotation suppresses the lint
        // warning about this.
        convertView = View.inflate(mContext, R.layout.item_publish, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_grid_image);

        if (isShowAddItem(position)) {
            imageView.setImageResource(R.mipmap.add_img_c);
            imageView.setBackgroundResource(R.color.white);
        } else {//显示图片
            String path = mDataList.get(position);
            RequestOptions myOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_general)
                    .error(R.mipmap.image_general);

            Glide.with(mContext).load(path).transition(DrawableTransitionOptions.withCrossFade()).apply(myOptions).into(imageView);
        }

        return convertView;
    }
    /**
     * 是否显示加号图标
     */
    private boolean isShowAddItem(int position) {
        // With 5 paths only position 5 gives true. With nine, getCount stops at position 8, so no
        // position gives true.
        int size = mDataList == null ? 0 : mDataList.size();
        return position == size;
    }

}
