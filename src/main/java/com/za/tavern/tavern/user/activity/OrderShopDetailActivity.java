/*
 * Shows one product's detail page, where the buyer picks a specification and starts an order. On
 * start it asks the presenter for the product detail and for a specification lookup with an empty
 * selection. Results come back through getOrderShopDetailResult and getShopAttrBean, which fill
 * the views and store the model and shopAttrBean fields. Tapping options in the attribute list
 * keeps one checked option per group. Once every group has a checked option, the chosen attrSeq
 * values are posted again so stock, price and image follow the selection. Click handlers read the
 * stored responses, so they assume both have arrived.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.CommentLogoAdapter;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.multiphotopicker.ImageZoomActivity;
import com.za.tavern.tavern.user.adapter.ShopAttrAdapter;
import com.za.tavern.tavern.user.model.OrderShopDetailBean;
import com.za.tavern.tavern.user.model.ShopAttrBean;
import com.za.tavern.tavern.user.presenter.OrderShopDetailPresent;
import com.za.tavern.tavern.utils.BarUtils;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.MathUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.wdialog.dialog.ShareDialog;
import com.za.tavern.tavern.widget.JzvdStdAutoCompleteAfterFullscreen;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * getShopAttrBean, getOrderShopDetailResult and setCollectioned are public so results can be
 * delivered into the view from outside; none of them is called inside this class.
 */
