/*
 * Binds one travel search result per row: title and nickname as text, a cover rounded with radius
 * argument 8 and image_general as its fallback, and a circular avatar with notlogin as its
 * fallback, both loaded through GlideUtils.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.SearchListItem;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

public class HeaderFxListAdapter extends BaseQuickAdapter<SearchListItem.DataBean.TravelsBean,BaseViewHolder> {

    public HeaderFxListAdapter(int i, @Nullable List<SearchListItem.DataBean.TravelsBean> data) {
        super(i, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListItem.DataBean.TravelsBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.nickName, item.getNickName());
        GlideUtils.loadRoundImageViewErr(item.getCoverImage(), (ImageView) helper.getView(R.id.coverImage), 8,
                R.mipmap.image_general);
        GlideUtils.loadCircleImageViewErr(item.getHeadImage(),(ImageView) helper.getView(R.id.iv_header),
                R.mipmap.notlogin);
    }
}
