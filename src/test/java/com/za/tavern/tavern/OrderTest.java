/*
 * Robolectric tests that drive the order, refund and review screens of the app against the
 * `server` inherited from AppTestBase, checking both what the screens show and what the server
 * then reports. Each test seeds data over HTTP through `call` (with `goodsOrder`, `roomOrder` and
 * `paid`), then goes Mine tab → orders or reviews, picks a tab row and follows buttons into
 * detail, payment, refund and review screens. Server state is read back through `call` and
 * `status` to confirm that each tap reached the backend. The one piece of state shared between
 * tests is the `tavern.gallery` system property, which `gallery` sets and `forgetGallery` clears.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.za.tavern.tavern.user.activity.ApplyRefundActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.za.tavern.tavern.user.activity.EvalautionSuccessActivity;
import com.za.tavern.tavern.user.activity.EvaluationActivity;
import com.za.tavern.tavern.user.activity.EvaluationShopActivity;
import com.za.tavern.tavern.user.activity.LogisticsActivity;
import com.za.tavern.tavern.user.activity.OrderShopDetailActivity;
import com.za.tavern.tavern.user.activity.ShopOrderActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.MyOrderListActivity;
import com.za.tavern.tavern.user.activity.MyCommentListActivity;
import com.za.tavern.tavern.user.activity.OrderDetailActivity;
import com.za.tavern.tavern.user.activity.OrderYzActivity;
import com.za.tavern.tavern.user.activity.PayOrderActivity;
import com.za.tavern.tavern.user.activity.TravelNoteActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.user.activity.YzManageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** My orders, their detail screens, refunds and reviews. */
public class OrderTest extends AppTestBase {

    /**
     * Runs after every test, so a gallery folder set up by the photo review test is never seen by
     * a later test.
     */
    @After
    public void forgetGallery() {
        System.clearProperty("tavern.gallery");
    }

