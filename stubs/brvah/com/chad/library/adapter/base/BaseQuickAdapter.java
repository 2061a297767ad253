// Stand-in for BRVAH's (BaseRecyclerViewAdapterHelper) BaseQuickAdapter: a RecyclerView adapter over a
// data list bound by convert(), with header/footer/empty views, item, long and child clicks that
// report data positions (headers not counted), and a load-more row at the end of the list.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111, LOADING_VIEW = 0x10000222, FOOTER_VIEW = 0x10000333, EMPTY_VIEW = 0x10000555;
    private static final int LOAD_DEFAULT = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout headerLayout, footerLayout;
    private FrameLayout emptyLayout;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean endGone;
    private int loadStatus = LOAD_DEFAULT;
    private RecyclerView recyclerView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
            loadStatus = LOAD_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<T>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        inserted(mData.size() - 1, 1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        inserted(position, 1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        inserted(mData.size() - newData.size(), newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internal = position + getHeaderLayoutCount();
        notifyItemRemoved(internal);
        notifyItemRangeChanged(internal, mData.size() - position);
    }

    private void inserted(int position, int count) {
        if (mData.size() == count) {
            notifyDataSetChanged(); // the empty view (if any) gives way to the rows
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    // ---- header / footer / empty ----

    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = wrapper(header.getContext());
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return headerLayout.getChildCount() - 1;
    }

    public int setHeaderView(View header) {
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            return addHeaderView(header);
        }
        headerLayout.removeViewAt(0);
        headerLayout.addView(header, 0);
        return 0;
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = wrapper(footer.getContext());
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return footerLayout.getChildCount() - 1;
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(int layoutResId) {
        setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
    }

    private static LinearLayout wrapper(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showEmpty() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        loadStatus = LOAD_DEFAULT;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(this);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        loadMoreEnable = enable;
        if (before != loadMoreCount()) {
            notifyDataSetChanged();
        }
    }

    public void loadMoreComplete() {
        setLoadStatus(LOAD_DEFAULT, false);
    }

    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** gone: drop the load-more row instead of showing the end-of-list text. */
    public void loadMoreEnd(boolean gone) {
        setLoadStatus(LOAD_END, gone);
    }

    private void setLoadStatus(int status, boolean gone) {
        int before = loadMoreCount();
        loadStatus = status;
        endGone = gone;
        if (before != loadMoreCount()) {
            notifyDataSetChanged();
        } else if (before == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int loadMoreCount() {
        if (loadMoreListener == null || !loadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return loadStatus == LOAD_END && endGone ? 0 : 1;
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /** The view with viewId inside the row at this layout position of the bound RecyclerView, or null. */
    public View getViewByPosition(int position, int viewId) {
        return getViewByPosition(recyclerView, position, viewId);
    }

    /** The view with viewId inside the row at this layout position, or null when that row is not laid out. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only the RecyclerView is kept here; the library also gives header, footer, empty and
        // load-more rows the full span under a GridLayoutManager, which this stub does not, so in
        // a grid those rows take one cell.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        index -= mData.size();
        return index < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(detach(headerLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detach(footerLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detach(emptyLayout));
            case LOADING_VIEW:
                return loadMoreHolder(parent);
            default:
                K holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getLayoutPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                    }
                });
                holder.itemView.setOnLongClickListener(v -> {
                    int position = holder.getLayoutPosition();
                    return itemLongClickListener != null && position != RecyclerView.NO_POSITION
                            && itemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
                });
                return holder;
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private K loadMoreHolder(ViewGroup parent) {
        // The load-more row here is a bare padded TextView holding the status text; the library
        // inflates its own load-more layout with a progress indicator and separate loading, failed
        // and end views.
        TextView view = new TextView(parent.getContext());
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (loadStatus == LOAD_FAIL) {
                setLoadStatus(LOAD_DEFAULT, false);
            }
        });
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                TextView view = (TextView) holder.itemView;
                view.setText(loadStatus == LOAD_FAIL ? "加载失败，请点我重试" : loadStatus == LOAD_END ? "没有更多数据" : "正在加载中...");
                if (loadStatus == LOAD_DEFAULT) {
                    loadStatus = LOAD_LOADING;
                    handler.post(() -> {
                        if (loadMoreListener != null && loadStatus == LOAD_LOADING) {
                            loadMoreListener.onLoadMoreRequested();
                        }
                    });
                }
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }
}
