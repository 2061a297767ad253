/*
 * Feeds a grid of picked image paths limited to nine, with an extra last cell showing an
 * add-picture button until nine are reached. getCount fixes the cell count, isShowAddItem flags
 * the position equal to the list size as the add cell, and getView either sets that button or
 * loads the path at that position through Glide. The caller's list is stored as is, so later edits
 * to it show when the grid is refreshed.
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

public class WyImagePublishAdapter extends BaseAdapter {
    private List<String> mDataList = new ArrayList<>();
    private Context mContext;


    public WyImagePublishAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mDataList = list;
    }

    @Override
    public int getCount() {
        // A null list yields a single add cell; nine paths yield nine image cells and no button;
        // otherwise, for example, five paths give six cells.
        if (mDataList == null) {
            return 1;
        } else if (mDataList.size() == 9) { //最多添加9张
            return 9;
        } else {
            return mDataList.size() + 1;
        }

    }

    @Override
    public String getItem(int position) {
        if (mDataList != null && mDataList.size() == 9) { //9张时，所有位置都填满
            return mDataList.get(position);
        } else if (mDataList != null && position >= 0 && position < mDataList.size()) {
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
        // Each call inflates a fresh row and ignores convertView, as the ViewHolder lint
        // suppression acknowledges.
        View view = View.inflate(mContext, R.layout.item_publish, null);
        ImageView image = (ImageView) view.findViewById(R.id.item_grid_image);

        if (isShowAddItem(position)) {
            image.setImageResource(R.mipmap.add_img_c);
            image.setBackgroundResource(R.color.white);
        } else {
            String path = mDataList.get(position);

            // Paths are cached fully on disk, and the generic image stands in while loading or
            // after a failed load.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_general)
                    .error(R.mipmap.image_general);
            Glide.with(mContext)
                    .load(path)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(image);


        }

        return view;
    }

    /**
     * 根据条件判断是否显示添加图片按钮
     */
    private boolean isShowAddItem(int position) {
        int size = mDataList == null ? 0 : mDataList.size();
        return position == size;
    }

}
