/*
 * Shows and edits the basic facts of one house listing in a RecyclerView. Its header holds the
 * address, room type, layout, facilities, bed and toilet/kitchen toggles, its rows are the item's
 * custom projects, and its footer opens AddDiyActivity. initView builds the header and footer,
 * wires every click, then asks the presenter to load data for the global TApplication.HouseId.
 * setBaseInfo takes a loaded HouseBaseInfoItem, stores it in the static
 * TApplication.houseBaseInfoItem and paints the header from it. That static item is the state
 * shared with the rest of the app: the edit handlers here write into it, each skipping its write
 * while it is still null, and onResume repaints the header from it.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.activity.AddDiyActivity;
import com.za.tavern.tavern.bussiness.activity.ChooseBedActivity;
import com.za.tavern.tavern.bussiness.activity.ChooseTypeActivity;
import com.za.tavern.tavern.bussiness.activity.RoomSettingActivity;
import com.za.tavern.tavern.bussiness.adapter.AddHouseFFragmentAdapter;
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;
import com.za.tavern.tavern.bussiness.presenter.AddHouseFActivityPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.wdialog.base.WheelItem;
import com.za.tavern.tavern.wdialog.dialog.ColumnWheelDialog;

import java.util.List;
import java.util.Random;

public class AddHouseFFragment extends BaseLazyFragment<AddHouseFActivityPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * All view setup runs from here, so every header field declared below stays null until this
     * has run; setBaseInfo and onResume need it to have run first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Created with a null list, so it shows no rows until setBaseInfo hands it the custom project
     * list.
     */
    private AddHouseFFragmentAdapter adapter;

    /**
     * Order matters: the adapter must exist before the header and footer are added, and every
     * header view is looked up before getNetData is called, because the loaded result is painted
     * into those views.
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddHouseFFragmentAdapter(R.layout.add_house_ffragment_item_layout, null);
        recyclerView.setAdapter(adapter);
        // The header is inflated without a parent and then attached as the adapter's header, so it
        // scrolls with the project rows.
        View headerView = View.inflate(context, R.layout.activity_add_house_f_header, null);
        adapter.addHeaderView(headerView);
        address = (TextView) headerView.findViewById(R.id.address);
        addressDetail = (EditText) headerView.findViewById(R.id.address_detail);
        // Because setText also fires this watcher, the calls in setBaseInfo and onResume write the
        // shown house number back into the shared item, as well as every edit the user makes.
        addressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before any data has loaded the shared item is null, so typed text is only logged
                // and not stored.
                if (TApplication.houseBaseInfoItem != null)
                    TApplication.houseBaseInfoItem.getData().setHouseNumber(s.toString());
                L.i(s.toString());
            }
        });

        roomTypeInfo = (TextView) headerView.findViewById(R.id.roomTypeInfo);
        apartmentInfo = (TextView) headerView.findViewById(R.id.apartmentInfo);
        facilitiesInfo = (TextView) headerView.findViewById(R.id.facilitiesInfo);
        bedModelInfo = (TextView) headerView.findViewById(R.id.bedModelInfo);
        wsjF = (TextView) headerView.findViewById(R.id.wsj_f);
        wsjS = (TextView) headerView.findViewById(R.id.wsj_s);
        cfF = (TextView) headerView.findViewById(R.id.cf_f);
        cfS = (TextView) headerView.findViewById(R.id.cf_s);
        wsjFR = (RelativeLayout) headerView.findViewById(R.id.wsj_f_r);
        wsjSR = (RelativeLayout) headerView.findViewById(R.id.wsj_s_r);
        cfFR = (RelativeLayout) headerView.findViewById(R.id.cf_f_r);
        cfSR = (RelativeLayout) headerView.findViewById(R.id.cf_s_r);

        RelativeLayout chooseType = (RelativeLayout) headerView.findViewById(R.id.choose_type);
        chooseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without waiting for a result; the room-type label changes only if the
                // shared item has changed by the time onResume repaints it.
                Router.newIntent(context).to(ChooseTypeActivity.class).launch();
            }
        });

        RelativeLayout chooseHx = (RelativeLayout) headerView.findViewById(R.id.choose_hx);
        chooseHx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createDialog already calls show, so the first tap only builds the dialog. Later
                // taps show again the one kept in the field.
                if (dialog == null)
                    dialog = createDialog(4);
                else
                    dialog.show();
            }
        });

        RelativeLayout rl_choose_ss = (RelativeLayout) headerView.findViewById(R.id.choose_ss);
        rl_choose_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without a result callback; the header picks up changes only through the
                // repaint in onResume.
                Router.newIntent(context).to(RoomSettingActivity.class).launch();
            }
        });
        RelativeLayout rl_choose_cx = (RelativeLayout) headerView.findViewById(R.id.choose_cx);
        rl_choose_cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the other rows: launched with no result handling, and any change
                // shows only on the next onResume.
                Router.newIntent(context).to(ChooseBedActivity.class).launch();
            }
        });

        // The two toilet buttons behave as a pair. The tapped one turns green with white text, the
        // other turns gray with light text, and 0 or 1 is stored. setBaseInfo and onResume apply
        // the same colors from the stored status, so all three places must stay in step.
        wsjFR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wsjFR.setBackgroundResource(R.drawable.button_bg_green_2);
                wsjSR.setBackgroundResource(R.drawable.button_bg_gray_2);
                wsjF.setTextColor(0xffffffff);
                wsjS.setTextColor(0xffd7d7d7);
                if (TApplication.houseBaseInfoItem != null)
                    TApplication.houseBaseInfoItem.getData().setToiletStatus(0);

            }
        });
        // Mirror of the first toilet button: it selects the second button and stores toilet status
        // 1.
        wsjSR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wsjFR.setBackgroundResource(R.drawable.button_bg_gray_2);
                wsjSR.setBackgroundResource(R.drawable.button_bg_green_2);
                wsjF.setTextColor(0xffd7d7d7);
                wsjS.setTextColor(0xffffffff);
                if (TApplication.houseBaseInfoItem != null)
                    TApplication.houseBaseInfoItem.getData().setToiletStatus(1);
            }
        });

        // Kitchen pair, same scheme as the toilet pair: the first button stores kitchen status 0,
        // and the colors must match those used in setBaseInfo and onResume.
        cfFR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cfFR.setBackgroundResource(R.drawable.button_bg_green_2);
                cfSR.setBackgroundResource(R.drawable.button_bg_gray_2);
                cfF.setTextColor(0xffffffff);
                cfS.setTextColor(0xffd7d7d7);
                if (TApplication.houseBaseInfoItem != null)
                    TApplication.houseBaseInfoItem.getData().setKitchenStatus(0);
            }
        });
        // Selects the second kitchen button and stores kitchen status 1.
        cfSR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cfFR.setBackgroundResource(R.drawable.button_bg_gray_2);
                cfSR.setBackgroundResource(R.drawable.button_bg_green_2);
                cfF.setTextColor(0xffd7d7d7);
                cfS.setTextColor(0xffffffff);
                if (TApplication.houseBaseInfoItem != null)
                    TApplication.houseBaseInfoItem.getData().setKitchenStatus(1);
            }
        });


        // The footer sits after the project rows. Its button starts AddDiyActivity for a result
        // under requestCode 10, which onActivityResult checks for.
        View footerView = View.inflate(context, R.layout.activity_add_house_f_bottom, null);
        adapter.addFooterView(footerView);
        RelativeLayout addProject = (RelativeLayout) footerView.findViewById(R.id.add_project);
        addProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddDiyActivity.class);
                startActivityForResult(intent, requestCode);
            }
        });

        // The load starts last, once every view the result is painted into exists.
        getNetData();
    }

    @Override
    public AddHouseFActivityPresent newP() {
        return new AddHouseFActivityPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_house_f;
    }

    /**
     * The fragment holds no id of its own; it always loads by the global TApplication.HouseId.
     */
    @Override
    public void getNetData() {
        getP().getBaseInfo(TApplication.HouseId);
    }

    /**
     * The new item replaces the shared one before anything is painted, so later edits in this
     * fragment write into this object. The addressDetail.setText below also fires its watcher,
     * which writes the same house number back.
     */
    public void setBaseInfo(HouseBaseInfoItem houseBaseInfoItem) {
        L.i(houseBaseInfoItem.getData().getDetailAddress());
        TApplication.houseBaseInfoItem = houseBaseInfoItem;
        // The custom project list becomes the adapter's rows, shown between the header and the
        // footer.
        adapter.setNewData(TApplication.houseBaseInfoItem.getData().getCustomProjectInfo());

        // When the stored detail address is empty, the address falls back to the location saved in
        // SpUtils under Constants.Location, with an empty default.
        if (!"".equals(houseBaseInfoItem.getData().getDetailAddress()))
            address.setText(houseBaseInfoItem.getData().getDetailAddress());
        else
            address.setText(String.valueOf(SpUtils.get(getActivity(), Constants.Location, "")));
        addressDetail.setText(houseBaseInfoItem.getData().getHouseNumber());

        // Each entry with isSelected 1 overwrites the label, so if several are selected the last
        // one wins. If none is selected the label keeps its earlier text.
        List<HouseBaseInfoItem.DataBean.RoomTypeInfoBean> roomTypeInfoBeanList = houseBaseInfoItem.getData().getRoomTypeInfo();
        for (HouseBaseInfoItem.DataBean.RoomTypeInfoBean roomTypeInfoBean : roomTypeInfoBeanList) {
            if (roomTypeInfoBean.getIsSelected() == 1) {
                roomTypeInfo.setText(roomTypeInfoBean.getName());
            }
        }

        // Every entry overwrites the label, so it ends up showing the last one. For example,
        // quantities 3, 1, 1, 2 give 3室1厅1厨2卫. An empty list leaves the label unchanged.
        List<HouseBaseInfoItem.DataBean.ApartmentInfoBean> apartmentInfoBeanList = houseBaseInfoItem.getData().getApartmentInfo();
        for (HouseBaseInfoItem.DataBean.ApartmentInfoBean apartmentInfoBean : apartmentInfoBeanList) {
            apartmentInfo.setText(apartmentInfoBean.getRoom_quantity() + "室" + apartmentInfoBean.getOffice_quantity() + "厅" + apartmentInfoBean.getKitchen_quantity() + "厨" + apartmentInfoBean.getToilet_quantity()+"卫");
        }

        List<HouseBaseInfoItem.DataBean.RoomTypeInfoBean> roomTypeInfoBeanList1 = houseBaseInfoItem.getData().getRoomTypeInfo();
        for (HouseBaseInfoItem.DataBean.RoomTypeInfoBean roomTypeInfoBean : roomTypeInfoBeanList1) {
            if (roomTypeInfoBean.getIsSelected() == 1) {

            }
        }

        // Same rule as room type: the last entry with isSelected 1 sets the bed label.
        List<HouseBaseInfoItem.DataBean.BedModelInfoBean> bedModelInfoBeanList = houseBaseInfoItem.getData().getBedModelInfo();
        for (HouseBaseInfoItem.DataBean.BedModelInfoBean bedModelInfoBean : bedModelInfoBeanList) {
            if (bedModelInfoBean.getIsSelected() == 1) {
                bedModelInfo.setText(bedModelInfoBean.getName());
            }
        }

        // Status 0 highlights the first toilet button. Any other value, not only 1, highlights the
        // second.
        if (houseBaseInfoItem.getData().getToiletStatus() == 0) {
            wsjFR.setBackgroundResource(R.drawable.button_bg_green_2);
            wsjSR.setBackgroundResource(R.drawable.button_bg_gray_2);
            wsjF.setTextColor(0xffffffff);
            wsjS.setTextColor(0xffd7d7d7);
        } else {
            wsjFR.setBackgroundResource(R.drawable.button_bg_gray_2);
            wsjSR.setBackgroundResource(R.drawable.button_bg_green_2);
            wsjF.setTextColor(0xffd7d7d7);
            wsjS.setTextColor(0xffffffff);
        }

        // Same split for the kitchen: 0 highlights the first button and any other value highlights
        // the second.
        if (houseBaseInfoItem.getData().getKitchenStatus() == 0) {
            cfFR.setBackgroundResource(R.drawable.button_bg_green_2);
            cfSR.setBackgroundResource(R.drawable.button_bg_gray_2);
            cfF.setTextColor(0xffffffff);
            cfS.setTextColor(0xffd7d7d7);
        } else {
            cfFR.setBackgroundResource(R.drawable.button_bg_gray_2);
            cfSR.setBackgroundResource(R.drawable.button_bg_green_2);
            cfF.setTextColor(0xffd7d7d7);
            cfS.setTextColor(0xffffffff);
        }

    }

    /**
     * Sent with the AddDiyActivity request. onActivityResult compares against the literal 10, so
     * the two values have to stay equal.
     */
    private int requestCode = 10;

    /**
     * Acts only when request code 10 comes back with result code 11. Every other result goes only
     * to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) {
            L.i("ok");
            String addtype = data.getStringExtra("result");
        }
    }

    /**
     * Repaints the whole header from the shared item each time the fragment returns to the
     * foreground, so changes other screens made to that item become visible. The steps copy those
     * in setBaseInfo, except that the project rows are not reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Nothing is painted until an item has been loaded. The addressDetail.setText below fires
        // its watcher just as it does in setBaseInfo.
        if (TApplication.houseBaseInfoItem != null) {
            if (!"".equals(TApplication.houseBaseInfoItem.getData().getDetailAddress()))
                address.setText(TApplication.houseBaseInfoItem.getData().getDetailAddress());
            else
                address.setText(String.valueOf(SpUtils.get(getActivity(), Constants.Location, "")));
            addressDetail.setText(TApplication.houseBaseInfoItem.getData().getHouseNumber());

            List<HouseBaseInfoItem.DataBean.RoomTypeInfoBean> roomTypeInfoBeanList = TApplication.houseBaseInfoItem.getData().getRoomTypeInfo();
            for (HouseBaseInfoItem.DataBean.RoomTypeInfoBean roomTypeInfoBean : roomTypeInfoBeanList) {
                if (roomTypeInfoBean.getIsSelected() == 1) {
                    roomTypeInfo.setText(roomTypeInfoBean.getName());
                }
            }

            List<HouseBaseInfoItem.DataBean.ApartmentInfoBean> apartmentInfoBeanList = TApplication.houseBaseInfoItem.getData().getApartmentInfo();
            for (HouseBaseInfoItem.DataBean.ApartmentInfoBean apartmentInfoBean : apartmentInfoBeanList) {
                apartmentInfo.setText(apartmentInfoBean.getRoom_quantity() + "室" + apartmentInfoBean.getOffice_quantity() + "厅" + apartmentInfoBean.getKitchen_quantity() + "厨" + apartmentInfoBean.getToilet_quantity()+"卫");
            }

            List<HouseBaseInfoItem.DataBean.RoomTypeInfoBean> roomTypeInfoBeanList1 = TApplication.houseBaseInfoItem.getData().getRoomTypeInfo();
            for (HouseBaseInfoItem.DataBean.RoomTypeInfoBean roomTypeInfoBean : roomTypeInfoBeanList1) {
                if (roomTypeInfoBean.getIsSelected() == 1) {

                }
            }

            List<HouseBaseInfoItem.DataBean.BedModelInfoBean> bedModelInfoBeanList = TApplication.houseBaseInfoItem.getData().getBedModelInfo();
            for (HouseBaseInfoItem.DataBean.BedModelInfoBean bedModelInfoBean : bedModelInfoBeanList) {
                if (bedModelInfoBean.getIsSelected() == 1) {
                    bedModelInfo.setText(bedModelInfoBean.getName());
                }
            }

            if (TApplication.houseBaseInfoItem.getData().getToiletStatus() == 0) {
                wsjFR.setBackgroundResource(R.drawable.button_bg_green_2);
                wsjSR.setBackgroundResource(R.drawable.button_bg_gray_2);
                wsjF.setTextColor(0xffffffff);
                wsjS.setTextColor(0xffd7d7d7);
            } else {
                wsjFR.setBackgroundResource(R.drawable.button_bg_gray_2);
                wsjSR.setBackgroundResource(R.drawable.button_bg_green_2);
                wsjF.setTextColor(0xffd7d7d7);
                wsjS.setTextColor(0xffffffff);
            }

            if (TApplication.houseBaseInfoItem.getData().getKitchenStatus() == 0) {
                cfFR.setBackgroundResource(R.drawable.button_bg_green_2);
                cfSR.setBackgroundResource(R.drawable.button_bg_gray_2);
                cfF.setTextColor(0xffffffff);
                cfS.setTextColor(0xffd7d7d7);
            } else {
                cfFR.setBackgroundResource(R.drawable.button_bg_gray_2);
                cfSR.setBackgroundResource(R.drawable.button_bg_green_2);
                cfF.setTextColor(0xffd7d7d7);
                cfS.setTextColor(0xffffffff);
            }
        }
    }

    /**
     * Header views assigned in initView; all are null before it runs. The wsj pair are the toilet
     * toggle labels and the cf pair are the kitchen toggle labels, each with a layout ending in R
     * that takes the click.
     */
    TextView address;
    EditText addressDetail;
    TextView roomTypeInfo;
    TextView apartmentInfo;
    TextView facilitiesInfo;
    TextView bedModelInfo;
    TextView wsjF;
    TextView cfS;
    TextView wsjS;
    TextView cfF;
    RelativeLayout wsjFR;
    RelativeLayout cfSR;
    RelativeLayout wsjSR;
    RelativeLayout cfFR;

    Unbinder unbinder;

    /**
     * Built on the first tap of the layout row and then reused, so it is created once per
     * fragment.
     */
    ColumnWheelDialog dialog = null;

    // 初始化底部弹出窗口
    private ColumnWheelDialog createDialog(int level) {
        final ColumnWheelDialog dialog = new ColumnWheelDialog<>(getActivity());
        dialog.show();
        dialog.setTitle("选择菜单");
        dialog.setCancelButton("取消", null);
        // Joins the text of each non-null column, e.g. "2室1厅0厨1卫" for level 4, into the
        // apartmentInfo label, and writes the four picks into the shared item (item i means i).
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View v, @Nullable WheelItem item1st, @Nullable WheelItem item2nd, @Nullable WheelItem item3rd, @Nullable WheelItem item4th, @Nullable WheelItem item5th) {
                String showText = "";
                if (item1st != null) {
                    showText += item1st.getShowText();
                }
                if (item2nd != null) {
                    showText += item2nd.getShowText();
                }
                if (item3rd != null) {
                    showText += item3rd.getShowText();
                }
                if (item4th != null) {
                    showText += item4th.getShowText();
                }
                if (item5th != null) {
                    showText += item5th.getShowText();
                }
                L.i(showText);
                apartmentInfo.setText(showText);
                // Without a loaded item the label still changes, but nothing is stored.
                if (TApplication.houseBaseInfoItem == null)
                    return false;
                List<HouseBaseInfoItem.DataBean.ApartmentInfoBean> apartments = TApplication.houseBaseInfoItem.getData().getApartmentInfo();
                // An empty apartment list gets one new entry so that the first entry can always be
                // written.
                if (apartments.isEmpty()) {
                    apartments.add(new HouseBaseInfoItem.DataBean.ApartmentInfoBean());
                }
                HouseBaseInfoItem.DataBean.ApartmentInfoBean apartment = apartments.get(0);
                // Each item's text begins with its index digit from initItems, so "3室" parses to
                // 3. This holds only while initItems makes fewer than ten items and the first four
                // columns are filled, as level 4 does.
                apartment.setRoom_quantity(Integer.parseInt(item1st.getShowText().substring(0, 1)));
                apartment.setOffice_quantity(Integer.parseInt(item2nd.getShowText().substring(0, 1)));
                apartment.setKitchen_quantity(Integer.parseInt(item3rd.getShowText().substring(0, 1)));
                apartment.setToilet_quantity(Integer.parseInt(item4th.getShowText().substring(0, 1)));
                return false;
            }
        });

        switch (level) {
            case 1:
                dialog.setItems(initItems("菜单选项一"), null, null, null, null);
                // Each filled column starts at a random index from 0 to 2 (nextInt(3)). Columns
                // without items are set to 0.
                dialog.setSelected(new Random().nextInt(3), 0, 0, 0, 0);
                break;
            case 2:
                dialog.setItems(initItems("菜单选项一"), initItems("菜单选项二"), null, null, null);
                dialog.setSelected(new Random().nextInt(3), new Random().nextInt(3), 0, 0, 0);
                break;
            case 3:
                dialog.setItems(initItems("菜单选项一"), initItems("菜单选项二"), initItems("菜单选项三"), null, null);
                dialog.setSelected(new Random().nextInt(3), new Random().nextInt(3), new Random().nextInt(3), 0, 0);
                break;
            case 4:
                dialog.setItems(initItems("室"), initItems("厅"), initItems("厨"), initItems("卫"), null);
                dialog.setSelected(new Random().nextInt(3), new Random().nextInt(3), new Random().nextInt(3), new Random().nextInt(3), 0);
                break;
            case 5:
                dialog.setItems(initItems("菜单选项一"), initItems("菜单选项二"), initItems("菜单选项三"), initItems("菜单选项四"), initItems("菜单选项五"));
                dialog.setSelected(new Random().nextInt(3), new Random().nextInt(3), new Random().nextInt(3), new Random().nextInt(3), new Random().nextInt(3));
                break;
        }

        return dialog;
    }

    /**
     * Always returns five items labelled with their index plus the suffix, so initItems("卫") gives
     * 0卫 through 4卫. The OK callback parses that leading digit back into a count.
     */
    private WheelItem[] initItems(String showText) {
        WheelItem[] items = new WheelItem[5];
        for (int i = 0; i < items.length; i++) {
            items[i] = new WheelItem(i + showText);
        }
        return items;
    }
}
