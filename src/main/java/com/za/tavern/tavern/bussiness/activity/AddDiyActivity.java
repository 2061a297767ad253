/*
 * Screen for adding one custom project, made of a title, a price and a picture, to the shared
 * house base info. Tapping add_pic asks for camera and storage permissions, then opens the gallery
 * picker with galleryConfig. The picker's onSuccess uploads the first chosen file through the
 * presenter, and setImg shows the uploaded image and keeps its path in project_Img. Tapping bottom
 * builds a CustomProjectInfoBean from the two text fields and that path, appends it to
 * TApplication.houseBaseInfoItem's custom project list, returns result code 11 and finishes.
 * initView must have run before add_pic is tapped, because the click reads galleryConfig.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.bussiness.presenter.AddDiyActivityPresent;
import com.za.tavern.tavern.photopicker.GalleryConfig;
import com.za.tavern.tavern.photopicker.GalleryPick;
import com.za.tavern.tavern.photopicker.GlideImageLoader;
import com.za.tavern.tavern.photopicker.IHandlerCallBack;
import com.za.tavern.tavern.utils.L;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddDiyActivity extends BaseActivity<AddDiyActivityPresent> {


    @BindView(R.id.project_img)
    ImageView projectImg;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.price)
    EditText price;

    /**
     * Server path of the last uploaded image, set in setImg. It stays null until an upload result
     * has been shown, and the bottom button saves whatever it holds at that moment.
     */
    private String project_Img;
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    private List<String> imgPath = new ArrayList<>();//以选择的图片


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_diy;
    }

    @Override
    public AddDiyActivityPresent newP() {
        return new AddDiyActivityPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }


    /**
     * Builds the picker callback and the picker settings once and keeps both in fields, so every
     * add_pic tap reuses the same configuration.
     */
    private void initView() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                L.i("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                L.i("onSuccess: 返回数据");
                // Clears before adding, so imgPath holds only the latest pick. Only element 0 is
                // uploaded, which fits the one-picture limit set below.
                imgPath.clear();
                imgPath.addAll(photoList);
                L.i(imgPath.get(0));
                sendImage(new File(imgPath.get(0)));

            }

            @Override
            public void onCancel() {
                L.i("onCancel: 取消");
            }

            @Override
            public void onFinish() {
                L.i("onFinish: 结束");
            }

            @Override
            public void onError() {
                L.i("onError: 出错");
            }
        };

        // Selection is capped at one picture through maxSize(1) and multiSelect(true, 1). The last
        // crop call passes false, with a 1 to 1 ratio and a 1000 by 500 size. Camera shots go
        // under /Gallery/Pictures.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.za.tavern.tavern.fileprovider")
                .pathList(imgPath)                      // 记录已选的图片
                .multiSelect(true)                      // 是否多选
                .multiSelect(true, 1)                   // 配置是否多选的同时 配置多选数量
                .maxSize(1)                            // 配置多选时 的多选数量
                .crop(true)                             // 快捷开启裁剪功能
                .crop(false, 1f, 1f, 1000, 500)   // 配置裁剪功能的参数
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * Passes the picked file to the presenter's uploadImg. setImg is the method here that displays
     * an upload result.
     */
    public void sendImage(File file) {
        getP().uploadImg(file);

    }


    /**
     * Makes projectImg visible and records the returned path for the bottom button. It then loads
     * that same path with Glide, which caches it on disk in all forms, cross-fades it in, and
     * shows image_general while loading or on failure.
     */
    public void setImg(Image image) {
        projectImg.setVisibility(View.VISIBLE);
        project_Img = image.getData().getPath();
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        Glide.with(this)
                .load(image.getData().getPath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(projectImg);

    }

    @Override
    public void getNetData() {

    }

    /**
     * Binds the annotated fields and click handlers once super.onCreate has run. Until then
     * projectImg, title and price are null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.add_pic,R.id.back, R.id.bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_pic:
                // RxPermissions emits a single true only when all three permissions are granted.
                // Only in that case is the picker opened with the shared galleryConfig.
                getRxPermissions()
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(AddDiyActivity.this);
                                } else {
                                    getRxPermissions();
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");

                                }
                            }
                        });
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bottom:
                // The new entry always gets id 0. The title is stored exactly as typed, so it may
                // be empty.
                HouseBaseInfoItem.DataBean.CustomProjectInfoBean customProjectInfoBean = new HouseBaseInfoItem.DataBean.CustomProjectInfoBean();
                customProjectInfoBean.setId(0);
                customProjectInfoBean.setTitle(title.getText().toString());
                // Price must be a whole number that fits in an int; otherwise a toast is shown
                // and nothing is added.
                try {
                    customProjectInfoBean.setPrice(Integer.parseInt(price.getText().toString()));
                } catch (NumberFormatException e) {
                    getvDelegate().toastShort("请输入正确的价格");
                    break;
                }
                // If no upload has been shown yet, project_Img is null and the entry is saved
                // without an image path.
                customProjectInfoBean.setImage_path(project_Img);
                // Appends to the application-wide house base info, so the entry is visible to any
                // screen that later reads TApplication.houseBaseInfoItem.
                TApplication.houseBaseInfoItem.getData().getCustomProjectInfo().add(customProjectInfoBean);

                Intent intent = new Intent();
                intent.putExtra("result", "1234");
                // The calling screen receives result code 11 with the extra "result" set to
                // "1234".
                setResult(11, intent);
                finish();
                break;
            default:
        }
    }
}
