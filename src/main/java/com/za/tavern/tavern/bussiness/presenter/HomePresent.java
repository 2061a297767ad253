/*
 * Presenter bound to HomeFragment through BasePresent. It declares no members of its own.
 */
package com.za.tavern.tavern.bussiness.presenter;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.user.mainfragment.HomeFragment;

public class HomePresent extends BasePresent<HomeFragment> {

}
