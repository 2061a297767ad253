/*
 * Shows up to five picked images followed by an add-picture footer cell, backed by a list handed
 * in through setData. getItemCount and getItemViewType together decide whether the footer exists
 * and where it sits. onCreateViewHolder inflates the layout for that type. onBindViewHolder wires
 * clicks back to the owning EvaluationShopActivity, which is given the current list, the tapped
 * position and this adapter's pos.
 */
package com.za.tavern.tavern.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.activity.EvaluationShopActivity;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluationShopImgAdapter extends RecyclerView.Adapter {
    private EvaluationShopActivity mActivity;
    private static final int ITEM_TYPE_IMAGE = 1;
    private static final int ITEM_TYPE_FOOTER = 0;
    private static final int MAX_SIZE = 5;
    private List<LocalMedia> mList;
    /**
     * Set once in the constructor and passed unchanged to openPicker and deletePicker with every
     * click.
     */
    private int pos;
    private String TAG = "QuestionImgAdapter";

    /**
     * The context must be an EvaluationShopActivity, otherwise this cast throws
     * ClassCastException.
     */
    public EvaluationShopImgAdapter(Context context, int pos) {
        this.mActivity = (EvaluationShopActivity) context;
        this.pos = pos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).addPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mList is read when the footer is tapped, not at bind time, so it is still
                    // null if setData has not run yet.
                    mActivity.openPicker(mList, pos);
                }
            });
        } else if (holder instanceof PhotoViewHolder) {
            // Image rows occupy positions 0 to size-1 and the footer comes after them, so position
            // indexes mList directly.
            String picPath = mList.get(position).getPath();
            GlideUtils.loadImageView(picPath, ((PhotoViewHolder) holder).ivPic);
            ((PhotoViewHolder) holder).ivDetelte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time; it is not re-read when the
                    // delete button is tapped.
                    mActivity.deletePicker(position, pos);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM_TYPE_IMAGE) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.layout_question_default_img, parent, false);
            return new EvaluationShopImgAdapter.PhotoViewHolder(view);
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.layout_question_default_img_footerview, parent, false);
            return new EvaluationShopImgAdapter.FooterViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType position = " + position);
        // With 3 images, positions 0 to 2 are images and 3 is the footer. With 5 images no
        // position gets the footer. A null or empty list yields only the footer.
        if (mList == null || mList.size() == 0) {
            return ITEM_TYPE_FOOTER;
        } else if (position == mList.size() && mList.size() < MAX_SIZE) {
            return ITEM_TYPE_FOOTER;
        } else {
            return ITEM_TYPE_IMAGE;
        }
    }

    @Override
    public int getItemCount() {

        // A null or empty list gives 1, which is the footer alone. One to four images give size +
        // 1. Exactly five give 5, with no footer.
        if (mList != null && mList.size() > 0 && mList.size() < MAX_SIZE) {
            Log.d(TAG, "getItemCount = " + (mList.size() + 1));
            return mList.size() + 1;
        } else if (mList != null && mList.size() == MAX_SIZE) {
            return MAX_SIZE;
        }

        Log.d(TAG, "getItemCount = 1");

        return 1;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_pic)
        View addPic;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic_2)
        ImageView ivPic;

        @BindView(R.id.iv_delete)
        ImageView ivDetelte;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the caller's list object itself rather than copying it, then rebinds every row.
     */
    public void setData(List<LocalMedia> data) {
        mList = data;
        notifyDataSetChanged();
    }

    public ArrayList<String> imgUrlList(List<LocalMedia> resultList){
        ArrayList<String> strings = new ArrayList<>();
        for (LocalMedia localMedia:resultList){
        }
        return strings;
    }
}
