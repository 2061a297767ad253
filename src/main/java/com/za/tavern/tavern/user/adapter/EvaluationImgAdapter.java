/*
 * Shows up to five picked images for one evaluation entry, followed by an add tile while fewer
 * than five are present. setData supplies the list and refreshes the view. getItemCount,
 * getItemViewType and onCreateViewHolder together decide whether each position is a photo or the
 * add tile. Taps call back into the hosting EvaluationActivity: the add tile opens the picker with
 * the current list, and the delete icon removes one image. Both callbacks pass pos so the activity
 * knows which entry the images belong to.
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
import com.za.tavern.tavern.user.activity.EvaluationActivity;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluationImgAdapter extends RecyclerView.Adapter {
    private String TAG = "QuestionImgAdapter";
    private List<LocalMedia> mList;

    /**
     * The constructor casts the given context, so this adapter can only be created with an
     * EvaluationActivity; any other context throws ClassCastException.
     */
    private EvaluationActivity mActivity;

    private static final int ITEM_TYPE_IMAGE = 1;
    private static final int ITEM_TYPE_FOOTER = 0;

    private static final int MAX_SIZE = 5;

    /**
     * Identifies which evaluation entry this image row serves; it is passed back with every picker
     * and delete callback.
     */
    private int pos;

    public EvaluationImgAdapter(Context context, int pos) {
        this.mActivity = (EvaluationActivity) context;
        this.pos = pos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).addPic.setOnClickListener(new View.OnClickListener() {   //增加图片
                @Override
                public void onClick(View v) {
                    mActivity.openPicker(mList, pos);
                }
            });
        } else if (holder instanceof PhotoViewHolder) {
            // Photo positions index mList directly. The add tile always comes last, so a photo
            // position never reaches mList.size().
            String path = mList.get(position).getPath();
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            GlideUtils.loadImageView(path, photoViewHolder.ivPic);

            photoViewHolder.ivDetelte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is sent, and it matches the list only
                    // while the list has not changed without a full rebind such as the one setData
                    // triggers.
                    mActivity.deletePicker(position, pos);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_IMAGE) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_question_default_img, parent, false);
            RecyclerView.ViewHolder viewHolder = new PhotoViewHolder(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_question_default_img_footerview, parent, false);
            RecyclerView.ViewHolder viewHolder = new FooterViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType position = " + position);
        // With 2 images, positions 0 and 1 are photos and position 2 is the add tile. With 5
        // images, position 5 never exists, so all five are photos. A null or empty list has a
        // single position 0, which is the add tile.
        if (mList == null || mList.size() == 0 || (position == mList.size() && mList.size() < MAX_SIZE)) {   //添加图片的入口
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        // The count is size plus one tile for 1 to 4 images, exactly 5 when the list is full, and
        // 1 (just the add tile) for a null or empty list.
        if (mList != null && mList.size() > 0 && mList.size() < MAX_SIZE) {
            Log.d(TAG, "getItemCount = " + (mList.size() + 1));
            return mList.size() + 1;
        }
        if (mList != null && mList.size() == MAX_SIZE) {
            return MAX_SIZE;
        }
        Log.d(TAG, "getItemCount = 1");
        return 1;
    }

    /**
     * ivPic and ivDetelte are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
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

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_pic)
        View addPic;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * after the next notify call.
     */
    public void setData(List<LocalMedia> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public ArrayList<String> imgUrlList(List<LocalMedia> mList) {
        ArrayList<String> list = new ArrayList<>();
        for (LocalMedia media : mList) {
        }
        return list;
    }

}
