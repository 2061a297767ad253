/*
 * Holds one row of a mixed search result list for the BaseRecyclerViewAdapterHelper multi-item
 * adapter. The adapter picks a row's layout from getItemType, which returns the int set in the
 * constructor. Four nullable payload slots carry the row's data. Nothing here ties the type to
 * which slot is filled, so callers must fill the slot that suits the type they chose.
 */
package com.za.tavern.tavern.user.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.za.tavern.tavern.model.MoreSpListBean;

public class SearchMorMultiBean implements MultiItemEntity {
    /**
     * The type values run from 0 to 3 and are compared with getItemType, so each must stay
     * distinct.
     */
    public static final int YZ = 0;
    public static final int FY = 1;
    public static final int FX = 2;
    public static final int SP = 3;

    private int type;

    private MoreYzListBean.DataEntity moreYzListBean;
    private MoreFxListBean.DataEntity moreFxListBean;
    private MoreFyListBean.DataEntity moreFyListBean;
    private MoreSpListBean.DataBean moreSpListBean;

    /**
     * This is the only place the type can be set, since there is no setter for it, so a row's
     * layout kind is fixed for its lifetime.
     */
    public SearchMorMultiBean(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }


    public MoreYzListBean.DataEntity getMoreYzListBean() {
        return moreYzListBean;
    }

    public void setMoreYzListBean(MoreYzListBean.DataEntity moreYzListBean) {
        this.moreYzListBean = moreYzListBean;
    }

    public MoreFxListBean.DataEntity getMoreFxListBean() {
        return moreFxListBean;
    }

    public void setMoreFxListBean(MoreFxListBean.DataEntity moreFxListBean) {
        this.moreFxListBean = moreFxListBean;
    }

    public MoreFyListBean.DataEntity getMoreFyListBean() {
        return moreFyListBean;
    }

    public void setMoreFyListBean(MoreFyListBean.DataEntity moreFyListBean) {
        this.moreFyListBean = moreFyListBean;
    }

    public MoreSpListBean.DataBean getMoreSpListBean() {
        return moreSpListBean;
    }

    public void setMoreSpListBean(MoreSpListBean.DataBean moreSpListBean) {
        this.moreSpListBean = moreSpListBean;
    }
}
