// Stand-in for FlexboxLayout's FlexDirection: the main-axis direction (only ROW is laid out).
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
