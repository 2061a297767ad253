/*
 * Update prompt dialog with a "later" button, a "now" button and a numeric progress bar. Choosing
 * "now" switches the dialog into an updating state and notifies the OnUpdateClickListener. After
 * that the caller moves the bar through setProgress().
 */
package com.za.tavern.tavern.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import com.za.tavern.tavern.R;

public class AppUpdateProgressDialog extends Dialog implements View.OnClickListener{
    private TextView updateTvAfter;
    private TextView updateTvNow;
    private OnUpdateClickListener onUpdateClickListener;

    public AppUpdateProgressDialog(Context context){
        super(context, R.style.Custom_Progress);
        initLayout();
    }

    /**
     * The theme argument is ignored, because both constructors apply R.style.Custom_Progress.
     */
    public AppUpdateProgressDialog(Context context, int theme) {
        super(context, R.style.Custom_Progress);
        initLayout();
    }



    private void initLayout() {
        setContentView(R.layout.update_progress_layout);
        // The transparent window background lets the layout's own background show through, and
        // setCanceledOnTouchOutside(false) below keeps outside touches from closing the prompt.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        numberProgressBar = (NumberProgressBar) findViewById(R.id.number_progress);
        updateTvAfter = (TextView) findViewById(R.id.update_tv_after);
        updateTvNow = (TextView) findViewById(R.id.update_tv_now);
        updateTvAfter.setOnClickListener(this);
        updateTvNow.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
    }

    private NumberProgressBar numberProgressBar;

    public void setProgress(int progress){
        numberProgressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_tv_after:{
                // The "later" button dismisses the dialog only when a listener has been set, and
                // without one the tap does nothing.
                if (onUpdateClickListener!=null) {

                    dismiss();
                }
                break;
            }
            case R.id.update_tv_now:{
                if (onUpdateClickListener!=null) {
                    // Disables "now" and hides "later" before calling onSureClick, so neither
                    // button can be tapped again during the update. The new text reads "new
                    // version is updating, please wait".
                    updateTvNow.setEnabled(false);
                    updateTvAfter.setVisibility(View.GONE);
                    numberProgressBar.setVisibility(View.VISIBLE);
                    updateTvNow.setText("新版本正在更新,请稍等");
                    onUpdateClickListener.onSureClick();
                }
                break;
            }
        }
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }
    public interface OnUpdateClickListener{

        void onSureClick();

    }
}
