/*
 * Exercises the wallet screens against the test server: the balance and its history, top-up by
 * Alipay or WeChat, withdrawal with the pay password (including binding Alipay and setting a
 * password first), buying VIP, the membership page, the partner plan and the points entry. Tests
 * reach each screen through ProfileTest's fromMine or logInFromMine with a phone from the base
 * class: VIP_PHONE is user 1001 with 500.00, PLAIN_PHONE is user 1002 with no bound account. A
 * credited top-up or VIP is checked only after the test calls server.confirmPayment on the trade
 * the app opened. PayTask.setNextResult chooses the next Alipay answer. balance and api read the
 * server directly, so what the screen shows and what is stored are checked separately.
 */
package com.za.tavern.tavern;

import static com.za.tavern.tavern.ProfileTest.clickRow;
import static com.za.tavern.tavern.ProfileTest.dialogShowing;
import static com.za.tavern.tavern.ProfileTest.fromMine;
import static com.za.tavern.tavern.ProfileTest.logInFromMine;
import static com.za.tavern.tavern.ProfileTest.resume;
import static com.za.tavern.tavern.ProfileTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.activity.AccountBoundActivity;
import com.za.tavern.tavern.user.activity.FindPayPasswordActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.MoneyInActivity;
import com.za.tavern.tavern.user.activity.MoneyOutActivity;
import com.za.tavern.tavern.user.activity.MyBalancetListActivity;
import com.za.tavern.tavern.user.activity.MyPartnerPlanActivity;
import com.za.tavern.tavern.user.activity.NVipCenterActivity;
import com.za.tavern.tavern.user.activity.OpenVipActivity;
import com.za.tavern.tavern.user.activity.OpenVipSuccessActivity;
import com.za.tavern.tavern.user.activity.VipCenterActivity;
import com.za.tavern.tavern.user.activity.VipProtocolActivity;
import com.za.tavern.tavern.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Balance, top-up, withdrawal, VIP purchase and membership, partner plan, points. */
public class WalletTest extends AppTestBase {

