/*
 * Lets a user rate and review a goods order: it shows the ordered item from an intent extra,
 * collects a star rating, review text and pictures, uploads each picked picture through the
 * presenter and posts the review as JSON. Pictures go from openPicker to the picker screen, come
 * back in onActivityResult, and are then uploaded one file at a time. Each upload's returned path
 * arrives in setImg. The field postion is shared state that tells onActivityResult, setImg and
 * deletePicker which picture slot (0 or 1) they act on, so it must stay fixed while uploads for a
 * slot are still returning. A review is sent only when the top-bar button calls comment().
 */
package com.za.tavern.tavern.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.idlestar.ratingstar.RatingStarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.model.CommentRequset;
import com.za.tavern.tavern.user.adapter.EvaluationShopImgAdapter;
import com.za.tavern.tavern.user.model.OrderShopBean;
import com.za.tavern.tavern.user.model.ShopOrderDetailBean;
import com.za.tavern.tavern.user.presenter.EvaluationShopPresenter;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluationShopActivity extends BaseActivity<EvaluationShopPresenter> {
    @BindView(R.id.et_store_comment)
    EditText etStoreComment;
    @BindView(R.id.rs_room)
    RatingStarView rsRoom;
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_desc)
    TextView tvRoomDesc;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.et_room_comment)
    EditText etRoomComment;

    @BindView(R.id.rs_store)
    RatingStarView rsStore;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.layout_evaluation_yz)
    LinearLayout layoutEvaluationyz;
    /**
     * At most one of mData and mData2 is set by initData, chosen by the runtime type of the "data"
     * extra; comment() checks whether mData is non-null to decide which object supplies the ids.
     */
    private ShopOrderDetailBean.DataEntity mData;
    private OrderShopBean.DataBean mData2;
    @BindView(R.id.recycle_view1)
    RecyclerView recycleView1;
    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;

    private EvaluationShopImgAdapter imgAdapter1;
    private EvaluationShopImgAdapter imgAdapter2;
    /**
     * Current picker selections for slot 0 and slot 1; each is replaced as a whole by a new pick
     * and shrunk by deletePicker.
     */
    private List<LocalMedia> imageSelectList = new ArrayList<>();
    private List<LocalMedia> imageSelectList2 = new ArrayList<>();
    /**
     * Server paths of uploaded pictures per slot, appended by setImg as uploads return and cleared
     * before each new round of uploads; comment() sends stringArrayList1.
     */
    private ArrayList<String> stringArrayList1 = new ArrayList<>();
    private ArrayList<String> stringArrayList2 = new ArrayList<>();
    /**
     * Slot index (0 or 1) written by openPicker and deletePicker and read when pick results and
     * upload responses arrive.
     */
    private int postion;
    /**
     * Id of the reviewed goods when the order came as ShopOrderDetailBean.DataEntity; stays 0 if
     * that order has no detail lines.
     */
    private long goodsId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The shared evaluation layout is reused: the section holding layoutEvaluationyz and the
        // room description are hidden and the heading is relabelled for goods.
        topBar.setTitle("评价订单");
        layoutEvaluationyz.setVisibility(View.GONE);
        tvRoomDesc.setVisibility(View.GONE);
        textView7.setText("评价商品");
        goodsId = 0;
        // The submit button is the only caller of comment() shown here.
        topBar.addRightTextButton("提交", R.id.topbar_right_text_button)
                .setOnClickListener(v -> {
                    comment();
                });


        // Any extra that is not a ShopOrderDetailBean.DataEntity is cast to
        // OrderShopBean.DataBean, so callers must pass one of these two types.
        if (getIntent().hasExtra("data")) {
            Serializable data = getIntent().getSerializableExtra("data");
            if (data instanceof ShopOrderDetailBean.DataEntity) {
                mData = (ShopOrderDetailBean.DataEntity) data;
            } else {
                mData2 = (OrderShopBean.DataBean) data;
            }
        }

        if (mData != null) {
            // Only the first detail line is shown and reviewed; an empty or missing list leaves
            // the item views unfilled and goodsId at 0.
            if (mData.getGoodsOrder().getDetailOrderList() != null && mData.getGoodsOrder().getDetailOrderList().size() > 0) {
                tvRoomName.setText(mData.getGoodsOrder().getDetailOrderList().get(0).getGoodsName());
                tvRoomPrice.setText("¥" + mData.getGoodsOrder().getDetailOrderList().get(0).getPrice());
                GlideUtils.loadImageViewErr(mData.getGoodsOrder().getDetailOrderList().get(0).getGoodsImagePath(), ivRoom, R.mipmap.image_general);
                goodsId = mData.getGoodsOrder().getDetailOrderList().get(0).getGoodsId();
            }
        }
        // mData2 already describes a single item, so its fields are shown directly and its own
        // goods id is read later in comment().
        if (mData2 != null) {
            tvRoomName.setText(mData2.getGoodsName());
            tvRoomPrice.setText("¥" + mData2.getPrice());
            GlideUtils.loadImageViewErr(mData2.getImagePath(), ivRoom, R.mipmap.img_default);
        }

        // The second argument matches the slot values 0 and 1 that postion, deletePicker and
        // openPicker use.
        imgAdapter1 = new EvaluationShopImgAdapter(this, 0);
        imgAdapter2 = new EvaluationShopImgAdapter(this, 1);
        recycleView1.setAdapter(imgAdapter1);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView1.setLayoutManager(linearLayoutManager1);

        recycleView2.setAdapter(imgAdapter2);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView2.setLayoutManager(linearLayoutManager2);

        // Going past 500 characters only shows a toast on each change; the text is not cut and
        // comment() does not check its length.
        etRoomComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 500) {
                    showToast("评价内容字数超出限制");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etStoreComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 500) {
                    showToast("评价内容字数超出限制");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Builds one CommentRequset from the room review and posts it; type "2" and parent id "0" are
     * fixed values sent as strings.
     */
    private void comment() {

        // Null or empty text stops here with a toast, so no request is built or sent.
        if (TextUtils.isEmpty(etRoomComment.getText())) {

            ToastUtil.showShort(this, "请输入评论内容");
            return;
        }
        CommentRequset commentRequset = new CommentRequset();
        commentRequset.setType("2");
        commentRequset.setCommentUserId(UserManager.getInstance().getUserId());
        commentRequset.setCommentText(etRoomComment.getText().toString());
        // The float rating becomes text by concatenation, for example 4.0f becomes "4.0".
        commentRequset.setCommentPoint(rsRoom.getRating() + "");
        commentRequset.setParentId("0");
        // Source and order ids come from whichever order object initData stored; with mData the
        // source id is the goods id taken from the first detail line.
        if (mData != null) {
            commentRequset.setSourceId(goodsId+"");
            commentRequset.setOrderId(mData.getOrderId() + "");
        } else {
            commentRequset.setSourceId(mData2.getGoodsId()+"");
            commentRequset.setOrderId(mData2.getOrderId() + "");
        }
        // Paths are read when Gson serializes below, so uploads that finish after the button is
        // pressed are not part of this request.
        commentRequset.setImagePathList(stringArrayList1);
        // The body is a JSON array with one element, for example [{...}], built by Gson from this
        // list.
        List<CommentRequset> commentRequsets = new ArrayList<>();
        commentRequsets.add(commentRequset);
        Gson gson = new Gson();

        String s = gson.toJson(commentRequsets);

        getP().comment(RequestBody.create(MediaType.parse("application/json"), s));
    }

    @Override
    public EvaluationShopPresenter newP() {
        return new EvaluationShopPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled. It replaces that slot's whole selection and
        // clears the slot's path list. Every selected file is then uploaded again so setImg
        // rebuilds the paths.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (postion == 0) {
                    imageSelectList = PictureSelector.obtainMultipleResult(data);
                    stringArrayList1.clear();
                    for (LocalMedia media: imageSelectList
                         ) {
                        // Uploads the compressed file, whose path is filled because openPicker
                        // turns compression on.
                        getP().uploadImg(new File(media.getCompressPath()));
                    }
                    imgAdapter1.setData(imageSelectList);
                } else {
                    imageSelectList2 = PictureSelector.obtainMultipleResult(data);
                    stringArrayList2.clear();
                    for (LocalMedia media: imageSelectList2
                    ) {
                        getP().uploadImg(new File(media.getCompressPath()));
                    }
                    imgAdapter2.setData(imageSelectList2);
                }
            }
        }
    }



    @Override
    public void getNetData() {

    }

    /**
     * Called once per finished upload; appends the returned path to the list of the slot that
     * postion names when the response is handled.
     */
    public void setImg(Image image) {
        if (postion == 0) {
            stringArrayList1.add(image.getData().getPath());
        } else {
            stringArrayList2.add(image.getData().getPath());
        }
    }

    /**
     * Opens the success screen with type 1 and finishes this one, so going back does not return to
     * the submitted form.
     */
    public void goSuccessPage(){
        Router.newIntent(context)
                .to(EvalautionSuccessActivity.class)
                .putInt("type",1)
                .launch();
        finish();
    }

    /**
     * Removes the picture at position from the slot given by type, then uploads the remaining
     * pictures again so the path list matches the selection. Example: with three pictures,
     * deleting index 1 leaves two, clears the path list and issues two uploads that refill it with
     * two paths.
     */
    public void deletePicker(int position, int type) {
        if (type == 0) {
            this.imageSelectList.remove(position);
            imgAdapter1.notifyItemRemoved(position);
        } else {
            this.imageSelectList2.remove(position);
            imgAdapter2.notifyItemRemoved(position);
        }
        // 重新上传剩余图片，使路径列表与当前选择一致
        postion = type;
        (type == 0 ? stringArrayList1 : stringArrayList2).clear();
        // postion was set to type just above so that setImg routes each returned path to this
        // slot.
        for (LocalMedia media : (type == 0 ? imageSelectList : imageSelectList2)) {
            getP().uploadImg(new File(media.getCompressPath()));
        }
    }

    /**
     * Records the slot and asks for camera and storage permissions. If they are granted, opens the
     * picker for one image with square crop and compression. The result comes back through
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public void openPicker(List<LocalMedia> imageSelectList, int postion) {
        this.postion = postion;
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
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
                                .minimumCompressSize(100)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        getRxPermissions();
                        getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                    }
                });
    }
}
