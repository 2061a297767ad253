/*
 * Edits the body of a travel note as an ordered list of text and image rows, shown in a
 * RecyclerView with a footer "add" button. It loads the rows for the intent's "travelId" through
 * the presenter, appends the entries from the passed StarsDetailItem, and lets the user add rows
 * of either type. Choosing an image for a row records the row's position, runs the permission
 * check and the picker, and uploads the compressed file; setImg then writes the returned path into
 * that row. The top-bar button drops empty type-0 rows, posts the rest as JSON, and setContentInfo
 * moves on to SetSecretActivity.
 */
package com.za.tavern.tavern.user.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.event.TravelNoteSucessEvent;
import com.za.tavern.tavern.http.JsonToRequestBodyFactory;
import com.za.tavern.tavern.photopicker.GalleryConfig;
import com.za.tavern.tavern.photopicker.IHandlerCallBack;
import com.za.tavern.tavern.user.adapter.TravelNoteContentActivityAdapter;
import com.za.tavern.tavern.user.model.StarsDetailItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.user.presenter.TravelNoteContentPresent;
import com.za.tavern.tavern.utils.L;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TravelNoteContentActivity extends BaseActivity<TravelNoteContentPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TravelNoteContentActivityAdapter adapter;
    private IHandlerCallBack iHandlerCallBack;
    private GalleryConfig galleryConfig;
    /**
     * The loaded content. It stays null until setTravelNoteContent runs, and before then both the
     * next button and the add dialog return without doing anything.
     */
    private TravelNoteContentItem travelNoteContentItem;
    private StarsDetailItem mModel;
    /**
     * Index of the row whose image is being picked. setImg reads it when the upload result
     * arrives.
     */
    private int choosePosition = 0;
    private List<LocalMedia> imageSelectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mybalance_list_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This may be null, because the first step passes mModel as null for a new note. A null
        // value skips the appending of entries in setTravelNoteContent.
        mModel = getIntent().getParcelableExtra("StarsDetailItem");
        topBar.setTitle("游记正文");
        topBar.addRightTextButton("下一步", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (travelNoteContentItem == null) {
                    return;
                }
                List<TravelNoteContentItem.DataBean> data = travelNoteContentItem.getData();
                // Removes type-0 rows with empty text in place. After each removal, i steps back
                // so the element that slid into slot i is checked too. For example, [empty0,
                // empty0, text1] loses index 0, rechecks index 0, loses it again, and leaves
                // [text1].
                for (int i = 0; i < data.size(); i++) {
                    TravelNoteContentItem.DataBean dataBean = data.get(i);
                    if (dataBean.getType() == 0 && TextUtils.isEmpty(dataBean.getText())) {
                        data.remove(i);
                        i--;
                    }
                }
                // The filtered list is serialized with Gson and sent for the note id taken from
                // the intent.
                getP().uploadContent(getIntent().getStringExtra("travelId"), JsonToRequestBodyFactory.toJson(new Gson().toJson(data)));
            }
        });
        initView();

    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data, and rows arrive through setTravelNoteContent. The
        // adapter also receives the presenter.
        adapter = new TravelNoteContentActivityAdapter(R.layout.travel_note_content_item, null, getP());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.choose_image:
                        // The row index is stored before the asynchronous permission request and
                        // picker start, so the later result goes back to the row that was tapped.
                        choosePosition = position;
                        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // 进入相册
                                    PictureSelector.create(TravelNoteContentActivity.this)
                                            .openGallery(PictureConfig.TYPE_IMAGE)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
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
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(188);
                                } else {
                                    getRxPermissions();
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The add button lives in a footer view, so it always stays below the last row.
        View view = View.inflate(context, R.layout.travel_note_comtent_bottom, null);
        RelativeLayout linearLayout = view.findViewById(R.id.add);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String items[] = {"游记内容", "游记图片"};
                AlertDialog.Builder listDialog = new AlertDialog.Builder(TravelNoteContentActivity.this);
                listDialog.setTitle("请选择添加类型");
                listDialog.setIcon(R.mipmap.ic_launcher);
                // 设置列表显示，注意设置了列表显示就不要设置builder.setMessage()了，否则列表不起作用。
                listDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (travelNoteContentItem == null) {
                            return;
                        }
                        switch (which) {
                            // Choice 0 ("游记内容") appends a type-1 row and choice 1 ("游记图片") appends
                            // a type-0 row, both with empty text. A type-0 row that is still empty
                            // is removed by the submit filter.
                            case 0:
                                TravelNoteContentItem.DataBean dataBean = new TravelNoteContentItem.DataBean();
                                dataBean.setType(1);
                                dataBean.setText("");
                                travelNoteContentItem.getData().add(dataBean);
                                L.i(JSON.toJSONString(travelNoteContentItem));
                                adapter.setNewData(travelNoteContentItem.getData());
                                break;
                            case 1:
                                TravelNoteContentItem.DataBean dataBeanText = new TravelNoteContentItem.DataBean();
                                dataBeanText.setType(0);
                                dataBeanText.setText("");
                                travelNoteContentItem.getData().add(dataBeanText);
                                adapter.setNewData(travelNoteContentItem.getData());
                                break;
                        }
                    }
                });
                listDialog.create().show();
            }
        });
        adapter.addFooterView(view);
        // The first fetch is issued here, after the adapter exists, so setTravelNoteContent has a
        // list to fill.
        getNetData();
    }

    @Override
    public TravelNoteContentPresent newP() {
        return new TravelNoteContentPresent();
    }

    @Override
    public void getNetData() {

        getP().getTravelNoteContent(getIntent().getStringExtra("travelId"));
    }

    /**
     * Shows the server rows first. When mModel is present, it then appends each entry of mModel's
     * text order list after them. For example, 2 server rows plus 3 saved entries give 5 rows,
     * with the saved entries starting at index 2.
     */
    public void setTravelNoteContent(TravelNoteContentItem travelNoteContentItem) {
        this.travelNoteContentItem = travelNoteContentItem;
        adapter.setNewData(this.travelNoteContentItem.getData());
        if (mModel != null) {
            for (StarsDetailItem.TextOrderListBean textOrderListBean : mModel.getTextOrderList()) {
                TravelNoteContentItem.DataBean dataBean1 = new TravelNoteContentItem.DataBean();
                dataBean1.setType(textOrderListBean.getType());
                dataBean1.setText(textOrderListBean.getText());
                this.travelNoteContentItem.getData().add(dataBean1);
            }
            adapter.setNewData(this.travelNoteContentItem.getData());
        }
    }

    /**
     * Writes the uploaded path as the text of row choosePosition and rebinds the whole list.
     */
    public void setImg(Image img) {
        travelNoteContentItem.getData().get(choosePosition).setText(img.getData().getPath());
        adapter.setNewData(travelNoteContentItem.getData());
    }

    /**
     * Updates the row's text without rebinding the adapter, and the next submit serializes this
     * same list with the typed text.
     */
    public void setEditData(int position, String text) {
        L.i(text);
        travelNoteContentItem.getData().get(position).setText(text);
    }

    /**
     * Passes the same travelId and mModel on to SetSecretActivity; the reply's contents are not
     * read.
     */
    public void setContentInfo(SuccessModel bean) {
        Router.newIntent(context).to(SetSecretActivity.class).putString("travelId", getIntent().getStringExtra("travelId")).putParcelable("StarsDetailItem", mModel).launch();

    }

    /**
     * Closes this step when a TravelNoteSucessEvent is delivered on the main thread, just as
     * TravelNoteActivity does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTravelNoteSucess(TravelNoteSucessEvent travelNoteSucessEvent) {
        Router.pop(this);
    }

    /**
     * Unlike the cover screen, there is no local preview here. The row shows the image only after
     * setImg stores the uploaded path.
     */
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
                    getP().uploadImg(new File(imageSelectList.get(0).getCompressPath()));

                    break;
            }
        }
    }
}
