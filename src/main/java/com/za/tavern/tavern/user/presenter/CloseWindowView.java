/*
 * Declares a single close() callback for views that can be closed.
 */
package com.za.tavern.tavern.user.presenter;

public interface CloseWindowView {
    void close();
}
