/*
 * Shows a list of strings as tappable text rows and keeps the index of the marked one. The
 * subclasses for class, age and class-hour choices reuse the rows and the click handling, and
 * change the shared datas and selected fields directly. After a tap, every row is rebound so that
 * only the new position carries the highlight colour, and then the listener is told.
 */
package com.za.tavern.tavern.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.za.tavern.tavern.R;

import java.util.List;

/**
 * Text options of a drop-down filter panel, one per row. The list is kept by reference, so
 * notifyDataSetChanged shows what was added to it. The tapped option is marked and reported to
 * the listener with its position.
 */
public class BaseSexViewAdapter extends RecyclerView.Adapter<BaseSexViewAdapter.ViewHolder> {
    private Context context;
    /**
     * Protected so that subclasses can swap the list or set it to null; a null list shows no rows.
     */
    protected List<String> datas;
    private OnItemClickListener mOnItemClickListener;
    /** Position of the marked option, -1 for none. */
    protected int selected = -1;

    public BaseSexViewAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.expand_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.text.setText(datas.get(position));
        // The colour is chosen again on every bind. A recycled row that once held the mark loses
        // it once selected moves elsewhere.
        holder.text.setTextColor(position == selected ? Color.parseColor("#FF8C00") : Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time instead of captured at bind time, so it still
                // matches the row after items are inserted or removed.
                int pos = holder.getAdapterPosition();
                selected = pos;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the same gesture does not also fire
                // the tap handler.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int postion);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_expand_text);
        }
    }
}
