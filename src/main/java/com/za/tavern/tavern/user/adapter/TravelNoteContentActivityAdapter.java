/*
 * Binds the rows of an editable travel-note body, each either a text paragraph or an image slot,
 * chosen by the item's type. Text edits go straight into the presenter by adapter position rather
 * than into the item bean, so the presenter holds the edited content. Image slots route taps on
 * choose_image to the adapter's item-child click listener.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.user.presenter.TravelNoteContentPresent;
import com.za.tavern.tavern.utils.L;

import java.util.List;

public class TravelNoteContentActivityAdapter extends BaseQuickAdapter<TravelNoteContentItem.DataBean,BaseViewHolder> {

    /**
     * Receives setData(position, text) for every text change in any row.
     */
    private TravelNoteContentPresent travelNoteContentPresent;

    public TravelNoteContentActivityAdapter(int layoutResId, @Nullable List<TravelNoteContentItem.DataBean> data, TravelNoteContentPresent travelNoteContentPresent) {
        super(layoutResId, data);
        this.travelNoteContentPresent = travelNoteContentPresent;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TravelNoteContentItem.DataBean item) {

        // Type 1 is a text row and type 0 an image row; any other type changes no visibility and
        // leaves the recycled row as it was.
        if (item.getType() == 1){
            L.i(item.getText() + helper.getLayoutPosition() + " bbbbbb");

            //用type来判断布局的显示和隐藏

            //helper.getView()其实就是itemView.findViewById(viewId)
            helper.getView(R.id.text).setVisibility(View.VISIBLE);
            helper.getView(R.id.image).setVisibility(View.GONE);

            EditText editText = helper.getView(R.id.title);

            // A recycled EditText would otherwise keep the watcher from an earlier binding and
            // also write this row's typing into the old row's position. Keeping the watcher in the
            // view tag lets it be removed first.
            Object oldWatcher = editText.getTag(R.id.title);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 当文本框发生变化时调用, 这里写逻辑
                    // 将数据保存在P里
                    int position = helper.getLayoutPosition();

                    // The position is read when the text changes, not when the row is bound, so it
                    // reflects the row's current place in the list.
                    travelNoteContentPresent.setData(position, s + "");

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // The watcher is added before setText, so the bound text also reaches the presenter
            // for this position.
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.title, watcher);
            helper.setText(R.id.title, item.getText());//会调用到onTextChanged

        }else if (item.getType() == 0){
            L.i(item.getText() + helper.getLayoutPosition() + " aaaaaaa");

            helper.getView(R.id.text).setVisibility(View.GONE);
            helper.getView(R.id.image).setVisibility(View.VISIBLE);


            // For image rows the text field carries the image location that is passed to Glide.
            Glide.with( mContext ).load(item.getText()).into((ImageView) helper.getView(R.id.coverImage));

            helper.addOnClickListener(R.id.choose_image);
        }

    }
}
