// Stand-in for IndexableRecyclerView's IndexableLayout: a list of header rows and letter-grouped
// content rows with a title row per group (title rows come from the IndexableAdapter), and an index
// bar on the right; tapping a letter scrolls
// to its group (and, with setOverlayStyle_Center, shows the letter large in the centre for a moment).
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class IndexableLayout extends FrameLayout {
    private static final int TITLE = Integer.MAX_VALUE - 1, CONTENT = Integer.MAX_VALUE - 2;

    private final RecyclerView list;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private boolean showOverlay;
    private int compareMode;
    private IndexableAdapter adapter;
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>(); // {viewType, label or entity, original position, header adapter}
    private final SparseArray<IndexableHeaderAdapter> headerTypes = new SparseArray<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        overlay = new TextView(context);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0xAA000000);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return rows.size();
            }

            @Override
            public int getItemViewType(int position) {
                return (Integer) rows.get(position)[0];
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TITLE) {
                    return adapter.onCreateTitleViewHolder(parent);
                }
                if (viewType != CONTENT) {
                    return headerTypes.get(viewType).onCreateContentViewHolder(parent);
                }
                RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (adapter.clickListener != null && position != RecyclerView.NO_POSITION) {
                        Object[] row = rows.get(position);
                        adapter.clickListener.onItemClick(v, (Integer) row[2], position, row[1]);
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object[] row = rows.get(position);
                int type = (Integer) row[0];
                if (type == TITLE) {
                    adapter.onBindTitleViewHolder(holder, (String) row[1]);
                } else if (type == CONTENT) {
                    adapter.onBindContentViewHolder(holder, row[1]);
                } else {
                    ((IndexableHeaderAdapter) row[3]).onBindContentViewHolder(holder, row[1]);
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        list.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        refresh();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter headerAdapter) {
        headers.add(headerAdapter);
        refresh();
    }

    public void setOverlayStyle_Center() {
        showOverlay = true;
    }

    /** 0: items sorted by their string form inside each letter group; otherwise kept in given order. */
    public void setCompareMode(int mode) {
        compareMode = mode;
        refresh();
    }

    void refresh() {
        rows.clear();
        headerTypes.clear();
        indexBar.removeAllViews();
        for (IndexableHeaderAdapter header : headers) {
            addIndex(header.index);
            if (header.indexTitle != null && adapter != null) {
                rows.add(new Object[]{TITLE, header.indexTitle, -1, null});
            }
            headerTypes.put(header.getItemViewType(), header);
            if (header.datas != null) {
                for (Object data : header.datas) {
                    rows.add(new Object[]{header.getItemViewType(), data, -1, header});
                }
            }
        }
        if (adapter != null && adapter.datas != null) {
            TreeMap<String, List<Integer>> groups = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b));
            for (int i = 0; i < adapter.datas.size(); i++) {
                // Rows are grouped by the first character of the item's string form, so a name
                // that does not start with a Latin letter goes under "#", unlike
                // IndexableRecyclerView, which converts the entity's index field to pinyin before
                // grouping.
                String key = String.valueOf(adapter.datas.get(i));
                char first = key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
                String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                if (!groups.containsKey(letter)) {
                    groups.put(letter, new ArrayList<Integer>());
                }
                groups.get(letter).add(i);
            }
            for (Map.Entry<String, List<Integer>> group : groups.entrySet()) {
                if (compareMode == 0) {
                    java.util.Collections.sort(group.getValue(), (a, b) -> String.valueOf(adapter.datas.get(a)).compareTo(String.valueOf(adapter.datas.get(b))));
                }
                addIndex(group.getKey());
                rows.add(new Object[]{TITLE, group.getKey(), -1, null});
                for (int i : group.getValue()) {
                    rows.add(new Object[]{CONTENT, adapter.datas.get(i), i, null});
                }
            }
        }
        list.getAdapter().notifyDataSetChanged();
    }

    private void addIndex(final String label) {
        final int position = rows.size();
        TextView letter = new TextView(getContext());
        letter.setText(label);
        letter.setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        letter.setPadding(2 * pad, pad / 2, 2 * pad, pad / 2);
        letter.setOnClickListener(v -> {
            if (list.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                list.scrollToPosition(position);
            }
            if (showOverlay) {
                overlay.setText(label);
                overlay.setVisibility(VISIBLE);
                removeCallbacks(hideOverlay);
                postDelayed(hideOverlay, 800);
            }
        });
        indexBar.addView(letter);
    }

    private final Runnable hideOverlay = new Runnable() {
        @Override
        public void run() {
            overlay.setVisibility(GONE);
        }
    };
}
