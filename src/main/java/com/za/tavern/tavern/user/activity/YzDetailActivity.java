/*
 * Shows the detail page of one lodging listing: a media banner, prices, facility grids, the host's
 * scores, a map pin, the first comment, house rules, and a grid of recommended listings. The
 * listing id and an order-info object with the stay dates and room type arrive as intent extras.
 * initView builds the header and adapters, and getNetData asks the presenter for data.
 * setYzDetailInfo then writes a loaded YzDetailItem into the views and keeps it in yzDetailItem,
 * which most click handlers read. The customProjectBeans list is handed to orderYzInfo and to
 * CustomProjectActivity, and is filled by taps on custom-service items and by CheckEvent.
 */
package com.za.tavern.tavern.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.Jzvd;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.CommentAdapter;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.calendar.calendarLib.Calendar;
import com.za.tavern.tavern.calendar.calendarLib.CalendarView;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.CheckEvent;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.multiphotopicker.ImageZoomActivity;
import com.za.tavern.tavern.user.adapter.DetailRecommendListAdapter;
import com.za.tavern.tavern.user.adapter.YzDetailBasicSettingAdapter;
import com.za.tavern.tavern.user.adapter.YzDetailDiyServiceAdapter;
import com.za.tavern.tavern.user.adapter.YzDetailElectricSettingAdapter;
import com.za.tavern.tavern.user.adapter.YzDetailKitchenSettingAdapter;
import com.za.tavern.tavern.user.adapter.YzDetailRoomServiceSettingAdapter;
import com.za.tavern.tavern.user.adapter.YzDetailToiletSettingAdapter;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.user.presenter.YzDetailActivityPresent;
import com.za.tavern.tavern.utils.BarUtils;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.DateUtil;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.MathUtils;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.Utils;
import com.za.tavern.tavern.wdialog.dialog.ShareDialog;
import com.za.tavern.tavern.widget.JzvdStdAutoCompleteAfterFullscreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter comes from newP and is reached through getP. The calendar listener callbacks
 * further down carry no behaviour of their own.
 */
public class YzDetailActivity extends BaseActivity<YzDetailActivityPresent> implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener {

    /**
     * These header widgets live in the view that initView inflates and adds to the recommendation
     * adapter, not in the activity layout, so initHeaderView looks them up with findViewById
     * instead of using BindView.
     */
    View firstCommentLayout;
    ImageView postHeadImage;
    TextView postName;
    TextView totalScore;
    TextView total;
    TextView tvBedModelName;
    TextView title;
    TextView text;
    TextView tvRoomQuantity;
    TextView tvLivePerson;
    TextView tvToiletAndKitchen;
    TextView tvMemberPrice;
    TextView liveStr;
    TextView totalRecomentScore;
    TextView tvCommentNum;
    TextView unsubscribeComment;
    TextView mattersInfo;
    RelativeLayout goCustom;
    /**
     * Matched in onActivityResult together with result code 11.
     */
    private int requestCode = 10;
    private TextView tvUserScore, tvSize, tvOriginPrice, tvPosition, tvCommentName, tvCommentDate, tvComment, tvRecommendScoreText, tvCommentScoreText;
    private RatingBar rtTotalScore,rtUserScore;
    private ImageView ivCommentHead;

