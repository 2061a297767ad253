/*
 * Builds a 6×7 month grid of TextViews in code and tags each day cell with its Calendar, so a tap
 * can find its day. The shown month, the min and max day keys, and the start and end of the range
 * are the shared state. Every change calls refresh, which redraws the labels, tags and colours
 * from that state. Taps go through onDayClick, which reports days outside the range, refused days
 * and a repeated start, then sets an end or starts a new range. The header arrows move one month
 * at a time and stop at the months of the min and max day.
 */
package com.za.tavern.tavern.calendar.calendarLib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A month grid for picking a range of days: the first tap sets the start, a later day the end.
 * Days outside setRange and days the intercept listener refuses are grey and cannot be picked.
 */
public class CalendarView extends LinearLayout {

    /**
     * refresh asks the intercept listener about each shown day that is not a range edge, and
     * onDayClick asks again on a tap. The answer should be cheap to compute and stay the same for
     * a given day.
     */
    public interface OnCalendarInterceptListener {
        /** True keeps the day from being picked. */
        boolean onCalendarIntercept(Calendar calendar);

        /**
         * This view only calls it with isClick true, after a tap on a refused day.
         */
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        /** A day outside the range set by setRange was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The end tapped would make the range shorter than one day (isOutOfMinRange). */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** isEnd false: a new start day; true: the end day of the range. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    /**
     * Headers run Sunday first, matching the grid's offset of DAY_OF_WEEK - 1, where Sunday is 1.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Fixed when the view is built. getCurYear/Month/Day return it, not the shown month, and it
     * does not move past midnight.
     */
    private final Calendar today;
    private final TextView monthTitle;
    /**
     * 6 × 7 cells. The largest offset, 6, plus 31 days needs 37 cells, so every month fits.
     */
    private final TextView[] cells = new TextView[42];
    private int shownYear, shownMonth;
    /**
     * Keys are yyyyMMdd numbers. 0 and Integer.MAX_VALUE mean no limit until setRange is called.
     */
    private int minKey = 0, maxKey = Integer.MAX_VALUE;
    /**
     * Both null means nothing is picked. A start with a null end means the view is waiting for the
     * end.
     */
    private Calendar start, end;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarRangeSelectListener rangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // java.util.Calendar months are zero-based, so add one for this view's 1..12 months.
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();

