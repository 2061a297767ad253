/*
 * Builds the user's profile screen: balance, points, coupons, fan and friend counts, VIP state and
 * the merchant entry rows, and sends taps on its rows to other screens. getNetData asks the
 * presenter for user info and partner plan state, and the public methods updateUserInof and
 * updateList fill the views from those responses. onResumeLazy, setUserVisibleHint and
 * onHiddenChanged each switch between the info panel and the login prompt based on UserManager's
 * login state, and the first two also refetch when logged in. mUserInfo, stored by updateUserInof,
 * is read during click handling to choose between list and empty screens and to shortcut the
 * merchant flow.
 */
package com.za.tavern.tavern.user.mainfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.common.UserInfoBean;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.BusinessIdentificationStatusActivity;
import com.za.tavern.tavern.user.activity.BussinessActivity;
import com.za.tavern.tavern.user.activity.BussinessIdentification2Activity;
import com.za.tavern.tavern.user.activity.BussinessIdentificationActivity;
import com.za.tavern.tavern.user.activity.ConservationCustomeActivity;
import com.za.tavern.tavern.user.activity.EditInfoActivity;
import com.za.tavern.tavern.user.activity.EmergencyContactActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MyAddressActivity;
import com.za.tavern.tavern.user.activity.MyBalancetListActivity;
import com.za.tavern.tavern.user.activity.MyCollectionListActivity;
import com.za.tavern.tavern.user.activity.MyCommentListActivity;
import com.za.tavern.tavern.user.activity.MyFansEmptyActivity;
import com.za.tavern.tavern.user.activity.MyFansListActivity;
import com.za.tavern.tavern.user.activity.MyFriendsEmptyActivity;
import com.za.tavern.tavern.user.activity.MyFriendsListActivity;
import com.za.tavern.tavern.user.activity.MyLifeCircleListActivity;
import com.za.tavern.tavern.user.activity.MyOrderListActivity;
import com.za.tavern.tavern.user.activity.MyPartnerPlanActivity;
import com.za.tavern.tavern.user.activity.NVipCenterActivity;
import com.za.tavern.tavern.user.activity.NewsListActivity;
import com.za.tavern.tavern.user.activity.RecommendActivity;
import com.za.tavern.tavern.user.activity.SettingActivity;
import com.za.tavern.tavern.user.activity.TicketListActivity;
import com.za.tavern.tavern.user.activity.VipCenterActivity;
import com.za.tavern.tavern.user.model.MyPartnerPlanBean;
import com.za.tavern.tavern.user.model.StatusBean;
import com.za.tavern.tavern.user.presenter.MinePresent;
import com.za.tavern.tavern.utils.BarUtils;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.GsonUtil;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.MathUtils;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.ToastUtil;

public class MineFragment extends BaseLazyFragment<MinePresent> {