    /**
     * Taken from mMapView once in initData. setYzDetailInfo then places the marker and moves the
     * camera through it.
     */
    private AMap aMap;
    private MapView mMapView;
    private ConvenientBanner bannerHome;
    private RecyclerView commentRcv;
    private View layoutMoreCommnet;

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private RecyclerView diyRecyclerView;
    private YzDetailDiyServiceAdapter yzDetailDiyServiceAdapter;
    /**
     * Null until setYzDetailInfo runs. The share, collect, coupon, host-info and contact handlers
     * return early or do nothing while it is null.
     */
    private YzDetailItem yzDetailItem;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private DetailRecommendListAdapter mAdapter;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_like)
    ImageView ivCollect;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private List<String> imgList = new ArrayList<>();

    // 公寓设置相关--------------------------
    private YzDetailBasicSettingAdapter roomSettingListAdapter1;
    /**
     * With roomSettingListAdapter1 above, these drive the five facility grids. setYzDetailInfo
     * fills them, in order 1 to 5, from the basic, toilet, kitchen, electric and room-service
     * lists.
     */
    private YzDetailToiletSettingAdapter roomSettingListAdapter2;
    private YzDetailKitchenSettingAdapter roomSettingListAdapter3;
    private YzDetailElectricSettingAdapter roomSettingListAdapter4;
    private YzDetailRoomServiceSettingAdapter roomSettingListAdapter5;

    private ShareDialog shareDialog;
    /**
     * Listing id read from the "id" extra and sent with both presenter requests in getNetData.
     */
    private String id;
    /**
     * Carries the start date, end date and room type id. It is passed unchanged to DoOrderActivity
     * and to any recommended listing opened from this screen.
     */
    private UpYzListInfoItem orderYzInfo;
    /**
     * Chosen custom-service items. Each item is added at most once by the diy list taps, and the
     * whole list is replaced by addProduct.
     */
    private ArrayList<YzDetailItem.DataBean.CustomProjectBean> customProjectBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is made translucent before super.onCreate. initView then pushes the top
        // bar down by the status-bar height so it is not drawn under it.
        QMUIStatusBarHelper.translucent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yz_detail_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        // mMapView is only assigned in initHeaderView, which initView calls, so initView must run
        // before the map gets its lifecycle calls.
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        if (aMap == null) {
            // The map controller is fetched once and reused for the marker and the camera.
            aMap = mMapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
    }

    private void initView() {
        // Adds the status-bar height as top margin to the top bar, because the translucent bar
        // lets content start at the very top of the screen.
        RelativeLayout top=(RelativeLayout) findViewById(R.id.rl_shop_detail);
        RelativeLayout.LayoutParams slp = (RelativeLayout.LayoutParams)top.getLayoutParams();
        slp.topMargin= BarUtils.getStatusBarHeight(context);
        top.setLayoutParams(slp);

        // Both extras are read without fallbacks. The custom-service list is attached here so that
        // later additions are carried by orderYzInfo.
        orderYzInfo = (UpYzListInfoItem) getIntent().getSerializableExtra("orderYzInfo");
        orderYzInfo.setCustomProjectBeans(customProjectBeans);
        id = getIntent().getStringExtra("id");

        // 推荐的公寓
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Two-column grid of recommended listings. It starts with no data and is filled at the end
        // of setYzDetailInfo.
        mAdapter = new DetailRecommendListAdapter(R.layout.yz_detail_activity_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        // Header
        View headerView = View.inflate(context, R.layout.yz_detail_activity_header, null);
        // The inflated header becomes the adapter's header view, so all listing details scroll
        // together with the recommendations.
        mAdapter.addHeaderView(headerView);

        // A recommended listing opens only when its roomNumber is above zero. It reuses the same
        // orderYzInfo, so the stay dates carry over, and finish() removes the current page so the
        // back stack holds one detail screen. With roomNumber 0, a "fully booked, try another"
        // toast is shown instead.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            YzDetailItem.DataBean.RecommendBean dataBean = (YzDetailItem.DataBean.RecommendBean) adapter.getItem(position);
            if (dataBean.getRoomNumber() > 0) {
                Router.newIntent(this)
                        .to(YzDetailActivity.class)
                        .putString("id", dataBean.getId() + "")
                        .putString("feeScaleId", dataBean.getFeeScaleId() + "")
                        .putSerializable("orderYzInfo", orderYzInfo)
                        .launch();

                finish();
            } else {
                showToast("房间已被预订完，换一家试试！");
            }
        });

        // Header views and adapters are built before the request goes out, because setYzDetailInfo
        // writes straight into them.
        initHeaderView(headerView);
        getNetData();

        // shareDialog is created further down in initView, which finishes before any click can
        // run, so it exists by the time this handler fires.
        ivShare.setOnClickListener(view -> {
            // 详情未加载完成时不能分享
            if (yzDetailItem == null) {
                return;
            }
            // The share picture comes from the first media entry. Type 0 uses its image path, type
            // 1 uses its cover image, and any other type or an empty list keeps the empty URL.
            String imgUrl = "";
            if (yzDetailItem.getData().getImages().size() > 0) {
                if (yzDetailItem.getData().getImages().get(0).getType() == 0) {
                    imgUrl = yzDetailItem.getData().getImages().get(0).getImagePath();
                } else if (yzDetailItem.getData().getImages().get(0).getType() == 1) {
                    imgUrl = yzDetailItem.getData().getImages().get(0).getCoverImage();
                }
            }
            shareDialog.show(yzDetailItem.getData().getPostRoomInfo().getTitle(), "",
                    imgUrl, yzDetailItem.getData().getShareUrl(), yzDetailItem.getData().getPostRoomInfo().getId() + "",
                    UserManager.getInstance().getUserId());
        });

        // Collect toggles on userCollectionId. A value above zero means the listing is already
        // saved, so that id is sent to uncollect; otherwise the post room id is sent to collect.
        // setCollectioned later records the outcome.
        ivCollect.setOnClickListener(view -> {

            if (yzDetailItem != null) {
                if (checkLogin())
                {
                    if (yzDetailItem.getData().getUserCollectionId() > 0) {
                        getP().uncollect(yzDetailItem.getData().getUserCollectionId() + "");
                    } else {
                        getP().collect(yzDetailItem.getData().getPostRoomInfo().getId() + "");
                    }
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        shareDialog = new ShareDialog(context);
        // After a successful share, the presenter records it with the user id, type "1" and the
        // shared URL, serialized to JSON.
        shareDialog.setShareSuccessListener(new ShareDialog.ShareSuccessListener() {
            @Override
            public void onSuccessListener(String shareUrl) {
                HashMap<String, String> param = new HashMap<>();
                param.put("userId", UserManager.getInstance().getUserId());
                param.put("type", "1");
                param.put("shareUrl", shareUrl);
                getP().getShareRecord(ToJsonFactory.toJson(param));
            }
        });
    }

    @Override
    public YzDetailActivityPresent newP() {
        return new YzDetailActivityPresent();
    }

    private void initHeaderView(View headerView) {

        bannerHome = headerView.findViewById(R.id.vp_banner);
        unsubscribeComment = headerView.findViewById(R.id.unsubscribeComment);
        mattersInfo = headerView.findViewById(R.id.mattersInfo);
        text = headerView.findViewById(R.id.text);
        title = headerView.findViewById(R.id.title);
        tvOriginPrice = headerView.findViewById(R.id.tv_origin_price);
        tvMemberPrice = headerView.findViewById(R.id.tv_member_price);
        tvRoomQuantity = headerView.findViewById(R.id.f);
        tvLivePerson = headerView.findViewById(R.id.s);
        tvToiletAndKitchen = headerView.findViewById(R.id.t);
        tvBedModelName = headerView.findViewById(R.id.fo);
        liveStr = headerView.findViewById(R.id.liveStr);

        postHeadImage = headerView.findViewById(R.id.postHeadImage);
        postName = headerView.findViewById(R.id.postName);
        totalScore = headerView.findViewById(R.id.totalScore);
        total = headerView.findViewById(R.id.total);
        goCustom = headerView.findViewById(R.id.go_custom);
        totalRecomentScore = headerView.findViewById(R.id.total_recoment_score);
        tvUserScore = headerView.findViewById(R.id.tv_user_score);
        rtTotalScore = headerView.findViewById(R.id.rt_total_score);
        // Both rating bars are disabled so they only display scores and cannot be changed by
        // touch.
        rtTotalScore.setEnabled(false);
        rtUserScore = headerView.findViewById(R.id.rt_user_score);
        rtUserScore.setEnabled(false);
        tvSize = headerView.findViewById(R.id.tv_size);
        tvCommentNum = headerView.findViewById(R.id.tv_comment_num);
        firstCommentLayout = headerView.findViewById(R.id.first_comment_layout);
        mMapView = headerView.findViewById(R.id.map);
        tvPosition = headerView.findViewById(R.id.tv_position);
        ivCommentHead = headerView.findViewById(R.id.head);
        tvCommentName = headerView.findViewById(R.id.tv_name);
        tvCommentDate = headerView.findViewById(R.id.tv_date);
        tvComment = headerView.findViewById(R.id.tv_comment);
        commentRcv = headerView.findViewById(R.id.comment_pic_rcv);
        layoutMoreCommnet = headerView.findViewById(R.id.layout_more_comment);
        tvCommentScoreText = headerView.findViewById(R.id.tv_comment_score_text);
        tvRecommendScoreText = headerView.findViewById(R.id.tv_recommend_score_text);

        // Opens the full comment list with the listing id and the overall comment score.
        // setYzDetailInfo makes this row visible only when there is at least one comment.
        layoutMoreCommnet.setOnClickListener(v -> {

            Router.newIntent(context)
                    .to(EvaluationYzListActivity.class)
                    .putString("id", yzDetailItem.getData().getPostRoomInfo().getId() + "")
                    .putString("point", yzDetailItem.getData().getComment().getTotalScore() + "")
                    .launch();
        });

        // Hands the whole loaded detail object to the map screen as a serializable extra.
        tvPosition.setOnClickListener(v -> {
            Router.newIntent(context)
                    .to(MapActivity.class)
                    .putSerializable("data",yzDetailItem)
                    .launch();

        });

        // Opens the coupon screen for this listing's merchant, with bizType "0".
        headerView.findViewById(R.id.go_ticket).setOnClickListener(view -> {
            if (yzDetailItem == null) {
                return;
            }
            Router.newIntent(context)
                    .putString("merchantId", yzDetailItem.getData().getMerchant().getId() + "")
                    .putString("bizType","0")
                    .to(ObtainCouponActivity.class)
                    .launch();
        });

        // Uses the merchant id from the room info, not the listing id, to open the host's page.
        headerView.findViewById(R.id.yz_info).setOnClickListener(v -> {
            if (null!=yzDetailItem) {
                Router.newIntent(context)
                        .to(YzManageDetailActivity.class)
                        .putString("id", yzDetailItem.getData().getPostRoomInfo().getMerchantId() + "")
                        .launch();
            }
        });


        // Passes the currently chosen custom-service items along with the listing id.
        // setYzDetailInfo shows this entry only when customStatus is 1.
        goCustom.setOnClickListener(view -> {
            Router.newIntent(context)
                    .to(CustomProjectActivity.class)
                    .putString("postRoomId", yzDetailItem.getData().getPostRoomInfo().getId() + "")
                    .putSerializable("data", customProjectBeans)
                    .launch();
        });

        diyRecyclerView = headerView.findViewById(R.id.diy_service);
        // Custom services scroll horizontally in a single row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        diyRecyclerView.setLayoutManager(mLayoutManager);
        yzDetailDiyServiceAdapter = new YzDetailDiyServiceAdapter(R.layout.yz_detail_diy_item_layout, null);
        diyRecyclerView.setAdapter(yzDetailDiyServiceAdapter);

        // A tapped child view adds the item only when the list does not already contain it, using
        // the bean's equals, and a toast confirms the result either way.
        yzDetailDiyServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                YzDetailItem.DataBean.CustomProjectBean data = (YzDetailItem.DataBean.CustomProjectBean) adapter.getItem(position);
                if (!customProjectBeans.contains(data)) {
                    customProjectBeans.add(data);
                    showToast("商品添加成功");
                } else {
                    showToast("您已添加此商品");
                }

            }
        });

        // 设施

        RecyclerView rcvRoomSetting1 = headerView.findViewById(R.id.ss);
        // Each facility group is laid out as a four-column grid with a shared item layout.
        rcvRoomSetting1.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        roomSettingListAdapter1 = new YzDetailBasicSettingAdapter(R.layout.yz_detail_setting_item, null);
        rcvRoomSetting1.setAdapter(roomSettingListAdapter1);

        RecyclerView rcvRoomSetting2 = headerView.findViewById(R.id.dq);
        rcvRoomSetting2.setLayoutManager(new GridLayoutManager(context, 4));
        roomSettingListAdapter2 = new YzDetailToiletSettingAdapter(R.layout.yz_detail_setting_item, null);
        rcvRoomSetting2.setAdapter(roomSettingListAdapter2);

        RecyclerView rcvRoomSetting3 = headerView.findViewById(R.id.wy);
        rcvRoomSetting3.setLayoutManager(new GridLayoutManager(context, 4));
        roomSettingListAdapter3 = new YzDetailKitchenSettingAdapter(R.layout.yz_detail_setting_item, null);
        rcvRoomSetting3.setAdapter(roomSettingListAdapter3);

        RecyclerView rcvRoomSetting4 = headerView.findViewById(R.id.cf);
        rcvRoomSetting4.setLayoutManager(new GridLayoutManager(context, 4));
        roomSettingListAdapter4 = new YzDetailElectricSettingAdapter(R.layout.yz_detail_setting_item, null);
        rcvRoomSetting4.setAdapter(roomSettingListAdapter4);

        RecyclerView rcvRoomSetting5 = headerView.findViewById(R.id.kffw);
        rcvRoomSetting5.setLayoutManager(new GridLayoutManager(context, 4));
        roomSettingListAdapter5 = new YzDetailRoomServiceSettingAdapter(R.layout.yz_detail_setting_item, null);
        rcvRoomSetting5.setAdapter(roomSettingListAdapter5);

    }

    @Override
    public void  getNetData() {
        // Records a browsing-history entry for this listing and room type. It then requests the
        // details with the start date, the stored longitude and latitude, and the current user id.
        getP().addHistory(id,orderYzInfo.getRoomTypeId());
        getP().getYzDetailInfo(id, orderYzInfo.getStartDate(), String.valueOf(SpUtils.get(this, Constants.Lon, "")), String.valueOf(SpUtils.get(this, Constants.Lat, "")), UserManager.getInstance().getUserId());
    }

    /**
     * Called with a loaded detail model. It stores the model first so the click handlers can use
     * it, then rebuilds every header section and the recommendation list.
     */
    public void setYzDetailInfo(YzDetailItem model) {
        this.yzDetailItem = model;

        // The banner pages hold both images and videos from the same list, and BannerAdapter picks
        // the view for each entry by its type.
        bannerHome.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public BannerAdapter createHolder(View itemView) {
                        return new BannerAdapter(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.layout_banner_video;
                    }
                }, model.getData().getImages())
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView rv, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView rv, int newState) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Restarts auto-paging at 2000 ms whenever a page is selected while it is
                        // stopped, for example after a video start or an image tap stopped it.
                        if (!bannerHome.isTurning()){
                            bannerHome.startTurning(2000);
                        }
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Paging stops before the zoom screen opens. The zoom screen gets only the
                        // non-video entries, so the tapped position has to be mapped into that
                        // shorter list.
                        bannerHome.stopTurning();
                        Intent intent = new Intent(context, ImageZoomActivity.class);
                        ArrayList<String> imgsList = new ArrayList<String>();
                        int index = 0;
                        for (int i = 0; i < model.getData().getImages().size(); i++) {
                            if (model.getData().getImages().get(i).getType() != 1) {
                                imgsList.add(model.getData().getImages().get(i).getImagePath());
                                // The index is found by matching image paths. For example, with
                                // [image A, video V, image B] and position 2 tapped, imgsList
                                // becomes [A, B] and index becomes 1. If several entries share a
                                // path, the last match wins, and with no match the index stays 0.
                                if (model.getData().getImages().get(i).getImagePath().equals(model.getData().getImages().get(position).getImagePath())) {
                                    // 位置取自只含图片的列表，视频不计入
                                    index = imgsList.size() - 1;
                                }
                            }
                        }

                        intent.putExtra("imageList", imgsList);
                        intent.putExtra("imageSend", imgsList);        //旧图
                        intent.putExtra("current_position", index);
                        YzDetailActivity.this.startActivityForResult(intent, 14);
                    }
                })
                .startTurning(2000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.home_banner_indicator_unselector, R.drawable.home_banner_indicator_selector});

        // The custom-service row and its entry are shown only when customStatus is 1. Otherwise
        // both are hidden and the adapter keeps its previous data.
        if (model.getData().getPostRoomInfo().getCustomStatus() == 1) {
            yzDetailDiyServiceAdapter.setNewData(model.getData().getCustomProject());
            diyRecyclerView.setVisibility(View.VISIBLE);
            goCustom.setVisibility(View.VISIBLE);
        } else {
            diyRecyclerView.setVisibility(View.GONE);
            goCustom.setVisibility(View.GONE);
        }

        roomSettingListAdapter1.setNewData(model.getData().getFacilities().getBasic());
        roomSettingListAdapter2.setNewData(model.getData().getFacilities().getToilet());
        roomSettingListAdapter3.setNewData(model.getData().getFacilities().getKitchen());
        roomSettingListAdapter4.setNewData(model.getData().getFacilities().getElectric());
        roomSettingListAdapter5.setNewData(model.getData().getFacilities().getRoomService());

        //房间信息
        tvRoomQuantity.setText(model.getData().getPostRoomInfo().getRoomQuantity());
        tvLivePerson.setText(model.getData().getPostRoomInfo().getLivePerson());
        tvToiletAndKitchen.setText(model.getData().getPostRoomInfo().getToiletAndKitchen());
        tvBedModelName.setText(model.getData().getPostRoomInfo().getBedModelName());
        title.setText(model.getData().getPostRoomInfo().getTitle());
        // Both prices are formatted through MathUtils.moneySet, with the member price shown as the
        // main price and the other as the market price.
        tvMemberPrice.setText("¥" + MathUtils.moneySet(model.getData().getPostRoomInfo().getMemberPrice()));
        tvOriginPrice.setText("市场价:¥" + MathUtils.moneySet(model.getData().getPostRoomInfo().getUnMemberPrice()));
        text.setText(model.getData().getPostRoomInfo().getText());

        // substring(5) drops the first five characters of each date, so both dates need at least
        // five characters. The number of nights comes from DateUtil.startToEnd.
        liveStr.setText(orderYzInfo.getStartDate().substring(5) + " 入住 " + orderYzInfo.getEndDate().substring(5) + "离店," + "共" + DateUtil.startToEnd(orderYzInfo.getStartDate(), orderYzInfo.getEndDate()) + "晚");

        //公寓信息
        GlideUtils.loadCircleImageViewErr(model.getData().getMerchant().getPostHeadImage(), postHeadImage, R.mipmap.image_general);
        postName.setText(model.getData().getMerchant().getPostName());
        // "Total" feeds the recommendation score and "totalScore" the user score.
        totalScore.setText("推荐" + model.getData().getMerchant().getTotal() + "分");
        // The word label for each score comes from the same thresholds in getTextByScore.
        getTextByScore(model.getData().getMerchant().getTotal(), tvRecommendScoreText);
        totalRecomentScore.setText(model.getData().getMerchant().getTotal() + "");
        rtTotalScore.setRating(model.getData().getMerchant().getTotal());

        total.setText("用户" + model.getData().getMerchant().getTotalScore() + "分");
        getTextByScore(model.getData().getMerchant().getTotalScore(), tvCommentScoreText);
        tvUserScore.setText(model.getData().getMerchant().getTotalScore() + "");
        rtUserScore.setRating(model.getData().getMerchant().getTotalScore());


        // Shows the number of recommendation indicators and the total number of comments.
        tvSize.setText(model.getData().getMerchant().getMerchantRecommendIndexSize() + "个指标");
        tvCommentNum.setText(model.getData().getComment().getSize() + "条评论");
        //地图
        LatLng latLng = new LatLng(model.getData().getPostRoomInfo().getLatitude(), model.getData().getPostRoomInfo().getLongitude());
        // 設置標記物的圖片
        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_room)).position(latLng));

        // Centres the camera on the listing at zoom 15 with no tilt and no bearing.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,15f,0,0));
        aMap.moveCamera(update);
        tvPosition.setText(model.getData().getPostRoomInfo().getDetailAddress());

        //是否收藏
        if (model.getData().getUserCollectionId() > 0) {
            // The filled icon means userCollectionId is above zero, the same test the collect
            // button uses.
            ivCollect.setImageResource(R.mipmap.roomcollection_select);
        } else {
            ivCollect.setImageResource(R.mipmap.roomcollection_notselect);
        }

        //first
        if (model.getData().getComment().getSize() > 0) {
            // The first comment and the "more comments" row appear only when the comment count is
            // positive.
            firstCommentLayout.setVisibility(View.VISIBLE);
            layoutMoreCommnet.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(model.getData().getComment().getNickName()) && StringUtils.isMobileNO(model.getData().getComment().getNickName())) {
                // A nickname that passes StringUtils.isMobileNO has its middle digits masked: the
                // first three and last four digits are kept, so 12345678901 becomes 123****8901.
                tvCommentName.setText((model.getData().getComment().getNickName()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                tvCommentName.setText(model.getData().getComment().getNickName());
            }

            tvCommentDate.setText(model.getData().getComment().getCommentDate());
            tvComment.setText(model.getData().getComment().getCommentText());
            GlideUtils.loadImageViewErr(model.getData().getComment().getHeadImage(), ivCommentHead, R.mipmap.img_default);

            // A fresh five-column adapter holds the comment's pictures each time data is applied.
            CommentAdapter adapter = new CommentAdapter(R.layout.item_layout, model.getData().getComment().getImages());
            commentRcv.setLayoutManager(new GridLayoutManager(this, 5));
            commentRcv.setAdapter(adapter);
        } else {
            firstCommentLayout.setVisibility(View.GONE);
            layoutMoreCommnet.setVisibility(View.GONE);
        }

        //入住必读
        String mattersInfos = "";
        // Joins the rules into bullet lines. The first item gets no leading newline, so ["a", "b"]
        // becomes "●a\n●b", and an empty list leaves the text empty.
        for (int i = 0; i < model.getData().getRoomMatter().size(); i++) {
            if (mattersInfos.equals("")) {
                mattersInfos = "●" + model.getData().getRoomMatter().get(i);
            } else {
                mattersInfos += ("\n●" + model.getData().getRoomMatter().get(i));
            }
        }
        mattersInfo.setText(mattersInfos);

        //取消必读
        String unsubscribeComments = "";
        // Refund notes are joined with the same bullet scheme as the rules above.
        for (int i = 0; i < model.getData().getRefundRemark().size(); i++) {
            if (unsubscribeComments.equals("")) {
                unsubscribeComments = "●" + model.getData().getRefundRemark().get(i);
            } else {
                unsubscribeComments += ("\n●" + model.getData().getRefundRemark().get(i));
            }
        }
        unsubscribeComment.setText(unsubscribeComments);

        // Replaces the recommendation grid below the header with the listings from this response.
        mAdapter.setNewData(model.getData().getRecommend());
    }

    /**
     * Maps a score to a word label by half-open bands: below 1, below 2, below 3, below 4, and 4
     * or more. For example, 3.5 falls in the fourth band and 4.0 in the last.
     */
    public void getTextByScore(float score, TextView view) {
        if (score < 1) {
            view.setText("将就");
        } else if (score < 2) {
            view.setText("一般");
        } else if (score < 3) {
            view.setText("不错");
        } else if (score < 4) {
            view.setText("很好");
        } else {
            view.setText("超赞");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == 11) {
            L.i("ok");
            data.getStringExtra("result");
        }

        // Request code 30 answered with result 31 reloads the page through getNetData, which sends
        // both the history and detail requests again.
        if (requestCode == 30 && resultCode == 31) {
            getNetData();
        }
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        calendar.getDay();

        return false;
    }

    /**
     * Contact needs loaded data and a logged-in user, and the phone number comes back through
     * contact(). Order needs only a login and forwards the detail model and orderYzInfo, which
     * holds the chosen custom services.
     */
    @OnClick({R.id.layout_contact, R.id.order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_contact:
                if (yzDetailItem != null && checkLogin()) {
                    getP().getPhone(yzDetailItem.getData().getMerchant().getId() + "");
                }
                break;
            case R.id.order:
                L.i("order");

                if (checkLogin()) {
                    Router.newIntent(this)
                            .putSerializable("data",yzDetailItem)
                            .putSerializable("orderYzInfo",orderYzInfo)
                            .to(DoOrderActivity.class)
                            .launch();
                }

                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    /**
     * EventBus subscriber. The event's integers are positions in the listing's custom-project
     * list, and the current selection is replaced by the items at those positions: a list [0, 2]
     * selects the first and third items.
     */
    @Subscribe
    public void addProduct(CheckEvent checkEvent) {
        customProjectBeans.clear();
        for (Integer i : checkEvent.getList()) {
            customProjectBeans.add(yzDetailItem.getData().getCustomProject().get(i));
        }
        showToast("商品添加成功");

    }

    /**
     * Stores the new collection id in the model so the next tap on the collect icon picks the
     * right action, then updates the icon with the same above-zero test.
     */
    public void setCollectioned(Long collectionId) {
        yzDetailItem.getData().setUserCollectionId(collectionId);

        if (collectionId > 0) {
            ivCollect.setImageResource(R.mipmap.roomcollection_select);
        } else {
            ivCollect.setImageResource(R.mipmap.roomcollection_notselect);
        }
    }

    public void contact(String mobile) {
        // Hands the merchant's number to Utils.callPhone.
        Utils.callPhone(this, mobile);
    }

    /**
     * Banner page holder. Type 1 entries play as video with a cover picture, and every other type
     * shows a plain image.
     */
    public class BannerAdapter extends Holder<YzDetailItem.DataBean.ImageBean> {
        private ImageView ivImg;
        private JzvdStdAutoCompleteAfterFullscreen jzvdStd;

        public BannerAdapter(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            jzvdStd = (JzvdStdAutoCompleteAfterFullscreen) itemView.findViewById(R.id.jzvdstd);
            ivImg = itemView.findViewById(R.id.iv_img);

        }

        @Override
        public void updateUI(YzDetailItem.DataBean.ImageBean data) {

            if (data.getType() == 1) {
                ivImg.setVisibility(View.GONE);
                jzvdStd.setVisibility(View.VISIBLE);
                // For videos, the image path is used as the playback source and the cover image
                // loads into the player's thumbnail.
                jzvdStd.setUp(data.getImagePath()
                        , "", Jzvd.SCREEN_WINDOW_NORMAL);

                GlideUtils.loadImageViewErr(data.getCoverImage(), jzvdStd.thumbImageView, R.mipmap.image_general);

                jzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Auto-paging stops when playback starts so the banner does not slide away
                        // from the playing video.
                        jzvdStd.startVideo();
                        bannerHome.stopTurning();


                    }
                });

                jzvdStd.fullscreenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paging also stops before fullscreen, so the banner position does not
                        // change behind the fullscreen player.
                        bannerHome.stopTurning();
                        jzvdStd.startWindowFullscreen();
                    }
                });

            } else {
                ivImg.setVisibility(View.VISIBLE);
                jzvdStd.setVisibility(View.GONE);
                GlideUtils.loadImageViewErr(data.getImagePath(), ivImg, R.mipmap.image_general);

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs each activity lifecycle event forwarded by hand. This method and the three
        // overrides that follow do that.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Any playing banner video is released when the page leaves the foreground.
        Jzvd.releaseAllVideos();

    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled the back press, such as leaving fullscreen playback,
        // the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state into the same bundle that initData later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
