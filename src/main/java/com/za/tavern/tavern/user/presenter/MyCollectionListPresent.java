/*
 * Holds no requests; it only ties a presenter type to MyCollectionListActivity.
 */
package com.za.tavern.tavern.user.presenter;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.user.activity.MyCollectionListActivity;

public class MyCollectionListPresent extends BasePresent<MyCollectionListActivity> {
}
