package com.za.tavern.tavern.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List whose rows slide left to show a menu (a delete button). A row's root is a horizontal
 * container: the content fills the width and the menu, its last child, sits past the right edge.
 * Dragging a row sideways scrolls it by up to the menu's width; on release it opens fully if more
 * than half is shown, otherwise it closes. Touching another row closes the open one.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private final Scroller scroller;
    /** The row being dragged or left open. */
    private View slideRow;
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                sliding = false;
                View row = findChildViewUnder(x, y);
                if (slideRow != null && row != slideRow) {
                    closeMenu();
                }
                slideRow = row;
                menuWidth = 0;
                if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
                    // The slide distance is how far the menu reaches past the row's right edge.
                    ViewGroup group = (ViewGroup) row;
                    menuWidth = Math.max(0, group.getChildAt(group.getChildCount() - 1).getRight() - group.getWidth());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(y - downY)) {
                    sliding = true;
                    lastX = x;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || slideRow == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = slideRow.getScrollX() + (int) (lastX - e.getX());
                slideRow.scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int start = slideRow.getScrollX();
                int end = start > menuWidth / 2 ? menuWidth : 0;
                scroller.startScroll(start, 0, end - start, 0);
                invalidate();
                sliding = false;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (slideRow != null && scroller.computeScrollOffset()) {
            slideRow.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (child == slideRow) {
            closeMenu();
        }
    }

    /**
     * Slides the open row back at once.
     */
    public void closeMenu() {
        if (slideRow != null) {
            scroller.forceFinished(true);
            slideRow.scrollTo(0, 0);
        }
    }
}
