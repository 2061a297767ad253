package com.za.tavern.tavern.adapter;

import android.content.Context;

import com.za.tavern.tavern.model.ClassInfo;

/**
 * Class names of the student class panel, laid out as a grid; empty until a ClassInfo is given.
 */
public class BaseClassViewAdapter extends BaseSexViewAdapter {

    public BaseClassViewAdapter(Context context, ClassInfo classInfo) {
        super(context, classInfo == null ? null : classInfo.getData());
    }

    public void setDatas(ClassInfo classInfo) {
        datas = classInfo == null ? null : classInfo.getData();
        selected = -1;
        notifyDataSetChanged();
    }
}