    @Test
    public void balanceAndItsHistoryAreShown() {
        MyBalancetListActivity list = fromMine(R.id.myBalance, VIP_PHONE, MyBalancetListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Waits for the rows instead of checking at once, because the history arrives after the
        // screen opens.
        waitFor("the history", () -> rows(rv) == 2);
        assertEquals("500.00", text(list, R.id.balance));
        // 提现中 is the amount still being withdrawn, 0.00 before any withdrawal.
        assertEquals("提现中：0.00", text(list, R.id.withDrawCash));
        assertEquals("推荐会员奖励", text(row(rv, 0), R.id.amtDes));
        assertTrue(text(row(rv, 0), R.id.amt).startsWith("+50"));
        assertTrue(text(row(rv, 1), R.id.amt).startsWith("-566"));
    }

    @Test
    public void topUpByAlipayAddsTheMoneyOnceThePaymentIsConfirmed() {
        MyBalancetListActivity list = fromMine(R.id.myBalance, VIP_PHONE, MyBalancetListActivity.class);
        click(list, R.id.moneyIn);
        MoneyInActivity in = next(MoneyInActivity.class);
        type(in, R.id.et_money, "100");
        // The next Alipay payV2 answers 9000, paid; without this it answers 6001, and the top-up
        // stays unpaid, as the next test shows.
        PayTask.setNextResult("9000");
        click(in, R.id.go_pay);
        waitFor("the payment", in::isFinishing);
        // 充值成功 (top-up succeeded) is only the app's toast; the server credits the money when the
        // payment is confirmed just below.
        assertEquals("充值成功", toast());
        assertTrue(server.confirmPayment(server.lastTradeId()));
        // Back on the list it shows 500 + 100 = 600.00 and a third history row for the top-up.
        resume(list);
        waitFor("the new balance", () -> "600.00".equals(text(list, R.id.balance)));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor("the top-up listed", () -> rows(rv) == 3);
        assertEquals(600.0, balance("1001"), 0.001);
        // Withdrawing 550 of the 600 is within the balance, so the only refusal left is the
        // missing payment method (请选择支付方式, choose a payment method).
        click(list, R.id.moneyOut);
        MoneyOutActivity out = next(MoneyOutActivity.class);
        assertEquals("600.00", text(out, R.id.tv_balance));
        type(out, R.id.et_balance, "550");
        click(out, R.id.cv_money_out);
        assertEquals("请选择支付方式", toast());
    }

    @Test
    public void topUpNeedsAnAmountAndStaysUnpaidWhenThePaymentIsNotMade() {
        MyBalancetListActivity list = fromMine(R.id.myBalance, VIP_PHONE, MyBalancetListActivity.class);
        click(list, R.id.moneyIn);
        MoneyInActivity in = next(MoneyInActivity.class);
        // With no amount typed, the app refuses with 请输入充值金额 (enter an amount) before any trade
        // reaches the server, so lastTradeId stays null.
        click(in, R.id.go_pay);
        assertEquals("请输入充值金额", toast());
        assertNull(server.lastTradeId());

        type(in, R.id.et_money, "100");
        // No setNextResult here, so the payment answers 6001 and the screen stays open with
        // 支付未完成，充值未到账 (payment not done, top-up not credited).
        click(in, R.id.go_pay);
        waitFor("the payment's answer", () -> "支付未完成，充值未到账".equals(toast()));
        assertFalse(in.isFinishing());
        // Nothing was confirmed, so user 1001 still holds the starting 500.
        assertEquals(500.0, balance("1001"), 0.001);
    }

    @Test
    public void topUpByWeChatIsConfirmedThroughItsCallback() {
        MyBalancetListActivity list = fromMine(R.id.myBalance, VIP_PHONE, MyBalancetListActivity.class);
        click(list, R.id.moneyIn);
        MoneyInActivity in = next(MoneyInActivity.class);
        // A fractional amount, so 500 + 20.5 = 520.5 checks that the half unit survives the WeChat
        // path.
        type(in, R.id.et_money, "20.5");
        click(in, R.id.rb_wepay);
        WXAPIFactory.setNextPayResult(0);
        click(in, R.id.go_pay);
        // The dialog closing marks WeChat's answer; WXPayEntryActivity is then the next activity
        // and has already finished.
        waitFor("WeChat's answer", () -> !dialogShowing());
        WXPayEntryActivity answer = next(WXPayEntryActivity.class);
        assertTrue(answer.isFinishing());
        waitFor("the payment", in::isFinishing);
        assertTrue(server.confirmPayment(server.lastTradeId()));
        assertEquals(520.5, balance("1001"), 0.001);
    }

    @Test
    public void withdrawalGoesToTheBoundAlipayAccountWithThePayPassword() {
        MyBalancetListActivity list = fromMine(R.id.myBalance, VIP_PHONE, MyBalancetListActivity.class);
        // Waits for 500.00 so the balance has loaded before leaving the list; the withdrawal
        // screen shows the same figure.
        waitFor("the balance", () -> "500.00".equals(text(list, R.id.balance)));
        click(list, R.id.moneyOut);
        MoneyOutActivity out = next(MoneyOutActivity.class);
        // The bound Alipay account appearing means the account lookup is done, so choosing Alipay
        // below does not send the user off to bind one.
        waitFor("the bound accounts", () -> "13800000001".equals(text(out, R.id.tv_out_zhb_account)));
        assertEquals("500.00", text(out, R.id.tv_balance));
        type(out, R.id.et_balance, "100");
        click(out, R.id.rb_out_zhb);
        click(out, R.id.cv_money_out);
        // payPassword fills the dialog the withdraw button opened with the account's correct pay
        // password; the refusal test below uses a wrong one.
        payPassword("666666");
        waitFor("the withdrawal", out::isFinishing);
        assertEquals("提现成功", toast());
        resume(list);
        // The 100 leaves the balance at once and sits under 提现中: 500 − 100 = 400.00, both shown
        // and stored.
        waitFor("the pending withdrawal", () -> "提现中：100.00".equals(text(list, R.id.withDrawCash)));
        assertEquals("400.00", text(list, R.id.balance));
        assertEquals(400.0, balance("1001"), 0.001);
    }

    @Test
    public void firstWithdrawalBindsAlipaySetsAPayPasswordThenPays() {
        // PLAIN_PHONE has no bound account and no pay password yet; it starts with 80, since the
        // 30 withdrawn at the end leaves 50.
        MyBalancetListActivity list = fromMine(R.id.myBalance, PLAIN_PHONE, MyBalancetListActivity.class);
        click(list, R.id.moneyOut);
        MoneyOutActivity out = next(MoneyOutActivity.class);
        // Waits for the dialog to close so the Alipay choice below sees that no account is bound.
        waitFor("the bound accounts", () -> !dialogShowing());
        click(out, R.id.rb_out_zhb);
        // Choosing an unbound Alipay toasts 前往绑定支付宝 (go and bind Alipay) and opens the binding
        // screen.
        assertEquals("前往绑定支付宝", toast());
        AccountBoundActivity bound = next(AccountBoundActivity.class);
        RecyclerView rv = bound.findViewById(R.id.recycle_view);
        waitFor("the account kinds", () -> rows(rv) == 4);
        // Row 0's binding goes through a third-party login and fails with 失败：第三方登录不可用 (third-party
        // login unavailable).
        clickRow(rv, 0, R.id.tv_bind_status);
        assertTrue(toast().startsWith("失败：第三方登录不可用"));
        // Row 3 is Alipay, bound in two taps with the account typed in between; once bound, its
        // button reads 解绑 (unbind).
        clickRow(rv, 3, R.id.tv_bind_status);
        ((EditText) row(rv, 3).findViewById(R.id.et_bind_zhb)).setText("ahua@example.com");
        clickRow(rv, 3, R.id.tv_bind_status);
        waitFor("the bound Alipay account", () -> "解绑".equals(text(row(rv, 3), R.id.tv_bind_status)));

        resume(out);
        waitFor("the account shown", () -> "ahua@example.com".equals(text(out, R.id.tv_out_zhb_account)));
        type(out, R.id.et_balance, "30");
        click(out, R.id.cv_money_out);
        // Withdrawing with no pay password set opens FindPayPasswordActivity, prefilled with the
        // account's phone, to set one with a verification code.
        FindPayPasswordActivity pwd = next(FindPayPasswordActivity.class);
        assertEquals(PLAIN_PHONE, text(pwd, R.id.et_phone_number));
        click(pwd, R.id.getVercode);
        // The code is taken from the test server and typed back, as a user would copy it.
        waitFor("the code", () -> server.verificationCode(PLAIN_PHONE) != null);
        type(pwd, R.id.et_phone_code, server.verificationCode(PLAIN_PHONE));
        type(pwd, R.id.et_new_pwd, "135790");
        type(pwd, R.id.et_re_pwd, "135790");
        click(pwd, R.id.btn_sure);
        waitFor("the pay password", pwd::isFinishing);

        // The amount 30 and the Alipay choice are still set on the withdrawal screen, so only the
        // new password is needed.
        resume(out);
        click(out, R.id.cv_money_out);
        payPassword("135790");
        waitFor("the withdrawal", out::isFinishing);
        assertEquals(50.0, balance("1002"), 0.001);
    }

    @Test
    public void withdrawalIsRefusedOverTheBalanceWithoutAnAccountOrWithAWrongPayPassword() {
        MyBalancetListActivity list = fromMine(R.id.myBalance, VIP_PHONE, MyBalancetListActivity.class);
        click(list, R.id.moneyOut);
        MoneyOutActivity out = next(MoneyOutActivity.class);
        waitFor("the bound accounts", () -> "13800000001".equals(text(out, R.id.tv_out_zhb_account)));
        // Each refusal is reached with the earlier checks passed: a bare '.' fails the amount
        // (请输入正确的金额), 600 exceeds the 500 balance (余额不足), 100 with no method chosen asks for one,
        // and a wrong password comes back refused.
        type(out, R.id.et_balance, ".");
        click(out, R.id.cv_money_out);
        assertEquals("请输入正确的金额", toast());
        assertFalse(out.isFinishing());
        type(out, R.id.et_balance, "600");
        click(out, R.id.cv_money_out);
        assertEquals("余额不足", toast());
        type(out, R.id.et_balance, "100");
        click(out, R.id.cv_money_out);
        assertEquals("请选择支付方式", toast());
        click(out, R.id.rb_out_zhb);
        click(out, R.id.cv_money_out);
        // 123123 is not the account's pay password; the refusal (支付密码错误) leaves the screen open
        // and the 500 untouched.
        payPassword("123123");
        waitFor("the refusal", () -> "支付密码错误".equals(toast()));
        assertFalse(out.isFinishing());
        assertEquals(500.0, balance("1001"), 0.001);
    }

    @Test
    public void becomingVipPaysByAlipayThenShowsTheMembership() {
        // PLAIN_PHONE's VIP row opens NVipCenterActivity, where VIP_PHONE's opens
        // VipCenterActivity.
        NVipCenterActivity center = fromMine(R.id.myVip, PLAIN_PHONE, NVipCenterActivity.class);
        waitFor("the price", () -> text(center, R.id.tv_vip_amount).startsWith("198"));
        click(center, R.id.open_vip);
        OpenVipActivity open = next(OpenVipActivity.class);
        waitFor("the price", () -> text(open, R.id.tv_vip_amount).startsWith("¥198"));
        // The agreement opens on top, and its top bar includes 支付协议 (payment agreement); the test
        // then goes on clicking the purchase screen beneath.
        click(open, R.id.agreement);
        VipProtocolActivity protocol = next(VipProtocolActivity.class);
        assertTrue(titles(protocol).contains("支付协议"));

        PayTask.setNextResult("9000");
        click(open, R.id.go_pay);
        waitFor("the payment", open::isFinishing);
        // The trade is confirmed on the server before the success screen is taken, and the stored
        // user info is then awaited to report vipStatus 1.
        assertTrue(server.confirmPayment(server.lastTradeId()));
        OpenVipSuccessActivity success = next(OpenVipSuccessActivity.class);
        waitFor("the new membership", () -> UserManager.getInstance().getUserInfo().getVipStatus() == 1);
        click(success, R.id.tv_vip_detail);
        // The details link finishes the NVipCenterActivity left behind and opens
        // VipCenterActivity.
        assertTrue(center.isFinishing());
        VipCenterActivity vip = next(VipCenterActivity.class);
        // The expiry is read back from the server's user info instead of being fixed in the test.
        String until = api("api/psbs/user/mine/info?userId=1002").getAsJsonObject("data")
                .getAsJsonObject("userInfo").get("vipTime").getAsString();
        assertEquals("到期时间：" + until, text(vip, R.id.tv_time));
    }

    @Test
    public void vipStaysUnboughtWhenThePaymentIsNotMade() {
        NVipCenterActivity center = fromMine(R.id.myVip, PLAIN_PHONE, NVipCenterActivity.class);
        click(center, R.id.open_vip);
        OpenVipActivity open = next(OpenVipActivity.class);
        click(open, R.id.go_pay);
        // With no setNextResult the Alipay answer is 6001; the test waits for the trade and the
        // dialog, then lets 500 ms pass so a late success would show.
        waitFor("the trade", () -> server.lastTradeId() != null && !dialogShowing());
        long signed = System.currentTimeMillis();
        waitFor("the payment's answer", () -> System.currentTimeMillis() - signed > 500);
        assertFalse(open.isFinishing());
        assertNull(nextIntent());
        // The server still reports vipStatus 0 for user 1002.
        assertEquals(0, api("api/psbs/user/mine/info?userId=1002").getAsJsonObject("data")
                .getAsJsonObject("userInfo").get("vipStatus").getAsInt());
    }

    @Test
    public void myMembershipShowsItsExpiry() {
        VipCenterActivity vip = fromMine(R.id.myVip, VIP_PHONE, VipCenterActivity.class);
        assertEquals("小驿", text(vip, R.id.tv_name));
        // 到期时间： is the expiry label; the name and date are VIP_PHONE's fixed data on the test
        // server.
        assertEquals("到期时间：2030-12-31", text(vip, R.id.tv_time));
    }

    @Test
    public void partnerPlanListsRecommendedMembers() {
        MainActivity main = logInFromMine(R.id.myPartnerPlan, VIP_PHONE);
        // The row has to become visible after logging in before it can be clicked.
        waitFor("the partner row", () -> main.findViewById(R.id.myPartnerPlan).getVisibility() == View.VISIBLE);
        click(main, R.id.myPartnerPlan);
        MyPartnerPlanActivity plan = next(MyPartnerPlanActivity.class);
        RecyclerView rv = plan.findViewById(R.id.recycler_view);
        waitFor("the members", () -> rows(rv) == 1);
        // rows counts only the one member, while row indexes include the header: row 0 holds the
        // plan's figures (1/1 members, a 50 bonus, matching the +50 referral reward in the
        // history) and row 1 is the member.
        View header = row(rv, 0);
        assertTrue(text(header, R.id.tv_partner_vip_number).endsWith("1/1"));
        assertTrue(text(header, R.id.tv_partner_plan_bonus).endsWith("50"));
        assertEquals("东湖老板", text(row(rv, 1), R.id.name));
    }

    @Test
    public void pointsAreStillInDevelopment() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.myIntegration);
        // No login is needed: the points row only toasts 正在开发中 (in development) and starts no
        // screen.
        assertEquals("正在开发中", toast());
        assertNull(nextIntent());
    }

    // ---- helpers ----

    private double balance(String userId) {
        // Reads the stored balance from the server's balance-detail endpoint, apart from the
        // screen; after the 100 withdrawal, user 1001's reads 400.0.
        return api("api/psbs/user/balance/detail/list?userId=" + userId).getAsJsonObject("data").get("balance").getAsDouble();
    }

    /** The texts shown in a screen's top bar (its title among them). */
    private static List<String> titles(Activity a) {
        List<TextView> views = new ArrayList<>();
        // collect gathers every TextView under the top bar, so the title is among them whichever
        // bar view holds it.
        collect(a.findViewById(R.id.qm_topbar), TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView v : views) {
            texts.add(v.getText().toString());
        }
        return texts;
    }

    /** Types the pay password into the dialog the withdrawal opened and confirms. */
    private static void payPassword(String password) {
        // Takes the most recent dialog Robolectric has seen, which is the pay-password dialog only
        // if it opened last.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_password)).setText(password);
        // Clicks through the dialog's decor view, because the confirm button lives in the dialog's
        // window, not the activity's.
        click(d.getWindow().getDecorView(), R.id.tv_sure);
    }
}
