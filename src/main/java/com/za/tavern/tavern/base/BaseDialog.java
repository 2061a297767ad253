package com.za.tavern.tavern.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs: shows setDialogView() without a title, on a clear background, sized
 * setWidth() x setHeight() (layout params values such as MATCH_PARENT / WRAP_CONTENT).
 */
public abstract class BaseDialog extends Dialog {

    private final View view;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(getContext()).inflate(setDialogView(), null);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(setWidth(), setHeight());
    }

    public abstract int setDialogView();

    public abstract int setWidth();

    public abstract int setHeight();

    public View getView() {
        return view;
    }
}
