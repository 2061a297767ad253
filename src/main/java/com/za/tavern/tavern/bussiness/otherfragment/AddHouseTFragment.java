/*
 * Edits one house's reservation settings, which are held in the shared TApplication.houseOrdertem
 * model: the two prices, guest count, booking note, shortest and longest stay in days, and several
 * wheel pickers. initData attaches the price watchers and then asks the presenter to load data for
 * TApplication.HouseId. setOrderInfo takes a loaded model, stores it in the shared field and fills
 * every label from it. From then on, each edit or click writes straight into that shared model and
 * then shows the new value. Because every handler dereferences TApplication.houseOrdertem, the
 * model must be in place before any text change or counter click. The wheel dialogs are built on
 * their first click and reused after that.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.model.HouseOrdertem;
import com.za.tavern.tavern.bussiness.presenter.AddHouseTActivityPresent;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.wdialog.base.WheelItem;
import com.za.tavern.tavern.wdialog.dialog.ColumnWheelDialog;

import java.util.Calendar;
import java.util.Random;

/**
 * The type parameter ties the fragment to AddHouseTActivityPresent, which newP builds and getP
 * hands back for the load request.
 */
public class AddHouseTFragment extends BaseLazyFragment<AddHouseTActivityPresent> {


    /**
     * AddHouseTFragment_ViewBinding fills this and the following view fields. The two price fields
     * feed edits into the model, while the other labels only show model values.
     */
    @BindView(R.id.workPrice)
    EditText workPrice;
    @BindView(R.id.holidayPrice)
    EditText holidayPrice;
    @BindView(R.id.housePersonNumber)
    TextView housePersonNumber;
    @BindView(R.id.ubscribeComments)
    TextView ubscribeComments;
    @BindView(R.id.minReserveDay)
    TextView minReserveDay;
    @BindView(R.id.maxReserveDay)
    TextView maxReserveDay;
    @BindView(R.id.nowReserveTime)
    TextView nowReserveTime;
    @BindView(R.id.checkOutTime)
    TextView checkOutTime;
    @BindView(R.id.time_zone)
    TextView timeZone;
    /**
     * The binding's unbind sets every view field above to null, so no handler here may touch them
     * after that.
     */
    Unbinder unbinder;

