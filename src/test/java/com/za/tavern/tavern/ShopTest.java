/*
 * Drives the shop, coupon and goods-ordering screens end to end under Robolectric through
 * AppTestBase helpers, checking both what each screen shows and what the server's API holds
 * afterwards. Most tests start at MainActivity and reach the canvas bag's detail page through
 * goods(), which opens the shop tab via shopTab() and taps a row of its new-goods list; spec()
 * then picks values in that page's spec panel. orderFormWithGoodsCoupon() chains these with a
 * coupon claim and a VIP login to reach the order form that two tests share. The assertions depend
 * on fixed server data: user 1001 is the VIP login and 1002 the plain one, as the API queries
 * show, plus set coupon counts, prices and stock levels.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.JsonObject;
import com.za.tavern.tavern.user.activity.AddShopOrderActivity;
import com.za.tavern.tavern.user.activity.CenterCouponActivity;
import com.za.tavern.tavern.user.activity.ConsigneeActivity;
import com.za.tavern.tavern.user.activity.PayOrderActivity;
import com.za.tavern.tavern.user.activity.SelectCouponActivity;
import com.za.tavern.tavern.user.activity.CommentActivity;
import com.za.tavern.tavern.user.activity.NVipCenterActivity;
import com.za.tavern.tavern.user.activity.TicketListActivity;
import com.za.tavern.tavern.user.activity.ObtainCouponActivity;
import com.za.tavern.tavern.user.activity.YzManageDetailActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.OrderShopDetailActivity;
import com.za.tavern.tavern.user.activity.ShopListActivity;
import com.za.tavern.tavern.user.mainfragment.ShoppingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/** Coupons, the shop, goods detail and buying goods. */
public class ShopTest extends AppTestBase {

