/*
 * Drives a photo grid of at most six cells for BussinessIdentification2Activity. setData supplies
 * a list of image paths, and each path becomes a photo cell. While fewer than six paths are
 * present, one add cell is appended after them. Empty paths show a default image with a tappable
 * prompt text. Taps on that prompt or on the add cell call the activity's openPicker with the cell
 * position.
 */
package com.za.tavern.tavern.user.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.activity.BussinessIdentification2Activity;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

public class IdentificationImgAdapter extends RecyclerView.Adapter {
    private String TAG = "IdentificationImgAdapter";

    /**
     * This is the upper bound on photo cells; once the list reaches it, the add cell is no longer
     * shown.
     */
    private static final int MAX_SIZE = 6;
    private BussinessIdentification2Activity mActivity;//用于打开图片选择器
    private List<String> mList;
    /**
     * These view type ids are returned by getItemViewType and checked in onCreateViewHolder, where
     * any type other than IMAGE inflates the add cell.
     */
    private final static int ITEM_TYPE_FOOTER = 0;
    private final static int ITEM_TYPE_IMAGE = 1;

    /**
     * The context must be the BussinessIdentification2Activity itself; any other Context makes
     * this cast throw ClassCastException.
     */
    public IdentificationImgAdapter(Context context) {
        this.mActivity = (BussinessIdentification2Activity) context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PhotoViewHolder) {
            // A null or empty path shows image_general and reveals the prompt text; a real path
            // loads that image and hides the prompt.
            if(!TextUtils.isEmpty(mList.get(position))){
                GlideUtils.loadImageView(mList.get(position), ((PhotoViewHolder) holder).ivPic);
                ((PhotoViewHolder) holder).tvText.setVisibility(View.GONE);
            }else{
                GlideUtils.loadImageViewRes(R.mipmap.image_general, ((PhotoViewHolder) holder).ivPic);
                ((PhotoViewHolder) holder).tvText.setVisibility(View.VISIBLE);
            }
            ((PhotoViewHolder) holder).tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, and setData triggers a full rebind, so it
                    // stays in step with the list. Because the listener sits on tvText, which is
                    // GONE once a path exists, only empty slots open the picker.
                    mActivity.openPicker(position);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).addPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the add cell, position equals mList.size(): for example 3 with three
                    // paths, or 0 when the list is null or empty. That is the index one past the
                    // last path.
                    mActivity.openPicker(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_IMAGE) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_take_photo_default_img, parent, false);
            PhotoViewHolder viewHolder = new PhotoViewHolder(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_take_photo_add, parent, false);
            FooterViewHolder viewHolder = new FooterViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType position = " + position);
        // A null or empty list yields only the add cell, so onBindViewHolder never reads mList in
        // that case.
        if (mList == null || mList.size() == 0) {
            return ITEM_TYPE_FOOTER;
        }
        // Example: three paths give four rows, where positions 0-2 are images and 3 is the add
        // cell. With six paths, no position takes the footer branch.
        if (position == mList.size() && mList.size() < MAX_SIZE) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        // Row count: a null or empty list gives 1 (the add cell only), 1 to 5 paths give size + 1,
        // and exactly six paths give six rows with no add cell.
        if (mList != null && mList.size() > 0 && mList.size() < MAX_SIZE) {
            Log.d(TAG, "getItemCount = " + (mList.size() + 1));
            return mList.size() + 1;
        } else if (mList != null && mList.size() == MAX_SIZE) {
            return MAX_SIZE;
        } else {
            Log.d(TAG, "getItemCount = 1");
            return 1;
        }
    }

    /**
     * Stores the caller's list itself rather than a copy, then redraws all rows.
     */
    public void setData(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPic;
        @BindView(R.id.tv_text)
        TextView tvText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_add)
        ConstraintLayout addPic;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
