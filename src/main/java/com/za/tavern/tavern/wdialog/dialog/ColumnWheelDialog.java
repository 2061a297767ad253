/*
 * Shows up to five NumberPicker columns at the bottom of the screen and reports the chosen items
 * when a button is tapped. The arrays given to setItems are kept in items, index-aligned with
 * wheels and with the callback's parameters. Each wheel's value is the index into its array.
 * setItems must run before setSelected or any tap, since both read only the columns it filled, and
 * each call to setItems replaces all five columns.
 */
package com.za.tavern.tavern.wdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.wdialog.base.IWheel;

/**
 * Bottom picker with up to five wheel columns. A column given null (or no items) is hidden and
 * hands null to the callback. A callback that returns true keeps the dialog open.
 */
public class ColumnWheelDialog<T1 extends IWheel, T2 extends IWheel, T3 extends IWheel, T4 extends IWheel, T5 extends IWheel> extends Dialog {

    public interface OnClickCallBack<D1 extends IWheel, D2 extends IWheel, D3 extends IWheel, D4 extends IWheel, D5 extends IWheel> {
        boolean callBack(View v, @Nullable D1 d1, @Nullable D2 d2, @Nullable D3 d3, @Nullable D4 d4, @Nullable D5 d5);
    }

    private static final int[] WHEEL_IDS = {R.id.wheel_1, R.id.wheel_2, R.id.wheel_3, R.id.wheel_4, R.id.wheel_5};
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final IWheel[][] items = new IWheel[5][];
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView okView;
    private OnClickCallBack<T1, T2, T3, T4, T5> cancelCallBack;
    private OnClickCallBack<T1, T2, T3, T4, T5> okCallBack;

    public ColumnWheelDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set, or the dialog throws. The
        // title bar is removed here, which is why setTitle writes to titleView instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_column_wheel);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) findViewById(R.id.wheel_title);
        cancelView = (TextView) findViewById(R.id.wheel_cancel);
        okView = (TextView) findViewById(R.id.wheel_ok);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = (NumberPicker) findViewById(WHEEL_IDS[i]);
            // Blocks focus on the picker's inner text field, so rows can't be edited by typing and
            // tapping one does not bring up the keyboard.
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(v, cancelCallBack);
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(v, okCallBack);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCancelButton(String text, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        cancelView.setText(text);
        cancelCallBack = callBack;
    }

    public void setOKButton(String text, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        okView.setText(text);
        okCallBack = callBack;
    }

    public void setItems(T1[] items1, T2[] items2, T3[] items3, T4[] items4, T5[] items5) {
        IWheel[][] columns = {items1, items2, items3, items4, items5};
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = wheels[i];
            // An empty array is treated like null, so a column of length 0 is hidden and answer
            // passes null for it instead of indexing an empty array.
            IWheel[] column = columns[i] == null || columns[i].length == 0 ? null : columns[i];
            items[i] = column;
            // Clears the old labels before the range changes, because NumberPicker indexes its
            // displayed values by the range. Going from a 3-row column to a 10-row one would
            // otherwise read past the old 3-entry array.
            wheel.setDisplayedValues(null);
            if (column == null) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] texts = new String[column.length];
            for (int j = 0; j < column.length; j++) {
                texts[j] = column[j].getShowText();
            }
            wheel.setMinValue(0);
            // Rows are numbered from 0, so a column of 4 items gets the range 0 to 3, and the
            // wheel's value is directly an index into items.
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setWrapSelectorWheel(false);
            wheel.setVisibility(View.VISIBLE);
        }
    }

    /** Selected row of each column; values past a column's end select its last row. */
    public void setSelected(int selected1, int selected2, int selected3, int selected4, int selected5) {
        int[] selected = {selected1, selected2, selected3, selected4, selected5};
        for (int i = 0; i < wheels.length; i++) {
            if (items[i] != null) {
                // With 4 rows, 9 becomes 3 and -2 becomes 0; hidden columns are skipped.
                wheels[i].setValue(Math.max(0, Math.min(selected[i], items[i].length - 1)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void answer(View v, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        IWheel[] picked = new IWheel[5];
        for (int i = 0; i < wheels.length; i++) {
            picked[i] = items[i] == null ? null : items[i][wheels[i].getValue()];
        }
        // The casts hold because items[i] is only filled from setItems' arrays of the matching
        // type in the same position. A missing callback, or one that returns false, dismisses the
        // dialog.
        if (callBack == null || !callBack.callBack(v, (T1) picked[0], (T2) picked[1], (T3) picked[2], (T4) picked[3], (T5) picked[4])) {
            dismiss();
        }
    }
}
