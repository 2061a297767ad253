package com.za.tavern.tavern.wdialog.base;

/**
 * An entry a wheel column can show: the text of the row.
 */
public interface IWheel {
    String getShowText();
}
