/*
 * A bar at the bottom of the screen that collects one line of text and passes it to a
 * SendBackListener. The hint and the listener are held only in plain fields set by the
 * constructor, so a copy the system recreates has neither. onCreateDialog builds the window, wires
 * the send button and keeps the EditText in inputDlg, which hideSoftkeyboard later uses to put the
 * keyboard away.
 */
package com.za.tavern.tavern.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.utils.ToastUtil;

/**
 * Bottom input bar with a send button. The typed text goes to the SendBackListener; the caller
 * closes the bar with hideSoftkeyboard once its request has answered.
 */
public class KeyMapDailog extends DialogFragment {

    /**
     * Called with trimmed, non-empty text each time send is tapped, and possibly more than once
     * while the bar stays open.
     */
    public interface SendBackListener {
        void sendBack(String text);
    }

    private String hint;
    private SendBackListener sendBackListener;
    /**
     * Set in onCreateDialog and null before it runs, which hideSoftkeyboard checks for.
     */
    private EditText inputDlg;

    /**
     * The framework uses this when it recreates the fragment, which leaves hint and listener null.
     */
    public KeyMapDailog() {
    }

    public KeyMapDailog(String hint, SendBackListener sendBackListener) {
        this.hint = hint;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (empty constructor), the bar has no caller to send to, so it closes.
        if (sendBackListener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_key_map);
        // A tap outside closes the bar without sending anything.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Raises the keyboard together with the dialog so typing can start at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDlg = (EditText) dialog.findViewById(R.id.input_dlg);
        inputDlg.setHint(hint);
        dialog.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty: "  " becomes "" and is
                // refused just below.
                String text = inputDlg.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showShort(getActivity(), "请输入内容");
                    return;
                }
                if (sendBackListener != null) {
                    // Sending neither clears the field nor closes the bar, so a second tap sends
                    // the same text again.
                    sendBackListener.sendBack(text);
                }
            }
        });
        return dialog;
    }

    /** Hides the keyboard and closes the bar. */
    public void hideSoftkeyboard() {
        // With no dialog ever created there is no field to take a window token from, so the
        // keyboard step is skipped.
        if (inputDlg != null) {
            InputMethodManager imm = (InputMethodManager) inputDlg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputDlg.getWindowToken(), 0);
        }
        // Dismisses only when a dialog exists, so calling this before the bar has shown does
        // nothing.
        if (getDialog() != null) {
            dismiss();
        }
    }
}
