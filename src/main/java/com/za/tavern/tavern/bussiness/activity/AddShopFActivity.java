/*
 * Screen for adding one custom project to the shared house base info, using activity_add_shop and
 * its own presenter. add_pic first asks for camera and storage permissions, then opens the gallery
 * picker set up in initView. The first picked file goes to the presenter's uploadImg, and setImg
 * shows the uploaded picture and keeps its server path in project_Img. bottom reads the title and
 * price fields, appends a CustomProjectInfoBean with that path to TApplication.houseBaseInfoItem,
 * sets result code 11 and finishes. The order needed is initData before any tap, and an upload
 * shown through setImg before bottom if the entry should carry an image.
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
import com.za.tavern.tavern.bussiness.presenter.AddShopFActivityPresent;
import com.za.tavern.tavern.photopicker.GalleryConfig;
import com.za.tavern.tavern.photopicker.GalleryPick;
import com.za.tavern.tavern.photopicker.GlideImageLoader;
import com.za.tavern.tavern.photopicker.IHandlerCallBack;
import com.za.tavern.tavern.utils.L;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddShopFActivity extends BaseActivity<AddShopFActivityPresent> {


    @BindView(R.id.project_img)
    ImageView projectImg;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.price)
    EditText price;

    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Refilled on every successful pick. Only its first entry is ever uploaded.
     */
    private List<String> imgPath = new ArrayList<>();//以选择的图片

    /**
     * Path taken from the last upload result in setImg. It is null until then, and bottom saves it
     * as it is.
     */
    private String project_Img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_shop;
    }

    @Override
    public AddShopFActivityPresent newP() {
        return new AddShopFActivityPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Creates the picker callback and configuration once and keeps them in fields, so each add_pic
     * tap reuses them.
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
                // Clearing first keeps only the latest pick. Element 0 is the one uploaded, in
                // line with the one-picture cap below.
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

        // The picker allows one picture through maxSize(1) and multiSelect(true, 1). The last crop
        // call passes false with a 1 to 1 ratio and a 1000 by 500 size. Camera output goes under
        // /Gallery/Pictures.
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
     * Hands the picked file to the presenter. setImg is the method here that displays an upload
     * result.
     */
    public void sendImage(File file) {
        getP().uploadImg(file);
    }


    /**
     * Makes the image view visible and stores the returned path for bottom. It then loads that
     * path with Glide, caching every form on disk, cross-fading it in, and showing image_general
     * while loading or when loading fails.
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
     * The annotated fields and click handlers are usable only after this bind, which follows
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.back, R.id.add_pic, R.id.bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_pic:
                // The Boolean is true only when all three permissions are granted. The picker
                // opens only then; otherwise a toast is shown.
                getRxPermissions()
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(AddShopFActivity.this);
                                } else {
                                    getRxPermissions();
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");

                                }
                            }
                        });
                break;
            case R.id.bottom:
                // Every new entry gets id 0. The title is taken as typed and may be empty.
                HouseBaseInfoItem.DataBean.CustomProjectInfoBean customProjectInfoBean = new HouseBaseInfoItem.DataBean.CustomProjectInfoBean();
                customProjectInfoBean.setId(0);
                customProjectInfoBean.setTitle(title.getText().toString());
                // Price must parse as an int; otherwise a toast is shown and nothing is saved.
                int priceValue;
                try {
                    priceValue = Integer.parseInt(price.getText().toString());
                } catch (NumberFormatException e) {
                    getvDelegate().toastShort("请输入正确的价格");
                    break;
                }
                // The price is parsed into a local first, so the bean is filled and saved only
                // after parsing succeeds.
                customProjectInfoBean.setPrice(priceValue);
                // Null here if no upload has been shown, so the entry is then saved without an
                // image path.
                customProjectInfoBean.setImage_path(project_Img);
                // Changes the application-wide house base info, which any later reader of
                // TApplication.houseBaseInfoItem will see.
                TApplication.houseBaseInfoItem.getData().getCustomProjectInfo().add(customProjectInfoBean);

                Intent intent = new Intent();
                intent.putExtra("result", "1234");
                // The calling screen gets result code 11 and the extra "result" with the value
                // "1234".
                setResult(11, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