    @Test
    public void claimCouponsOnTheGoodsAndInnPages() {
        // Row 2 of the new-goods list is the canvas bag, whose merchant offers exactly one goods
        // coupon.
        OrderShopDetailActivity detail = goods(open(MainActivity.class), 2);
        click(detail, R.id.go_ticket);
        ObtainCouponActivity obtain = next(ObtainCouponActivity.class);
        RecyclerView rows = obtain.findViewById(R.id.recycle_view);
        waitFor("the goods coupons", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("东湖驿站商品券", text(laidOut(rows).getChildAt(0), R.id.name));
        // This first tap is made while logged out, so the claim only goes through on the second
        // tap, after login.
        click(rows.getChildAt(0), R.id.tv_obtain);
        login(PLAIN_PHONE);
        click(rows.getChildAt(0), R.id.tv_obtain);
        // Success shows in the row's own button text, which turns to 已领取, rather than the row
        // leaving the list.
        waitFor("the claim", () -> text(laidOut(rows).getChildAt(0), R.id.tv_obtain).equals("已领取"));
        assertEquals("领取成功", toast());

        // The detail activity is still alive behind the coupon screen, so its shop_info button can
        // be tapped directly.
        click(detail, R.id.shop_info);
        YzManageDetailActivity inn = next(YzManageDetailActivity.class);
        RecyclerView grid = inn.findViewById(R.id.recycler_view);
        // The inn page loads its grid asynchronously, so the ticket cell exists only once the grid
        // has been laid out with data.
        waitFor("the inn", () -> laidOut(grid).findViewById(R.id.ticket) != null);
        click(grid, R.id.ticket);
        com.za.tavern.tavern.bussiness.activity.TicketListActivity tickets = next(com.za.tavern.tavern.bussiness.activity.TicketListActivity.class);
        RecyclerView list = tickets.findViewById(R.id.recycler_view);
        // The inn lists two coupons; the second is already marked claimed, which leaves only the
        // first to claim here.
        waitFor("the inn's coupons", () -> list.getAdapter().getItemCount() == 2);
        // Rows are read by child index, so the list must be laid out first or getChildAt returns
        // null.
        laidOut(list);
        assertEquals("东湖驿站住宿券", text(list.getChildAt(0), R.id.name));
        assertEquals("已领取", text(list.getChildAt(1), R.id.tv_obtain));
        click(list.getChildAt(0), R.id.tv_obtain);
        waitFor("the claim", () -> text(laidOut(list).getChildAt(0), R.id.tv_obtain).equals("已领取"));
        // Status 0 for user 1002 must now hold both coupons claimed in this test, one from each
        // page.
        String mine = api("api/psbs/coupon/user/list/status?userId=1002&status=0").toString();
        assertTrue(mine, mine.contains("东湖驿站住宿券") && mine.contains("东湖驿站商品券"));
    }

    @Test
    public void couponCentreClaimsAndSendsNonVipsToTheVipPage() {
        // A plain user claims from the coupon centre; a member-only coupon must send them to the
        // VIP page instead of claiming it.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        // The first tap happens while logged out; after login the same tap opens the coupon list.
        click(main, R.id.ticket);
        login(PLAIN_PHONE);
        click(main, R.id.ticket);
        TicketListActivity mine = next(TicketListActivity.class);
        click(mine, R.id.topbar_right_text_button);
        CenterCouponActivity centre = next(CenterCouponActivity.class);
        RecyclerView rows = centre.findViewById(R.id.recycle_view);
        // The centre offers four coupons, and row 2 is the member-only one.
        waitFor("the open coupons", () -> rows.getAdapter().getItemCount() == 4);
        laidOut(rows);
        assertEquals("会员专享", text(rows.getChildAt(2), R.id.type_vip));
        click(rows.getChildAt(2), R.id.tv_obtain);
        // Only the VIP page is checked here; the member-only coupon stays in the list, as the
        // later row count of 3 shows.
        next(NVipCenterActivity.class);
        click(rows.getChildAt(0), R.id.tv_obtain);
        // A claimed coupon leaves the centre's list, so the count drops from 4 to 3.
        waitFor("the claim", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals("领取成功", toast());
        assertTrue(api("api/psbs/coupon/user/list/status?userId=1002&status=0").toString().contains("东湖驿站住宿券"));
        // two more claims tapped before either reply: just those two coupons leave the list
        laidOut(rows).getChildAt(2).findViewById(R.id.tv_obtain).performClick();
        // Index 0 is taken from the same layout as index 2 above, before either claim's reply
        // could shift the rows.
        rows.getChildAt(0).findViewById(R.id.tv_obtain).performClick();
        waitFor("both claims", () -> rows.getAdapter().getItemCount() == 1);
        // With two of the remaining three claimed, the one left has amount 20.00.
        assertEquals("20.00", text(laidOut(rows).getChildAt(0), R.id.amount));
    }

    @Test
    public void myCouponsByState() {
        // Gives user 1001 coupon 4003 through the API before the UI starts, which makes the VIP's
        // unused tab hold two coupons.
        api("api/psbs/coupon/user/receive?couponId=4003&userId=1001");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.ticket);
        login(VIP_PHONE);
        click(main, R.id.ticket);
        TicketListActivity mine = next(TicketListActivity.class);
        // Tab positions follow couponTab: 0 is unused and 2 is expired.
        RecyclerView unused = couponTab(mine, 0);
        waitFor("the unused coupons", () -> unused.getAdapter().getItemCount() == 2);
        assertEquals("东湖驿站住宿券", text(laidOut(unused).getChildAt(0), R.id.name));
        RecyclerView expired = couponTab(mine, 2);
        waitFor("the expired coupons", () -> laidOut(expired).getChildCount() == 1
                && text(expired.getChildAt(0), R.id.name).equals("春节住宿券"));
        // An expired coupon keeps its go_use button in the layout but hides it as INVISIBLE.
        assertEquals(View.INVISIBLE, expired.getChildAt(0).findViewById(R.id.go_use).getVisibility());
        click(unused.getChildAt(0), R.id.go_use);
        // go_use opens the inn of the coupon's merchant; the two unused coupons belong to
        // different inns, 100008 and 100009.
        assertEquals("100008", next(YzManageDetailActivity.class).getIntent().getStringExtra("id"));
        click(unused.getChildAt(1), R.id.go_use);
        assertEquals("100009", next(YzManageDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void browseTheShop() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        // The info tap is made while logged out, before the VIP login.
        click(main, R.id.info);
        login(VIP_PHONE);
        View shop = shopTab(main);
        RecyclerView up = shop.findViewById(R.id.up_recycler_view);
        waitFor("the new goods", () -> up.getAdapter().getItemCount() == 4);
        assertEquals("白族扎染方巾", text(laidOut(up).getChildAt(0), R.id.tv_shop_name));
        // The fans list is read without waiting because the new-goods wait above has already let
        // the shop's data arrive.
        RecyclerView fans = laidOut(shop.findViewById(R.id.fans_recycler_view));
        assertEquals(1, fans.getAdapter().getItemCount());
        assertEquals("东湖帆布包", text(fans.getChildAt(0), R.id.tv_shop_name));
        assertEquals("你的好友购买过", text(fans.getChildAt(0), R.id.tv_friend_buy));
        BGABanner banner = shop.findViewById(R.id.banner_shop);
        // The banner fills separately from the lists, so its two images are waited for on their
        // own.
        waitFor("the shop banner", () -> banner.getItemCount() == 2);
        laidOut(shop.findViewById(R.id.recycler_view));
        banner.getItemImageView(0).performClick();
        assertEquals("3003", next(OrderShopDetailActivity.class).getIntent().getStringExtra("goodsId"));
        ViewPager classes = shop.findViewById(R.id.view_pager);
        // The class pager's first page is a fragment; instantiateItem returns it, and its view
        // holds the class grid.
        RecyclerView grid = laidOut(((Fragment) classes.getAdapter().instantiateItem(classes, 0)).getView().findViewById(R.id.goods_recycler));
        assertEquals(3, grid.getAdapter().getItemCount());
        // The second class cell opens a goods list for that class.
        grid.getChildAt(1).performClick();
        ShopListActivity list = next(ShopListActivity.class);
        RecyclerView rows = laidOut(list.findViewById(R.id.recycler_view));
        // At least two goods are expected, and the canvas bag must be the first row.
        waitFor("the class's goods", () -> rows.getAdapter().getItemCount() >= 2);
        laidOut(rows);
        assertEquals("东湖帆布包", text(rows.getChildAt(0), R.id.name));
        rows.getChildAt(0).performClick();
        OrderShopDetailActivity detail = next(OrderShopDetailActivity.class);
        // postName holds the merchant name, filled only after the detail's data arrives.
        waitFor("the goods", () -> text(detail, R.id.postName).equals("东湖驿站"));
        assertEquals("市场价:¥49.00", text(detail, R.id.tv_origin_price));
    }

    @Test
    public void goodsDetail() {
        OrderShopDetailActivity detail = goods(open(MainActivity.class), 2);
        // Liking while logged out does not collect; after the VIP login the second tap does.
        click(detail, R.id.iv_like);
        login(VIP_PHONE);
        click(detail, R.id.iv_like);
        waitFor("the collection", () -> "添加收藏成功".equals(toast()));
        assertTrue(api("api/psbs/user/collection/goods?userId=1001").toString().contains("东湖帆布包"));
        click(detail, R.id.tv_order);
        // tv_order first opens the spec panel rather than ordering.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_order_attr).getVisibility());
        // Values 0 and 1 of the two spec rows give stock 8 at 45.00.
        spec(detail, 0, 0);
        spec(detail, 1, 1);
        waitFor("the chosen spec", () -> text(detail, R.id.tv_shop_story).equals("库存8件"));
        assertEquals("¥45.00", text(detail, R.id.tv_shop_price));

        click(detail, R.id.tv_comment_more);
        CommentActivity comments = next(CommentActivity.class);
        RecyclerView rows = comments.findViewById(R.id.recycler_view);
        waitFor("the reviews", () -> rows.getAdapter().getItemCount() >= 1);
        assertEquals("包很结实，图案好看。", text(laidOut(rows).getChildAt(0), R.id.tv_comment_content));

        click(detail, R.id.iv_share);
        // The share dialog is the latest dialog shown; its WeChat button can only fail under test,
        // which the toast reports.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.layout_wechat);
        assertEquals("分享失败", toast());

        click(detail, R.id.go_ticket);
        ObtainCouponActivity coupons = next(ObtainCouponActivity.class);
        // The coupon and inn screens both receive the goods' merchant id, 100008.
        assertEquals("100008", coupons.getIntent().getStringExtra("merchantId"));
        click(detail, R.id.shop_info);
        YzManageDetailActivity shop = next(YzManageDetailActivity.class);
        assertEquals("100008", shop.getIntent().getStringExtra("id"));
    }

    @Test
    public void buyGoodsWithAddressAndCoupon() {
        AddShopOrderActivity order = orderFormWithGoodsCoupon();
        waitFor("the default address", () -> text(order, R.id.tv_order_name).equals("小驿"));
        // Quantity 1 becomes 2, so the total is 2 x 39.00 = 78.00.
        click(order, R.id.iv_add_number);
        assertEquals("¥78.00", text(order, R.id.tv_total_price));

        click(order, R.id.tv_coupon);
        SelectCouponActivity select = next(SelectCouponActivity.class);
        RecyclerView mine = select.findViewById(R.id.recycler_view);
        waitFor("my goods coupons", () -> mine.getAdapter().getItemCount() == 1);
        // Picking the coupon closes the selection screen and subtracts its 10.00: 78.00 - 10.00 =
        // 68.00.
        laidOut(mine).getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        assertEquals("¥68.00", text(order, R.id.tv_total_price));
        click(order, R.id.ll_price_detail);
        // The price-detail sheet shows the gross total and the discount separately.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("¥78.00", text(sheet, R.id.tv_total_price));
        assertEquals("-¥10.00", text(sheet, R.id.tv_discount_price));
        ShadowDialog.getLatestDialog().dismiss();

        click(order, R.id.rl_choice_person);
        // The order form starts the address picker for a result with request code 99; Robolectric
        // does not launch it, so the test builds ConsigneeActivity from that intent and hands its
        // result back by hand with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(99, pick.requestCode);
        ConsigneeActivity consignee = open(ConsigneeActivity.class, pick.intent);
        RecyclerView addresses = consignee.findViewById(R.id.recycler_view);
        waitFor("my addresses", () -> addresses.getAdapter().getItemCount() == 1);
        laidOut(addresses).getChildAt(0).performClick();
        shadowOf(order).receiveResult(pick.intent, shadowOf(consignee).getResultCode(), shadowOf(consignee).getResultIntent());
        assertEquals("湖北省武汉市武昌区东湖路100号", text(order, R.id.tv_order_location));

        click(order, R.id.tv_submit);
        // Submitting finishes the order form once the server has answered, and payment opens next.
        waitFor("the order", order::isFinishing);
        PayOrderActivity pay = next(PayOrderActivity.class);
        assertEquals("¥68.00", text(pay, R.id.tv_order_amount));
        // The new order is taken as the first entry of user 1001's goods orders; it must carry the
        // discounted price and status 0.
        JsonObject created = api("api/psbs/order/query/list?userId=1001&orderType=2").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(pay.getIntent().getStringExtra("id"), created.get("orderId").getAsString());
        assertEquals(68.0, created.get("price").getAsDouble(), 0.001);
        assertEquals(0, created.get("status").getAsInt());
    }

    @Test
    public void orderNeedsAWholeSpecInStockAndAnAddress() {
        OrderShopDetailActivity detail = goods(open(MainActivity.class), 2);
        // The first tap, made while logged out, leads to login; after it, one tap opens the spec
        // panel and the next tries to order with no spec chosen.
        click(detail, R.id.tv_order);
        login(PLAIN_PHONE);
        click(detail, R.id.tv_order);
        click(detail, R.id.tv_order);
        assertEquals("当前规格不存在", toast());
        // Values 1 and 1 of the spec rows give a combination with stock 0 at 55.00.
        spec(detail, 0, 1);
        spec(detail, 1, 1);
        waitFor("the chosen spec", () -> text(detail, R.id.tv_shop_story).equals("库存0件"));
        assertEquals("¥55.00", text(detail, R.id.tv_shop_price));
        click(detail, R.id.tv_order);
        assertEquals("当前库存为0", toast());
        // Switching the second row to value 0 gives stock 6, so ordering is allowed.
        spec(detail, 1, 0);
        waitFor("the chosen spec", () -> text(detail, R.id.tv_shop_story).equals("库存6件"));
        click(detail, R.id.tv_order);
        AddShopOrderActivity order = next(AddShopOrderActivity.class);
        // The plain user has no address, so the add-address row is shown instead of a default
        // address.
        waitFor("no address", () -> order.findViewById(R.id.rl_add_person).getVisibility() == View.VISIBLE);
        assertEquals("¥49.00", text(order, R.id.tv_total_price));
        click(order, R.id.tv_submit);
        // The submit is refused, and the same tap also starts the address picker with request code
        // 99.
        assertEquals("收货人不等为空", toast());
        assertEquals(99, shadowOf(order).getNextStartedActivityForResult().requestCode);
        // User 1002 still has exactly one goods order, so the refused submit created none.
        assertEquals(1, api("api/psbs/order/query/list?userId=1002&orderType=2").getAsJsonArray("data").size());
    }

    @Test
    public void couponFollowsTheOrderTotal() {
        // At quantity 1 the order totals 39.00, below the coupon's 50.00 minimum.
        AddShopOrderActivity order = orderFormWithGoodsCoupon();
        click(order, R.id.tv_coupon);
        SelectCouponActivity select = next(SelectCouponActivity.class);
        RecyclerView mine = select.findViewById(R.id.recycler_view);
        waitFor("my goods coupons", () -> mine.getAdapter().getItemCount() == 1);
        laidOut(mine).getChildAt(0).performClick();
        // The coupon is refused and the total stays at 39.00.
        assertEquals("订单满50.00元才可使用", toast());
        assertEquals("¥39.00", text(order, R.id.tv_total_price));
        // The refused pick leaves the selection screen open, so the test closes it itself.
        select.finish();
        // Quantity 2 gives 78.00, above the minimum, so the same coupon now applies: 68.00.
        click(order, R.id.iv_add_number);
        click(order, R.id.tv_coupon);
        select = next(SelectCouponActivity.class);
        RecyclerView again = select.findViewById(R.id.recycler_view);
        waitFor("my goods coupons", () -> again.getAdapter().getItemCount() == 1);
        laidOut(again).getChildAt(0).performClick();
        assertEquals("¥68.00", text(order, R.id.tv_total_price));
        // Back to quantity 1 (39.00), under the minimum, the chosen coupon is dropped and the
        // button shows its prompt again.
        click(order, R.id.iv_reduce_number);
        assertEquals("¥39.00", text(order, R.id.tv_total_price));
        assertEquals("选择优惠券", text(order, R.id.tv_coupon));
        // Reducing at quantity 1 does nothing; the count never goes below 1.
        click(order, R.id.iv_reduce_number);
        assertEquals("1", text(order, R.id.tv_number));
    }

    // ---- helpers ----

    /** As the VIP: claims the shop's goods coupon on the canvas bag's page, then orders one 米白 小号 bag. */
    private AddShopOrderActivity orderFormWithGoodsCoupon() {
        OrderShopDetailActivity detail = goods(open(MainActivity.class), 2);
        click(detail, R.id.go_ticket);
        ObtainCouponActivity obtain = next(ObtainCouponActivity.class);
        RecyclerView coupons = obtain.findViewById(R.id.recycle_view);
        waitFor("the goods coupons", () -> coupons.getAdapter().getItemCount() == 1);
        // This tap is made while logged out; the claim only goes through on the second tap after
        // the VIP login.
        click(laidOut(coupons).getChildAt(0), R.id.tv_obtain);
        login(VIP_PHONE);
        click(coupons.getChildAt(0), R.id.tv_obtain);
        waitFor("the claim", () -> "领取成功".equals(toast()));
        click(detail, R.id.tv_order);
        // Values 0 and 0 of the two spec rows give stock 10.
        spec(detail, 0, 0);
        spec(detail, 1, 0);
        waitFor("the chosen spec", () -> text(detail, R.id.tv_shop_story).equals("库存10件"));
        // The first tv_order tap opened the spec panel; this one places the order.
        click(detail, R.id.tv_order);
        return next(AddShopOrderActivity.class);
    }

    /** Opens the shop tab and the goods at this row of its 新品 list (newest first). */
    private static OrderShopDetailActivity goods(MainActivity main, int row) {
        RecyclerView up = shopTab(main).findViewById(R.id.up_recycler_view);
        // Waiting for all four goods makes sure the requested row exists before it is tapped.
        waitFor("the new goods", () -> up.getAdapter().getItemCount() == 4);
        laidOut(up).getChildAt(row).performClick();
        OrderShopDetailActivity detail = next(OrderShopDetailActivity.class);
        // Callers read the spec panel, so the wait also covers rv_attr_list having rows, not just
        // the merchant name.
        waitFor("the goods", () -> !text(detail, R.id.postName).isEmpty()
                && ((RecyclerView) detail.findViewById(R.id.rv_attr_list)).getAdapter().getItemCount() > 0);
        return detail;
    }

    /** Taps value `value` of spec row `row` in the goods detail's spec panel. */
    private static void spec(Activity detail, int row, int value) {
        // Both the spec rows and each row's inner value list must be laid out before their
        // children can be read by index.
        RecyclerView attrs = laidOut(detail.findViewById(R.id.rv_attr_list));
        RecyclerView values = laidOut(attrs.getChildAt(row).findViewById(R.id.rv_attr_item));
        click(values.getChildAt(value), R.id.tv_attr);
    }

    /**
     * Selects the shop tab of the main screen and returns the root view of its ShoppingFragment,
     * failing the test with an AssertionError if no such fragment is attached.
     */
    private static View shopTab(MainActivity main) {
        click(main, R.id.rb_shop);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no shop tab");
    }

    /** The list of the coupon tab at this position (待使用, 已使用, 已过期). */
    private static RecyclerView couponTab(TicketListActivity mine, int tab) {
        // The pager is switched without animation, then the tab's fragment is taken from the
        // adapter.
        ViewPager pager = mine.findViewById(R.id.work_viewpager);
        pager.setCurrentItem(tab, false);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // A fragment's view exists only after it has been created, so reading the list earlier
        // would fail.
        waitFor("coupon tab " + tab, () -> f.getView() != null);
        return f.getView().findViewById(R.id.recycler_view);
    }

}
