/*
 * Pays for a freshly booked room order on the pay screen, then checks the screen, the toast and
 * the server's record of the order and the balance. Each test calls book to go from the room
 * detail through the order form to PayOrderActivity. It then picks a pay method, taps pay, and
 * waits for the screen to finish or for a toast. status reads the order's state back from the
 * server. For Alipay and WeChat, the client reporting success still leaves the order unpaid until
 * server.confirmPayment is called with the last trade id, so the order of those calls matters.
 */
package com.za.tavern.tavern;

import static com.za.tavern.tavern.HostelTest.addTraveller;
import static com.za.tavern.tavern.HostelTest.bookAs;
import static com.za.tavern.tavern.HostelTest.layout;
import static com.za.tavern.tavern.HostelTest.money;
import static com.za.tavern.tavern.HostelTest.nextAfterReply;
import static com.za.tavern.tavern.HostelTest.nights;
import static com.za.tavern.tavern.HostelTest.openDetail;
import static com.za.tavern.tavern.HostelTest.pickDay;
import static com.za.tavern.tavern.HostelTest.returnTo;
import static com.za.tavern.tavern.HostelTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.za.tavern.tavern.calendarRange.CalendarRangeActivity;
import com.za.tavern.tavern.user.activity.DoOrderActivity;
import com.za.tavern.tavern.user.activity.MyOrderListActivity;
import com.za.tavern.tavern.user.activity.PayOrderActivity;
import com.za.tavern.tavern.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Paying a room order — from the balance, and through the Alipay and WeChat stand-ins. */
public class PayTest extends AppTestBase {