    /**
     * Places two goods orders: one left unpaid, one paid and then shipped. The room tab is
     * expected to show a single row although this test places no room order, so that row comes
     * from data already on the server.
     */
    @Test
    public void myOrdersListAndActions() {
        String unpaid = goodsOrder("1001", 30021, 1);
        String shipped = paid(goodsOrder("1001", 30041, 2));
        server.shipOrder(shipped, "顺丰速运", "SF2000000001");
        MyOrderListActivity orders = myOrders(VIP_PHONE);
        RecyclerView rooms = orderTab(orders, 0);
        waitFor("my room orders", () -> rows(rooms) == 1);
        assertEquals("待评价", text(laidOut(rooms).getChildAt(0), R.id.status));

        RecyclerView goods = orderTab(orders, 1);
        waitFor("my goods orders", () -> rows(goods) == 2);
        // The shipped order, placed second, is expected at row 0 and the unpaid one at row 1. Each
        // row is named after the action it exercises: receiving goods, or paying and cancelling.
        View receive = laidOut(goods).getChildAt(0), cancel = goods.getChildAt(1);
        assertEquals("待收货", text(receive, R.id.status));
        assertEquals("待支付", text(cancel, R.id.status));
        // On an unpaid row, `tv_pay` opens payment for that order id and `tv_cancel` cancels it in
        // place; the row then reads 已取消 and the server reports status 5.
        click(cancel, R.id.tv_pay);
        PayOrderActivity pay = next(PayOrderActivity.class);
        assertEquals(unpaid, pay.getIntent().getStringExtra("orderId"));
        click(cancel, R.id.tv_cancel);
        waitFor("the cancel", () -> text(laidOut(goods).getChildAt(1), R.id.status).equals("已取消"));
        assertEquals(5, status(unpaid));
        // On a 待收货 row, the same `tv_pay` button confirms receipt instead; the row turns to 待评价
        // and the server status becomes 6.
        click(receive, R.id.tv_pay);
        waitFor("the receipt", () -> text(laidOut(goods).getChildAt(0), R.id.status).equals("待评价"));
        assertEquals(6, status(shipped));
        click(goods.getChildAt(0), R.id.tv_contact);
        // A one-element array lets the lambda keep the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] dial = new Intent[1];
        waitFor("the seller's phone", () -> (dial[0] = nextIntent()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:08722600009", dial[0].getDataString());
    }

    /**
     * Uses only the room order already on the server, which is in state 待评价. In that state
     * `tv_pay` leads to the travel note screen, and `tv_cancel` opens the room review while
     * finishing the detail screen.
     */
    @Test
    public void hostelOrderDetail() {
        MyOrderListActivity orders = myOrders(VIP_PHONE);
        RecyclerView rooms = orderTab(orders, 0);
        waitFor("my room orders", () -> rows(rooms) == 1);
        laidOut(rooms).getChildAt(0).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        RecyclerView page = detail.findViewById(R.id.recycler_view);
        waitFor("the order", () -> text(laidOut(page), R.id.tv_order_status).equals("待评价"));
        assertEquals("东湖湖景大床房", text(page, R.id.tv_room_name));
        assertEquals("¥536.00", text(page, R.id.tv_room_price));
        assertEquals("¥566.00", text(page, R.id.tv_order_price));
        assertEquals("小驿", text(page, R.id.tv_contact_name));
        click(detail, R.id.tv_pay);
        next(TravelNoteActivity.class);
        click(page, R.id.ll_fy_info);
        assertEquals("2001", next(YzDetailActivity.class).getIntent().getStringExtra("id"));
        click(detail, R.id.tv_cancel);
        EvaluationActivity review = next(EvaluationActivity.class);
        assertTrue(detail.isFinishing());
        assertEquals("东湖驿站", text(review, R.id.tv_store_name));
    }

    /**
     * Adds one unpaid and one paid room order to the existing one, giving three rows. The paid
     * order is expected at row 0 and the unpaid one at row 1.
     */
    @Test
    public void roomOrderDetailButtonsFollowItsState() {
        String order = roomOrder();
        String confirming = paid(roomOrder());
        MyOrderListActivity orders = myOrders(VIP_PHONE);
        RecyclerView rooms = orderTab(orders, 0);
        waitFor("my room orders", () -> rows(rooms) == 3);
        laidOut(rooms).getChildAt(0).performClick();
        OrderDetailActivity paidDetail = next(OrderDetailActivity.class);
        RecyclerView paidPage = paidDetail.findViewById(R.id.recycler_view);
        waitFor("the paid order", () -> text(laidOut(paidPage), R.id.tv_order_status).equals("待确认"));
        assertEquals("商家将在2小时内确认订单", text(paidPage, R.id.tv_max_time));
        // While the order waits for confirmation (待确认), the pay button is hidden and cancelling
        // opens a refund request carrying type "0".
        assertEquals(View.GONE, paidDetail.findViewById(R.id.tv_pay).getVisibility());
        click(paidDetail, R.id.tv_cancel);
        ApplyRefundActivity refund = next(ApplyRefundActivity.class);
        assertEquals(confirming, refund.getIntent().getStringExtra("orderId"));
        assertEquals("0", refund.getIntent().getStringExtra("type"));

        laidOut(rooms).getChildAt(1).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        RecyclerView page = detail.findViewById(R.id.recycler_view);
        waitFor("the order", () -> text(laidOut(page), R.id.tv_order_status).equals("待支付"));
        click(detail, R.id.tv_pay);
        PayOrderActivity pay = next(PayOrderActivity.class);
        assertEquals(order, pay.getIntent().getStringExtra("orderId"));
        // The amount shown on the payment screen is checked against the server's
        // `liveInfo.totalPrice` formatted to two decimals; for example, a total of 1072.5 must
        // read "¥1072.50".
        double total = call("GET", "api/psbs/order/query/detail?orderId=" + order, null).getAsJsonObject("data")
                .getAsJsonObject("liveInfo").get("totalPrice").getAsDouble();
        assertEquals(String.format("¥%.2f", total), text(pay, R.id.tv_order_amount));
        click(detail, R.id.tv_cancel);
        waitFor("the cancel", detail::isFinishing);
        // Room orders keep their status under `liveInfo`, not `goodsOrder`, which is why
        // `status()` is not used here. Status 5 again marks a cancelled order.
        assertEquals(5, call("GET", "api/psbs/order/query/detail?orderId=" + order, null).getAsJsonObject("data")
                .getAsJsonObject("liveInfo").get("status").getAsInt());
    }

    /**
     * Two units of sku 30021, paid and shipped, should show ¥78.00. The logistics screen is
     * expected to show one trace line for the shipment.
     */
    @Test
    public void goodsOrderDetail() {
        String order = paid(goodsOrder("1001", 30021, 2));
        server.shipOrder(order, "顺丰速运", "SF2000000001");
        MyOrderListActivity orders = myOrders(VIP_PHONE);
        RecyclerView goods = orderTab(orders, 1);
        waitFor("my goods orders", () -> rows(goods) == 1);
        laidOut(goods).getChildAt(0).performClick();
        ShopOrderActivity detail = next(ShopOrderActivity.class);
        waitFor("the order", () -> text(detail, R.id.tv_shop_name).equals("东湖帆布包"));
        assertEquals("待收货", text(detail, R.id.tv_order_status));
        assertEquals("¥78.00", text(detail, R.id.tv_order_price));
        assertEquals("SF2000000001", text(detail, R.id.tv_company_value));
        click(detail, R.id.rl_logistics);
        LogisticsActivity logistics = next(LogisticsActivity.class);
        RecyclerView trace = logistics.findViewById(R.id.rv_logistics);
        waitFor("the trace", () -> rows(trace) == 1);
        assertEquals("在途中", text(logistics, R.id.tv_company_status));
        // Only the end of the trace line is compared, so any text the screen puts before it does
        // not matter.
        assertTrue(text(laidOut(trace).getChildAt(0), R.id.tv_logistics_info).endsWith("顺丰速运已揽收，运单号SF2000000001"));

        // `tv_sure` first confirms receipt; once the status reads 待评价, the same button opens the
        // goods review screen.
        click(detail, R.id.tv_sure);
        waitFor("the receipt", () -> text(detail, R.id.tv_order_status).equals("待评价"));
        assertEquals(6, status(order));
        click(detail, R.id.rl_shop_info);
        assertEquals("3002", next(OrderShopDetailActivity.class).getIntent().getStringExtra("goodsId"));
        click(detail, R.id.tv_sure);
        EvaluationShopActivity review = next(EvaluationShopActivity.class);
        assertEquals("东湖帆布包", text(review, R.id.tv_room_name));
    }

    /**
     * The order is paid but not shipped (待发货, status 1), so the list row offers 申请退款 instead of a
     * cancel.
     */
    @Test
    public void applyForARefund() {
        String order = paid(goodsOrder("1001", 30021, 2));
        MyOrderListActivity orders = myOrders(VIP_PHONE);
        RecyclerView goods = orderTab(orders, 1);
        waitFor("my goods orders", () -> rows(goods) == 1);
        assertEquals("申请退款", text(laidOut(goods).getChildAt(0), R.id.tv_cancel));
        goods.getChildAt(0).performClick();
        ShopOrderActivity detail = next(ShopOrderActivity.class);
        assertEquals("待发货", text(detail, R.id.tv_order_status));
        click(detail, R.id.tv_cancel);
        // The refund screen is started for a result. The test opens it from the captured intent
        // and later passes its result code back to the detail screen with `receiveResult`, because
        // Robolectric does not route that result on its own.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        ApplyRefundActivity refund = open(ApplyRefundActivity.class, asked.intent);
        // The refund screen shows the same 78 as "¥78.0", with one decimal, unlike the detail
        // screen.
        assertEquals("¥78.0", text(refund, R.id.tv_price));
        click(refund, R.id.btn_sure);
        // Submitting without a reason only shows a toast; the server status stays at 1.
        assertEquals("请输入原因", toast());
        assertEquals(1, status(order));
        type(refund, R.id.et_reason, "不想要了");
        click(refund, R.id.btn_sure);
        waitFor("the request", refund::isFinishing);
        shadowOf(detail).receiveResult(asked.intent, shadowOf(refund).getResultCode(), null);
        assertEquals("退款中", text(detail, R.id.tv_order_status));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
        // After the request the server reports goods status 2 and stores the reason under the key
        // `refundReson`, spelled exactly so.
        JsonObject d = call("GET", "api/psbs/order/query/detail?orderId=" + order, null).getAsJsonObject("data");
        assertEquals(2, d.getAsJsonObject("goodsOrder").get("status").getAsInt());
        assertEquals("不想要了", d.getAsJsonObject("refund").get("refundReson").getAsString());
    }

    /**
     * Covers a room review with a store review alongside it, attaching a photo to the room part
     * only. The server must then list two comments: the room one with five points and one uploaded
     * image, and the store one with four points and no image.
     */
    @Test
    public void reviewAFinishedStayWithAPhoto() throws IOException {
        gallery();
        MyOrderListActivity orders = myOrders(VIP_PHONE);
        RecyclerView rooms = orderTab(orders, 0);
        waitFor("my room orders", () -> rows(rooms) == 1);
        laidOut(rooms).getChildAt(0).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor("the order", () -> text(laidOut(detail.findViewById(R.id.recycler_view)), R.id.tv_order_status).equals("待评价"));
        click(detail, R.id.tv_cancel);
        EvaluationActivity review = next(EvaluationActivity.class);
        RecyclerView photos = laidOut(review.findViewById(R.id.recycle_view1));
        RecyclerView storePhotos = laidOut(review.findViewById(R.id.recycle_view2));
        click(photos.getChildAt(0), R.id.add_pic);
        // The picker's request is captured and opened by hand, and its result intent is fed back
        // to the review screen.
        ShadowActivity.IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, pick.intent);
        shadowOf(review).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the store's picker opens before the room's uploads answer; the user leaves it
        storePhotos.getChildAt(0).findViewById(R.id.add_pic).performClick();
        // Takes the store picker's request off the queue without opening it, so nothing is left
        // pending for it.
        shadowOf(review).getNextStartedActivityForResult();
        waitFor("the uploads", () -> !ShadowDialog.getLatestDialog().isShowing());
        long picked = System.currentTimeMillis();
        // The condition only turns true once 500 ms have passed, which gives the second upload
        // time to finish after the dialog has closed.
        waitFor("the second upload", () -> System.currentTimeMillis() - picked > 500);
        // The photo list is expected to hold three items after the pick, and two after deleting
        // the first one, which triggers a fresh upload.
        assertEquals(3, photos.getAdapter().getItemCount());
        click(laidOut(photos).getChildAt(0), R.id.iv_delete);
        waitFor("the re-upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, photos.getAdapter().getItemCount());
        stars(review, R.id.rs_room, 5);
        stars(review, R.id.rs_store, 4);
        type(review, R.id.et_room_comment, "湖景很美，床很舒服。");
        type(review, R.id.et_store_comment, "老板很热情。");
        click(review, R.id.topbar_right_text_button);
        waitFor("the review", review::isFinishing);
        EvalautionSuccessActivity done = next(EvalautionSuccessActivity.class);
        assertEquals("去写游记", text(done, R.id.tv_order_detail));
        click(done, R.id.tv_order_detail);
        next(TravelNoteActivity.class);

        // The newest comment is expected first: index 1 is the room comment and index 0 the store
        // comment.
        JsonArray mine = call("GET", "api/psbs/user/query/mine/comment?userId=1001", null).getAsJsonArray("data");
        assertEquals(2, mine.size());
        JsonObject room = mine.get(1).getAsJsonObject();
        assertEquals("湖景很美，床很舒服。", room.get("commentText").getAsString());
        assertEquals(5.0, room.get("commentPoint").getAsDouble(), 0.01);
        assertEquals(1, room.getAsJsonArray("images").size());
        assertTrue(room.getAsJsonArray("images").get(0).getAsString().contains("/static/upload/"));
        assertEquals(4.0, mine.get(0).getAsJsonObject().get("commentPoint").getAsDouble(), 0.01);
        assertEquals(0, mine.get(0).getAsJsonObject().getAsJsonArray("images").size());
    }

    /**
     * Receipt is confirmed from the list row. That row's `tv_cancel` then reads 去评价 and opens the
     * goods review, which hides the inn section.
     */
    @Test
    public void goodsReviewNeedsTextAndThenLeadsBackToTheShop() {
        String order = paid(goodsOrder("1001", 30021, 1));
        server.shipOrder(order, "顺丰速运", "SF2000000001");
        MyOrderListActivity orders = myOrders(VIP_PHONE);
        RecyclerView goods = orderTab(orders, 1);
        waitFor("my goods orders", () -> rows(goods) == 1);
        click(laidOut(goods).getChildAt(0), R.id.tv_pay);
        waitFor("the receipt", () -> text(laidOut(goods).getChildAt(0), R.id.tv_cancel).equals("去评价"));
        click(goods.getChildAt(0), R.id.tv_cancel);
        EvaluationShopActivity review = next(EvaluationShopActivity.class);
        assertEquals(View.GONE, review.findViewById(R.id.layout_evaluation_yz).getVisibility());
        click(review, R.id.topbar_right_text_button);
        // Submitting without text only shows a toast; the test then rates the goods, writes a
        // comment and submits again.
        assertEquals("请输入评论内容", toast());
        stars(review, R.id.rs_room, 4);
        type(review, R.id.et_room_comment, "包很结实。");
        click(review, R.id.topbar_right_text_button);
        waitFor("the review", review::isFinishing);
        EvalautionSuccessActivity done = next(EvalautionSuccessActivity.class);
        // After a goods review the success button reads 去下单 and returns to the main screen with
        // extra `pos` 2, where a travel note link would otherwise be shown. The server records the
        // comment with type 2 and sets the order status to 9.
        assertEquals("去下单", text(done, R.id.tv_order_detail));
        click(done, R.id.tv_order_detail);
        Intent shop = nextIntent();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("pos", 0));
        JsonObject mine = call("GET", "api/psbs/user/query/mine/comment?userId=1001", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, mine.get("type").getAsInt());
        assertEquals("东湖帆布包", mine.get("name").getAsString());
        assertEquals(9, status(order));
    }

    /**
     * Works from reviews already on the server for the plain user, three of them: goods, inn and
     * room, in that order. In each row, `ll_yz` opens what was reviewed (goods 3002, inn 100009,
     * room 2004), and `tv_go_star` opens the shop tab or the room booking screen.
     */
    @Test
    public void myReviewsLeadBackToWhatWasReviewed() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        // The first tap comes before logging in; only the tap after `login` is expected to open
        // the reviews screen.
        click(main, R.id.myComment);
        login(PLAIN_PHONE);
        click(main, R.id.myComment);
        MyCommentListActivity reviews = next(MyCommentListActivity.class);
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        waitFor("my reviews", () -> rows(list) == 3);
        View goods = laidOut(list).getChildAt(0), inn = list.getChildAt(1), room = list.getChildAt(2);
        assertEquals("东湖帆布包", text(goods, R.id.tv_prod_name));
        assertEquals("包很结实，图案好看。", text(goods, R.id.tv_comment));
        assertEquals("去商城", text(goods, R.id.tv_go_star));
        click(goods, R.id.ll_yz);
        assertEquals("3002", next(OrderShopDetailActivity.class).getIntent().getStringExtra("goodsId"));
        click(goods, R.id.tv_go_star);
        assertEquals(2, next(MainActivity.class).getIntent().getIntExtra("pos", 0));
        click(inn, R.id.ll_yz);
        assertEquals("100009", next(YzManageDetailActivity.class).getIntent().getStringExtra("id"));
        click(room, R.id.ll_yz);
        assertEquals("2004", next(YzDetailActivity.class).getIntent().getStringExtra("id"));
        click(room, R.id.tv_go_star);
        next(OrderYzActivity.class);
    }

