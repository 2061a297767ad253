/*
 * Shows a post's details in an editing form. initView reads the PostDetailBean that the launching
 * intent carries under "yzInfo". It loads the bean's head image through Glide as a circle and
 * fills the name label and the description field. The caller must supply that extra, or the first
 * getter call on the null bean throws.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.model.YzManageInfo;
import com.za.tavern.tavern.user.presenter.SettingPresent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class EditYzInfoActivity extends BaseActivity<SettingPresent> {

    @BindView(R.id.postHeadImage)
    ImageView postHeadImage;
    @BindView(R.id.postName)
    TextView postName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.postDescription)
    EditText postDescription;

    private YzManageInfo.DataBean.PostDetailBean postDetailBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("编辑驿栈信息");
        initView();
    }

    private void initView() {
        // The cast throws ClassCastException if another serializable type is stored under this
        // key.
        postDetailBean = (YzManageInfo.DataBean.PostDetailBean) getIntent().getSerializableExtra("yzInfo");
        RequestOptions requestOptions = new RequestOptions();
        // Crops to a circle and caches both the source and the transformed image on disk. The same
        // image is shown while loading and when loading fails.
        requestOptions = RequestOptions.bitmapTransform(new CropCircleTransformation(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        // Glide ties the request to this activity's lifecycle, and the cross-fade blends the
        // placeholder into the loaded image.
        Glide.with(this).load(postDetailBean.getPostHeadImage()).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(postHeadImage);
        postName.setText(postDetailBean.getPostName());
        postDescription.setText(postDetailBean.getPostDescription());
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the activity's window, so the layout must already be set
        // when it runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_yz_info;
    }

    @Override
    public void getNetData() {

    }
}