    /**
     * Starts false and becomes true at the end of every setUserVisibleHint call, so the first call
     * only sets the flag and touches no views; refetching and panel toggling happen from the
     * second call on.
     */
    private boolean mInit = false;
    /**
     * The views below are injected by ButterKnife from mine_fragment and stay null until that
     * binding runs, so any method touching them must run after it.
     */
    @BindView(R.id.rl_mine_title)
    RelativeLayout rlMineTitle;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.go_bussiness)
    RelativeLayout goBussiness;
    @BindView(R.id.become_bussiness)
    RelativeLayout becomeBussiness;
    @BindView(R.id.head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_news_number)
    TextView tvNewsNumebr;
    @BindView(R.id.myPartnerPlan)
    RelativeLayout myPartnerPlan;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;


    /**
     * Last data passed to updateUserInof, and null before that. Click handling treats null as no
     * merchant shortcut and as zero fans or friends, so the status request or the empty screens
     * are chosen.
     */
    private UserInfoBean.DataBean mUserInfo;

    /**
     * Starts two independent presenter requests with no order between them. Both in-file callers
     * call this only while a user is logged in.
     */
    @Override
    public void getNetData() {
        getP().getUserInfo();
        getP().getPartnerPlanResult();
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
    }

    /**
     * Pushes the title bar below the status bar by setting its top margin to the status bar
     * height. The cast requires rl_mine_title's parent to be a LinearLayout, or it throws
     * ClassCastException.
     */
    private void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlMineTitle.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight(context);
        rlMineTitle.setLayoutParams(layoutParams);
    }

    /**
     * On each lazy resume, shows the info panel or the login prompt and resets the avatar to the
     * not-logged-in image when signed out. When logged in it refetches, so coming back from
     * another screen reloads the numbers.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (UserManager.getInstance().isLogin()) {
            layoutInfo.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
        } else {
            layoutInfo.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewRes(R.mipmap.notlogin, ivHead);
        }
        if (UserManager.getInstance().isLogin()) {
            getNetData();
        }

    }


    /**
     * The panel is toggled only when mInit is already set and the fragment becomes visible. A
     * logged-in user also triggers a refetch and a debug log of the user id.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mInit&&isVisibleToUser) {
            if (UserManager.getInstance().isLogin()) {
                getNetData();
                L.i("debug_userId" , UserManager.getInstance().getUserId());
                layoutInfo.setVisibility(View.VISIBLE);
                tvLogin.setVisibility(View.GONE);
            }
            else {
                layoutInfo.setVisibility(View.GONE);
                tvLogin.setVisibility(View.VISIBLE);
            }
        }
        mInit = true;
    }

    /**
     * Runs when the fragment is shown or hidden through show/hide transactions. On becoming
     * visible it only toggles the panel and prompt; unlike onResumeLazy it neither refetches nor
     * resets the avatar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (UserManager.getInstance().isLogin()) {
                layoutInfo.setVisibility(View.VISIBLE);
                tvLogin.setVisibility(View.GONE);
            }
            else {
                layoutInfo.setVisibility(View.GONE);
                tvLogin.setVisibility(View.VISIBLE);
            }
        }
    }




    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public MinePresent newP() {
        return new MinePresent();
    }

    @OnClick({R.id.go_bussiness, R.id.become_bussiness, R.id.info, R.id.myOrder, R.id.my_fans, R.id.my_friends, R
            .id.my_address, R.id.myComment,
            R.id.myIntegration, R.id.myBalance, R.id.ticket, R.id.recommend, R.id.tv_recommend, R.id.myVip, R.id
            .setting, R.id.my_lifecircle, R.id.my_collection,R.id.conservation_custome,R.id.emergency_contact
            ,R.id.myPartnerPlan, R.id.news_more,R.id.tv_news_number})
    public void onViewClicked(View view) {
        // One Router is built per click and reused by whichever case matches. Every case returns,
        // so only the stacked labels (news_more with tv_news_number, tv_recommend with recommend)
        // share a branch.
        Router newIntent = Router.newIntent(context);
        switch (view.getId()) {
            case R.id.emergency_contact:
                if (checkLogin()) {
                    newIntent.to(EmergencyContactActivity.class).launch();
                }
                return;
            case R.id.conservation_custome:
                if (checkLogin()) {
                    newIntent.to(ConservationCustomeActivity.class).launch();
                }
                return;
            case R.id.my_collection:
                if (checkLogin()) {
                    newIntent.to(MyCollectionListActivity.class).launch();
                }
                return;
            case R.id.news_more:
            case R.id.tv_news_number:
                if (checkLogin()) {
                    newIntent.to(NewsListActivity.class).launch();
                }
                return;
            case R.id.my_lifecircle:
                if (checkLogin()) {
                    newIntent.to(MyLifeCircleListActivity.class).launch();
                }
                return;
            // Settings opens without a login check, so signed-out users can reach it.
            case R.id.setting:
                newIntent.to(SettingActivity.class).launch();
                return;
            // Shows a toast only, with no login check and no navigation.
            case R.id.myIntegration:
                ToastUtil.showShort(context, "正在开发中");
                return;
            case R.id.myVip:
                if (checkLogin()) {
                    // Reads VIP status from UserManager's cached user info, not from mUserInfo.
                    // Status 1 opens VipCenterActivity and any other value opens
                    // NVipCenterActivity.
                    if (UserManager.getInstance().getUserInfo().getVipStatus() == 1) {
                        newIntent.to(VipCenterActivity.class).launch();
                    }else {
                        newIntent.to(NVipCenterActivity.class).launch();
                    }
                }
                return;
            case R.id.ticket:
                if (checkLogin()) {
                    newIntent.to(TicketListActivity.class).launch();
                }
                return;
            case R.id.tv_recommend:
            case R.id.recommend:
                if (checkLogin()) {
                    newIntent.to(RecommendActivity.class).launch();
                }
                return;
            case R.id.go_bussiness:
                if (checkLogin()) {
                    newIntent.to(BussinessActivity.class).launch();
                }
                return;

            case R.id.become_bussiness:
                if (!checkLogin()) {
                    return;
                }
                // A cached merchant status of 3 skips the network and opens the first
                // identification form directly. Any other status, or no data yet, shows a dialog
                // and asks the server for the current review state.
                if (null != mUserInfo && 3 == mUserInfo.getMerchantStatus()) {
                    newIntent.to(BussinessIdentificationActivity.class).launch();
                } else {
                    showDialog();
                    // The request runs on XApi's scheduler and passes through its API transformer.
                    // bindToLifecycle ties the subscription to this fragment's lifecycle, so the
                    // callbacks below do not fire after that binding ends.
                    RetrofitManager.getInstance().getApiService("http://api.example")
                            .getMerchantStatus(UserManager.getInstance().getUserId())
                            .compose(XApi.<StatusBean>getScheduler())
                            .compose(XApi.<StatusBean>getApiTransformer())
                            .compose(this.<StatusBean>bindToLifecycle())
                            .subscribe(new ApiSubscriber<StatusBean>() {
                                @Override
                                protected void onFail(NetError e) {
                                    // Hides the dialog opened before the request, then sets the
                                    // retry view. Parse and no-connection errors get fixed
                                    // messages, and any other error type shows its own message.
                                    hideDialog();
                                    L.i(e + "error");
                                    setRetryView(e);
                                    switch (e.getType()) {
                                        case NetError.ParseError:
                                            L.TLong(getActivity(), "数据解析异常");
                                            break;
                                        case NetError.NoConnectError:
                                            L.TLong(getActivity(), "网络连接异常");
                                            break;
                                        default:
                                            L.TLong(getActivity(), e.getMessage());
                                    }
                                }

                                @Override
                                protected void onSuccess(StatusBean bean) {
                                    hideDialog();
                                    // Code 200 is success, and 201 logs the user out and opens the
                                    // login screen. Any other code shows the server's message and
                                    // stays on this screen.
                                    if (bean.getCode() == 200) {
                                        // getData's value is serialized back to JSON and parsed as
                                        // StatusBean.DataBean, so whatever object form it arrived
                                        // in ends up as the typed bean.
                                        StatusBean.DataBean data = GsonUtil.fromJson(GsonUtil.toJson(bean.getData()), StatusBean.DataBean.class);

                                        // Examine status 0 or 2 opens the status screen with only
                                        // that status. Status 1 also passes the merchant id and
                                        // examine info as strings; for example, id 42 goes out as
                                        // merchantId "42". Status 3 opens the second
                                        // identification step with the id under "data". Any other
                                        // value starts again from the first identification form.
                                        switch (data.getExamineStatus()) {
                                            case 0:
                                                Router.newIntent(context)
                                                        .to(BusinessIdentificationStatusActivity.class)
                                                        .putInt("status", 0)
                                                        .launch();
                                                break;
                                            case 1:
                                                Router.newIntent(context)
                                                        .to(BusinessIdentificationStatusActivity.class)
                                                        .putInt("status", 1)
                                                        .putString("merchantId", data.getId() + "")
                                                        .putString("info", data.getExamineInfo())
                                                        .launch();
                                                break;
                                            case 2:
                                                Router.newIntent(context).to(BusinessIdentificationStatusActivity.class).putInt("status", 2).launch();
                                                break;
                                            case 3:
                                                Router.newIntent(context).to(BussinessIdentification2Activity.class).putString("data", data.getId() + "").launch();
                                                break;
                                            default:
                                                Router.newIntent(context).to(BussinessIdentificationActivity.class).launch();
                                                break;
                                        }
                                    } else if (bean.getCode() == 201) {
                                        UserManager.getInstance().logout();
                                        Router.newIntent(getActivity()).to(LoginActivity.class)
                                                .launch();
                                    } else {
                                        L.TLong(getActivity(), bean.getMessage());
                                    }
                                }
                            });
                }
                return;
            case R.id.info:
                if (checkLogin()) {
                    newIntent.to(EditInfoActivity.class).launch();
                }
                return;
            case R.id.my_fans:
                if (checkLogin()) {
                    // A fan count above zero opens the list, while zero fans or no loaded data
                    // opens the empty screen. The friends branch below follows the same rule with
                    // the friend count.
                    if (mUserInfo!=null&&mUserInfo.getQuantity().getFansQuantity()>0) {
                        newIntent.to(MyFansListActivity.class).launch();
                    }
                    else {
                        newIntent.to(MyFansEmptyActivity.class).launch();
                    }
                }
                return;
            case R.id.my_friends:
                if (checkLogin()) {

                    if (mUserInfo!=null&&mUserInfo.getQuantity().getFriendQuantity()>0) {
                        newIntent.to(MyFriendsListActivity.class).launch();
                    }
                    else {
                        newIntent.to(MyFriendsEmptyActivity.class).launch();
                    }
                }
                return;
            case R.id.myComment:
                if (checkLogin()) {
                    newIntent.to(MyCommentListActivity.class).launch();
                }
                return;
            case R.id.myBalance:
                if (checkLogin()) {
                    newIntent.to(MyBalancetListActivity.class).launch();
                }
                return;
            case R.id.my_address:
            if (checkLogin()) {
                newIntent.to(MyAddressActivity.class).launch();
            }
            return;
            case R.id.myOrder:
                if (checkLogin()) {
                    // The order list is opened with type "0" as a string extra.
                    newIntent.to(MyOrderListActivity.class)
                            .putString("type", "0").launch();
                }
                return;
            case R.id.myPartnerPlan:
                if (checkLogin()) {
                    newIntent.to(MyPartnerPlanActivity.class).launch();
                }
                return;

            default:
                return;
        }
    }

    /**
     * Saves VIP status and phone to SharedPreferences, keeps the data as mUserInfo for click
     * handling, then fills the views. Merchant status 1 shows the go-to-business row and hides the
     * become-merchant row, and any other value does the reverse.
     */
    public void updateUserInof(UserInfoBean.DataBean data) {
        SpUtils.put(context, Constants.VIP_STATUS, data.getUserInfo().getVipStatus());
        SpUtils.put(context, Constants.PHONE, data.getPhone());
        mUserInfo=data;
        if (1 == data.getMerchantStatus()) {
            goBussiness.setVisibility(View.VISIBLE);
            becomeBussiness.setVisibility(View.GONE);
        }else {
            goBussiness.setVisibility(View.GONE);
            becomeBussiness.setVisibility(View.VISIBLE);
        }
        // Forces the info panel visible whatever the lifecycle hooks last set, because data has
        // just arrived for a user.
        layoutInfo.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.GONE);
        tvName.setText(data.getUserInfo().getNickName());
        // The balance is formatted by MathUtils.moneySet before display. Integral, coupon, fan and
        // friend counts are shown as plain string concatenations.
        tvBalance.setText("" + MathUtils.moneySet(data.getAccount()));
        tvIntegral.setText(data.getIntegral() + "");
        tvCoupon.setText(data.getCouponQuantity() + "");
        tvFansNum.setText(data.getQuantity().getFansQuantity() + "");
        tvFriendNum.setText(data.getQuantity().getFriendQuantity() + "");
        // The head image URL is loaded with the not-logged-in picture as the fallback when loading
        // fails.
        GlideUtils.loadImageViewErr(data.getUserInfo().getHeadImage(), ivHead, R.mipmap.notlogin);
        // The VIP label and expiry line are visible only when VIP status is 1. The expiry text is
        // still set for other statuses but stays hidden.
        tvVipStatus.setVisibility(data.getUserInfo().getVipStatus()==1?View.VISIBLE:View.GONE);
        tvVipTime.setVisibility(data.getUserInfo().getVipStatus()==1?View.VISIBLE:View.GONE);
        tvVipTime.setText("到期时间："+data.getUserInfo().getVipTime());
    }

    /**
     * The partner plan row is visible only when the response code is exactly 200, and any other
     * code hides it.
     */
    public void updateList(MyPartnerPlanBean data) {
        if (data.getCode() == 200) {
            myPartnerPlan.setVisibility(View.VISIBLE);
        }else {
            myPartnerPlan.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the five counters to "0". Name, avatar, VIP views and panel visibility are left as
     * they were.
     */
    public void updateToken() {
        tvBalance.setText("0");
        tvIntegral.setText("0");
        tvCoupon.setText("0");
        tvFansNum.setText("0");
        tvFriendNum.setText("0");
    }
    /**
     * Returns true when a user is logged in. Otherwise it opens LoginActivity and returns false,
     * so callers skip their own navigation and the user lands on login instead.
     */
    public boolean checkLogin() {
        if (!UserManager.getInstance().isLogin()) {
            Router.newIntent(context).to(LoginActivity.class).launch();
            return false;
        }
        return true;
    }
}
