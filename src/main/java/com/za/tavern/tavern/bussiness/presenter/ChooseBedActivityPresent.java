/*
 * Presenter bound to ChooseBedActivity through BasePresent, with one method taking shop, room,
 * date and paging strings.
 */
package com.za.tavern.tavern.bussiness.presenter;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.activity.ChooseBedActivity;

public class ChooseBedActivityPresent extends BasePresent<ChooseBedActivity> {

    public void getBedList(String shopId, String roomId, String date, String needPage) {

    }

}
