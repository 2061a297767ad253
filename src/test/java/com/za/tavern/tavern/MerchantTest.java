/*
 * Robolectric tests of the merchant side: applying to become a merchant, then the merchant home
 * with its houses, goods, inn page, coupons, orders, balance and settings. Before each test,
 * gallery() writes a PNG from a fixed Base64 string into a fresh folder named by the
 * tavern.gallery property. It also resets the static fields on TApplication that carry a house
 * being added or edited from step to step. Tests seed the server through post and api (reviews,
 * paid orders, earlier applications), drive the screens, and read server state back as Gson
 * JsonObjects. The private helpers below find rows in BaseQuickAdapter lists, whose positions are
 * shifted by header views, and answer dialogs and pickers.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.za.tavern.tavern.bussiness.activity.AddDiyActivity;
import com.za.tavern.tavern.bussiness.activity.AddHouseActivity;
import com.za.tavern.tavern.bussiness.activity.AddTicketActivity;
import com.za.tavern.tavern.bussiness.activity.ChooseBedActivity;
import com.za.tavern.tavern.bussiness.activity.ChooseTypeActivity;
import com.za.tavern.tavern.bussiness.activity.EditYzInfoActivity;
import com.za.tavern.tavern.bussiness.activity.HouseManageListActivity;
import com.za.tavern.tavern.bussiness.activity.OrderSendActivity;
import com.za.tavern.tavern.bussiness.activity.RoomDetailActivity;
import com.za.tavern.tavern.bussiness.activity.RoomSettingActivity;
import com.za.tavern.tavern.bussiness.activity.SettingDateActivity;
import com.za.tavern.tavern.bussiness.activity.ShopManageListActivity;
import com.za.tavern.tavern.bussiness.activity.ViewPagerActivity;
import com.za.tavern.tavern.bussiness.activity.YzManageActivity;
import com.za.tavern.tavern.bussiness.activity.YzManageListActivity;
import com.za.tavern.tavern.user.activity.BusinessIdentificationStatusActivity;
import com.za.tavern.tavern.user.activity.BussinessActivity;
import com.za.tavern.tavern.user.activity.BussinessIdentification2Activity;
import com.za.tavern.tavern.user.activity.BussinessIdentificationActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.mainfragment.MineFragment;
import com.za.tavern.tavern.wdialog.dialog.ColumnWheelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/** Becoming a merchant and the merchant's own screens. */
public class MerchantTest extends AppTestBase {

