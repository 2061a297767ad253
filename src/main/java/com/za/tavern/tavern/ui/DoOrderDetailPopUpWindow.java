/*
 * Builds and shows a full-screen popup that breaks an order's price into rows. The constructor
 * fills the row list from daily prices, custom services and an optional coupon. It then inflates
 * the layout and gives that list to an OrderDetailAdapter, and finally configures the PopupWindow.
 * The list is filled once, so the rows show the inputs as they were at construction.
 */
package com.za.tavern.tavern.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.adapter.OrderDetailAdapter;
import com.za.tavern.tavern.user.model.CouponModel;
import com.za.tavern.tavern.user.model.DailyPriceBean;
import com.za.tavern.tavern.user.model.MulitOrderEntity;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.utils.MathUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DoOrderDetailPopUpWindow extends PopupWindow {
    private View mView;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ArrayList<MulitOrderEntity> list = new ArrayList<MulitOrderEntity>();

    /**
     * Order matters: the list must be filled before init hands it to the adapter, and init must
     * create mView before setPopupWindow uses it as content.
     */
    public DoOrderDetailPopUpWindow(Context context, UpYzListInfoItem bean, List<DailyPriceBean.DataBean> listBean, CouponModel.DataBean coupon) {
        mContext = context;
        createList(bean, listBean,coupon);
        init();
        setPopupWindow();
    }

    /**
     * From KitKat on, these flags let the layout extend under the status bar while staying stable
     * as the system bars change.
     */
    protected void showFullScreen(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Rows go in display order: type 1 total, one type 2 row per day, optional type 3 and 4
     * service rows, then a type 5 coupon row. bean and listBean must be non-null, and an empty
     * listBean gives a zero total and no day rows.
     */
    private void createList(UpYzListInfoItem bean, List<DailyPriceBean.DataBean> listBean, CouponModel.DataBean coupon) {


        int i = 0;

        BigDecimal fjMoney = new BigDecimal(0);
        // Uses the member price for VIP users and the non-member price otherwise; for example,
        // nights at 100 and 120 give a total of 220, which MathUtils.moneySet then formats.
        for (DailyPriceBean.DataBean item : listBean) {
            double v = 0;
            if (UserManager.getInstance().isVip()) {//vip价格
                v = item.getMemberPrice();
                fjMoney = fjMoney.add(new BigDecimal(v));
            } else {//非vip价格
                v = item.getUnMemberPrice();
                fjMoney = fjMoney.add(new BigDecimal(v));
            }
        }

        String allMoneyFj = "¥" + MathUtils.moneySet(fjMoney.floatValue());
        list.add(new MulitOrderEntity(1, "房费", allMoneyFj));

        // The VIP check is repeated for each day so that each day row matches what went into the
        // total.
        for (DailyPriceBean.DataBean item : listBean) {
            String s = "";
            if (UserManager.getInstance().isVip()) {//vip价格
                s ="¥"+  MathUtils.moneySet(item.getMemberPrice());
            } else {//非vip价格
                s = "¥"+MathUtils.moneySet(item.getUnMemberPrice());
            }
            list.add(new MulitOrderEntity(2, item.getStartDate(),  s));
        }

        // Runs only for a non-empty service list: the first loop sums the prices for the header
        // row, and the second adds a titled row per service.
        if (bean.getCustomProjectBeans() != null && bean.getCustomProjectBeans().size() > 0) {
            int j = 0;
            //定制服务总额
            BigDecimal dzFwMoney = new BigDecimal(0);
            while (j < bean.getCustomProjectBeans().size()) {
                double price = 0.0;
                YzDetailItem.DataBean.CustomProjectBean customProjectBean = bean.getCustomProjectBeans().get(j);
                price = customProjectBean.getPrice();
                dzFwMoney = dzFwMoney.add(new BigDecimal(price));
                j++;
            }
            String allMoneyDzFw = "¥" + MathUtils.moneySet(dzFwMoney.floatValue());
            list.add(new MulitOrderEntity(3, "定制服务", allMoneyDzFw));
            while (i < bean.getCustomProjectBeans().size()) {
                YzDetailItem.DataBean.CustomProjectBean customProjectBean = bean.getCustomProjectBeans().get(i);
                list.add(new MulitOrderEntity(4, customProjectBean.getTitle(), "¥" + MathUtils.moneySet(customProjectBean.getPrice())));
                i++;
            }
        }

        // The coupon row only shows the amount with a minus sign; nothing here subtracts it from a
        // total.
        if (coupon != null) {
            list.add(new MulitOrderEntity(5, "优惠券", "-¥" + MathUtils.moneySet(coupon.getAmount())));
        }
    }

    private void init() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_order_detail, null);
        mRecyclerView = mView.findViewById(R.id.recycle_view);
        // A click anywhere on the root view closes the popup.
        mView.findViewById(R.id.root_view).setOnClickListener(v -> dismiss());
        OrderDetailAdapter mOrderDetailAdapter = new OrderDetailAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mOrderDetailAdapter);
        showFullScreen(mView);
    }

    private void setPopupWindow() {
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高
        this.setFocusable(true);
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The parent view only anchors the popup, which opens at the bottom with zero offsets.
     */
    public static void show(Context context, View parents, UpYzListInfoItem bean, List<DailyPriceBean.DataBean> listBean, CouponModel.DataBean coupon) {
        DoOrderDetailPopUpWindow p = new DoOrderDetailPopUpWindow(context, bean, listBean, coupon);
        p.showAtLocation(parents, Gravity.BOTTOM, 0, 0);
    }
}
