package com.za.tavern.tavern.wdialog.base;

/**
 * A wheel entry that is only its text.
 */
public class WheelItem implements IWheel {
    private String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    @Override
    public String getShowText() {
        return showText;
    }
}
