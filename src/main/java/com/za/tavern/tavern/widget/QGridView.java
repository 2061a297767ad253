package com.za.tavern.tavern.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GridView that shows all its cells at full height, for the hot-city grid inside a list header.
 */
public class QGridView extends NoScrollGridView {

    public QGridView(Context context) {
        super(context);
    }

    public QGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
