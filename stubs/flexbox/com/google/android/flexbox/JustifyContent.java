// Stand-in for FlexboxLayout's JustifyContent: placement along the main axis (only FLEX_START is laid out).
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