    /**
     * The TApplication fields are static and survive from test to test in one JVM. Tests read
     * HouseId and houseBaseInfoItem as signs of the form's progress, so they are cleared before
     * each test.
     */
    @Before
    public void gallery() throws IOException {
        File dir = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(dir, "a.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        System.setProperty("tavern.gallery", dir.getPath());
        TApplication.HouseId = "";
        TApplication.houseBaseInfoItem = null;
        TApplication.houseIntroduceItem = null;
        TApplication.houseOrdertem = null;
        TApplication.houseImgsInfo = null;
        // Camera and storage permissions are granted so the picker opens without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void noGallery() {
        System.clearProperty("tavern.gallery");
    }

    /**
     * A plain user fills in the identity step and the photo step and submits, which leaves the
     * application at examineStatus 0. Once the server approves it, the same entry opens the status
     * screen with 审核通过 and a way into the merchant home.
     */
    @Test
    public void applyToBecomeAMerchant() {
        MainActivity main = open(MainActivity.class);
        View mine = login(main, PLAIN_PHONE, R.id.become_bussiness);
        click(mine, R.id.become_bussiness);
        BussinessIdentificationActivity step1 = started(BussinessIdentificationActivity.class);
        type(step1, R.id.et_name, "王阿花");
        type(step1, R.id.et_id_no, "420100199001011234");
        click(step1, R.id.rl_select_accout_type);
        // Choosing item 0 of the account type list sets the field to 支付宝 and shows the matching
        // account field et_alipay.
        pick(0);
        assertEquals("支付宝", text(step1, R.id.select_accout_type));
        type(step1, R.id.et_alipay, "ahua@example.com");
        click(step1, R.id.next);
        waitFor("step two", step1::isFinishing);
        BussinessIdentification2Activity step2 = next(BussinessIdentification2Activity.class);
        RecyclerView photos = step2.findViewById(R.id.recycler_view);
        click(holder(photos, 0), R.id.layout_add);
        pickPhotos(step2);
        // The photo list starts with the add cell at position 0. One uploaded photo brings the
        // count to two.
        waitFor("the uploaded photo", () -> photos.getAdapter().getItemCount() == 2);
        click(step2, R.id.tv_submit);
        waitFor("the review", step2::isFinishing);
        BusinessIdentificationStatusActivity waiting = next(BusinessIdentificationStatusActivity.class);
        assertTrue(text(waiting, R.id.tv_status_text).contains("审核"));
        JsonObject app = api("api/psbs/merchant/query/merchant/examine/status?userId=1002").getAsJsonObject("data");
        assertEquals(0, app.get("examineStatus").getAsInt());

        // The approval is made directly on the server. The second tap on become_bussiness must
        // then show the new status instead of the form.
        assertTrue(server.examineMerchant("1002", true, ""));
        click(mine, R.id.become_bussiness);
        BusinessIdentificationStatusActivity passed = started(BusinessIdentificationStatusActivity.class);
        assertTrue(text(passed, R.id.tv_status_text).contains("审核通过"));
        click(passed, R.id.tv_open_biz);
        next(BussinessActivity.class);
    }

    /**
     * A merchant sets the home screen's cover through the picker. Success is only visible as the
     * toast 图片上传成功.
     */
    @Test
    public void merchantHomeUploadsItsCover() {
        BussinessActivity home = merchantHome();
        click(home, R.id.bussiness_img);
        pickPhotos(home);
        waitFor("the cover upload", () -> "图片上传成功".equals(toast()));
    }

    /**
     * A seeded review gives the detail page one review to show. The house list must show 2 on
     * sale, 1 off sale and 1 unfinished, keep its list after recreate, and toggle a house off sale
     * and back. The unfinished house opens the add form under its own id, and the inn house list
     * opens a detail.
     */
    @Test
    public void manageHousesAndSeeADetailWithReviews() {
        review(5, "湖景很好，早餐丰盛。", server.baseUrl() + "/static/img/review_a.png");
        BussinessActivity home = merchantHome();
        click(home, R.id.house_manage);
        HouseManageListActivity houses = next(HouseManageListActivity.class);
        RecyclerView onSale = visibleList(houses);
        waitFor("the houses on sale", () -> rows(onSale) == 2);
        assertEquals("(2)", text(houses, R.id.roomOnNum));
        assertEquals("(1)", text(houses, R.id.roomDownNum));
        assertEquals("(1)", text(houses, R.id.roomProcessNum));
        // A separate copy of the list screen is built from the same intent and recreated, so the
        // original screen stays usable for the later steps.
        HouseManageListActivity rebuilt = Robolectric.buildActivity(HouseManageListActivity.class, houses.getIntent()).setup().recreate().get();
        RecyclerView rebuiltOnSale = visibleList(rebuilt);
        waitFor("the houses on sale after a rotation", () -> rows(rebuiltOnSale) == 2);
        clickItem(onSale, 0);
        RoomDetailActivity detail = next(RoomDetailActivity.class);
        View header = header(visibleList(detail));
        waitFor("the house detail", () -> "东湖湖景大床房".equals(text(header, R.id.title)));
        // The up button is labelled with the action it performs: 下架 for a house on sale and 上架 for
        // one off sale. Each tap flips both the label and the server's roomDownNum, from 1 to 2
        // and back to 1.
        assertEquals("下架", text(detail, R.id.up));
        click(detail, R.id.up);
        waitFor("the house off sale", () -> "上架".equals(text(detail, R.id.up)));
        assertEquals(2, api("api/merchant/room/get/list?merchantId=100008&status=2").getAsJsonObject("data").get("roomDownNum").getAsInt());
        click(detail, R.id.up);
        waitFor("the house on sale", () -> "下架".equals(text(detail, R.id.up)));
        assertEquals(1, api("api/merchant/room/get/list?merchantId=100008&status=2").getAsJsonObject("data").get("roomDownNum").getAsInt());
        ((ViewPager) detail.findViewById(R.id.work_viewpager)).setCurrentItem(1);
        // The second page of the detail pager holds the reviews. Its header shows 1人评价 for the
        // single seeded review.
        RecyclerView reviews = visibleList(detail);
        waitFor("the reviews", () -> rows(reviews) == 1);
        assertEquals("1人评价", text(header(reviews), R.id.commentNumber));

        ((ViewPager) houses.findViewById(R.id.work_viewpager)).setCurrentItem(2);
        // The third page of the house list holds the houses still to complete.
        RecyclerView unfinished = visibleList(houses);
        waitFor("the houses to complete", () -> rows(unfinished) == 1);
        assertEquals("东湖新房源", text(row(unfinished, 0), R.id.title));
        clickRow(unfinished, 0, R.id.goEdit);
        next(AddHouseActivity.class);
        // Tapping goEdit sets TApplication.HouseId to that house's id, 2006, before the add form
        // opens, so the form continues that house instead of starting a new one.
        assertEquals("2006", TApplication.HouseId);

        click(home, R.id.yz_house_manage);
        YzManageListActivity list = next(YzManageListActivity.class);
        clickItem(visibleList(list), 0);
        // The inn's house list opens the same detail screen as the merchant's house list.
        next(RoomDetailActivity.class);
    }

    /**
     * A new house is added through the four steps of AddHouseActivity, and each choice is then
     * checked on the server. The steps are base info, introduction and requirements, prices and
     * booking rules, and photos. The form's state lives in the TApplication fields, so the test
     * waits for each field to be filled before it touches the matching step.
     */
    @Test
    public void addAHouseInFourSteps() {
        BussinessActivity home = merchantHome();
        click(home, R.id.house_manage);
        HouseManageListActivity houses = next(HouseManageListActivity.class);
        click(houses, R.id.topbar_right_image_button);
        AddHouseActivity add = next(AddHouseActivity.class);
        RecyclerView step1 = visibleList(add);
        View base = header(step1);
        // The form is ready once houseBaseInfoItem exists and the project list under the header is
        // empty.
        waitFor("the empty form", () -> TApplication.houseBaseInfoItem != null && rows(step1) == 0);
        ((EditText) base.findViewById(R.id.address_detail)).setText("3栋201");
        click(base, R.id.choose_type);
        ChooseTypeActivity types = next(ChooseTypeActivity.class);
        clickItem(types.findViewById(R.id.recycler_view), 1);
        click(base, R.id.choose_cx);
        ChooseBedActivity beds = next(ChooseBedActivity.class);
        clickItem(beds.findViewById(R.id.recycler_view), 0);
        click(base, R.id.choose_ss);
        RoomSettingActivity facilities = next(RoomSettingActivity.class);
        clickItem(header(facilities.findViewById(R.id.recycler_view)).findViewById(R.id.ss), 0);
        click(base, R.id.choose_hx);
        // The house layout wheel is set to rows 2, 2, 1 and 1. The server stores these as 2 rooms,
        // 2 living rooms, 1 kitchen and 1 toilet, as the apartmentInfo check at the end shows.
        wheel(2, 2, 1, 1);
        // The add_project button sits in the list's footer, so it is reached through the last
        // adapter position.
        clickFooter(step1, R.id.add_project);
        AddDiyActivity noPrice = next(AddDiyActivity.class);
        type(noPrice, R.id.title, "湖边早餐");
        click(noPrice, R.id.bottom);
        assertEquals("请输入正确的价格", toast());
        assertTrue(!noPrice.isFinishing());
        // Without a price, the project form shows a toast and stays open, and nothing reaches
        // customProjectInfo. Going back then closes it.
        assertTrue(TApplication.houseBaseInfoItem.getData().getCustomProjectInfo().isEmpty());
        click(noPrice, R.id.back);
        assertTrue(noPrice.isFinishing());
        clickFooter(step1, R.id.add_project);
        AddDiyActivity diy = next(AddDiyActivity.class);
        type(diy, R.id.title, "湖边早餐");
        type(diy, R.id.price, "30");
        click(diy, R.id.add_pic);
        waitFor("the project photo", () -> diy.findViewById(R.id.project_img).getVisibility() == View.VISIBLE);
        click(diy, R.id.bottom);
        assertTrue(diy.isFinishing());
        // bottom1 moves the form to the next step. Its title names the step, such as 第二步, which is
        // what the waits look for.
        click(add, R.id.bottom1);
        waitFor("step two", () -> text(add, R.id.title).contains("第二步"));

        View intro = header(visibleList(add));
        // Step two loads four requirement rows. Row 1 is marked as agreed.
        waitFor("the requirements", () -> rows(intro.findViewById(R.id.require_recycler_view)) == 4);
        ((EditText) intro.findViewById(R.id.advantage_brif)).setText("湖畔小屋");
        ((EditText) intro.findViewById(R.id.advantage_detail)).setText("推窗见湖");
        clickRow(intro.findViewById(R.id.require_recycler_view), 1, R.id.agree);
        click(add, R.id.bottom1);
        waitFor("step three", () -> text(add, R.id.title).contains("第三步"));

        // houseOrdertem is filled once the booking step has loaded its data.
        waitFor("the booking form", () -> TApplication.houseOrdertem != null);
        type(add, R.id.workPrice, "288");
        type(add, R.id.holidayPrice, "388");
        click(add, R.id.people_add);
        // Two taps on people_add end as a housePersonNumber of 2 on the server.
        click(add, R.id.people_add);
        click(add, R.id.ubscribe_r);
        // Row 1 of the first wheel chooses the cancellation rule the server later returns as
        // 入住当天取消扣除首晚房费.
        wheel(1, 0, 0, 0);
        click(add, R.id.bottom1);
        waitFor("step four", () -> text(add, R.id.title).contains("第四步"));

        View photos = header(visibleList(add));
        waitFor("the photo form", () -> TApplication.houseImgsInfo != null);
        click(photos, R.id.add_pic);
        waitFor("the cover", () -> photos.findViewById(R.id.project_img).getVisibility() == View.VISIBLE);
        GridView bedroom = photos.findViewById(R.id.ws);
        // A tap on item 0 of the bedroom grid adds one picture, so the grid's count goes from 1 to
        // 2.
        bedroom.performItemClick(null, 0, 0);
        waitFor("the bedroom photo", () -> bedroom.getAdapter().getCount() == 2);
        click(add, R.id.now_public);
        waitFor("the publication", add::isFinishing);

        // HouseId now holds the id of the house just published. The details, the saved base info
        // and the on-sale list are all read back by that id.
        JsonObject room = api("api/merchant/room/get/details?roomId=" + TApplication.HouseId).getAsJsonObject("data");
        assertEquals("湖畔小屋", room.get("title").getAsString());
        assertEquals("288", room.get("workPrice").getAsString());
        assertEquals(2, room.get("housePersonNumber").getAsInt());
        assertEquals("大床", room.get("bedModelName").getAsString());
        assertEquals("入住当天取消扣除首晚房费", room.get("unsubscribeComment").getAsString());
        assertEquals(2, room.getAsJsonArray("imageInfo").size());
        JsonObject saved = api("api/merchant/room/get/baseInfo?roomId=" + TApplication.HouseId).getAsJsonObject("data");
        assertEquals("{\"room_quantity\":2,\"office_quantity\":2,\"kitchen_quantity\":1,\"toilet_quantity\":1}", saved.getAsJsonArray("apartmentInfo").get(0).toString());
        assertEquals("湖边早餐", saved.getAsJsonArray("customProjectInfo").get(0).getAsJsonObject().get("title").getAsString());
        // The first facility of the first group is saved as selected, which is the facility tapped
        // in step one.
        assertEquals(1, saved.getAsJsonArray("facilitiesInfo").get(0).getAsJsonObject().getAsJsonArray("facilities")
                .get(0).getAsJsonObject().get("isSelected").getAsInt());
        JsonObject list = api("api/merchant/room/get/list?merchantId=100008&status=1").getAsJsonObject("data");
        // The count of houses on sale rises from the seeded 2 to 3.
        assertEquals(3, list.get("roomOnNum").getAsInt());
    }

    /**
     * Two goods are listed, and each one opens a detail whose first row title ends with that
     * item's first picture name. The ids pair with the list's rows in order.
     */
    @Test
    public void manageGoodsAndSeeADetail() {
        BussinessActivity home = merchantHome();
        click(home, R.id.shop_manage);
        ShopManageListActivity goods = next(ShopManageListActivity.class);
        RecyclerView listed = visibleList(goods);
        waitFor("the listed goods", () -> rows(listed) == 2);
        assertEquals("武汉热干面礼盒", text(row(listed, 0), R.id.title));
        String[] ids = {"1320002", "3002"};
        for (int i = 0; i < ids.length; i++) {
            clickItem(listed, i);
            RecyclerView rowsOfDetail = visibleList(next(com.za.tavern.tavern.bussiness.activity.ShopDetailActivity.class));
            waitFor("the goods detail", () -> rows(rowsOfDetail) > 0);
            assertTrue(text(row(rowsOfDetail, 0), R.id.title).endsWith("/goods_" + ids[i] + "_1.png"));
        }
    }

    /**
     * Three inn pictures are seeded with a new review. The inn page must show its header data,
     * open its info and coupon screens, and open each review's second picture in the pager. A
     * reply sent from the reply bar must reach the server. A reply bar left open across a recreate
     * must not be rebuilt.
     */
    @Test
    public void manageTheInnAndReplyToAReview() {
        String a = server.baseUrl() + "/static/img/review_a.png", b = server.baseUrl() + "/static/img/review_b.png";
        review(4, "安静，适合带孩子。", a, b, server.baseUrl() + "/static/img/review_c.png");
        BussinessActivity home = merchantHome();
        click(home, R.id.yz_manage);
        YzManageActivity inn = next(YzManageActivity.class);
        RecyclerView reviews = inn.findViewById(R.id.recycler_view);
        waitFor("the inn page", () -> rows(reviews) == 2);
        View header = header(reviews);
        assertEquals("东湖驿站", text(header, R.id.postName));
        assertEquals("2张", text(header, R.id.couponNum));

        click(header, R.id.yz_info);
        EditYzInfoActivity info = next(EditYzInfoActivity.class);
        assertEquals("东湖驿站", text(info, R.id.postName));
        click(header, R.id.ticket);
        com.za.tavern.tavern.bussiness.activity.TicketListActivity coupons = next(com.za.tavern.tavern.bussiness.activity.TicketListActivity.class);
        RecyclerView couponList = coupons.findViewById(R.id.recycler_view);
        waitFor("the inn's coupons", () -> rows(couponList) == 2);

        View first = row(reviews, 0);
        // R.id.comment_image_0 + 1 relies on the review image ids being consecutive, which gives
        // each review's second picture. For the first row that is picture b of the three just
        // posted; for the second row it is picture a.
        click(first, R.id.comment_image_0 + 1);
        assertEquals(b, shownPicture());
        click(row(reviews, 1), R.id.comment_image_0 + 1);
        assertEquals(a, shownPicture());

        click(first, R.id.replay);
        Dialog bar = ShadowDialog.getLatestDialog();
        ((EditText) bar.findViewById(R.id.input_dlg)).setText("谢谢，欢迎再来！");
        bar.findViewById(R.id.btn_send).performClick();
        waitFor("the reply", () -> "回复成功".equals(toast()));
        // The reply is read back from the first comment of the inn page's data on the server.
        JsonObject main = api("api/merchant/post/get/main?merchantId=100008").getAsJsonObject("data");
        assertEquals("谢谢，欢迎再来！", main.getAsJsonObject("commentInfo").getAsJsonArray("comments").get(0)
                .getAsJsonObject().get("replyText").getAsString());

        // A second inn screen is built so that it can be recreated while its reply bar is open.
        ActivityController<YzManageActivity> again = Robolectric.buildActivity(YzManageActivity.class, inn.getIntent()).setup();
        RecyclerView list = again.get().findViewById(R.id.recycler_view);
        waitFor("the inn page", () -> rows(list) == 2);
        click(row(list, 0), R.id.replay);
        YzManageActivity rotated = again.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The reply bar is looked up under the tag dig in the framework fragment manager. After
        // the recreate it must be absent.
        assertNull("a rebuilt reply bar has no one to send to", rotated.getFragmentManager().findFragmentByTag("dig"));
    }

    /**
     * A coupon is filled in with name, amount, threshold and quantity, and given start and end
     * dates through the date picker. After the success toast, the server's coupon list must hold
     * it with the chosen end date.
     */
    @Test
    public void createACoupon() {
        BussinessActivity home = merchantHome();
        click(home, R.id.add_ticket);
        AddTicketActivity add = next(AddTicketActivity.class);
        type(add, R.id.ticket_name, "暑期住宿券");
        type(add, R.id.ticket_money, "30");
        type(add, R.id.lowerLimitAmount, "200");
        type(add, R.id.buildQuantity, "50");
        click(add, R.id.startTime);
        // The month counts from 0, so date(2030, 6, 1) is shown as 2030.7.1.
        date(2030, 6, 1);
        assertEquals("2030.7.1", text(add, R.id.startTime));
        click(add, R.id.endTime);
        // date(2030, 7, 31) is 31 August, which the server returns as an endTime starting
        // 2030-08-31.
        date(2030, 7, 31);
        click(add, R.id.confirm);
        waitFor("the new coupon", add::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject coupon = null;
        // The loop keeps the last coupon with the new name. If none matches, coupon stays null and
        // the endTime read fails.
        for (com.google.gson.JsonElement c : api("api/psbs/coupon/merchant/list?merchantId=100008").getAsJsonArray("data")) {
            if ("暑期住宿券".equals(c.getAsJsonObject().get("name").getAsString())) {
                coupon = c.getAsJsonObject();
            }
        }
        assertEquals("2030-08-31", coupon.get("endTime").getAsString().substring(0, 10));
    }

    /**
     * Two paid room orders are seeded for different guests. The merchant home's first page lists
     * them newest first, with guest, phone and stay dates. The second page lists one goods order
     * that opens its detail, and order_send opens the shipping screen.
     */
    @Test
    public void merchantOrders() {
        paidRoomOrder("1001", "小驿");
        String orderId = paidRoomOrder("1003", "驿掌柜");
        BussinessActivity home = merchantHome();
        RecyclerView roomOrders = visibleList(home);
        waitFor("the room orders", () -> rows(roomOrders) == 2);
        // The order created second comes first, so row 0 carries its id and its guest, 驿掌柜.
        assertEquals("订单编号" + orderId, text(row(roomOrders, 0), R.id.orderId));
        assertEquals("驿掌柜", guestOf(roomOrders, 0));
        assertEquals("小驿", guestOf(roomOrders, 1));
        assertEquals("13800000001", text(row(roomOrders, 0), R.id.contactPhone));
        assertTrue(text(row(roomOrders, 0), R.id.liveDate).startsWith("入离时间："));
        ((ViewPager) home.findViewById(R.id.bussiness_viewpager)).setCurrentItem(1);
        RecyclerView goodsOrders = visibleList(home);
        waitFor("the goods orders", () -> rows(goodsOrders) == 1);
        assertEquals("东湖帆布包", text(row(goodsOrders, 0), R.id.title));
        clickItem(goodsOrders, 0);
        next(com.za.tavern.tavern.bussiness.activity.OrderDetailActivity.class);
        click(home, R.id.order_send);
        next(OrderSendActivity.class);
    }

    /**
     * One paid room order gives the balance history three entries. The first is the room order's
     * income.
     */
    @Test
    public void merchantBalanceHistory() {
        paidRoomOrder("1001", "小驿");
        BussinessActivity home = merchantHome();
        click(home, R.id.my_balance);
        com.za.tavern.tavern.bussiness.activity.MyBalancetListActivity balance = next(com.za.tavern.tavern.bussiness.activity.MyBalancetListActivity.class);
        RecyclerView items = balance.findViewById(R.id.recycler_view);
        waitFor("the balance history", () -> rows(items) == 3);
        assertEquals("房间订单收入", text(row(items, 0), R.id.amtDes));
    }

    /**
     * Only checks that the two setting entries of the merchant home open their screens.
     */
    @Test
    public void merchantSettings() {
        BussinessActivity home = merchantHome();
        click(home, R.id.setting);
        next(com.za.tavern.tavern.bussiness.activity.SettingActivity.class);
        click(home, R.id.setting_date);
        next(SettingDateActivity.class);
    }

    // ---- rules and error paths ----

    @Test
    public void theIdentityStepChecksItsFieldsAndWechatSignInIsNotAvailableHere() {
        View mine = login(open(MainActivity.class), PLAIN_PHONE, R.id.become_bussiness);
        click(mine, R.id.become_bussiness);
        BussinessIdentificationActivity step1 = started(BussinessIdentificationActivity.class);
        click(step1, R.id.next);
        assertEquals("请输入真实姓名", toast());
        type(step1, R.id.et_name, "王阿花");
        click(step1, R.id.next);
        assertEquals("请输入证件号码", toast());
        type(step1, R.id.et_id_no, "420100199001011234");
        click(step1, R.id.next);
        assertEquals("请选择账户类型", toast());
        click(step1, R.id.rl_select_accout_type);
        pick(1);
        click(step1, R.id.next);
        assertEquals("请绑定微信账号", toast());
        click(step1, R.id.rl_wechat);
        assertTrue(toast().startsWith("失败：第三方登录不可用"));
        // The always-true wait gives any request the tap might have started a chance to run before
        // the server is read.
        waitFor("no request", () -> true);
        assertEquals(-1, api("api/psbs/merchant/query/merchant/examine/status?userId=1002").getAsJsonObject("data").get("examineStatus").getAsInt());
    }

    @Test
    public void aRejectedApplicationShowsWhyAndIsSentAgainWithItsEarlierDetails() {
        // The first call returns the new application's id, which the second call needs in its path
        // to attach the licence picture.
        String app = post("api/psbs/merchant/certified/merchant/first", "{\"userId\":\"1002\",\"name\":\"王阿花\",\"cardNo\":\"420100199001011234\","
                + "\"cardType\":\"0\",\"accountType\":\"1\",\"receiveAccount\":\"ahua@example.com\"}").get("data").getAsString();
        post("api/psbs/merchant/certified/merchant/second/" + app, "[\"" + server.baseUrl() + "/static/img/licence_a.png\"]");
        // The refusal reason given here must come back at the end of the status text, inside
        // parentheses.
        server.examineMerchant("1002", false, "营业执照不清晰");
        View mine = login(open(MainActivity.class), PLAIN_PHONE, R.id.info);
        click(mine, R.id.become_bussiness);
        BusinessIdentificationStatusActivity refused = started(BusinessIdentificationStatusActivity.class);
        assertTrue(text(refused, R.id.tv_status_text).endsWith("(营业执照不清晰)"));
        click(refused, R.id.tv_edit);
        BussinessIdentificationActivity step1 = next(BussinessIdentificationActivity.class);
        // The identity form reloads the earlier details from the server, so the wait needs the
        // name field to be filled before the test goes on.
        waitFor("the earlier details", () -> "王阿花".equals(text(step1, R.id.et_name)));
        assertEquals("ahua@example.com", text(step1, R.id.et_alipay));
        click(step1, R.id.next);
        waitFor("step two", step1::isFinishing);
        BussinessIdentification2Activity step2 = next(BussinessIdentification2Activity.class);
        RecyclerView photos = step2.findViewById(R.id.recycler_view);
        // The earlier licence photo is loaded into the list beside the add cell, giving two items
        // without a new pick.
        waitFor("the earlier photo", () -> photos.getAdapter().getItemCount() == 2);
        click(step2, R.id.tv_submit);
        waitFor("the review", step2::isFinishing);
        next(BusinessIdentificationStatusActivity.class);
        // Sending the application again moves its status back to 0, waiting for review.
        assertEquals(0, api("api/psbs/merchant/query/merchant/examine/status?userId=1002").getAsJsonObject("data").get("examineStatus").getAsInt());
    }

    /**
     * Editing house 2001, which is on sale, fills each of the four steps with its saved address,
     * bed, title, price and cancellation rule. Publishing without changes must leave the server
     * with the same title and all three saved pictures in their original order.
     */
    @Test
    public void editingAHouseOnSaleKeepsItsSavedDetailsAndPhotos() {
        BussinessActivity home = merchantHome();
        click(home, R.id.house_manage);
        HouseManageListActivity houses = next(HouseManageListActivity.class);
        RecyclerView onSale = visibleList(houses);
        waitFor("the houses on sale", () -> rows(onSale) == 2);
        clickItem(onSale, 0);
        RoomDetailActivity detail = next(RoomDetailActivity.class);
        click(detail, R.id.modify);
        AddHouseActivity edit = next(AddHouseActivity.class);
        View base = header(visibleList(edit));
        waitFor("the saved base info", () -> "武汉市武昌区东湖路88号".equals(text(base, R.id.address)));
        assertEquals("大床", text(base, R.id.bedModelInfo));
        click(edit, R.id.bottom1);
        waitFor("step two", () -> text(edit, R.id.title).contains("第二步"));
        View intro = header(visibleList(edit));
        waitFor("the saved title", () -> "东湖湖景大床房".equals(text(intro, R.id.advantage_brif)));
        click(edit, R.id.bottom1);
        waitFor("step three", () -> text(edit, R.id.title).contains("第三步"));
        waitFor("the saved price", () -> "298".equals(text(edit, R.id.workPrice)));
        assertEquals("入住前1天18:00前可免费取消", text(edit, R.id.ubscribeComments));
        click(edit, R.id.bottom1);
        waitFor("step four", () -> text(edit, R.id.title).contains("第四步"));
        waitFor("the saved photos", () -> TApplication.houseImgsInfo != null);
        click(edit, R.id.now_public);
        waitFor("the publication", edit::isFinishing);
        JsonObject room = api("api/merchant/room/get/details?roomId=2001").getAsJsonObject("data");
        assertEquals("东湖湖景大床房", room.get("title").getAsString());
        assertEquals(3, room.getAsJsonArray("imageInfo").size());
        assertTrue(room.getAsJsonArray("imageInfo").get(0).getAsJsonObject().get("url").getAsString().endsWith("/room_2001_1.png"));
    }

    /**
     * An empty coupon form is refused for its missing name. An amount of 300 above a threshold of
     * 200 is refused with the server's reason. The form stays open, and the merchant keeps its two
     * seeded coupons.
     */
    @Test
    public void aCouponTheServerRefusesKeepsTheFormOpenWithItsReason() {
        BussinessActivity home = merchantHome();
        click(home, R.id.add_ticket);
        AddTicketActivity add = next(AddTicketActivity.class);
        click(add, R.id.confirm);
        waitFor("the refusal", () -> "请填写优惠券名称".equals(toast()));
        type(add, R.id.ticket_name, "大额券");
        type(add, R.id.ticket_money, "300");
        type(add, R.id.lowerLimitAmount, "200");
        type(add, R.id.buildQuantity, "5");
        click(add, R.id.confirm);
        waitFor("the refusal", () -> "优惠金额须小于使用门槛".equals(toast()));
        assertTrue(!add.isFinishing());
        assertEquals(2, api("api/psbs/coupon/merchant/list?merchantId=100008").getAsJsonArray("data").size());
    }

    // ---- helpers ----

    /** Opens the Mine tab, taps the entry (which asks to log in first), logs in, shows the tab again. */
    private View login(MainActivity main, String phone, int entry) {
        // The loop keeps the last MineFragment it finds, so a stray earlier instance is passed
        // over.
        click(main, R.id.rb_mine);
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        View tab = view(mine);
        // Tapping an entry while logged out starts the login screen, which started() waits for.
        click(tab, entry);
        LoginActivity login = started(LoginActivity.class);
        type(login, R.id.account, phone);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.go_login);
        waitFor("login", login::isFinishing);
        // Switching to home and back to Mine makes the tab show again after login, and the wait
        // needs tv_name to be filled with the user's info.
        click(main, R.id.rb_home);
        click(main, R.id.rb_mine);
        waitFor("the user info", () -> !text(tab, R.id.tv_name).isEmpty());
        return tab;
    }

    /** The merchant logs in from the Mine tab and opens the merchant home. */
    private BussinessActivity merchantHome() {
        // The merchant entry go_bussiness is only waited for after login, once the user info marks
        // the account as a merchant.
        View mine = login(open(MainActivity.class), MERCHANT_PHONE, R.id.info);
        waitFor("the merchant entry", () -> mine.findViewById(R.id.go_bussiness).getVisibility() == View.VISIBLE);
        click(mine, R.id.go_bussiness);
        return next(BussinessActivity.class);
    }

    /** The screen a reply made the app start. */
    private static <T extends Activity> T started(Class<T> cls) {
        // The screen is started after a server reply, so the helper first waits until a started
        // activity is queued and then takes it.
        waitFor(cls.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(cls);
    }

    /** The traveller 1001 reviews the stay of the seed's finished order at the merchant's room 2001, and the inn if given its pictures. */
    private void review(int point, String text, String picture, String... innPictures) {
        // The JSON is built by string concatenation and the text is not escaped, so callers pass
        // text without quotes or backslashes. The room review is type 0 for source 2001 with one
        // picture. An inn review of type 1 for source 100008 is added only when inn pictures are
        // given; for three URLs, join produces ["a","b","c"].
        String review = "{\"commentUserId\":\"1001\",\"orderId\":\"20190308100008\",\"commentText\":\"" + text + "\",\"commentPoint\":" + point;
        post("api/psbs/comment/add", "[" + review + ",\"type\":0,\"sourceId\":\"2001\",\"imagePathList\":[\"" + picture + "\"]}"
                + (innPictures.length == 0 ? "" : "," + review + ",\"type\":1,\"sourceId\":\"100008\",\"imagePathList\":[\"" + String.join("\",\"", innPictures) + "\"]}") + "]");
    }

    /** The picture the pager a tap opened shows. */
    private static String shownPicture() {
        ViewPagerActivity pictures = next(ViewPagerActivity.class);
        // The pager's current item indexes the imgList extra, which gives the URL of the picture
        // on show.
        return pictures.getIntent().getStringArrayListExtra("imgList").get(((ViewPager) pictures.findViewById(R.id.img_pager)).getCurrentItem());
    }

    /** Sets the wheels of the picker on top to these rows and confirms. */
    private static void wheel(int first, int second, int third, int fourth) {
        // The latest dialog must be the column wheel picker. The fifth wheel is always set to row
        // 0.
        ColumnWheelDialog<?, ?, ?, ?, ?> d = (ColumnWheelDialog<?, ?, ?, ?, ?>) ShadowDialog.getLatestDialog();
        d.setSelected(first, second, third, fourth, 0);
        click(d.getWindow().getDecorView(), R.id.wheel_ok);
    }

    /** Taps this order row; the first traveller the order's detail shows. */
    private static String guestOf(RecyclerView orders, int position) {
        clickItem(orders, position);
        // The guest list sits in the header of the order detail. Exactly one guest row is expected
        // before its name is read.
        RecyclerView guests = header(next(com.za.tavern.tavern.bussiness.activity.OrderDetailActivity.class).findViewById(R.id.recycler_view)).findViewById(R.id.custome_name);
        waitFor("the order detail", () -> rows(guests) == 1);
        return text(holder(guests, 0), R.id.tv_name);
    }

    /** This user books room 2001 for tomorrow night for this guest and pays from the balance; the order id. */
    private String paidRoomOrder(String userId, String guest) {
        // day is 24 * 3600 * 1000 = 86,400,000 ms, so the stay runs from tomorrow to the day
        // after, formatted as yyyy-MM-dd in the default time zone.
        long day = 24 * 3600 * 1000L;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String in = f.format(new Date(System.currentTimeMillis() + day)), out = f.format(new Date(System.currentTimeMillis() + 2 * day));
        String id = post("api/psbs/order/create", "{\"roomOrder\":{\"userId\":\"" + userId + "\",\"postRoomId\":\"2001\",\"liveStartDate\":\"" + in
                + "\",\"liveEndDate\":\"" + out + "\",\"livePersonNumber\":1,\"contactPerson\":\"小驿\",\"contactPhone\":\"13800000001\"},"
                + "\"liveInfoOrderList\":[{\"name\":\"" + guest + "\",\"idCard\":\"420100199001011111\"}]}").get("data").getAsString();
        // The re/payment call turns the order id into a trade id. The pay/sign call with payType 0
        // pays that trade and must answer with code 200.
        String trade = api("api/psbs/order/re/payment?orderId=" + id).get("data").getAsString();
        assertEquals(200, api("api/psbs/order/pay/sign?payType=0&tradeId=" + trade).get("code").getAsInt());
        return id;
    }

    /** The list of the page the screen shows (its visible tab's list, else its own). */
    private static RecyclerView visibleList(FragmentActivity a) {
        waitFor("the page", () -> true);
        // The first attached fragment marked visible to the user that holds a recycler_view gives
        // the list. Screens without such a fragment fall back to their own recycler_view.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(R.id.recycler_view) != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return a.findViewById(R.id.recycler_view);
    }

    private static View holder(RecyclerView rv, int position) {
        // Measuring with 0 and 0 gives an unspecified spec of size 0 in both directions. The
        // layout at 1080 by 20000 pixels then binds holders for every position that fits. A
        // position outside that height has no holder, and reading its itemView throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View header(RecyclerView rv) {
        return holder(rv, 0);
    }

    /** The data row at this position (after the list's header). */
    private static View row(RecyclerView rv, int position) {
        // Adds the adapter's header count, so with one header, row(rv, 0) is adapter position 1.
        return holder(rv, position + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount());
    }

    private static void clickItem(RecyclerView rv, int position) {
        row(rv, position).performClick();
        waitFor("the click", () -> true);
    }

    private static void clickRow(RecyclerView rv, int position, int id) {
        click(row(rv, position), id);
    }

    private static void clickFooter(RecyclerView rv, int id) {
        // The footer is taken as the adapter's last position, so the list must end with the
        // footer.
        click(holder(rv, rv.getAdapter().getItemCount() - 1), id);
    }

    /** Sets the latest date picker to this day (month from 0, as DatePicker counts) and confirms. */
    private static void date(int year, int month, int day) {
        // updateDate counts months from 0, so date(2030, 6, 1) selects 1 July.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the date", () -> true);
    }

    /** The picker the screen opened takes the gallery folder's pictures; its result goes back to the screen. */
    private static void pickPhotos(Activity caller) {
        // The picker is the next started activity. Its result code and data are passed back as the
        // caller's activity result, without idling, so callers wait for the upload they expect.
        PictureSelectorActivity picker = next(PictureSelectorActivity.class);
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

}
