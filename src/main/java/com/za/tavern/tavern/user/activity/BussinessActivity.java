/*
 * Sets up the merchant home: two order tabs in a pager, click routing to the management screens,
 * and the cover upload. The cover flow runs bussiness_img click → PictureSelector with a single
 * item → onActivityResult, which shows the progress dialog and asks the presenter to upload either
 * as a multipart video (type 1) or as an image file (type 0). setImg takes the answer with the
 * same type numbers, hides the dialog and, for images, shows the uploaded picture as the cover.
 */
package com.za.tavern.tavern.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.activity.AddShopFActivity;
import com.za.tavern.tavern.bussiness.activity.AddTicketActivity;
import com.za.tavern.tavern.bussiness.activity.HouseManageListActivity;
import com.za.tavern.tavern.bussiness.activity.MyBalancetListActivity;
import com.za.tavern.tavern.bussiness.activity.OrderSendActivity;
import com.za.tavern.tavern.bussiness.activity.SettingActivity;
import com.za.tavern.tavern.bussiness.activity.SettingDateActivity;
import com.za.tavern.tavern.bussiness.activity.ShopManageListActivity;
import com.za.tavern.tavern.bussiness.activity.YzManageActivity;
import com.za.tavern.tavern.bussiness.activity.YzManageListActivity;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.bussiness.otherfragment.MyOrderShopFragment;
import com.za.tavern.tavern.bussiness.otherfragment.MyOrderYzFragment;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.presenter.BussinessPresent;
import com.za.tavern.tavern.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Merchant home: the entries to every merchant screen, the room and goods order lists in two tabs,
 * and a cover picture or video the merchant can upload (type 0 image, type 1 video).
 */
public class BussinessActivity extends BaseActivity<BussinessPresent> {

    /**
     * Shows the uploaded cover and is also the click target that starts the pick.
     */
    @BindView(R.id.bussiness_img)
    ImageView bussinessImg;
    @BindView(R.id.bussiness_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.bussiness_viewpager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bussiness_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("商家中心");
        // Titles and fragments are added in matching order: order lists of rooms first, goods
        // second.
        List<String> tabs = new ArrayList<>();
        tabs.add("驿栈订单");
        tabs.add("商品订单");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyOrderYzFragment());
        fragments.add(new MyOrderShopFragment());
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), tabs, fragments));
        // The tab strip takes its tabs from the pager's adapter, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public BussinessPresent newP() {
        return new BussinessPresent();
    }

    @OnClick({R.id.bussiness_img, R.id.yz_manage, R.id.house_manage, R.id.yz_house_manage, R.id.shop_manage, R.id.add_ticket,
            R.id.add_shop, R.id.order_send, R.id.my_balance, R.id.setting_date, R.id.setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bussiness_img:
                // ofAll lets the merchant pick either an image or a video; single mode returns at
                // most one item.
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.yz_manage:
                // Every other entry opens its screen with no extras.
                Router.newIntent(context).to(YzManageActivity.class).launch();
                break;
            case R.id.house_manage:
                Router.newIntent(context).to(HouseManageListActivity.class).launch();
                break;
            case R.id.yz_house_manage:
                Router.newIntent(context).to(YzManageListActivity.class).launch();
                break;
            case R.id.shop_manage:
                Router.newIntent(context).to(ShopManageListActivity.class).launch();
                break;
            case R.id.add_ticket:
                Router.newIntent(context).to(AddTicketActivity.class).launch();
                break;
            case R.id.add_shop:
                Router.newIntent(context).to(AddShopFActivity.class).launch();
                break;
            case R.id.order_send:
                Router.newIntent(context).to(OrderSendActivity.class).launch();
                break;
            case R.id.my_balance:
                Router.newIntent(context).to(MyBalancetListActivity.class).launch();
                break;
            case R.id.setting_date:
                Router.newIntent(context).to(SettingDateActivity.class).launch();
                break;
            case R.id.setting:
                Router.newIntent(context).to(SettingActivity.class).launch();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request leaves the cover untouched.
        if (resultCode != Activity.RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Single selection mode, so only the first item is used.
        LocalMedia media = list.get(0);
        File file = new File(media.getPath());
        // The dialog is closed again in setImg.
        showDialog();
        // The picture type is a MIME string such as "video/mp4"; anything not starting with
        // "video" goes the image route.
        if (media.getPictureType().startsWith("video")) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Sent as form field "files" under the file's own name, tagged type 1.
            getP().uploadFile(MultipartBody.Part.createFormData("files", file.getName(), fileBody), 1);
        } else {
            getP().uploadImg(file, 0);
        }
    }

    /**
     * Upload answer: an image becomes the cover shown on top; a video is only confirmed.
     */
    public void setImg(Image image, int type) {
        // Hidden before the code check so a failed upload also closes the dialog.
        hideDialog();
        // Any code other than 200 counts as failure and shows the server's message.
        if (image.getCode() != 200) {
            showToast(image.getMessage());
            return;
        }
        if (type == 0) {
            GlideUtils.loadImageViewErr(image.getData().getPath(), bussinessImg, R.mipmap.image_general);
        }
        showToast(type == 0 ? "图片上传成功" : "视频上传成功");
    }
}
