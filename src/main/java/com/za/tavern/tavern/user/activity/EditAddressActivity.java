/*
 * Edits an existing saved address. initData takes the record passed as the "data" extra and fills
 * the form, and the checkbox listener keeps check in step with the default flag. Tapping the
 * region row loads a province, city and area tree from province.json into three index-aligned
 * lists and shows a three-level picker, which writes the joined names into address. Confirm
 * validates the fields in order and sends a JSON map through the presenter's addAddress.
 * editAddressSuccess then returns result code 10 and closes the screen.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.model.MyAddressListItem;
import com.za.tavern.tavern.user.model.ShengBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.EditAddressPresent;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.ToastUtil;
import com.za.tavern.tavern.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditAddressActivity extends BaseActivity<EditAddressPresent> {

    @BindView(R.id.contactsName)
    EditText contactsName;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.detailAddress)
    EditText detailAddress;
    @BindView(R.id.defaultStatus)
    CheckBox defaultStatus;
    /**
     * The default flag as the string "0" or "1", sent as defaultStatus; only the checkbox listener
     * changes it.
     */
    private String check = "0";
    /**
     * Province list for the first picker column. options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(j) holds the area names of city j in that province.
     */
    private List<ShengBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * The record being edited; initView reads it without a null check, so the launching intent
     * must carry "data".
     */
    private MyAddressListItem.DataBean myAddressListItem;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("编辑收货地址");
        myAddressListItem = (MyAddressListItem.DataBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        // The listener is attached before setChecked below, so loading a record whose status is
        // nonzero sets check to "1". With status 0 the box stays unchecked, no change is reported,
        // and check keeps its initial "0".
        defaultStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    check = "1";
                } else {
                    check = "0";
                }
            }
        });
        // Only 0 means not default; any other value checks the box.
        if (myAddressListItem.getDefaultStatus() == 0) {
            defaultStatus.setChecked(false);
        } else {
            defaultStatus.setChecked(true);
        }

        contactsName.setText(myAddressListItem.getContactsName());
        mobile.setText(myAddressListItem.getMobile());
        address.setText(myAddressListItem.getAddress());
        detailAddress.setText(myAddressListItem.getDetailAddress());
    }

    @Override
    public EditAddressPresent newP() {
        return new EditAddressPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void getNetData() {

    }

    /**
     * Both the region row and the confirm button land here and are told apart by view id.
     */
    @OnClick({R.id.r_address, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Checks run in order and stop at the first failure with one toast, so the mobile
                // format is tested only once all four fields are filled.
                if (TextUtils.isEmpty(contactsName.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "收货人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mobile.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "联系方式不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "详细地址不能为空");
                    return;
                }
                if (!StringUtils.isMobileNO(mobile.getText().toString().trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入合法的手机号");
                    return;
                }
                // id is the edited record's id turned into a decimal string by + "". addressCode
                // is sent empty, and defaultStatus takes the current check value.
                Map<String, String> body = new HashMap<>();
                body.put("id", myAddressListItem.getId() + "");
                body.put("userId", UserManager.getInstance().getUserId());
                body.put("contactsName", contactsName.getText().toString().trim());
                body.put("mobile", mobile.getText().toString().trim());
                body.put("addressCode", "");
                body.put("address", address.getText().toString().trim());
                body.put("detailAddress", detailAddress.getText().toString().trim());
                body.put("defaultStatus", check);
                getP().addAddress(ToJsonFactory.toJson(body));
                break;
            case R.id.r_address:
                // The tree is parsed again on every tap, just before the picker is built from the
                // lists.
                parseData();
                showPickerView();
                break;
        }
    }

    /**
     * Sends result code 10 with an empty intent to the caller, then finishes.
     */
    public void editAddressSuccess(SuccessModel model) {
        setResult(10, new Intent());
        finish();
    }

    private void parseData() {
        // Utils.getJson supplies the text of province.json, which Gson turns into a ShengBean list
        // via a TypeToken for the generic type.
        String json = Utils.getJson(this, "province.json");
        Gson gson = new Gson();
        List<ShengBean> sheng = gson.fromJson(json, new TypeToken<List<ShengBean>>() {
        }.getType());
        options1Items = sheng;

        // For each province, collects its city names and, per city, a list of area names, and
        // appends both at the province's index.
        for (int i = 0; i < sheng.size(); i++) {
            ArrayList<String> city = new ArrayList<>();
            ArrayList<ArrayList<String>> area = new ArrayList<>();
            for (int j = 0; j < sheng.get(i).city.size(); j++) {
                city.add(sheng.get(i).city.get(j).name);
                ArrayList<String> arr = new ArrayList<>();
                // A city with a null or empty area list gets a single "" entry, so the third
                // column always has an index 0 and get(options3) stays in range; the chosen text
                // then ends in the city name.
                if (sheng.get(i).city.get(j).area != null && sheng.get(i).city.get(j).area.size() != 0) {
                    arr.addAll(sheng.get(i).city.get(j).area);
                } else
                    arr.add("");
                area.add(arr);
            }
            options2Items.add(city);
            options3Items.add(area);
        }
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Names are joined with no separator: province index 0, city 1, area 2 gives name
                // of province 0 + options2Items[0][1] + options3Items[0][1][2].
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                Toast.makeText(EditAddressActivity.this, tx, Toast.LENGTH_SHORT).show();
                address.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The picker relies on the three lists sharing the same province and city indexes.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
