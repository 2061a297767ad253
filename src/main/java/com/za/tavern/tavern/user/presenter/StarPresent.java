package com.za.tavern.tavern.user.presenter;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.user.mainfragment.StarFragment;

/**
 * Presenter for StarFragment. It defines no requests of its own.
 */
public class StarPresent extends BasePresent<StarFragment> {
    public StarPresent() {

    }
}
