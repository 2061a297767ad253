/*
 * Shows one image per item by passing the item's image path, the icon view and a fallback drawable
 * to GlideUtils; nothing else in the row is bound.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.YzCharacterItem;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

public class YzCharacterActivityAdapter extends BaseQuickAdapter<YzCharacterItem.DataBean,BaseViewHolder> {

    public YzCharacterActivityAdapter(int layoutResId, @Nullable List<YzCharacterItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzCharacterItem.DataBean item) {

        // The fallback here is img_default, unlike the image_general used by the listing and
        // comment adapters.
        GlideUtils.loadImageViewErr(item.getImagePath(), ((ImageView) helper.getView(R.id.iv_icon)), R.mipmap.img_default);


    }
}
