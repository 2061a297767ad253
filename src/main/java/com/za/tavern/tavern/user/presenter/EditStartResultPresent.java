/*
 * Declares a presenter typed to EditStarsResultActivity that adds nothing beyond BasePresent.
 */
package com.za.tavern.tavern.user.presenter;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.user.activity.EditStarsResultActivity;

public class EditStartResultPresent extends BasePresent<EditStarsResultActivity> {
}
