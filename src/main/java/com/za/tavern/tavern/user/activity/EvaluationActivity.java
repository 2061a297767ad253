/*
 * Lets the user rate and comment on a room or goods item and on its store, attach images to each
 * part, and submit both comments as one JSON array. initData reads the "data" extra and fills the
 * header views. openPicker records which section (0 room, 1 store) the next pick is for, and
 * onActivityResult uploads every chosen image through the presenter. setImg collects the returned
 * server paths into stringArrayList1 or stringArrayList2, and comment() sends those lists with the
 * texts and ratings. The index 0 or 1 stays the same through adapters, uploads, setImg and
 * deletePicker.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.za.tavern.tavern.user.adapter.EvaluationImgAdapter;
import com.za.tavern.tavern.user.model.OrderDetailItem;
import com.za.tavern.tavern.user.model.OrderShopBean;
import com.za.tavern.tavern.user.presenter.EvaluationPresenter;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluationActivity extends BaseActivity<EvaluationPresenter> {
  @BindView(R.id.et_store_comment) EditText etStoreComment;
  @BindView(R.id.rs_room) RatingStarView rsRoom;
  @BindView(R.id.iv_room) ImageView ivRoom;
  @BindView(R.id.tv_room_name) TextView tvRoomName;
  @BindView(R.id.tv_room_desc) TextView tvRoomDesc;
  @BindView(R.id.tv_room_price) TextView tvRoomPrice;
  @BindView(R.id.et_room_comment) EditText etRoomComment;
  @BindView(R.id.rs_store) RatingStarView rsStore;
  @BindView(R.id.iv_store) ImageView ivStore;
  @BindView(R.id.tv_store_name) TextView tvStoreName;


  @BindView(R.id.recycle_view1) RecyclerView recycleView1;
  @BindView(R.id.recycle_view2) RecyclerView recycleView2;

  /**
   * imgAdapter1 shows the room section's images and imgAdapter2 the store section's. Their
   * constructor types 0 and 1 match the section index used everywhere else.
   */
  private EvaluationImgAdapter imgAdapter1;
  private EvaluationImgAdapter imgAdapter2;

  // 存储选择的图片
  private List<LocalMedia> imageSelectList = new ArrayList<>();
  /**
   * Store-section selection. Like imageSelectList, it is replaced as a whole after each pick and
   * shrunk by deletePicker.
   */
  private List<LocalMedia> imageSelectList2 = new ArrayList<>();

  /**
   * initData sets at most one of mData and mData2. comment() uses mData whenever it is non-null.
   */
  private OrderDetailItem mData;

  private OrderShopBean.DataBean mData2;

  /**
   * Server paths of uploaded images, list 1 for the room and list 2 for the store, appended by
   * setImg. comment() passes these same lists as each request's image paths.
   */
  private ArrayList<String > stringArrayList1 = new ArrayList<>();
  private ArrayList<String > stringArrayList2 = new ArrayList<>();

  @Override public int getLayoutId() {
    return R.layout.activity_evaluation;
  }

  @Override public EvaluationPresenter newP() {
    return new EvaluationPresenter();
  }


  @Override public void initData(Bundle savedInstanceState) {
    topBar.setTitle("评价订单");
    // The right-hand "提交" button is the only trigger for submitting.
    topBar.addRightTextButton("提交", R.id.topbar_right_text_button).setOnClickListener(v -> {
      //提交评价
      comment();
    });
    if (getIntent().hasExtra("data")){
      Serializable data = getIntent().getSerializableExtra("data");
      if (data instanceof OrderDetailItem){
        mData = (OrderDetailItem) data;
      }else {
        mData2 = (OrderShopBean.DataBean)data;
      }
    }
    // The order-detail source fills the room views from its order detail and the store views from
    // its merchant. Each image load falls back to img_default if it fails.
    if (mData!=null){
      tvRoomName.setText(mData.getData().getOrderDetail().getPostRoomName());
      tvRoomPrice.setText("¥"+mData.getData().getOrderDetail().getPrice());
      tvStoreName.setText(mData.getData().getMerchant().getPostName());
      GlideUtils.loadImageViewErr(mData.getData().getMerchant().getPostHeadImage(),ivStore,R.mipmap.img_default);
      GlideUtils.loadImageViewErr(mData.getData().getOrderDetail().getImagePath(),ivRoom,R.mipmap.img_default);
    }
    // The goods source puts the goods name and price into the room views.
    if (mData2!=null){
      tvRoomName.setText(mData2.getGoodsName());
      tvRoomPrice.setText("¥"+mData2.getPrice());
      tvStoreName.setText(mData2.getPostName());
      GlideUtils.loadImageViewErr(mData2.getPostHeadImage(),ivStore,R.mipmap.img_default);
      GlideUtils.loadImageViewErr(mData2.getImagePath(),ivRoom,R.mipmap.img_default);
    }
    imgAdapter1 = new EvaluationImgAdapter(this, 0);
    imgAdapter2 = new EvaluationImgAdapter(this, 1);

    recycleView1.setAdapter(imgAdapter1);
    // Each RecyclerView gets its own LayoutManager, because one manager cannot be attached to two
    // RecyclerViews. Both strips scroll horizontally.
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recycleView1.setLayoutManager(manager);

    recycleView2.setAdapter(imgAdapter2);
    LinearLayoutManager manager1 = new LinearLayoutManager(this);
    manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
    recycleView2.setLayoutManager(manager1);
  }

  /**
   * There is no network load here; the screen is filled only from the intent in initData.
   */
  @Override public void getNetData() {

  }

  /**
   * Builds a type "0" request for the room or goods and a type "1" request for the store, both
   * with parentId "0", and posts them together as one JSON array. Each text is checked only when
   * its turn comes. An empty room text stops at once, and an empty store text stops after the room
   * request is built, so in both cases nothing is sent.
   */
  private void comment() {
    List<CommentRequset> arrayList = new ArrayList<>();
    if (TextUtils.isEmpty(etRoomComment.getText().toString().trim())){
      ToastUtil.showShort(this,"请输入房间评论内容");
      return;
    }
    CommentRequset commentRequset = new CommentRequset();
    commentRequset.setType("0");
    commentRequset.setCommentUserId(UserManager.getInstance().getUserId());
    commentRequset.setCommentText(etRoomComment.getText().toString());
    // The float rating is turned into text, so a 4.5 rating becomes "4.5".
    commentRequset.setCommentPoint(rsRoom.getRating() + "");
    commentRequset.setParentId("0");
    // For an order the source id is the room id; for a goods item it is the goods id. Both cases
    // use the same order id field.
    if (mData!=null){
      commentRequset.setSourceId(mData.getData().getOrderDetail().getPostRoomId() + "");// 房间id
      commentRequset.setOrderId(mData.getData().getOrderId());
    }else {
      commentRequset.setSourceId(mData2.getGoodsId()+"");// 商品id
      commentRequset.setOrderId(mData2.getOrderId()+"");
    }
    commentRequset.setImagePathList(stringArrayList1);
    arrayList.add(commentRequset);
    // Returning here drops the room request already in arrayList.
    if (TextUtils.isEmpty(etStoreComment.getText().toString().trim())){
      ToastUtil.showShort(this,"请输入驿栈评论内容");
      return;
    }
    commentRequset = new CommentRequset();
    commentRequset.setType("1");
    commentRequset.setCommentUserId(UserManager.getInstance().getUserId());
    commentRequset.setCommentText(etStoreComment.getText().toString());
    commentRequset.setCommentPoint(rsStore.getRating() + "");
    commentRequset.setParentId("0");
    if (mData!=null){
      commentRequset.setSourceId(mData.getData().getMerchant().getId() + "");    //商家id
      commentRequset.setOrderId(mData.getData().getOrderId());
    }else {
      commentRequset.setSourceId(mData2.getMerchantId() + "");    //商家id
      commentRequset.setOrderId(mData2.getOrderId()+"");
    }
    commentRequset.setImagePathList(stringArrayList2);
    arrayList.add(commentRequset);

    // Gson serializes the path lists as they stand at this moment, so uploads that have not
    // reported back yet are not included.
    Gson gson = new Gson();
    String param = gson.toJson(arrayList);
    getP().comment(RequestBody.create(MediaType.parse("application/json"), param));
  }
  // 选择相册回调   图片选择结果回调
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful pick with the picker's CHOOSE_REQUEST code is handled; cancelled or other
    // results are ignored.
    if (resultCode == RESULT_OK) {
      // 图片选择结果回调
      if (requestCode == PictureConfig.CHOOSE_REQUEST){
        // postion is whatever the last openPicker call set. The result replaces that section's
        // selection, so its path list is cleared and every selected image is uploaded again from
        // its compressed file.
        if (postion==0){
          imageSelectList = PictureSelector.obtainMultipleResult(data);
          stringArrayList1.clear();
          for (LocalMedia localMedia : imageSelectList) {
            // Tag 0 makes setImg add the returned path to stringArrayList1.
            getP().uploadImg(new File(localMedia.getCompressPath()), 0);
          }
          imgAdapter1.setData(imageSelectList);
        }else {
          imageSelectList2 = PictureSelector.obtainMultipleResult(data);
          stringArrayList2.clear();
          for (LocalMedia localMedia : imageSelectList2) {
            getP().uploadImg(new File(localMedia.getCompressPath()), 1);
          }
          imgAdapter2.setData(imageSelectList2);
        }
      }
    }
  }
  /**
   * Section index from the last openPicker call, read later in onActivityResult.
   */
  private int postion;
  /**
   * Asks for camera and storage permissions first. Once they are granted, it opens the image
   * gallery with up to five images, 1:1 cropping and compression, and the result comes back to
   * onActivityResult under CHOOSE_REQUEST.
   */
  public void openPicker(List<LocalMedia> data,int postion){
    this.postion = postion;
    getRxPermissions()
        .request(android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(granted -> {
          if (granted) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .maxSelectNum(5)// 最大图片选择数量 int
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(true)// 是否显示gif图片 true or false
                 .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
          } else {
            // If the permissions are refused, only a toast is shown and the picker is not opened.
            getRxPermissions();
            getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
          }
        });
  }

  public void setImg(Image image, int type){
    // The path goes to the list the upload was started for (0 the room list, 1 the store list).
    if (type==0){
      stringArrayList1.add(image.getData().getPath());
    }else {
      stringArrayList2.add(image.getData().getPath());
    }
  }

  /**
   * Opens the success screen with int extra "type" set to 0, then finishes this activity so Back
   * does not return to the submitted form.
   */
  public void goSuccessPage(){
    Router.newIntent(context).to(EvalautionSuccessActivity.class).putInt("type",0).launch();
    finish();
  }

  // 删除图片
  public void deletePicker(int position,int type) {
    // position must be a valid index in that section's list, otherwise remove throws. For example,
    // with three images, deleting index 1 leaves two; the path list is then cleared and both are
    // uploaded again, giving two paths once each upload reports back through setImg.
    if (type == 0) {
      imageSelectList.remove(position);
      imgAdapter1.notifyItemRemoved(position);
    } else {
      imageSelectList2.remove(position);
      imgAdapter2.notifyItemRemoved(position);
    }
    // 重新上传剩余图片，使路径列表与当前选择一致
    (type == 0 ? stringArrayList1 : stringArrayList2).clear();
    for (LocalMedia localMedia : (type == 0 ? imageSelectList : imageSelectList2)) {
      getP().uploadImg(new File(localMedia.getCompressPath()), type);
    }
  }
}
