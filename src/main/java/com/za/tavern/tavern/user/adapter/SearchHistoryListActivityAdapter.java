/*
 * Lists search history strings, one per row, each with its own delete button.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;

import java.util.List;

public class SearchHistoryListActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryListActivityAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


        helper.setText(R.id.name, item);
        // Registering iv_delete as a child click sends taps to the host's OnItemChildClickListener
        // along with the row position, so the host can remove that entry.
        helper.addOnClickListener(R.id.iv_delete);

    }
}
