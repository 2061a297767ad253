/*
 * Screen for writing the body of a travel note: a text field plus a three-column grid of picked
 * images and videos, which ends with an "add" tile. The top bar's next button checks that there is
 * text and at least one medium, then sends each medium to the presenter: images directly, and
 * videos as multipart parts, compressing any video over 5 MB first. setImg counts successful
 * upload replies against the number sent. Once they match, it prepends the text as a type-1 item
 * and posts the whole list as JSON under the intent's travelId. On a 200 reply, setContentInfo
 * opens SetSecretActivity, and setTravelNoteContent can refill the form from saved items.
 */
package com.za.tavern.tavern.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.PostMsgRvAdapter;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.event.TravelNoteSucessEvent;
import com.za.tavern.tavern.http.JsonToRequestBodyFactory;
import com.za.tavern.tavern.user.model.MedieTypeBean;
import com.za.tavern.tavern.user.model.StarsDetailItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.user.presenter.TravelNoteSubPresent;
import com.za.tavern.tavern.video.VideoCompress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TravelNoteSubActivity extends BaseActivity<TravelNoteSubPresent> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.post_msg_et_text)
    EditText postMsgEtText;
    @BindView(R.id.post_msg_rv)
    RecyclerView postMsgRv;
    /**
     * Grid data: picked media as type 0 (image) or 1 (video) with a file path, plus one
     * placeholder whose text is "add" that opens the picker.
     */
    private ArrayList<MedieTypeBean> urls;
    private PostMsgRvAdapter postMsgRvAdapter;
    /**
     * Cap on grid tiles; the picker limit and the trim after picking both use it.
     */
    private static final int maxNumber = 9;
    private StarsDetailItem mModel;
    /**
     * How many non-placeholder media the current submit sent for upload; setImg compares
     * successNumber with it to know when every upload has succeeded.
     */
    private int avatarNumber = 0;
    private int successNumber = 0;
    /**
     * Content items built from upload replies and sent to uploadContent; cleared at the start of
     * each submit.
     */
    private List<TravelNoteContentItem.DataBean> list;
    @BindView(R.id.post_msg_tv_number)
    TextView postMsgTvNumber;


    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_note_sub;
    }

    @Override
    public void getNetData() {


    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setTitle("游记正文");
        urls = new ArrayList<>();
        list = new ArrayList<>();
        // Kept only to forward to SetSecretActivity after a successful content upload.
        mModel = getIntent().getParcelableExtra("StarsDetailItem");

        // Starts the grid with only the "add" tile; picked media are inserted at index 0, so this
        // tile stays last.
        urls.add(new MedieTypeBean(0, "add"));
        postMsgRv.setNestedScrollingEnabled(false);
        postMsgRv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        postMsgRvAdapter = new PostMsgRvAdapter(R.layout.post_message_rv_item, urls);
        postMsgRv.setAdapter(postMsgRvAdapter);
        postMsgRvAdapter.setOnItemChildClickListener(this);

        // Submit flow: validate, count media, show the progress dialog, then start one upload per
        // medium; completion is detected in setImg.
        topBar.addRightTextButton("下一步", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(postMsgEtText.getText().toString().trim())) {
                    getvDelegate().toastShort("内容不能是空");
                } else {
                    // Counters and the item list are reset so that a second tap starts a fresh
                    // count instead of adding to the last one.
                    avatarNumber = 0;
                    successNumber = 0;
                    list.clear();
                    for (int i = 0; i < urls.size(); i++) {
                        if (!urls.get(i).getText().equals("add")) {
                            avatarNumber++;
                        }
                    }

                    if (avatarNumber == 0) {
                        getvDelegate().toastShort("必须添加图片");
                        return;
                    }

                    // The dialog stays up until setContentInfo, an upload error in setImg, or a
                    // compression failure hides it.
                    showDialog();
                    for (int i = 0; i < urls.size(); i++) {
                        if (!urls.get(i).getText().equals("add")) {
                            if (urls.get(i).getType() == 0) {
                                // Images go up as raw files tagged 0, which setImg turns into
                                // content type 0.
                                getP().uploadImg(new File(urls.get(i).getText()), 0);
                            } else if (urls.get(i).getType() == 1) {
                                final File file = new File(urls.get(i).getText());
                                // Limit is 5 * 1024 * 1024 = 5,242,880 bytes; larger videos are
                                // compressed before upload, smaller ones are sent as they are.
                                if (file.length() > 1024 * 1024 * 5) {
                                    // The output is named with the current millis plus the grid
                                    // index, so several videos compressed in one submit get
                                    // distinct files in the external "video" folder.
                                    final File destPath = new File(createFile() + "/" + System.currentTimeMillis() + "_" + i + ".mp4");
                                    VideoCompress.compressVideoMedium(file.getPath(), destPath.getPath(), new VideoCompress.CompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            // The compressed copy, not the original, is uploaded
                                            // under the form field "files" and tagged 1, which
                                            // setImg maps to content type 2.
                                            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), destPath);
                                            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("files", destPath.getName(), fileBody);
                                            getP().uploadFile(fileToUpload, 1);

                                        }

                                        @Override
                                        public void onFail() {
                                            // On failure this video is never uploaded, so
                                            // successNumber cannot reach avatarNumber for this
                                            // submit.
                                            hideDialog();
                                            getvDelegate().toastShort("视频压缩失败");
                                        }

                                        @Override
                                        public void onProgress(float percent) {

                                        }
                                    });

                                } else {
                                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("files", file.getName(), fileBody);
                                    getP().uploadFile(fileToUpload, 1);
                                }
                            }


                        }
                    }
                }
            }
        });

        // Keeps the character counter label in step with the text.
        postMsgEtText.addTextChangedListener(new MsgWatcher());
        getNetData();

    }

    @Override
    public TravelNoteSubPresent newP() {
        return new TravelNoteSubPresent();
    }


    /**
     * Grid tile clicks: the delete icon removes that item, and the picture view opens the picker
     * when its tag is "add".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.post_msg_iv_delete:
                urls.remove(position);
                boolean icon = false;
                for (int i = 0; i < urls.size(); i++) {
                    if (urls.get(i).getText().contains("add")) {
                        icon = true;
                    }
                }

                // The tile was missing only when the grid was full, for example 9 media after a
                // trim. Deleting one re-adds the tile, which changes more than one row, so the
                // whole list is refreshed instead of a single removal.
                if (!icon) {
                    urls.add(new MedieTypeBean(0, "add"));
                    postMsgRvAdapter.notifyDataSetChanged();
                } else {
                    postMsgRvAdapter.notifyItemRemoved(position);
                }
                break;

            case R.id.post_msg_iv_picture:
                // The adapter is expected to tag each picture view with "add" or "image"; tapping
                // an "image" tile does nothing.
                String uri = (String) view.getTag(R.id.post_msg_iv_picture);
                switch (uri) {
                    case "add":
                        boolean hasAddPlaceholder = false;
                        for (int i = 0; i < urls.size(); i++) {
                            if (urls.get(i).getText().contains("add")) {
                                hasAddPlaceholder = true;
                            }
                        }

                        // With no placeholder the grid is full, so the picker is not opened.
                        if (!hasAddPlaceholder) {
                            return;
                        }

                        // Free slots: for example, 3 entries (2 media plus the tile) gives 9 - 3 +
                        // 1 = 7, so at most 9 media can exist after picking.
                        int size = maxNumber - urls.size() + 1;

                        PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                                .maxSelectNum(size)// 最大图片选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .previewImage(true)// 是否可预览图片 true or false
                                .isCamera(true)//是否显示拍照
                                .imageFormat(".png")// 照片保存格式
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .sizeMultiplier(1.0f)// glide 加载图片大小 0~1之间
                                .enableCrop(false)// 是否裁剪 true or false
                                .videoMaxSecond(30)
                                .compress(true)// 是否压缩 true or false
                                .withAspectRatio(1, 1)// int 裁剪比例
                                .isGif(false)// 是否显示gif图片 true or false
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                .showCropFrame(true)// 是否显示裁剪矩形边框
                                .showCropGrid(false)// 是否显示裁剪矩形网格
                                .openClickSound(false)// 是否开启点击声音 true or false
                                .minimumCompressSize(3000)// 小于该大小的图片不压缩
                                .cropCompressQuality(90)// 裁剪压缩质量 int
                                .synOrAsy(true)//同步true或异步false 压缩
                                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                                .forResult(188);

                        // The result comes back through onActivityResult with request code 188.
                        break;
                    case "image":
                        break;
                }
                break;
        }

    }

    /**
     * Updates the "length/2000" label on each change; no length limit is enforced here.
     */
    class MsgWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            postMsgTvNumber.setText(length + "/" + 2000);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Adds picked items at index 0, so the "add" tile stays last. Videos use the original path and
     * images use the compressed path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                for (int id = 0; id < list.size(); id++) {
                    if (list.get(id).getPictureType().startsWith("video")) {
                        urls.add(0, new MedieTypeBean(1, list.get(id).getPath()));
                    } else if (list.get(id).getPictureType().startsWith("image")) {
                        urls.add(0, new MedieTypeBean(0, list.get(id).getCompressPath()));
                    }
                }
                // Picking into the last free slots can push the list to 10, with the "add" tile at
                // index 9; dropping it hides the tile once nine media are present.
                if (urls.size() > 9) {
                    for (int i = maxNumber; i < urls.size(); i++) {
                        urls.remove(i);
                    }
                }
                postMsgRvAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 文件上传结果回调
     */
    public void setImg(Image image, int type) {

        // Any reply that is not 200 hides the dialog and stops counting; the other uploads already
        // started are not cancelled.
        if (image.getCode() == 200) {
            successNumber++;
            TravelNoteContentItem.DataBean dataBean = new TravelNoteContentItem.DataBean();
            // Upload tag 0 (image) stays content type 0 and tag 1 (video) becomes content type 2;
            // type 1 is kept for the text item.
            switch (type) {
                case 0:
                    dataBean.setType(0);
                    break;
                case 1:
                    dataBean.setType(2);
                    break;
            }
            // The server path from the reply becomes the item's text.
            dataBean.setText(image.getData().getPath());
            list.add(dataBean);
        } else {
            hideDialog();
            getvDelegate().toastShort("上传失败");
            return;
        }
        // For example, with 2 images and 1 video, the content is sent on the third successful
        // reply. The counter is zeroed first so that later replies do not trigger a second send.
        if (successNumber == avatarNumber) {
            successNumber = 0;
            TravelNoteContentItem.DataBean dataBean2 = new TravelNoteContentItem.DataBean();
            dataBean2.setType(1);
            dataBean2.setText(postMsgEtText.getText().toString().trim());
            // The text item goes first in the list, ahead of the media items, which follow in the
            // order their replies arrived.
            list.add(0, dataBean2);
            getP().uploadContent(getIntent().getStringExtra("travelId"), JsonToRequestBodyFactory.toJson(new Gson().toJson(list)));

        }

    }

    /**
     * The dialog is hidden whatever the reply; only code 200 moves on to the privacy settings
     * screen, carrying the same travelId and the StarsDetailItem.
     */
    public void setContentInfo(SuccessModel model) {
        hideDialog();
        if (model.getCode() == 200) {
            Router.newIntent(context).to(SetSecretActivity.class)
                    .putString("travelId", getIntent().getStringExtra("travelId"))
                    .putParcelable("StarsDetailItem", mModel).launch();
        }

    }


    /**
     * Reverse of the upload mapping: type 0 becomes an image tile, type 1 fills the text field,
     * and type 2 becomes a video tile taken from getImagePath. Each tile is inserted at index 0,
     * so the order is reversed and "add" stays last.
     */
    public void setTravelNoteContent(TravelNoteContentItem detail) {
        for (int i = 0; i < detail.getData().size(); i++) {
            switch (detail.getData().get(i).getType()) {
                case 0:
                    urls.add(0, new MedieTypeBean(0, detail.getData().get(i).getText()));
                    break;
                case 1:
                    postMsgEtText.setText(detail.getData().get(i).getText());
                    break;
                case 2:
                    urls.add(0, new MedieTypeBean(1, detail.getData().get(i).getImagePath()));
                    break;

            }
        }

        // Not trimmed to maxNumber, so saved content with more than nine media shows all of them.
        postMsgRvAdapter.notifyDataSetChanged();
    }


    /**
     * 创建文件夹
     */
    public static String createFile() {
        // Returns the external storage "video" folder, creating it first if needed; the mkdirs
        // result is not checked.
        File file = null;
        String video = Environment.getExternalStorageDirectory() + "/video";
        file = new File(video);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * Runs on the main thread when a TravelNoteSucessEvent is posted and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTravelNoteSucess(TravelNoteSucessEvent event) {
        Router.pop(this);
    }
}
