/*
 * Shows a merchant's profile header and its comment list, and lets the user reply to a comment.
 * initView builds the list with a header, wires the two header taps and the reply button, then
 * requests data for merchant 100008. The presenter passes the response to setYzManageInfo, which
 * stores it in yzManageInfo and fills the header and the list. The header taps and the reply
 * callback all read that stored response, so the taps do nothing until it arrives. A reply is
 * posted as JSON through the presenter, and its success callback setCommentReplay hides the
 * dialog's soft keyboard.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.adapter.YzManageAdapter;
import com.za.tavern.tavern.bussiness.model.ReplayItem;
import com.za.tavern.tavern.bussiness.model.SuccessBaseModel;
import com.za.tavern.tavern.bussiness.model.YzManageInfo;
import com.za.tavern.tavern.bussiness.presenter.YzManageActivityPresent;
import com.za.tavern.tavern.http.JsonToRequestBodyFactory;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.widget.KeyMapDailog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//驿栈管理页面
public class YzManageActivity extends BaseActivity<YzManageActivityPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private YzManageAdapter adapter;
    /**
     * Last response from the presenter; null until setYzManageInfo runs.
     */
    private YzManageInfo yzManageInfo;
    /**
     * These header views are looked up from the inflated header in initView rather than bound with
     * BindView.
     */
    ImageView postHeadImage;
    TextView postName;
    TextView couponNum;
    TextView postDescription;
    TextView point;
    /**
     * The most recent reply dialog; setCommentReplay uses it when a reply succeeds.
     */
    private KeyMapDailog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.yz_manage_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView also ends by requesting the data, so nothing else is needed here.
        initView();
    }

    public void initView() {
        topBar.setTitle("驿栈管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new YzManageAdapter(R.layout.yz_manage_item_layout, null);
        recyclerView.setAdapter(adapter);
        // Inflated without a parent and attached to the list below as the adapter's header.
        View layout = View.inflate(context, R.layout.yz_manage_header_layout, null);
        RelativeLayout yz_info = layout.findViewById(R.id.yz_info);
        RelativeLayout ticket = layout.findViewById(R.id.ticket);
        postHeadImage = layout.findViewById(R.id.postHeadImage);
        postName = layout.findViewById(R.id.postName);
        postDescription = layout.findViewById(R.id.postDescription);
        couponNum = layout.findViewById(R.id.couponNum);
        point = layout.findViewById(R.id.point);
        //驿栈信息
        yz_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yzManageInfo == null) {
                    return;
                }
                // Passes the post detail as the "yzInfo" serializable extra to the edit screen.
                Router.newIntent(YzManageActivity.this).putSerializable("yzInfo",yzManageInfo.getData().getPostDetail()).to(EditYzInfoActivity.class).launch();
            }
        });
        //优惠券
        ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yzManageInfo == null) {
                    return;
                }
                // merchantId is the string extra that TicketListActivity reads to request its
                // list.
                Router.newIntent(YzManageActivity.this).putSerializable("coupons",(Serializable)yzManageInfo.getData().getCoupons()).putString("merchantId", "100008").to(TicketListActivity.class).launch();
            }
        });
        adapter.addHeaderView(layout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.replay:
                        dialog = new KeyMapDailog("隐藏文字", new KeyMapDailog.SendBackListener() {
                            @Override
                            public void sendBack(String text) {
                                ReplayItem replayItem = new ReplayItem();
                                replayItem.setMerchantId(100008L);
                                // position indexes the same comments list that setYzManageInfo
                                // handed to the adapter.
                                replayItem.setCommentId(yzManageInfo.getData().getCommentInfo().getComments().get(position).getId());
                                replayItem.setReplyText(text);
                                // The item is turned into a JSON string with Gson, then wrapped as
                                // a request body.
                                getP().commentReplay(JsonToRequestBodyFactory.toJson(new Gson().toJson(replayItem)));
                            }
                        });
                        // Shown on the framework fragment manager under the tag "dig".
                        dialog.show(getFragmentManager(), "dig");
                        break;
                }
            }
        });
        getNetData();
    }

    @Override
    public YzManageActivityPresent newP() {
        return new YzManageActivityPresent();
    }

    @Override
    public void getNetData() {
        // All three arguments are fixed strings, so each call makes the same request.
        getP().getYzManageList("100008", "1", "10");
    }


    public void setYzManageInfo(YzManageInfo yzManageInfo) {
        this.yzManageInfo = yzManageInfo;
        // The comment list replaces the adapter data; the header views are then filled from the
        // same response.
        adapter.setNewData(yzManageInfo.getData().getCommentInfo().getComments());
        postName.setText(yzManageInfo.getData().getPostDetail().getPostName());
        postDescription.setText(yzManageInfo.getData().getPostDetail().getPostDescription());
        // Appends a unit, e.g. a point of 4.5 shows as 4.5分 and a coupon count of 3 as 3张.
        point.setText(yzManageInfo.getData().getCommentInfo().getPoint() + "分");
        couponNum.setText(yzManageInfo.getData().getCouponNum() + "张");
        GlideUtils.loadCircleImageViewErr(yzManageInfo.getData().getPostDetail().getPostHeadImage(), postHeadImage, R.mipmap.image_general);
    }

    public void setCommentReplay(SuccessBaseModel successBaseModel) {
        // Relies on dialog having been created by a reply tap before this callback arrives.
        dialog.hideSoftkeyboard();

    }


    /**
     * Builds 50 placeholder strings, Second0 through Second49.
     */
    private List<String> setList() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            data.add("Second" + i);
        }
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields such as recyclerView to this activity's views.
        ButterKnife.bind(this);
    }
}
