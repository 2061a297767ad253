/*
 * Presenter for VipProtocolActivity that adds nothing to BasePresent.
 */
package com.za.tavern.tavern.user.presenter;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.user.activity.VipProtocolActivity;

public class VipProtocolPresenter extends BasePresent<VipProtocolActivity> {
}
