/*
 * Binds each note in the user's trash into a row showing its title and last edit time. The delete
 * view is tagged with the adapter position on each bind, and its single click listener passes that
 * tag to whatever listener setOnDeleteClickListener stored, doing nothing while none is set.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.QueryMineTravels;

import java.util.List;

public class LifeCircleTrashFragmentAdapter extends BaseQuickAdapter<QueryMineTravels.DataBeanX.DataBean, BaseViewHolder> {

    public LifeCircleTrashFragmentAdapter(int layoutResId, @Nullable List<QueryMineTravels.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryMineTravels.DataBeanX.DataBean item) {
        helper.setText(R.id.name,item.getTitle());
        // Prefixes the update time with the label 最后编辑于 (last edited at).
        helper.setText(R.id.tv_time,"最后编辑于 "+item.getUpdateTime());

        View tv_delete = helper.getView(R.id.tv_delete);
        tv_delete.setTag(helper.getAdapterPosition());
        // Attached only once per view, so recycling doesn't stack listeners.
        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }

    private OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int itemPosition);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
}
