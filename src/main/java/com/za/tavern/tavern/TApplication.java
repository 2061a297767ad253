package com.za.tavern.tavern;

import com.liulishuo.filedownloader.FileDownloader;
import com.za.tavern.tavern.base.MyApp;
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;
import com.za.tavern.tavern.bussiness.model.HouseImgsItem;
import com.za.tavern.tavern.bussiness.model.HouseIntroduceItem;
import com.za.tavern.tavern.bussiness.model.HouseOrdertem;

/**
 * The application. Besides the instance it holds the merchant's add/edit-house wizard state that the
 * wizard's pages share: the house being edited and the four parts loaded or typed so far.
 */
public class TApplication extends MyApp {

    private static TApplication instance;

    /** Id of the house the wizard edits; "" while a new house is being added. */
    public static String HouseId = "";
    public static HouseBaseInfoItem houseBaseInfoItem;
    public static HouseIntroduceItem houseIntroduceItem;
    public static HouseOrdertem houseOrdertem;
    public static HouseImgsItem houseImgsInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FileDownloader.setup(this);
    }

    public static TApplication getInstance() {
        return instance;
    }
}
