package com.za.tavern.tavern.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.calendarRange.CalendarRangeActivity;
import com.za.tavern.tavern.event.CityEvent;
import com.za.tavern.tavern.user.presenter.CloseWindowView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Filter bar of a hostel list: one tab per column, side by side. A tab's type says what a tap
 * opens: 1 the date-range screen (its result comes back to the activity), 2 a drop-down of cities
 * (posts a CityEvent), 3 the feature panel (ExpandleCharacterView), 4 the sort panel
 * (ExpandleSortView). A tab whose value is chosen shows in the accent colour.
 */
public class ExpandableView extends LinearLayout implements CloseWindowView {
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_CHECKED = Color.parseColor("#FF8C00");
    private PopupWindow popupWindow;
    /** The tab last tapped; changeTitle writes to it. */
    private TextView currentTab;

    public ExpandableView(Context context) {
        this(context, null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Sets up (or refreshes) tab number index. datas is kept by reference, so items added to it
     * later show the next time the tab opens.
     */
    public void initData(final String title, final int type, final List<String> datas, final Activity activity, int index, boolean checked) {
        while (getChildCount() <= index) {
            LayoutInflater.from(getContext()).inflate(R.layout.expandable_tab_item, this, true);
        }
        final TextView tab = (TextView) getChildAt(index);
        tab.setText(title);
        tab.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean wasOpen = popupWindow != null && popupWindow.isShowing() && currentTab == tab;
                close();
                currentTab = tab;
                if (!wasOpen) {
                    open(title, type, datas, activity);
                }
            }
        });
    }

    private void open(String title, int type, List<String> datas, Activity activity) {
        View content;
        switch (type) {
            case 1:
                activity.startActivityForResult(new Intent(activity, CalendarRangeActivity.class), 10);
                return;
            case 2:
                ListView listView = new ListView(activity);
                listView.setBackgroundColor(Color.WHITE);
                listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, datas));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        EventBus.getDefault().post(new CityEvent(position));
                        close();
                    }
                });
                content = listView;
                break;
            case 3:
                content = new ExpandleCharacterView(title, activity, datas, this);
                break;
            case 4:
                content = new ExpandleSortView(title, activity, datas, this);
                break;
            default:
                return;
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(this);
    }

    /**
     * Shows a chosen value on the tab last tapped.
     */
    public void changeTitle(String title) {
        if (currentTab != null) {
            currentTab.setText(title);
            currentTab.setTextColor(COLOR_CHECKED);
        }
    }

    @Override
    public void close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
