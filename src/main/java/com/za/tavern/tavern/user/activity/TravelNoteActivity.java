/*
 * Collects a travel note's title and cover image as the first step of writing or editing a note,
 * submits them, and then moves on to TravelNoteSubActivity. When the intent carries a "travelId",
 * the presenter fetches that note, and initView fills the title, the cover and mModel; mModel
 * being set also marks the submission as an edit. Tapping the cover asks for camera and storage
 * permissions and opens a single-image picker with 16:9 cropping and compression. onActivityResult
 * then previews and uploads the chosen file, and setImg stores the server path. The top-bar button
 * checks both fields and posts them as JSON, and setFirstTNInfo opens the next step with the
 * returned id.
 */
package com.za.tavern.tavern.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.TravelNoteSucessEvent;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.photopicker.GalleryConfig;
import com.za.tavern.tavern.photopicker.IHandlerCallBack;
import com.za.tavern.tavern.user.model.StarsDetailItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentBasic;
import com.za.tavern.tavern.user.presenter.TravelNotePresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TravelNoteActivity extends BaseActivity<TravelNotePresent> {
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.coverImage)
    ImageView coverImage;
    /**
     * Server path of the cover. It stays empty until setImg or initView fills it, and the submit
     * check treats the empty string as "no cover chosen".
     */
    private String coverImageUrl = "";
    private String travelsId;
    /**
     * The note being edited. It is null for a new note; in that case no "id" is sent and the next
     * screen receives a null parcel.
     */
    private StarsDetailItem mModel;
    private IHandlerCallBack iHandlerCallBack;
    private GalleryConfig galleryConfig;
    /**
     * The last picker result, handed back to the picker through selectionMedia so the previous
     * choice shows as selected.
     */
    private List<LocalMedia> imageSelectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_note;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("");
        topBar.addRightTextButton("下一步", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title must be non-blank after trimming, and the cover must already be
                // uploaded. An image that was picked but is still uploading leaves coverImageUrl
                // empty, so the cover prompt appears.
                if (title.getText().toString().trim().equals("")) {
                    L.TShort(TravelNoteActivity.this, "请填写标题");
                } else if (coverImageUrl.equals("")) {
                    L.TShort(TravelNoteActivity.this, "请选择封面");
                } else {
                    Map<String, String> body = new HashMap<>();
                    body.put("title", title.getText().toString().trim());
                    body.put("coverImage", coverImageUrl);
                    // Adding the id makes the request refer to the existing note loaded in
                    // initView instead of a new one.
                    if (mModel != null) {
                        body.put("id", mModel.getId() + "");
                    }
                    body.put("userId", String.valueOf(SpUtils.get(TravelNoteActivity.this, Constants.UserId, "")));
                    getP().uploadFirstTN(ToJsonFactory.toJson(body));
                    // The progress dialog opened here is closed in setFirstTNInfo once the reply
                    // arrives.
                    showDialog();
                }
            }
        });
        travelsId = getIntent().getStringExtra("travelId");
        // Only an existing note is fetched; without a travelId the form starts blank.
        if (!TextUtils.isEmpty(travelsId)) {
            showDialog();
            getP().getTravelNoteDetail(travelsId, UserManager.getInstance().getUserId());
        }
    }

    /**
     * Fills the form from a loaded note and keeps the note in mModel. Copying its cover path into
     * coverImageUrl lets an edit pass the submit check without picking a new image.
     */
    public void initView(StarsDetailItem mModel) {
        hideDialog();
        this.mModel = mModel;
        title.setText(mModel.getTitle());
        Glide.with(this).load(mModel.getCoverImage()).into(coverImage);
        coverImageUrl = mModel.getCoverImage();
    }


    @Override
    public TravelNotePresent newP() {
        return new TravelNotePresent();
    }

    @Override
    public void getNetData() {
        getP().getTravelNoteBisic("");
    }

    public void setTravelNoteBisic(TravelNoteContentBasic mTravelNoteContentBasic) {
    }


    @OnClick(R.id.coverImage)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coverImage:
                getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits true only when all three requested permissions are
                        // granted; otherwise a toast is shown and the picker stays closed.
                        if (aBoolean) {
                            // 进入相册
                            PictureSelector.create(TravelNoteActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .maxSelectNum(9)// 最大图片选择数量 int
                                    .minSelectNum(1)// 最小选择数量 int
                                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                    .previewImage(true)// 是否可预览图片 true or false
                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .enableCrop(true)// 是否裁剪 true or false
                                    .compress(true)// 是否压缩 true or false
                                    .synOrAsy(true)//压缩开启同步 or 异步 true or false
                                    .glideOverride(160, 160)
                                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                                    .isGif(true)// 是否显示gif图片 true or false
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                                    .openClickSound(false)// 是否开启点击声音 true or false
                                    .selectionMedia(imageSelectList)// 是否传入已选图片
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(188);
                        } else {
                            getRxPermissions();
                            getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    imageSelectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : imageSelectList) {
                        Log.i("TAG", localMedia.getPath());
                    }
                    Log.i("TAG", imageSelectList.get(0).getCompressPath());
                    // The compressed local file is shown at once as a preview and is also
                    // uploaded. The cover only counts as set once setImg receives the server path.
                    Glide.with(this).load(imageSelectList.get(0).getCompressPath()).into(coverImage);
                    getP().uploadImg(new File(imageSelectList.get(0).getCompressPath()));

                    break;
            }
        }
    }

    /**
     * Closes the submission dialog and opens the next step. It passes the id from bean.getData()
     * as "travelId", together with mModel, which is null for a new note.
     */
    public void setFirstTNInfo(SuccessModel bean) {
        hideDialog();
        Router.newIntent(context).to(TravelNoteSubActivity.class).putString("travelId", bean.getData()).putParcelable("StarsDetailItem",mModel).launch();
    }

    /**
     * Replaces the local preview with the uploaded image and stores its server path for
     * submission. It also copies the path into mModel so the later screens carry the new cover.
     */
    public void setImg(Image img) {
        L.i(img.getData().getPath());
        coverImageUrl = img.getData().getPath();
        coverImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(coverImageUrl).into(coverImage);
        if (mModel != null) {
            mModel.setCoverImage(coverImageUrl);
        }
    }

    /**
     * Closes this step when a TravelNoteSucessEvent is delivered on the main thread, just as
     * TravelNoteContentActivity does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTravelNoteSucess(TravelNoteSucessEvent travelNoteSucessEvent) {
        Router.pop(this);
    }
}
