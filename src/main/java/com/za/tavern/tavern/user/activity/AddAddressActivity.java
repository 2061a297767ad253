/*
 * Collects a new delivery address and submits it through AddAddressPresent. The region field is
 * filled from a three-level province/city/area picker. parseData reads province.json through
 * Utils.getJson and flattens it into three parallel lists, then showPickerView builds the picker
 * over those lists. The confirm tap validates each field and sends the form as JSON.
 * addAddressSuccess then returns result code 10 and finishes. The check field mirrors the
 * default-address checkbox as "1" or "0".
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
import com.za.tavern.tavern.user.presenter.AddAddressPresent;
import com.za.tavern.tavern.utils.InputUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.ToastUtil;
import com.za.tavern.tavern.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加配送地址
 */

public class AddAddressActivity extends BaseActivity<AddAddressPresent> {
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
    private MyAddressListItem.DataBean myAddressListItem;
    /**
     * Sent as defaultStatus. It stays "0" until the checkbox listener sees the box checked.
     */
    private String check = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("添加收货地址");
        initView();
    }

    private void initView() {
        // Keeps check in step with the box, so the submitted defaultStatus always matches its last
        // state.
        defaultStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check = "1";
                } else {
                    check = "0";
                }
            }
        });
    }

    @Override
    public AddAddressPresent newP() {
        return new AddAddressPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.r_address, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Checks run in order and stop at the first failure: empty name, mobile, region
                // and detail, then the mobile format. Each field is trimmed first, so spaces alone
                // count as empty.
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

                HashMap<String, String> map = new HashMap<>();
                // id and addressCode go out empty. Only the region text chosen in the picker is
                // sent as address.
                map.put("id", "");
                map.put("userId", UserManager.getInstance().getUserId());
                map.put("contactsName", contactsName.getText().toString().trim());
                map.put("mobile", mobile.getText().toString().trim());
                map.put("addressCode", "");
                map.put("address", address.getText().toString().trim());
                map.put("detailAddress", detailAddress.getText().toString().trim());
                map.put("defaultStatus", check);
                getP().addAddress(ToJsonFactory.toJson(map));
                break;
            case R.id.r_address:
                // Hides the keyboard, then parses the JSON again on every tap, right before
                // building the picker that reads the three lists.
                InputUtils.hideSoftInput(context,view);
                parseData();
                showPickerView();
                break;
        }
    }

    public void addAddressSuccess(SuccessModel successModel) {
        Intent intent = new Intent();
        // Hands result code 10 and an empty Intent back to the starting activity, then closes.
        setResult(10, intent);
        finish();
    }


    /**
     * 下面为三级联动
     */
    private List<ShengBean> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: options2Items.get(p) holds the city names of province p, and
     * options3Items.get(p).get(c) holds the area names of city c in that province.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    //解析 province.json 文件
    private void parseData() {
        Utils u = new Utils();
        //读取文件内容
        String json = u.getJson(this, "province.json");

        // Gson parses the whole file into a list of ShengBean. Each province's city list and each
        // city's area list drive the nested loops below.
        ArrayList<ShengBean> bean = new
                Gson().fromJson(json,
                new TypeToken<List<ShengBean>>() {
                }.getType());
        // The parsed province beans themselves serve as level one. The picker displays them, and
        // onOptionsSelect reads their name.
        options1Items = bean;

        //遍历省份
        for (int i = 0; i < bean.size(); i++) {
            //该省的城市列表（第二级）
            ArrayList<String> CityList = new ArrayList<>();
            //该省的所有地区列表（第三级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            //遍历该省份的所有城市
            for (int c = 0; c < bean.get(i).city.size(); c++) {
                //添加城市
                CityList.add(bean.get(i).city.get(c).name);
                //该城市的所有地区列表
                ArrayList<String> City_AreaList = new ArrayList<>();

                //区域为空时候，添加空字符串，避免集合角标越界
                if (bean.get(i).city.get(c).area == null || bean.get(i).city.get(c).area.size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(bean.get(i).city.get(c).area);

                }

                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }
    private void showPickerView() {// 弹出选择器
        // On selection, the three indices pick a province name, a city and an area. These are
        // joined with no separator into tx, which is toasted and written to address. A city with
        // no areas contributes the "" placeholder added in parseData.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).name + options2Items.get(options1).get(options2) + options3Items.
                        get
                                (options1).get(options2).get(options3);
                Toast.makeText(AddAddressActivity.this, tx, Toast.LENGTH_SHORT).show();
                address.setText(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        // In the three-level form, the second and third lists are indexed by the position selected
        // in the level above them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
