/*
 * Handles a check-in and check-out pick on a CalendarView by acting as its range listener. Each
 * picked day comes through onCalendarRangeSelect, which formats it and fills startDate or endDate,
 * and the label is redrawn after every pick. initData sets the selectable span once. The confirm
 * click returns the two strings only after both have been chosen.
 */
package com.za.tavern.tavern.calendarRange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.calendar.calendarLib.Calendar;
import com.za.tavern.tavern.calendar.calendarLib.CalendarView;
import com.za.tavern.tavern.utils.ToastUtil;

/**
 * Picks a check-in and a check-out day (at least one night, from today on) and answers result 12
 * with "startDate" and "endDate" as yyyy-MM-dd.
 */
public class CalendarRangeActivity extends BaseActivity<BasePresent> implements CalendarView.OnCalendarRangeSelectListener {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_range)
    TextView tvRange;
    /**
     * Both stay null until picked, and the confirm check relies on that null.
     */
    private String startDate;
    private String endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_range;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("选择日期");
        calendarView.setOnCalendarRangeSelectListener(this);
        // The selectable span runs from today to month 12, day 31 of next year.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(),
                calendarView.getCurYear() + 1, 12, 31);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public BasePresent newP() {
        return new BasePresent();
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
        ToastUtil.showShort(context, "不可选择该日期");
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
        ToastUtil.showShort(context, "离店日期须晚于入住日期");
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // %02d pads month and day, so month 3, day 5 becomes "-03-05", which keeps the yyyy-MM-dd
        // form the caller receives.
        String date = String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (isEnd) {
            endDate = date;
        } else {
            // A new start pick clears endDate, so an old check-out never pairs with a new
            // check-in.
            startDate = date;
            endDate = null;
        }
        tvRange.setText("入住：" + startDate + "    离店：" + (endDate == null ? "请选择" : endDate));
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        // A start without an end stops here with a toast, and no result is set.
        if (startDate == null || endDate == null) {
            ToastUtil.showShort(context, "请选择入住和离店日期");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        // The result code is 12, not RESULT_OK, so a caller has to compare against 12.
        setResult(12, intent);
        finish();
    }
}
