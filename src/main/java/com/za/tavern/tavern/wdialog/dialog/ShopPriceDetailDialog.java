/*
 * Bottom-anchored dialog that shows a total price and a discount, raised 50dp above the screen
 * bottom. The constructor caches both text views, and show() fills them after displaying the
 * dialog.
 */
package com.za.tavern.tavern.wdialog.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseDialog;
import com.za.tavern.tavern.utils.MathUtils;
import com.za.tavern.tavern.utils.Utils;

public class ShopPriceDetailDialog extends BaseDialog {

    public ShopPriceDetailDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ShopPriceDetailDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        getWindow().setGravity(Gravity.BOTTOM);
        // With bottom gravity, y is the offset from the bottom edge, so dip2px(context, 50) raises
        // the window by 50dp converted to pixels.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.y = Utils.dip2px(context, 50);
        getWindow().setAttributes(wl);
        tvTotalPrice = (TextView) getView().findViewById(R.id.tv_total_price);
        tvDiscountPrice = (TextView) getView().findViewById(R.id.tv_discount_price);
    }

    @Override
    public int setDialogView() {
        return R.layout.dialog_shop_price_detail;
    }

    @Override
    public int setHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private TextView tvDiscountPrice;
    private TextView tvTotalPrice;

    public void show(float totalPrice, float discountPrice) {
        // The text views were found in the constructor, so setting them after super.show() still
        // updates the visible dialog. The discount is prefixed "-¥", so it reads as a deduction
        // from the total.
        super.show();

        tvTotalPrice.setText("¥" + MathUtils.moneySet(totalPrice));
        tvDiscountPrice.setText("-¥" + MathUtils.moneySet(discountPrice));
    }
}
