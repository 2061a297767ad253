/*
 * Detail page for one message whose id comes in the messageId extra. getNetData asks the presenter
 * for the message and to mark it read; getNewsDetail receives the message, stores its type and
 * sender userId, and initLocalData sets the title, text, colours and the action button for that
 * type. The button only acts for type 1, where it accepts a friend request, and type 4, where it
 * opens a member-center page. Every back press sets result 100, which the message list uses to
 * mark its row read.
 */
package com.za.tavern.tavern.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.model.NewsDetailThreeBean;
import com.za.tavern.tavern.user.presenter.NewsDetailThreePresent;

/**
 * @Description: 消息详情
 */


public class NewsDetailThreeActivity extends BaseActivity<NewsDetailThreePresent> {


    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_opera)
    TextView tvDetailOpera;

    private String messageId;
    /**
     * Stays 0 until getNewsDetail runs; onViewClicked switches on it.
     */
    private int type;

    /**
     * Sender of the message, taken from the detail response and passed on to getBindFriend.
     */
    private long userId;

    @Override
    public void initData(Bundle savedInstanceState) {
        messageId = getIntent().getStringExtra("messageId");
        getNetData();
    }

    public void getReadMessage(BaseModel baseModel) {

    }

    @Override
    public NewsDetailThreePresent newP() {
        return new NewsDetailThreePresent();
    }

    @Override
    public void getNetData() {
        // Both requests go out together; marking the message read does not wait for the detail to
        // load.
        getP().getNewsThreeBean(messageId);
        getP().getReadMessage("" + messageId);
    }

    //接受邀请
    public void getAcceptFriend(BaseModel baseModel) {
        // Relabels the button once the presenter reports the accept request.
        tvDetailOpera.setText("已是好友");
    }


    public void getNewsDetail(NewsDetailThreeBean result) {

        type = result.getData().getType();
        userId = result.getData().getUserId();

        tvDetailTime.setText(result.getData().getMessageDate());

        initLocalData(result.getData().getType(),
                result.getData().getInfo(),
                result.getData().getHandlerStatus());

        // For type 4 the sender and message id are sent to getBindFriend as soon as the detail
        // loads, with no tap needed.
        if (type == 4) {

            getP().getBindFriend(userId + "", messageId);

        }


    }

    @OnClick(R.id.tv_detail_opera)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_opera:
                // Only types 4 and 1 act on a tap; every other type from 0 to 20 hides the button
                // in initLocalData.
                switch (type) {
                    //开通会员
                    case 4:
                        if (checkLogin()) {
                            // vipStatus 1 counts as a member here, as in initLocalData, and leads
                            // to VipCenterActivity; any other value goes to NVipCenterActivity.
                            int vipStatus = UserManager.getInstance().getUserInfo().getVipStatus();
                            if (vipStatus == 1) {
                                Router.newIntent(context).to(VipCenterActivity.class).launch();
                            } else {
                                Router.newIntent(context).to(NVipCenterActivity.class).launch();
                            }
                        }
                        break;
                    //接受邀请
                    case 1:
                        getP().getAcceptFriend(messageId + "");
                        break;
                }
                break;
        }
    }

    /**
     * isHandler 0 shows the text in black and any other value in grey; for type 1 a value of 1
     * also hides the accept button.
     */
    public void initLocalData(int type, String info, int isHandler) {

        switch (type) {
            case 0:
                topBar.setTitle("新粉丝");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 1:
                topBar.setTitle("好友申请");
                tvDetailOpera.setText("同意");
                break;
            case 2:
                topBar.setTitle("评论");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 3:
                topBar.setTitle("点赞");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 4:
                topBar.setTitle("推荐会员");
                tvDetailOpera.setVisibility(View.VISIBLE);
                if (UserManager.getInstance().getUserInfo().getVipStatus() == 1) {
                    tvDetailOpera.setText("已是会员");
                    // A disabled view receives no clicks, so members never reach the type 4 branch
                    // of onViewClicked.
                    tvDetailOpera.setEnabled(false);
                } else {
                    tvDetailOpera.setText("开通会员");
                }
                break;
            case 5:
                topBar.setTitle("订单");
                tvDetailOpera.setVisibility(View.GONE);
                break;

            case 6:
                topBar.setTitle("提现");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 7:
                topBar.setTitle("商品评论回复");
                tvDetailOpera.setVisibility(View.GONE);
                break;

            case 8:
                topBar.setTitle("驿栈评论回复");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 9:
                topBar.setTitle("游记评论回复");
                tvDetailOpera.setVisibility(View.GONE);
                break;

            case 10:
                topBar.setTitle("商家提现");
                tvDetailOpera.setVisibility(View.GONE);
                break;

            case 11:
                topBar.setTitle("用户提现");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 12:
                topBar.setTitle("商家提现进度");
                tvDetailOpera.setVisibility(View.GONE);
                break;

            case 13:
                topBar.setTitle("驿栈信息");
                tvDetailOpera.setVisibility(View.GONE);
                break;

            case 14:
                topBar.setTitle("商品上架");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 15:
                topBar.setTitle("房源上架");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 16:
                topBar.setTitle("房源评论");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 17:
                topBar.setTitle("好友申请");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 18:
                topBar.setTitle("合伙人推荐");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 19:
                topBar.setTitle("会员推荐");
                tvDetailOpera.setVisibility(View.GONE);
                break;
            case 20:
                topBar.setTitle("消费返现");
                tvDetailOpera.setVisibility(View.GONE);
                break;

        }

        tvDetailContent.setText(info);
        if (isHandler == 0) {
            tvDetailContent.setTextColor(Color.BLACK);
            tvDetailTime.setTextColor(Color.BLACK);
        } else {
            tvDetailContent.setTextColor(Color.GRAY);
            tvDetailTime.setTextColor(Color.GRAY);
        }

        // A friend request that was already handled loses its accept button, overriding the label
        // set in the switch above.
        if (type == 1 && isHandler == 1) {

            tvDetailOpera.setVisibility(View.GONE);

        }


    }

    @Override
    public void onBackPressed() {
        // Result 100 is set on every back press, whether or not the read request succeeded, and
        // finish is called in place of super.onBackPressed.
        setResult(100);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail_three;
    }
}
