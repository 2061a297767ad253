package com.za.tavern.tavern.user.presenter;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.ui.fragment.StoryFragment;

/**
 * Presenter for StoryFragment. It defines no requests of its own.
 */
public class StarPresent extends BasePresent<StoryFragment> {
    public StarPresent() {

    }
}