    // ---- helpers ----

    /** A gallery folder with two small pictures, which the picture picker stand-in offers. */
    private void gallery() throws IOException {
        // The same bytes are written under two file names, so the folder holds two entries. The
        // system property points the app at the folder, and the camera and storage permissions are
        // granted up front.
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("gallery");
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        java.nio.file.Files.write(dir.resolve("lake.png"), png);
        java.nio.file.Files.write(dir.resolve("room.png"), png);
        System.setProperty("tavern.gallery", dir.toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the star bar at the given number of stars. */
    private static void stars(Activity a, int id, int count) {
        // The touch lands just inside the last star wanted: x = width × count / 5 − 1. For a
        // 500-pixel bar and 4 stars, x = 399, one pixel short of where the fifth star starts. The
        // bar must already have a width.
        View bar = a.findViewById(id);
        float x = bar.getWidth() * count / 5f - 1, y = bar.getHeight() / 2f;
        // A down and an up at the same point make a single tap at that spot.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A two-night room order (with one breakfast) for the VIP placed on the server, unpaid; returns its id. */
    private String roomOrder() {
        // The stay runs from 10 to 12 days ahead, which makes two nights; 86400000 is the number
        // of milliseconds in a day. Dates are formatted as yyyy-MM-dd in the default time zone.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        JsonObject room = new JsonObject();
        room.addProperty("userId", "1001");
        room.addProperty("postRoomId", 2001);
        room.addProperty("liveStartDate", day.format(new java.util.Date(now + 10 * 86400000L)));
        room.addProperty("liveEndDate", day.format(new java.util.Date(now + 12 * 86400000L)));
        room.addProperty("livePersonNumber", 1);
        room.addProperty("contactPerson", "小驿");
        room.addProperty("contactPhone", "13800000001");
        JsonObject guest = new JsonObject();
        guest.addProperty("name", "王小驿");
        guest.addProperty("idCard", "42010119900101123X");
        JsonArray guests = new JsonArray();
        guests.add(guest);
        JsonObject breakfast = new JsonObject();
        breakfast.addProperty("roomCustomProjectId", 2102);
        breakfast.addProperty("number", 1);
        JsonArray custom = new JsonArray();
        custom.add(breakfast);
        // The body nests the room order, the guest list and the custom project list (one of
        // project 2102); the server's `data` field is the new order id.
        JsonObject body = new JsonObject();
        body.add("roomOrder", room);
        body.add("liveInfoOrderList", guests);
        body.add("customOrderList", custom);
        return call("POST", "api/psbs/order/create", body.toString()).get("data").getAsString();
    }

    /** Opens the Mine tab, logs in on the way to 我的订单 and returns the orders screen. */
    private static MyOrderListActivity myOrders(String phone) {
        // The first tap on 我的订单 runs while logged out. The test logs in and taps again, and only
        // the second tap is expected to open the orders screen.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.myOrder);
        login(phone);
        click(main, R.id.myOrder);
        return next(MyOrderListActivity.class);
    }

    /** The list of the order tab at this position (驿栈, 商品). */
    private static RecyclerView orderTab(MyOrderListActivity orders, int tab) {
        // Switches the pager without animation, then waits until the tab's fragment has a view
        // before returning its list. Tab 0 is room orders and tab 1 is goods orders.
        ViewPager pager = orders.findViewById(R.id.work_viewpager);
        pager.setCurrentItem(tab, false);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        waitFor("order tab " + tab, () -> f.getView() != null);
        return f.getView().findViewById(R.id.recycler_view);
    }

    /** A goods order placed on the server the way the order form sends it; returns its id. */
    private String goodsOrder(String userId, long skuId, int quantity) {
        // Sends a single order line with the fixed contact details the order form would send; the
        // reply's `data` field is the new order id.
        JsonObject line = new JsonObject();
        line.addProperty("goodsSkuId", skuId);
        line.addProperty("quantity", quantity);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject order = new JsonObject();
        order.addProperty("userId", userId);
        order.addProperty("contactsName", "小驿");
        order.addProperty("mobile", "13800000001");
        order.addProperty("address", "湖北省武汉市武昌区东湖路100号");
        order.add("detailOrderList", lines);
        return call("POST", "api/psbs/order/create/goods/order", order.toString()).get("data").getAsString();
    }

    /** The order paid (its payment confirmed as if by the pay service); returns its id. */
    private String paid(String orderId) {
        // The payment request must come first: it creates the trade that `lastTradeId` then names.
        // Confirming that trade must succeed, or the test fails here.
        call("GET", "api/psbs/order/re/payment?orderId=" + orderId, null);
        assertTrue(server.confirmPayment(server.lastTradeId()));
        return orderId;
    }

    /**
     * Reads the status under `goodsOrder` in the detail reply, so it suits goods orders; room
     * orders are read from `liveInfo` directly.
     */
    private int status(String orderId) {
        return call("GET", "api/psbs/order/query/detail?orderId=" + orderId, null).getAsJsonObject("data")
                .getAsJsonObject("goodsOrder").get("status").getAsInt();
    }

    /**
     * Sends one request to the server and returns the parsed JSON reply. A body, when given, is
     * sent as UTF-8 JSON; a GET passes null and sends none.
     */
    private JsonObject call(String method, String pathAndQuery, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // `getInputStream` throws for HTTP error codes, and any I/O failure becomes an
            // AssertionError, so callers need no `throws` clause.
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // Every reply must carry code 200; the whole reply text becomes the failure
                // message.
                assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
                return reply;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
