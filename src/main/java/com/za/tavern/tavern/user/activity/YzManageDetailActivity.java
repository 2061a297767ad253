/*
 * Shows the detail page of one merchant: a header with avatar, name, scores, description and
 * coupon count, above a two-column grid of its images and videos. initView reads the merchant id
 * from the "id" extra, wires the share button, header and grid clicks, then calls getNetData to
 * request the data through the presenter. When setYzManageInfo receives the loaded bean, it fills
 * the header and grid and sets the success flag, which the share button checks before it reads
 * that bean. The room, goods and review labels open YzRoomListActivity with flag 0, 1 or 2, and
 * that flag selects the tab shown there.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.activity.TicketListActivity;
import com.za.tavern.tavern.bussiness.model.SuccessBaseModel;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.multiphotopicker.ImageZoomActivity;
import com.za.tavern.tavern.user.adapter.YzManageAdapter;
import com.za.tavern.tavern.user.model.MerchantBean;
import com.za.tavern.tavern.user.presenter.YzManageDetailActivityPresent;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.wdialog.dialog.ShareDialog;
import com.za.tavern.tavern.widget.KeyMapDailog;

import java.util.ArrayList;
import java.util.HashMap;

public class YzManageDetailActivity extends BaseActivity<YzManageDetailActivityPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * These header views carry no binding annotation; initView assigns them from the inflated
     * header layout, so they stay null until initView has run.
     */
    ImageView postHeadImage;
    TextView postName;
    TextView totalScore;
    TextView total;
    TextView couponNum;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_prod)
    TextView tvProd;
    @BindView(R.id.tv_eva)
    TextView tvEva;
    TextView tvDesc;
    private YzManageAdapter mAdapter;
    /**
     * Stays false until setYzManageInfo stores the bean, so a share tap before the data arrives
     * does nothing instead of reading a null yzManageInfo.
     */
    private boolean success = false;

    private ShareDialog shareDialog;
    /**
     * Taken from the "id" extra and passed on under the key "merchantId" to both the ticket list
     * and YzRoomListActivity.
     */
    private String merchantId;
    private MerchantBean yzManageInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {

        shareDialog = new ShareDialog(context);

        merchantId = getIntent().getStringExtra("id");
        topBar.setTitle("驿栈详情");
        topBar.addRightImageButton(R.mipmap.share_details, R.id.topbar_right_image_button).setOnClickListener(v -> {
            if (!success) {
                return;
            }
            // Uses the first image's path as the share picture, or an empty string when the
            // merchant has no images, so get(0) is never called on an empty list.
            String img = yzManageInfo.getData().getImages().size()>0?yzManageInfo.getData().getImages().get(0).getImagePath():"";

            shareDialog.show(yzManageInfo.getData().getMerchantBasicInfo().getPostName(),
                    yzManageInfo.getData().getDescription(),
                    img,
                    yzManageInfo.getData().getShareUrl(),
                    yzManageInfo.getData().getMerchantBasicInfo().getId()+"",
                    UserManager.getInstance().getUserId()
            );


        });

        // Runs after a share succeeds and sends userId, type "3" and the shared url to the
        // presenter as one JSON string.
        shareDialog.setShareSuccessListener(new ShareDialog.ShareSuccessListener() {
            @Override
            public void onSuccessListener(String url) {

                HashMap<String,String> map=new HashMap<>();
                map.put("userId",UserManager.getInstance().getUserId());
                map.put("type","3");
                map.put("shareUrl",url);


                getP().getShareRecord(ToJsonFactory.toJson(map));//分享记录
            }
        });




        // Two grid columns; the header view added below sits above the data items and is kept
        // apart from the data list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new YzManageAdapter(R.layout.yz_user_detail_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        View view = View.inflate(context, R.layout.yz_user_header_layout, null);
        RelativeLayout ticket = view.findViewById(R.id.ticket);
        postHeadImage = view.findViewById(R.id.postHeadImage);
        postName = view.findViewById(R.id.postName);
        totalScore = view.findViewById(R.id.totalScore);
        total = view.findViewById(R.id.total);
        couponNum = view.findViewById(R.id.couponNum);
        tvDesc = view.findViewById(R.id.tv_desc);
        // Opens the ticket list for the same merchant id that this screen was opened with.
        ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(YzManageDetailActivity.this)
                        .to(TicketListActivity.class)
                        .putString("merchantId", merchantId)
                        .launch();
            }
        });
        mAdapter.addHeaderView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Items of type 3 open VideoActivity with their path; every other item opens the
                // zoom viewer over all non-video items.
                if (mAdapter.getData().get(position).getType() == 3) {

                    Router.newIntent(YzManageDetailActivity.this)
                            .putString("url", ((MerchantBean.DataBean.ImagesBean) adapter.getItem(position)).getImagePath())
                            .to(VideoActivity.class)
                            .launch();
                } else {

                    Intent intent = new Intent(YzManageDetailActivity.this.context, ImageZoomActivity.class);
                    ArrayList<String> stringList = new ArrayList<>();

                    // p becomes the tapped image's index within the filtered list: for types
                    // [1,3,1,1] and a tap on position 3, stringList holds items 0, 2 and 3, so p
                    // is 2. Matching is by path, so if the same path appears twice, p points to
                    // its last copy.
                    int p = 0;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {//这个地方应该遍历所有
                        if (mAdapter.getData().get(i).getType() != 3) {
                            stringList.add(mAdapter.getData().get(i).getImagePath());

                            if (mAdapter.getData().get(i).getImagePath().equals(mAdapter.getData().get(position).getImagePath())) {
                                p = stringList.size() - 1;
                            }
                        }
                    }

                    // The same list is sent under both "imageList" and "imageSend".
                    intent.putExtra("imageList", stringList);
                    intent.putExtra("imageSend", stringList);
                    intent.putExtra("current_position", p);

                    startActivityForResult(intent, 14);

                }
            }
        });
        getNetData();
    }

    @Override
    public YzManageDetailActivityPresent newP() {
        return new YzManageDetailActivityPresent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.yz_user_manage_activity;
    }

    @Override
    public void getNetData() {
        // A null user id is replaced with an empty string before the request.
        String userId = UserManager.getInstance().getUserId() != null ? UserManager.getInstance().getUserId() : "";
        getP().getYzManageList(merchantId, userId);
    }

    /**
     * setNewData replaces the grid items with the image list while the header view stays in place;
     * every header text is then filled from the same bean.
     */
    public void setYzManageInfo(MerchantBean yzManageInfo) {
        success = true;
        this.yzManageInfo = yzManageInfo;
        mAdapter.setNewData(yzManageInfo.getData().getImages());
        postName.setText(yzManageInfo.getData().getMerchantBasicInfo().getPostName());
        totalScore.setText("推荐" + yzManageInfo.getData().getMerchantBasicInfo().getTotal() + "分");
        total.setText("用户" + yzManageInfo.getData().getMerchantBasicInfo().getTotalScore() + "分");
        tvDesc.setText(yzManageInfo.getData().getDescription());
        couponNum.setText(yzManageInfo.getData().getCouponNumber() + "张");
        tvRoom.setText("房源（" + yzManageInfo.getData().getRoomNumber() + "）");
        tvProd.setText("商品（" + yzManageInfo.getData().getGoodsNumber() + "）");
        tvEva.setText("点评（" + yzManageInfo.getData().getComment() + "）");
        GlideUtils.loadCircleImageViewErr(yzManageInfo.getData().getMerchantBasicInfo().getPostHeadImage(), postHeadImage, R.mipmap.notlogin);

    }



    public void setCommentReplay(SuccessBaseModel successBaseModel) {

        dialog.hideSoftkeyboard();
    }

    private KeyMapDailog dialog;


    /**
     * Flag 0 makes YzRoomListActivity open on its first tab, the house list.
     */
    @OnClick(R.id.tv_room)
    public void roomList() {
        Router.newIntent(this)
                .putString("merchantId", merchantId)
                .putInt("flag",0)
                .to(YzRoomListActivity.class)
                .launch();
    }

    /**
     * Flag 1 selects the second tab, the shop fragment.
     */
    @OnClick(R.id.tv_prod)
    public void prodList() {
        Router.newIntent(this)
                .putString("merchantId", merchantId)
                .putInt("flag",1)
                .to(YzRoomListActivity.class)
                .launch();
    }

    /**
     * Flag 2 selects the third tab, the evaluation list.
     */
    @OnClick(R.id.tv_eva)
    public void prodEva() {
        Router.newIntent(this)
                .putString("merchantId", merchantId)
                .putInt("flag",2)
                .to(YzRoomListActivity.class)
                .launch();
    }
}
