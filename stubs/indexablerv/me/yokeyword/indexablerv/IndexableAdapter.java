// Stand-in for IndexableRecyclerView's IndexableAdapter: the rows of an IndexableLayout. The layout
// groups the items under the first letter of their string form (A-Z, others under "#"), each group
// under a title row; subclasses create and bind the title and item views.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class IndexableAdapter<T> {
    List<T> datas;
    OnItemContentClickListener<T> clickListener;
    IndexableLayout layout;

    public interface OnItemContentClickListener<T> {
        /** originalPosition: index in setDatas' list; currentPosition: row in the shown list. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas = datas;
        if (layout != null) {
            layout.refresh();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        clickListener = listener;
    }
}
