/*
 * Click callback that receives the clicked view id, the position and the selected IWheel entity,
 * and returns a boolean.
 */
package com.za.tavern.tavern.wdialog.dialog;

import com.za.tavern.tavern.wdialog.base.IWheel;

public interface WheelDialogInterface<T extends IWheel> {
    boolean onClick(int id, int position, T entity);
}
