/*
 * Second identification step: a three-column grid of photo slots backed by the images list, which
 * the adapter shares. With "oldMerchantId" set, initData fetches the earlier photos and the
 * presenter answers through updateInfo, which replaces the list. openPicker records the slot, asks
 * for camera and storage permissions and opens a single-image picker; onActivityResult uploads the
 * compressed file for that slot and setImg stores the returned path there. Submit sends the
 * step-one id with the paths as JSON, and goSuccess opens the status screen.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.adapter.IdentificationImgAdapter;
import com.za.tavern.tavern.user.presenter.BusinessIdentification2Presenter;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Step two of merchant identification: up to six licence and qualification photos for the
 * merchant "data" (the id step one answered with). With "oldMerchantId" the photos of that earlier
 * application are loaded first.
 */
public class BussinessIdentification2Activity extends BaseActivity<BusinessIdentification2Presenter> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private IdentificationImgAdapter adapter;
    /**
     * Server paths of the photos in slot order; the adapter is given this same list object.
     */
    private ArrayList<String> images = new ArrayList<>();
    /** Slot the picker was opened for; the upload result fills this slot. */
    private int pickPos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bussiness_identification2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("商家认证");
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new IdentificationImgAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(images);
        // A new application starts with no photos; only a resumed one is fetched.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("oldMerchantId"))) {
            getNetData();
        }
    }

    @Override
    public BusinessIdentification2Presenter newP() {
        return new BusinessIdentification2Presenter();
    }

    @Override
    public void getNetData() {
        // Reads the extra again here because getNetData is only reached through initData's check.
        getP().getInfo(getIntent().getStringExtra("oldMerchantId"));
    }

    public void openPicker(int position) {
        // Kept in a field because the picker result arrives later in onActivityResult; the latest
        // openPicker call wins.
        pickPos = position;
        getRxPermissions()
                .request(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // Without permission the picker is not opened and only a toast is shown.
                    if (granted) {
                        // Camera capture is offered; compress(true) is what gives the result the
                        // compressed path read in onActivityResult.
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(true)
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                showDialog();
                // The slot travels with the upload so the answer can be put back in the right
                // place.
                getP().uploadImg(pickPos, new File(list.get(0).getCompressPath()));
            }
        }
    }

    public void setImg(int pos, Image image) {
        // With 2 photos, pos 1 replaces the second; pos 2 or higher appends at the end, so pos 5
        // lands at index 2.
        if (pos < images.size()) {
            images.set(pos, image.getData().getPath());
        } else {
            images.add(image.getData().getPath());
        }
        adapter.setData(images);
    }

    /**
     * Photos of the earlier application.
     */
    public void updateInfo(List<String> data) {
        // A null answer keeps whatever photos are already shown.
        if (data != null) {
            images.clear();
            images.addAll(data);
            adapter.setData(images);
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // At least one photo is required before submitting.
        if (images.size() == 0) {
            L.TShort(this, "请上传营业执照等资质照片");
            return;
        }
        // "data" is the merchant id from step one; the paths go as one JSON string.
        getP().identificationStep2(getIntent().getStringExtra("data"), ToJsonFactory.toJson(images));
    }

    /**
     * The application is now under review.
     */
    public void goSuccess() {
        Router.newIntent(context).to(BusinessIdentificationStatusActivity.class).putInt("status", 0).launch();
    }
}
