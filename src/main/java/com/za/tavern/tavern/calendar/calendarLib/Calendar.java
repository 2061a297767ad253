package com.za.tavern.tavern.calendar.calendarLib;

/**
 * One day of a CalendarView; month is 1..12.
 */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** yyyyMMdd as a number, so two days compare as numbers. */
    int key() {
        return year * 10000 + month * 100 + day;
    }
}