    /**
     * Each picker starts as null and is built on its first click. The field then keeps that
     * instance, so later clicks only show it again.
     */
    ColumnWheelDialog ubscribe_dialog = null;
    ColumnWheelDialog orderTime_dialog = null;
    ColumnWheelDialog in_dialog = null;
    ColumnWheelDialog out_dialog = null;


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Each change stores the whole current text, unparsed, as a string. An empty field stores
        // an empty string, not a number.
        workPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TApplication.houseOrdertem.getData().setWorkPrice(s.toString());//工作日价格
            }
        });

        holidayPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TApplication.houseOrdertem.getData().setHolidayPrice(s.toString());//节假日价格
            }
        });

        // The load starts only after both watchers are attached, so the prices set by setOrderInfo
        // pass through them back into the model.
        getNetData();
    }

    @Override
    public AddHouseTActivityPresent newP() {
        return new AddHouseTActivityPresent();
    }


    /**
     * 公共网络请求
     */
    @Override
    public void getNetData() {
        // Sends TApplication.HouseId to the presenter. setOrderInfo is the method in this class
        // that accepts the loaded model.
        getP().getData(TApplication.HouseId);
    }


    /**
     * The shared field is replaced before any view is touched. setText on the price fields fires
     * their watchers, which write into TApplication.houseOrdertem, so that field must already hold
     * the new model.
     */
    public void setOrderInfo(HouseOrdertem houseOrdertem) {
        TApplication.houseOrdertem = houseOrdertem;

        // Appending an empty string turns each model value into display text, whatever its type.
        workPrice.setText(TApplication.houseOrdertem.getData().getWorkPrice() + "");
        holidayPrice.setText(TApplication.houseOrdertem.getData().getHolidayPrice() + "");
        housePersonNumber.setText(TApplication.houseOrdertem.getData().getHousePersonNumber() + "");
        // Shows the text of a comment marked 1. If several are marked, the last one in the list
        // wins; if none is, the label keeps whatever it showed before.
        for (HouseOrdertem.DataBean.UbscribeCommentsBean comment : TApplication.houseOrdertem.getData().getUbscribeComments()) {
            if (comment.getIsSelected() == 1) ubscribeComments.setText(comment.getText());
        }
        minReserveDay.setText(TApplication.houseOrdertem.getData().getMinReserveDay() + "");
        maxReserveDay.setText(TApplication.houseOrdertem.getData().getMaxReserveDay() + "");
        nowReserveTime.setText(TApplication.houseOrdertem.getData().getNowReserveTime() + "");
        // Builds one label from the start and end of the check-in window. For example, a front of
        // 14:00 and a behind of 20:00 give "14:00后至20:00前". The parameter and the shared field are
        // the same object here.
        timeZone.setText(TApplication.houseOrdertem.getData().getCheckInTimeFront() + "后至" + houseOrdertem.getData().getCheckInTimeBehind() + "前");
        checkOutTime.setText(TApplication.houseOrdertem.getData().getCheckOutTime() + "");
    }


    /**
     * Every bound click comes here and is told apart by view id. Each counter changes by one per
     * click and is written to the model before its label is refreshed from it. The reduce branches
     * skip the change at 0, so a count of 0 stays 0, while the add branches have no upper limit.
     */
    @OnClick({R.id.soloPrice, R.id.people_reduce, R.id.people_add, R.id.ubscribe_r, R.id.min_day_reduce, R.id.min_day_add, R.id.max_day_reduce, R.id.max_day_add, R.id.order_time, R.id.in_time, R.id.out_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.soloPrice:
                break;
            case R.id.people_reduce:
                if (TApplication.houseOrdertem.getData().getHousePersonNumber() != 0) {
                    TApplication.houseOrdertem.getData().setHousePersonNumber(TApplication.houseOrdertem.getData().getHousePersonNumber() - 1);
                }
                housePersonNumber.setText(TApplication.houseOrdertem.getData().getHousePersonNumber() + "");
                break;
            case R.id.people_add:
                TApplication.houseOrdertem.getData().setHousePersonNumber(TApplication.houseOrdertem.getData().getHousePersonNumber() + 1);
                housePersonNumber.setText(TApplication.houseOrdertem.getData().getHousePersonNumber() + "");
                break;
            case R.id.ubscribe_r:
                // createUbscribeDialog already calls show, so the first click only builds the
                // dialog, and later clicks show the kept instance again.
                if (ubscribe_dialog == null) {
                    ubscribe_dialog = createUbscribeDialog();
                } else {
                    ubscribe_dialog.show();
                }
                break;
            case R.id.min_day_reduce:
                if (TApplication.houseOrdertem.getData().getMinReserveDay() != 0) {
                    TApplication.houseOrdertem.getData().setMinReserveDay(TApplication.houseOrdertem.getData().getMinReserveDay() - 1);
                }
                minReserveDay.setText(TApplication.houseOrdertem.getData().getMinReserveDay() + "");
                break;
            case R.id.min_day_add:
                TApplication.houseOrdertem.getData().setMinReserveDay(TApplication.houseOrdertem.getData().getMinReserveDay() + 1);
                minReserveDay.setText(TApplication.houseOrdertem.getData().getMinReserveDay() + "");
                break;
            case R.id.max_day_reduce:
                if (TApplication.houseOrdertem.getData().getMaxReserveDay() != 0) {
                    TApplication.houseOrdertem.getData().setMaxReserveDay(TApplication.houseOrdertem.getData().getMaxReserveDay() - 1);
                }
                maxReserveDay.setText(TApplication.houseOrdertem.getData().getMaxReserveDay() + "");
                break;
            case R.id.max_day_add:
                TApplication.houseOrdertem.getData().setMaxReserveDay(TApplication.houseOrdertem.getData().getMaxReserveDay() + 1);
                maxReserveDay.setText(TApplication.houseOrdertem.getData().getMaxReserveDay() + "");
                break;
            case R.id.order_time:
                if (orderTime_dialog == null) {
                    orderTime_dialog = createOrderDialog();
                } else {
                    orderTime_dialog.show();
                }
                break;
            case R.id.in_time:
                if (in_dialog == null) {
                    in_dialog = createInDialog();
                } else {
                    in_dialog.show();
                }
                break;
            case R.id.out_time:
                if (out_dialog == null) {
                    out_dialog = createOutDialog();
                } else {
                    out_dialog.show();
                }
                break;
        }
    }


    /**
     * 预订说明选择框
     */
    @SuppressWarnings("unchecked")
    private ColumnWheelDialog createUbscribeDialog() {
        // show runs before the title, buttons and rows are set, so the dialog is filled while it
        // is already on screen.
        ColumnWheelDialog columnWheelDialog = new ColumnWheelDialog(getActivity());
        columnWheelDialog.show();
        columnWheelDialog.setTitle("选择菜单");
        columnWheelDialog.setCancelButton("取消",null);
        columnWheelDialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, @Nullable WheelItem item1, @Nullable WheelItem item2, @Nullable WheelItem item3, @Nullable WheelItem item4, @Nullable WheelItem item5) {
                // Joins the text of every non-null column, each followed by a newline. One column
                // picking "A" yields "A\n". The result replaces the label text, and the picked rule
                // becomes the model's only selected one.
                String select = "";
                if (item1 != null) {
                    select +=item1.getShowText()+"\n";
                    // Every comment whose text equals the picked row is marked 1 and all others 0.
                    // Two comments with the same text would both end up marked.
                    for (HouseOrdertem.DataBean.UbscribeCommentsBean comment : TApplication.houseOrdertem.getData().getUbscribeComments()) {
                        comment.setIsSelected(comment.getText().equals(item1.getShowText()) ? 1 : 0);
                    }
                }
                if (item2 != null) {
                    select += item2.getShowText()+"\n";
                }
                if (item3 != null) {
                    select += item3.getShowText()+"\n";
                }
                if (item4 != null) {
                    select += item4.getShowText()+"\n";
                }
                if (item5 != null) {
                    select += item5.getShowText()+"\n";
                }
                L.i(select);
                ubscribeComments.setText(select);
                return false;
            }
        });
        // One wheel row per booking comment, in list order, so a row index matches the comment's
        // index in the model list. An empty list gives an empty column.
        WheelItem[] items = new WheelItem[TApplication.houseOrdertem.getData().getUbscribeComments().size()];
        for (int i = 0; i < TApplication.houseOrdertem.getData().getUbscribeComments().size(); i++) {
            items[i] = new WheelItem(TApplication.houseOrdertem.getData().getUbscribeComments().get(i).getText());
        }

        columnWheelDialog.setItems(items, null, null, null, null);
        // When more than one comment is marked, the last matching index is the one passed to
        // setSelected last. When none is marked, this loop sets no starting row.
        for (int i = 0; i < TApplication.houseOrdertem.getData().getUbscribeComments().size(); i++) {//设置默认选中
            if (TApplication.houseOrdertem.getData().getUbscribeComments().get(i).getIsSelected() == 1) {
                columnWheelDialog.setSelected(i, 0, 0, 0, 0);
            }
        }
        return columnWheelDialog;
    }

    /**
     * 预订时间选择框
     */
    @SuppressWarnings("unchecked")
    private ColumnWheelDialog createOrderDialog() {
        ColumnWheelDialog columnWheelDialog = new ColumnWheelDialog(getActivity());
        columnWheelDialog.show();
        columnWheelDialog.setTitle("选择菜单");
        columnWheelDialog.setCancelButton("取消",null);
        columnWheelDialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, @Nullable WheelItem item1, @Nullable WheelItem item2, @Nullable WheelItem item3, @Nullable WheelItem item4, @Nullable WheelItem item5) {
                // In this picker the choice is only joined and logged; neither the model nor any
                // label changes.
                String select = "";
                if (item1 != null) {
                    select +=item1.getShowText()+"\n";
                }
                if (item2 != null) {
                    select += item2.getShowText()+"\n";
                }
                if (item3 != null) {
                    select += item3.getShowText()+"\n";
                }
                if (item4 != null) {
                    select += item4.getShowText()+"\n";
                }
                if (item5 != null) {
                    select += item5.getShowText()+"\n";
                }
                L.i(select);
                return false;
            }
        });
        // Fixed rows that do not depend on the model.
        WheelItem[] items = new WheelItem[]{
                new WheelItem("提前一天预定"),
                new WheelItem("22：00前"),
                new WheelItem("23：00前"),
                new WheelItem("24：00前"),
                new WheelItem("24：00前"),
                new WheelItem("24：00前"),
                new WheelItem("24：00前"),
                new WheelItem("24：00前"),
                new WheelItem("24：00前"),
        };

        columnWheelDialog.setItems(items, null, null, null, null);
        // The picker always opens on the first row.
        columnWheelDialog.setSelected(0, 0, 0, 0, 0);
        return columnWheelDialog;
    }

    /**
     * 入住时间
     */
    @SuppressWarnings("unchecked")
    private ColumnWheelDialog createInDialog() {
        ColumnWheelDialog columnWheelDialog = new ColumnWheelDialog(getActivity());
        columnWheelDialog.show();
        columnWheelDialog.setTitle("选择菜单");
        columnWheelDialog.setCancelButton("取消",null);
        columnWheelDialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, @Nullable WheelItem item1, @Nullable WheelItem item2, @Nullable WheelItem item3, @Nullable WheelItem item4, @Nullable WheelItem item5) {
                String select = "";
                if (item1 != null) {
                    select +=item1.getShowText()+"\n";
                }
                if (item2 != null) {
                    select += item2.getShowText()+"\n";
                }
                if (item3 != null) {
                    select += item3.getShowText()+"\n";
                }
                if (item4 != null) {
                    select += item4.getShowText()+"\n";
                }
                if (item5 != null) {
                    select += item5.getShowText()+"\n";
                }
                L.i(select);
                return false;
            }
        });

        // The current hour is read only for the log line.
        Calendar date = Calendar.getInstance();
        L.i(date.get(Calendar.HOUR_OF_DAY)+"hour");
        WheelItem[] items = new WheelItem[9];
        for (int i = 0; i < 5; i++) {
            items[i] = new WheelItem(i+"室");
        }
        // Two columns, each holding the same five rows made by initItems.
        columnWheelDialog.setItems(initItems("菜单选项一"), initItems("菜单选项二"), null, null, null);
        // nextInt(3) gives 0, 1 or 2, so each column opens on one of its first three rows, chosen
        // independently.
        columnWheelDialog.setSelected(new Random().nextInt(3), new Random().nextInt(3), 0, 0, 0);
        return columnWheelDialog;
    }

    /**
     * 离店时间
     */
    @SuppressWarnings("unchecked")
    private ColumnWheelDialog createOutDialog() {
        ColumnWheelDialog columnWheelDialog = new ColumnWheelDialog(getActivity());
        columnWheelDialog.show();
        columnWheelDialog.setTitle("选择菜单");
        columnWheelDialog.setCancelButton("取消",null);
        columnWheelDialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, @Nullable WheelItem item1, @Nullable WheelItem item2, @Nullable WheelItem item3, @Nullable WheelItem item4, @Nullable WheelItem item5) {
                String select = "";
                if (item1 != null) {
                    select +=item1.getShowText()+"\n";
                }
                if (item2 != null) {
                    select += item2.getShowText()+"\n";
                }
                if (item3 != null) {
                    select += item3.getShowText()+"\n";
                }
                if (item4 != null) {
                    select += item4.getShowText()+"\n";
                }
                if (item5 != null) {
                    select += item5.getShowText()+"\n";
                }
                L.i(select);
                return false;
            }
        });
        // Five rows labelled "0室" through "4室", one column only. The starting row is picked at
        // random from 0 to 2.
        WheelItem[] items = new WheelItem[5];
        for (int i = 0; i < 5; i++) {
            items[i] = new WheelItem(i+"室");
        }
        columnWheelDialog.setItems(items, null, null, null, null);
        columnWheelDialog.setSelected(new Random().nextInt(3), 0, 0, 0, 0);
        return columnWheelDialog;
    }

    /**
     * Builds a fresh array on each call, so the two columns of the check-in picker never share row
     * objects.
     */
    private WheelItem[] initItems(String name) {
        WheelItem[] items = new WheelItem[5];
        for (int i = 0; i < 5; i++) {
            items[i] = new WheelItem(i+"室");
        }
        return items;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that AddHouseTFragment_ViewBinding looks up, because
        // all of those lookups are required ones.
        return R.layout.activity_add_house_t;
    }


}