    @Test
    public void payAnOrderFromTheBalance() {
        // One night keeps the total within the 500 balance that the assertions below rely on.
        PayOrderActivity pay = book(1);
        // The total comes from the intent's totalAmount extra, defaulting to 0, and must be shown
        // with two decimals; a total of 268.0, for example, has to read ¥268.00.
        double total = pay.getIntent().getDoubleExtra("totalAmount", 0);
        assertEquals("¥" + String.format("%.2f", total), text(pay, R.id.tv_order_amount));
        RadioButton balance = pay.findViewById(R.id.rb_balance);
        // The label is only filled in once the screen has loaded the user's balance, so the test
        // waits for the text naming the 500.00 available.
        waitFor("the balance", () -> balance.getText().toString().equals("余额支付（可用 ¥500.00）"));
        waitFor("the time left to pay", () -> text(pay, R.id.tv_pay_time).startsWith("剩余支付时间 "));

        // Choosing the balance replaces the default selection before pay is tapped.
        balance.setChecked(true);
        click(pay, R.id.tv_pay);
        // The pay screen finishes only after the payment goes through.
        waitFor("the payment", pay::isFinishing);
        assertEquals("支付成功", toast());
        // After a successful payment the order list is opened with type "0".
        assertEquals("0", next(MyOrderListActivity.class).getIntent().getStringExtra("type"));
        // A balance payment marks the order paid at once, with no confirmPayment call, unlike the
        // Alipay and WeChat tests.
        assertEquals(1, status(pay));
        // The balance drops by exactly the order total; the 0.001 tolerance absorbs double
        // rounding.
        assertEquals(500 - total, api("api/psbs/user/balance/detail/list?userId=1001").getAsJsonObject("data").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void alipayStaysUnpaidUntilThePaymentIsReallyMade() {
        PayOrderActivity pay = book(1);
        waitFor("the balance", () -> !text(pay, R.id.rb_balance).isEmpty() && text(pay, R.id.rb_balance).contains("500"));
        // Alipay is the method selected when the screen opens.
        assertTrue(((RadioButton) pay.findViewById(R.id.rb_alipay)).isChecked());
        click(pay, R.id.tv_pay);
        // With no result set beforehand, the first Alipay call does not complete, so the toast
        // says the order is still unpaid and the screen stays open.
        waitFor("Alipay's answer", () -> "支付未完成，订单仍为待支付".equals(toast()));
        assertFalse(pay.isFinishing());
        assertEquals(0, status(pay));

        // Sets the result the next Alipay call returns, so the second tap reports success.
        PayTask.setNextResult("9000");
        click(pay, R.id.tv_pay);
        waitFor("the payment", pay::isFinishing);
        assertEquals("支付成功", toast());
        // Success reported by the client alone leaves the server status at 0.
        assertEquals(0, status(pay));
        // Only the server's confirmation of the last trade moves the order to paid.
        assertTrue(server.confirmPayment(server.lastTradeId()));
        assertEquals(1, status(pay));
        // A payment made through Alipay leaves the balance untouched.
        assertEquals(500, api("api/psbs/user/balance/detail/list?userId=1001").getAsJsonObject("data").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void weChatPaysOnlyWhenWeChatAnswersAndABalanceTooSmallIsOffNotUsed() {
        // Two nights cost more than the 500 balance, so the balance option must read as
        // insufficient and be disabled.
        PayOrderActivity pay = book(2);
        RadioButton balance = pay.findViewById(R.id.rb_balance);
        waitFor("the balance", () -> balance.getText().toString().startsWith("余额不足"));
        waitFor("the time left to pay", () -> text(pay, R.id.tv_pay_time).startsWith("剩余支付时间 "));
        assertFalse(balance.isEnabled());

        ((RadioButton) pay.findViewById(R.id.rb_wepay)).setChecked(true);
        click(pay, R.id.tv_pay);
        // The first WeChat tap makes the server issue a trade id and closes the loading dialog,
        // but with no result set nothing is paid yet.
        waitFor("the request to WeChat", () -> server.lastTradeId() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
        assertEquals(0, status(pay));

        // Sets the result code the next WeChat request answers with.
        WXAPIFactory.setNextPayResult(0);
        click(pay, R.id.tv_pay);
        // WeChat's reply arrives in WXPayEntryActivity, which closes itself; the pay screen then
        // finishes.
        WXPayEntryActivity answer = nextAfterReply(WXPayEntryActivity.class);
        assertTrue(answer.isFinishing());
        waitFor("the payment", pay::isFinishing);
        // As with Alipay, the order becomes paid only once the server confirms the trade.
        assertTrue(server.confirmPayment(server.lastTradeId()));
        assertEquals(1, status(pay));
    }

    @Test
    public void anOrderPaidMeanwhileIsNotPaidAgain() {
        PayOrderActivity pay = book(1);
        waitFor("the balance", () -> text(pay, R.id.rb_balance).contains("500"));
        waitFor("the time left to pay", () -> text(pay, R.id.tv_pay_time).startsWith("剩余支付时间 "));
        // This tap creates an Alipay trade that stays unpaid, which gives the server a trade id to
        // confirm.
        click(pay, R.id.tv_pay);
        waitFor("Alipay's answer", () -> "支付未完成，订单仍为待支付".equals(toast()));
        // Confirming on the server pays the order behind the open pay screen.
        assertTrue(server.confirmPayment(server.lastTradeId()));
        // The second tap must be refused, without a loading dialog and without charging the
        // balance.
        click(pay, R.id.tv_pay);
        waitFor("the refusal", () -> "订单已支付或已关闭".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, status(pay));
        assertEquals(500, api("api/psbs/user/balance/detail/list?userId=1001").getAsJsonObject("data").get("balance").getAsDouble(), 0.001);
    }

    // ---- helpers ----

    /** The VIP books 洱海白族小院 for some nights from today (with their traveller) and reaches the pay screen. */
    private PayOrderActivity book(int nights) {
        // The VIP logs in through the room detail's booking flow and lands on the order form.
        DoOrderActivity book = bookAs(VIP_PHONE, openDetail());
        waitFor("the default contact", () -> !text(book, R.id.tv_em_contact_name).isEmpty());
        // The form starts with a single night, so the calendar is only opened for longer stays;
        // the price check below depends on that.
        if (nights > 1) {
            click(layout(book.findViewById(R.id.recycler_view)), R.id.layout_choose_date);
            CalendarRangeActivity calendar = next(CalendarRangeActivity.class);
            // Check-in is today (offset 0) and check-out is the given number of days later.
            pickDay(calendar, 0);
            pickDay(calendar, nights);
            click(calendar, R.id.confirm);
            // The chosen range reaches the form only once the calendar's result is handed back.
            returnTo(book, calendar);
        }
        addTraveller(book);
        type(book, R.id.et_contact_name, "小驿");
        type(book, R.id.et_contact_number, "13800000001");
        // The expected total is built from the member prices. Waiting until the form's total
        // matches it means the order is never submitted at a stale price.
        String want = money(nights(this, 2004, 0, nights, "memberPrice"));
        waitFor("the price of " + nights + " nights", () -> want.equals(total(book)));
        click(book, R.id.tv_submit);
        // The pay screen is opened once the server answers the submitted order.
        return nextAfterReply(PayOrderActivity.class);
    }

    /** The order's status on the server (0 unpaid, 1 paid). */
    private int status(PayOrderActivity pay) {
        // The order id is taken from the pay screen's "id" extra, and the status is read from
        // data.liveInfo rather than from a top-level field.
        JsonObject order = api("api/psbs/order/query/detail?orderId=" + pay.getIntent().getStringExtra("id")).getAsJsonObject("data");
        return order.getAsJsonObject("liveInfo").get("status").getAsInt();
    }
}