        LinearLayout header = row(36);
        TextView prev = cell(header, "‹", 0xFF333333);
        monthTitle = cell(header, "", 0xFF333333);
        ((LayoutParams) monthTitle.getLayoutParams()).weight = 5;
        TextView next = cell(header, "›", 0xFF333333);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // minKey / 100 drops the day and leaves yyyyMM. Going back is allowed only while
                // the shown yyyyMM is later than the min day's month. With no range, 0 / 100 never
                // blocks.
                if (shownYear * 100 + shownMonth > minKey / 100) {
                    moveMonth(-1);
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.MAX_VALUE / 100 exceeds any real yyyyMM, so with no range the forward
                // arrow never stops.
                if (shownYear * 100 + shownMonth < maxKey / 100) {
                    moveMonth(1);
                }
            }
        });
        LinearLayout week = row(28);
        for (String w : WEEK) {
            cell(week, w, 0xFF999999);
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(36);
            // The cells fill row by row, so cells[r * 7 + c] holds the grid's reading order that
            // refresh relies on.
            for (int c = 0; c < 7; c++) {
                final TextView day = cell(line, "", 0xFF333333);
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Padding cells have a null tag, so taps on blanks do nothing.
                        if (v.getTag() != null) {
                            onDayClick((Calendar) v.getTag());
                        }
                    }
                });
                cells[r * 7 + c] = day;
            }
        }
        refresh();
    }

    private LinearLayout row(int heightDp) {
        LinearLayout row = new LinearLayout(getContext());
        // Converts dp to pixels through the screen density.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (heightDp * getResources().getDisplayMetrics().density)));
        return row;
    }

    private TextView cell(LinearLayout row, String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(color);
        // A width of 0 with weight 1 splits the row evenly. The month title's weight of 5 widens
        // it between the two arrows.
        row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return cell;
    }

    /**
     * Today's date, not the month currently shown.
     */
    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** Only days from the min day to the max day (both included) can be picked. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        // An existing start or end is kept as is, even if it falls outside the new limits.
        minKey = new Calendar(minYear, minMonth, minDay).key();
        maxKey = new Calendar(maxYear, maxMonth, maxDay).key();
        // The grid jumps to the min day's month.
        shownYear = minYear;
        shownMonth = minMonth;
        refresh();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        // Redraws so that days the new listener refuses turn grey at once. The range listener
        // needs no redraw because it only receives events.
        refresh();
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    private void moveMonth(int step) {
        // Counts months from year 0. Month 1 with step -1 gives y * 12 + 0 - 1, which is year y -
        // 1 and month 12. Month 12 with step +1 gives (y + 1) * 12 + 0, which is year y + 1 and
        // month 1.
        int index = shownYear * 12 + shownMonth - 1 + step;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        refresh();
    }

    private boolean selectable(Calendar day) {
        // Used only for colouring. onDayClick repeats these checks one by one so it can report
        // which one failed.
        return day.key() >= minKey && day.key() <= maxKey
                && (interceptListener == null || !interceptListener.onCalendarIntercept(day));
    }

    private void onDayClick(Calendar day) {
        if (day.key() < minKey || day.key() > maxKey) {
            if (rangeListener != null) {
                rangeListener.onCalendarSelectOutOfRange(day);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        // A second tap on a waiting start is refused and reported with isOutOfMinRange true, and
        // the start stays.
        if (start != null && end == null && day.key() == start.key()) {
            if (rangeListener != null) {
                rangeListener.onSelectOutOfRange(day, true);
            }
            return;
        }
        // It is an end only when a start is waiting and the tapped day is later. For example, with
        // the start on the 10th, tapping the 5th makes the 5th the new start. Tapping the 12th
        // then sets the end, and tapping the 20th starts a new range at the 20th and clears the
        // end.
        boolean isEnd = start != null && end == null && day.key() > start.key();
        if (isEnd) {
            // Only the tapped end goes through the checks. Days between start and end are not
            // checked again.
            end = day;
        } else {
            start = day;
            end = null;
        }
        // The grid is redrawn before the listener runs, so the callback already sees the new
        // highlight.
        refresh();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(day, isEnd);
        }
    }

    private void refresh() {
        monthTitle.setText(shownYear + "年" + shownMonth + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        // clear() resets every field, including the time, so the set only fixes the date. Its
        // month argument is zero-based.
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        // The number of blank cells before day 1. A month starting on Wednesday (DAY_OF_WEEK 4)
        // gets an offset of 3, so cell 3 holds day 1.
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        // getActualMaximum gives 28 to 31 for the shown month, leap years included.
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int d = i - offset + 1;
            if (d < 1 || d > days) {
                // The cells are reused for every month, so a padding cell must drop its old tag,
                // text and background.
                cell.setTag(null);
                cell.setText("");
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar day = new Calendar(shownYear, shownMonth, d);
            cell.setTag(day);
            cell.setText(String.valueOf(d));
            // Edge days are the start and end themselves. Inside days lie strictly between them,
            // so nothing is inside until the end is set.
            boolean edge = (start != null && day.key() == start.key()) || (end != null && day.key() == end.key());
            boolean inside = start != null && end != null && day.key() > start.key() && day.key() < end.key();
            cell.setBackgroundColor(edge ? 0xFF1AAD19 : inside ? 0xFFD6F2D6 : Color.TRANSPARENT);
            // Edge days always get white text. Other days are grey when selectable says no.
            cell.setTextColor(edge ? Color.WHITE : selectable(day) ? 0xFF333333 : 0xFFCCCCCC);
        }
    }
}