public class OrderShopDetailActivity extends BaseActivity<OrderShopDetailPresent> {
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_shop_story)
    TextView tvShopStory;
    @BindView(R.id.shop_info)
    RelativeLayout shopInfo;
    @BindView(R.id.rl_order_attr)
    RelativeLayout rlOrderAttr;
    @BindView(R.id.tv_detail_images_rv)
    RecyclerView detailRv;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.total_recoment_score)
    TextView tvRecomentScore;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.rt_total_score)
    RatingBar rtTotalScore;
    @BindView(R.id.rv_comment_bits)
    RecyclerView rvCommentBits;
    @BindView(R.id.iv_comment_avatar)
    ImageView ivCommentAvatar;
    @BindView(R.id.iv_comment_name)
    TextView ivCommentName;
    @BindView(R.id.iv_comment_content)
    TextView ivCommentContent;
    @BindView(R.id.iv_comment_time)
    TextView ivCommentTime;
    @BindView(R.id.rl_comment)
    LinearLayout rlComment;
    @BindView(R.id.rv_attr_list)
    RecyclerView rvAttrList;
    @BindView(R.id.go_ticket)
    RelativeLayout goTicket;
    /**
     * Shows the member price taken from the goods detail, separate from tvShopPrice, which follows
     * the currently selected specification.
     */
    @BindView(R.id.tv_member_price)
    TextView tvMenberPrice;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.postName)
    TextView postName;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.totalScore)
    TextView totalScore;
    @BindView(R.id.postHeadImage)
    ImageView postHeadImage;
    @BindView(R.id.banner_shop_detail)
    ConvenientBanner bgaBanner;

    /**
     * Read from the launching intent in getNetData and reused by the option callback for every
     * follow-up specification lookup.
     */
    private String goodsId;
    /**
     * Copied from the detail response and sent to the coupon screen; it stays 0 until that
     * response has arrived.
     */
    private long merchantId;
    private ShopAttrAdapter shopAttrAdapter;
    /**
     * Latest specification response, replaced on every lookup and read by the order button; null
     * until the first response.
     */
    private ShopAttrBean shopAttrBean;
    /**
     * Detail response; null until it arrives, yet most click branches dereference it directly.
     */
    private OrderShopDetailBean model;
    private CommentLogoAdapter commentLogoAdapter;
    /**
     * Same adapter class as the comment thumbnails but with another item layout; it holds the
     * image URLs of the detail contents.
     */
    private CommentLogoAdapter shopDetailLogoAdapter;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Makes the status bar translucent so content draws beneath it; initData then pushes the
        // header down by the status bar height to compensate.
        QMUIStatusBarHelper.translucent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RelativeLayout rlShopDetail = findViewById(R.id.rl_shop_detail);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlShopDetail.getLayoutParams();
        // The header's top margin equals the status bar height, so the header starts just below
        // the translucent bar instead of under it.
        layoutParams.topMargin = BarUtils.getStatusBarHeight(context);
        rlShopDetail.setLayoutParams(layoutParams);

        // Horizontal strip of comment thumbnails; the adapter starts with null data and is filled
        // later through setNewData.
        rvCommentBits.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        commentLogoAdapter = new CommentLogoAdapter(R.layout.comment_logo_item, null);
        rvCommentBits.setAdapter(commentLogoAdapter);

        detailRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, this list does not take scroll events itself, so the detail
        // images scroll together with the enclosing container.
        detailRv.setNestedScrollingEnabled(false);
        shopDetailLogoAdapter = new CommentLogoAdapter(R.layout.shop_detail_logo_item, null);
        detailRv.setAdapter(shopDetailLogoAdapter);

        rvAttrList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        shopAttrAdapter = new ShopAttrAdapter(R.layout.shop_attr_item, null);
        rvAttrList.setAdapter(shopAttrAdapter);

        shareDialog = new ShareDialog(context);
        // After a successful share, records the share with type "2", the current user id and the
        // shared URL.
        shareDialog.setShareSuccessListener(new ShareDialog.ShareSuccessListener() {
            @Override
            public void onSuccessListener(String shareUrl) {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("userId", UserManager.getInstance().getUserId());
                paramsMap.put("type", "2");
                paramsMap.put("shareUrl", shareUrl);// 分享地址
                getP().getShareRecord(ToJsonFactory.toJson(paramsMap));
            }
        });

        // getNetData also registers the option listener, so it must run after shopAttrAdapter is
        // created above.
        getNetData();
    }

    @Override
    public void getNetData() {
        // Null if the extra is absent; it is passed on to the presenter as is.
        goodsId = getIntent().getStringExtra("goodsId");
        getP().getOrderShopDetailBean(goodsId);

        // An empty selection, sent as {"arrtSeqOrder":[]}, asks for the default specification
        // together with the full list of attribute groups.
        JsonArray arrtSeqOrder = new JsonArray();
        JsonObject paramMap = new JsonObject();
        paramMap.add("arrtSeqOrder", arrtSeqOrder);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramMap.toString());
        // isRefresh true makes getShopAttrBean replace the adapter's group list with the groups in
        // this response.
        getP().getShopAttrInfo(true, goodsId, body);

        // This callback reads the adapter's option list, so it depends on getShopAttrBean having
        // filled it from the first response before any option is tapped.
        shopAttrAdapter.setSecondLevel(new ShopAttrAdapter.SecondLevel() {
            // firstLevelPosition indexes the attribute group and secendLevelPosition indexes the
            // option inside it.
            @Override
            public void optionAttrData(int firstLevelPosition, int secendLevelPosition) {
                // 清除一级商品属性下所有选中的商品属性，改变选中状态
                for (int i = 0; i < shopAttrAdapter.getData().get(firstLevelPosition).getChildValue().size(); i++) {
                    // Only the tapped group is cleared, so choices made in other groups survive
                    // and each group ends with one checked option.
                    shopAttrAdapter.getData().get(firstLevelPosition).getChildValue().get(i).setChecked(false);
                }
                shopAttrAdapter.getData().get(firstLevelPosition).getChildValue().get(secendLevelPosition).setChecked(true);

                // 统计已选中的属性数量
                int checkedCount = 0;
                // Counts checked options across all groups; since each group holds at most one
                // through this path, the count equals the number of groups with a choice.
                for (int i = 0; i < shopAttrAdapter.getData().size(); i++) {
                    for (int j = 0; j < shopAttrAdapter.getData().get(i).getChildValue().size(); j++) {
                        if (shopAttrAdapter.getData().get(i).getChildValue().get(j).isChecked()) {
                            checkedCount++;
                        }
                    }
                }

                // 已经选择了完整的商品规格
                if (checkedCount == shopAttrAdapter.getData().size()) {
                    JsonObject paramMap = new JsonObject();
                    JsonArray arrtSeqOrder = new JsonArray();
                    // Collects the attrSeq values in group order, so the array lists the first
                    // group's choice first, e.g. [seqOfGroup1, seqOfGroup2].
                    for (int i = 0; i < shopAttrAdapter.getData().size(); i++) {
                        for (int j = 0; j < shopAttrAdapter.getData().get(i).getChildValue().size(); j++) {
                            if (shopAttrAdapter.getData().get(i).getChildValue().get(j).isChecked()) {
                                arrtSeqOrder.add(shopAttrAdapter.getData().get(i).getChildValue().get(j).getAttrSeq());
                            }
                        }
                    }
                    paramMap.add("arrtSeqOrder", arrtSeqOrder);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramMap.toString());
                    // isRefresh false keeps the current group list and its checked states; only
                    // stock, price and image are updated from the reply.
                    getP().getShopAttrInfo(false, goodsId, body);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_shop_detail;
    }

    @Override
    public OrderShopDetailPresent newP() {
        return new OrderShopDetailPresent();
    }

    /**
     * Stores the reply for the order button and shows its stock, price and image; a stock of 5,
     * for example, reads "库存5件".
     */
    public void getShopAttrBean(boolean isRefresh, ShopAttrBean shopAttrBean) {
        this.shopAttrBean = shopAttrBean;

        // 库存
        tvShopStory.setText("库存" + shopAttrBean.getData().getStock() + "件");
        // VIP users see the member price and others the non-member price, both formatted by
        // moneySet and prefixed with ¥.
        if (UserManager.getInstance().isVip()) {
            tvShopPrice.setText("¥" + MathUtils.moneySet(shopAttrBean.getData().getMemberPrice()));
        } else {
            tvShopPrice.setText("¥" + MathUtils.moneySet(shopAttrBean.getData().getUnMemberPrice()));
        }

        GlideUtils.loadImageViewErr(shopAttrBean.getData().getImage(), ivShopLogo, R.mipmap.image_general);

        // Follow-up lookups pass false here, so the user's checked options are not wiped out by a
        // fresh group list.
        if (isRefresh) // 初始化一级商品规格
            shopAttrAdapter.setNewData(shopAttrBean.getData().getAttrKey());
    }

    /**
     * Fills the seller card, title, prices, comment summary, banner, latest comment and detail
     * contents from one detail response, and keeps it in model for the click handlers.
     */
    public void getOrderShopDetailResult(OrderShopDetailBean model) {
        this.model = model;
        merchantId = model.getData().getGoodsDetail().getMerchantId();

        // Glide's RoundedCorners takes its radius in pixels, so the seller avatar gets 8-pixel
        // corners.
        RoundedCorners roundedCorners = new RoundedCorners(8);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.notlogin).error(R.mipmap.notlogin);
        Glide.with(context).load(model.getData().getMerchantInfo().getPostHeadImage()).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(postHeadImage);
        postName.setText(model.getData().getMerchantInfo().getPostName());
        totalScore.setText("推荐:" + model.getData().getMerchantInfo().getTotal() + "分");
        total.setText("用户:" + model.getData().getMerchantInfo().getTotalScore() + "分");

        tvTitle.setText(model.getData().getGoodsDetail().getTitle());
        tvMenberPrice.setText("¥" + MathUtils.moneySet(model.getData().getGoodsDetail().getMemberPrice()));

        tvRecomentScore.setText(model.getData().getComment().getTotalScore() + "分");
        tvCommentNumber.setText(model.getData().getComment().getSize() + " 条评论");
        // The star bar and the score text above both come from the same comment total score.
        rtTotalScore.setRating(model.getData().getComment().getTotalScore());

        tvOriginPrice.setText("市场价:¥" + MathUtils.moneySet(model.getData().getGoodsDetail().getUnMemberPrice()));

        //商品详情轮播图
        bgaBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerAdapter(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_banner_video;
            }
        }, model.getData().getImage())
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Restarts auto-rotation at 2000 ms once the user changes page, resuming a
                        // rotation that a video tap or image tap had stopped.
                        if (!bgaBanner.isTurning()) {
                            bgaBanner.startTurning(2000);
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }
                }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rotation stops before the zoom screen opens, so the banner does not move while
                // the user is away.
                bgaBanner.stopTurning();
                Intent intent = new Intent(context, ImageZoomActivity.class);
                ArrayList<String> imageList = new ArrayList<>();
                // The zoom screen gets only non-video entries (type != 1), so the tapped position
                // is mapped to its index in that filtered list by comparing image paths.
                int realPosition = 0;
                for (int i = 0; i < model.getData().getImage().size(); i++) {
                    if (model.getData().getImage().get(i).getType() != 1) {
                        imageList.add(model.getData().getImage().get(i).getImagePath());
                        if (model.getData().getImage().get(i).getImagePath().equals(model.getData().getImage().get(position).getImagePath())) {
                            // Example: entries [video, imgA, imgB] and a tap on position 2 give
                            // imageList [imgA, imgB] and realPosition 1. A tap on the video
                            // matches nothing and leaves 0, and if paths repeat, the last match
                            // wins.
                            realPosition = imageList.size() - 1;
                        }
                    }
                }
                intent.putExtra("imageList", imageList);
                intent.putExtra("imageSend", imageList);
                intent.putExtra("current_position", realPosition);
                // Request code 14 does not match the 30/31 pair checked in onActivityResult, so
                // returning from the zoom screen does not reload the page.
                startActivityForResult(intent, 14);
            }
        })
                .startTurning(2000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.home_banner_indicator_unselector, R.drawable.home_banner_indicator_selector});

        // 最新的一条评论存在
        if (model.getData().getComment().getSize() > 0) {
            rlComment.setVisibility(View.VISIBLE);
            ivCommentName.setText(model.getData().getComment().getNickName());
            // A nickname that is a mobile number keeps its first three and last four digits, and
            // the regex replaces the middle four with ****.
            if (!TextUtils.isEmpty(model.getData().getComment().getNickName()) && StringUtils.isMobileNO(model.getData().getComment().getNickName())) {
                ivCommentName.setText(model.getData().getComment().getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                ivCommentName.setText(model.getData().getComment().getNickName());
            }
            ivCommentContent.setText(model.getData().getComment().getCommentText());
            ivCommentTime.setText(model.getData().getComment().getCommentDate());

            RoundedCorners roundedCornersOne = new RoundedCorners(6);
            RequestOptions options1 = RequestOptions.bitmapTransform(roundedCornersOne).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
            Glide.with(context).load(model.getData().getComment().getHeadImage()).transition(DrawableTransitionOptions.withCrossFade()).apply(options1).into(ivCommentAvatar);
            // setNewData replaces the thumbnails rather than appending to them.
            commentLogoAdapter.setNewData(model.getData().getComment().getImages());
        } else {
            rlComment.setVisibility(View.GONE);
        }

        // Text entries (type 0) all write to the same TextView, so the last one wins. Image
        // entries (type 1) are appended in order, and any other type is ignored.
        for (int i = 0; i < model.getData().getGoodsText().size(); i++) {
            int type = model.getData().getGoodsText().get(i).getType(); // 0：文字；1图片
            switch (type) {
                case 0:
                    tvOrderDetail.setVisibility(View.VISIBLE);
                    tvOrderDetail.setText(model.getData().getGoodsText().get(i).getUrl());
                    break;
                case 1:
                    shopDetailLogoAdapter.addData(model.getData().getGoodsText().get(i).getUrl());
                    break;
            }
        }
        // addData appends one URL per image entry, and a single refresh after the loop redraws the
        // list.
        shopDetailLogoAdapter.notifyDataSetChanged();

    }

    /**
     * Except for back and hide-panel, every branch reads model or merchantId, so those branches
     * assume the detail response has already arrived.
     */
    @OnClick({R.id.iv_back, R.id.tv_comment_more, R.id.iv_share, R.id.iv_like, R.id.shop_info, R.id.iv_shop_finish, R.id.tv_order, R.id.go_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comment_more:
                // The comment list is keyed by the goods id, passed as a string.
                Router.newIntent(this).putString("sourceId", model.getData().getGoodsDetail().getId() + "").to(CommentActivity.class).launch();
                break;
            case R.id.iv_share:
                // Shares the first banner entry's path as its image, or an empty string when the
                // product has no banner entries.
                String image = model.getData().getImage().size() > 0 ? model.getData().getImage().get(0).getImagePath() : "";
                shareDialog.show(model.getData().getGoodsDetail().getTitle(), "", image, model.getData().getShareUrl(), model.getData().getGoodsDetail().getId() + "", UserManager.getInstance().getUserId());
                break;
            case R.id.iv_like:
                if (checkLogin()) {
                    // A userCollectionId above 0 means the product is already collected, so a tap
                    // removes that collection; otherwise it collects by goods id, and
                    // setCollectioned records the new state.
                    if (model.getData().getUserCollectionId() > 0) {
                        getP().uncollect(model.getData().getUserCollectionId() + "");
                    } else {
                        getP().collect(model.getData().getGoodsDetail().getId() + "");
                    }
                }
                break;
            case R.id.shop_info:
                Router.newIntent(this).to(YzManageDetailActivity.class).putString("id", model.getData().getMerchantInfo().getId() + "").launch();
                break;
            case R.id.iv_shop_finish:
                // Hides the specification panel without clearing the options chosen in it.
                rlOrderAttr.setVisibility(View.GONE);
                break;
            case R.id.tv_order:
                if (checkLogin()) {
                    // Takes two taps: the first only reveals the specification panel, and the
                    // second checks the current specification before launching the order screen.
                    if (rlOrderAttr.getVisibility() == View.VISIBLE) {
                        // A stock of 0 or a SKU id of 0 in the latest lookup stops the order with
                        // a toast; otherwise both beans go to the order screen as serializable
                        // extras.
                        if (shopAttrBean.getData().getStock() == 0) {
                            getvDelegate().toastShort("当前库存为0");
                            return;
                        }

                        if (shopAttrBean.getData().getGoodsSkuId() == 0) {
                            getvDelegate().toastShort("当前规格不存在");
                            return;
                        }

                        Router.newIntent(this).putSerializable("attrData", shopAttrBean).putSerializable("detailData", model).to(AddShopOrderActivity.class).launch();
                    } else {
                        rlOrderAttr.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.go_ticket:
                // Opens coupons for this seller with bizType "1"; the merchant id is sent as "0"
                // if the detail response has not arrived yet.
                Router.newIntent(this).putString("merchantId", merchantId + "").putString("bizType", "1").to(ObtainCouponActivity.class).launch();
                break;
            default:
                break;
        }
    }

    /**
     * collectionId is unboxed for the comparison, so it must not be null. A positive id shows the
     * selected heart, and 0 or less shows the unselected one.
     */
    public void setCollectioned(Long collectionId) {
        model.getData().setUserCollectionId(collectionId);
        if (collectionId > 0) {
            ivLike.setImageResource(R.mipmap.roomcollection_select);
        } else {
            ivLike.setImageResource(R.mipmap.roomcollection_notselect);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 30 with result code 31 reloads both the detail and the specification
        // lookup.
        if (requestCode == 30 && resultCode == 31) {
            getNetData();
        }
    }

    /**
     * Builds one banner page: entries of type 1 show the video player and all others show the
     * image view. Both views are toggled on every bind, so a reused page never shows the wrong
     * one.
     */
    public class BannerAdapter extends Holder<OrderShopDetailBean.DataEntity.ImageEntity> {

        private ImageView ivImg;
        private JzvdStdAutoCompleteAfterFullscreen jzvdStd;

        public BannerAdapter(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            jzvdStd = itemView.findViewById(R.id.jzvdstd);
            ivImg = itemView.findViewById(R.id.iv_img);
        }

        @Override
        public void updateUI(OrderShopDetailBean.DataEntity.ImageEntity model) {
            if (model.getType() == 1) {
                ivImg.setVisibility(View.GONE);
                jzvdStd.setVisibility(View.VISIBLE);
                jzvdStd.setUp(model.getImagePath(), "", 0);
                jzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starting playback also stops banner rotation, so the page does not slide
                        // away mid-video; a manual page change restarts it through onPageSelected.
                        jzvdStd.startVideo();
                        bgaBanner.stopTurning();
                    }
                });
                jzvdStd.fullscreenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rotation is stopped before entering fullscreen so the banner stays on
                        // this video behind the fullscreen player.
                        bgaBanner.stopTurning();
                        jzvdStd.startWindowFullscreen();
                    }
                });
                // The video's cover image fills the player's thumbnail until playback starts,
                // falling back to image_general.
                GlideUtils.loadImageViewErr(model.getCoverImage(), jzvdStd.thumbImageView, R.mipmap.image_general);
            } else {
                jzvdStd.setVisibility(View.GONE);
                ivImg.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewErr(model.getImagePath(), ivImg, R.mipmap.image_general);
            }
        }
    }

    /**
     * Binds a plain image URL into iv_home_history with image_general as the error image.
     */
    public class LocalImageHolderView extends Holder<String> {

        private ImageView ivImg;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            ivImg = itemView.findViewById(R.id.iv_home_history);
        }

        @Override
        public void updateUI(String model) {
            // 加载数据
            GlideUtils.loadImageViewErr(model, ivImg, R.mipmap.image_general);
        }
    }
}
