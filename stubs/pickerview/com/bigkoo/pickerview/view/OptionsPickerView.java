// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with one list column per level
// (1 to 3, each level's list chosen by the selection on its left). "确定" reports the selected indexes
// to the OnOptionsSelectListener and closes; "取消" closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, which draws scrolling wheel columns, each level here is a ListView in a
 * Dialog, so a value changes only when a row is tapped; the chosen row is shown in textColorCenter
 * and the others in grey. Tapping a row in one column resets every column to its right to index 0
 * and refills it from the new choice. refresh also sets any index that is past the end of its list
 * back to 0. Confirm always closes the dialog, but reports nothing when the first column's list is
 * empty.
 */
public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int textColorCenter, dividerColor, contentTextSize;
    private final int[] selected = new int[3];
    private List<?> level1 = Collections.emptyList();
    private List<? extends List<?>> level2;
    private List<? extends List<? extends List<?>>> level3;
    private final ListView[] columns = new ListView[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textColorCenter,
                             int dividerColor, int contentTextSize, int option1) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.textColorCenter = textColorCenter;
        this.dividerColor = dividerColor;
        this.contentTextSize = contentTextSize;
        selected[0] = option1;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        level1 = options1 == null ? Collections.emptyList() : options1;
        level2 = options2;
        level3 = options3;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", 0xFF0000FF), head = text(title, Color.BLACK), confirm = text("确定", 0xFF0000FF);
        head.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(head, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        int levels = level3 != null ? 3 : level2 != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            final int level = i;
            ListView column = new ListView(context);
            column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            column.setDivider(new ColorDrawable(dividerColor));
            column.setDividerHeight(1);
            column.setOnItemClickListener((parent, view, position, id) -> {
                selected[level] = position;
                for (int j = level + 1; j < 3; j++) {
                    selected[j] = 0;
                }
                refresh(level);
            });
            columns[i] = column;
            wheels.addView(column, new LinearLayout.LayoutParams(0, dp(220), 1));
        }
        root.addView(wheels);
        refresh(0);

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null && selected[0] < level1.size()) {
                listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Refills the columns from the given level to the right, keeping indexes within their lists. */
    private void refresh(int from) {
        for (int level = from; level < 3 && columns[level] != null; level++) {
            List<?> items = level == 0 ? level1
                    : level == 1 ? at(level2, selected[0])
                    : at(at(level3, selected[0]), selected[1]);
            if (selected[level] >= items.size()) {
                selected[level] = 0;
            }
            List<String> labels = new ArrayList<>();
            for (Object item : items) {
                labels.add(label(item));
            }
            final int chosen = selected[level];
            columns[level].setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                    view.setTextColor(position == chosen ? textColorCenter : 0xFFA8A8A8);
                    return view;
                }
            });
            if (!items.isEmpty()) {
                columns[level].setItemChecked(chosen, true);
                columns[level].setSelection(chosen);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> List<E> at(List<? extends E> list, int index) {
        return list != null && index >= 0 && index < list.size() && list.get(index) != null
                ? (List<E>) list.get(index) : Collections.<E>emptyList();
    }

    /** An item's getPickerViewText() when it has one, else its string form. */
    private static String label(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
