/*
 * Lets the signed-in user edit nickname, age, address, sex and head image, and sends the changes
 * through EditInfoPresent. On start it fills the form from the UserInfo cached in UserManager,
 * then asks the presenter for fresh data, which arrives through updateUserInof. Tapping the head
 * image requests camera and storage permissions and opens the picture picker. The compressed file
 * it returns goes to the presenter's uploadIcon, and the result reaches setImg, which stores the
 * server path in path. The save button builds a string map from the fields and path and hands its
 * JSON to updateInfo.
 */
package com.za.tavern.tavern.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.common.UserInfo;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.presenter.EditInfoPresent;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.ToastUtil;
import com.za.tavern.tavern.widget.RoundImage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class EditInfoActivity extends BaseActivity<EditInfoPresent> {

    @BindView(R.id.male_rb)
    RadioButton maleRb;
    @BindView(R.id.famale_rb)
    RadioButton famaleRb;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.iv_head)
    RoundImage ivHead;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;

    /**
     * Server-side path of a newly uploaded head image, set by setImg. It stays null until an
     * upload result arrives; until then, saving falls back to the head image of the cached user.
     */
    private String path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("编辑个人信息");
        // Adds a text button on the right of the top bar; its click handler is the only place the
        // form is submitted.
        Button button = topBar.addRightTextButton("保存", R.id.topbar_right_text_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname is the only field checked. An empty or whitespace-only name stops
                // the save with a toast and sends nothing.
                if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
                    ToastUtil.showShort(context, "昵称不能为空");
                    return;
                }
                // Every value is sent as a string, so age goes as whatever text the field holds,
                // including an empty string when the field is cleared.
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", UserManager.getInstance().getUserId());
                map.put("nickName", tvName.getText().toString().trim());
                map.put("age", etAge.getText().toString().trim());
                map.put("address", tvAddress.getText().toString().trim());
                // The address code is fixed to "0" whatever address is typed.
                map.put("addressCode", "0");
                if (path != null) {
                    map.put("headImage", path);
                } else {
                    map.put("headImage", UserManager.getInstance().getUserInfo().getHeadImage());
                }
                // Sex is encoded as "0" when the female button is checked and "1" otherwise,
                // matching initView, which checks the male button only when getSex() returns 1.
                if (famaleRb.isChecked()) {
                    map.put("sex", "0");
                } else {
                    map.put("sex", "1");
                }

                getP().updateInfo(ToJsonFactory.toJson(map));

            }
        });
        // Cached values are shown first so the form is filled at once; getNetData then requests
        // the current profile, whose reply overwrites them through updateUserInof.
        initView();
        getNetData();
    }

    /**
     * Reads the locally cached profile. If none is cached, the form stays empty and the VIP label
     * keeps its layout visibility.
     */
    private void initView() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            GlideUtils.loadImageViewErr(userInfo.getHeadImage(), ivHead, R.mipmap.img_default);
            tvName.setText(userInfo.getNickName());
            // RadioButton.toggle only checks a button that is unchecked, so this selects one sex
            // and never clears a selection already made.
            if (userInfo.getSex() == 1) {
                maleRb.toggle();
            } else {
                famaleRb.toggle();
            }
            // Concatenating with an empty string turns the age value into text for the EditText.
            etAge.setText("" + userInfo.getAge());
            tvAddress.setText(userInfo.getAddress());
            // A VIP status of 1 shows the label; any other value hides it.
            tvVipStatus.setVisibility(userInfo.getVipStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public EditInfoPresent newP() {
        return new EditInfoPresent();
    }

    @Override
    public void getNetData() {
        getP().getUserInfo();
    }

    /**
     * Fills the form from the given profile the same way initView does, but leaves the VIP label
     * as it was.
     */
    public void updateUserInof(UserInfo info) {
        GlideUtils.loadImageViewErr(info.getHeadImage(), ivHead, R.mipmap.img_default);
        tvName.setText(info.getNickName());
        if (info.getSex() == 1) {
            maleRb.toggle();
        } else {
            famaleRb.toggle();
        }
        etAge.setText("" + info.getAge());
        tvAddress.setText(info.getAddress());
    }


    /**
     * Stores the uploaded image's path for the next save and shows it in the head view;
     * image.getData() must not be null.
     */
    public void setImg(Image image) {
        path = image.getData().getPath();
        GlideUtils.loadImageViewErr(path, ivHead, R.mipmap.img_default);
    }

    @OnClick(R.id.iv_head)
    public void changeHead() {
        // The three permissions are requested together, and the subscriber receives a single
        // boolean that is true only when all of them are granted.
        disposable = getRxPermissions()
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            select();
                        } else {
                            getRxPermissions();
                            getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                        }
                    }
                });
    }

    /**
     * Holds the permission subscription so onDestroy can dispose it; each tap on the head image
     * replaces it with the newest subscription.
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }

    }

    private String localPath;

    /**
     * Opens the picker for exactly one image, with camera capture, square crop and compression.
     * The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public void select() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so path and the head image stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // With single selection the list holds one item; the loop keeps the compressed
                    // path of the last entry.
                    for (int i = 0; i < selectList.size(); i++) {
                        localPath = selectList.get(i).getCompressPath();
                    }
                    // The upload starts right away, but the new image is only saved to the profile
                    // when the save button is pressed after setImg has stored its path.
                    getP().uploadIcon(new File(localPath));
                    break;
            }
        }
    }

}
