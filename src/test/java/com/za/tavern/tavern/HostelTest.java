/*
 * Robolectric UI tests drive the hostel search, result list, friends' hostel lists, room detail,
 * booking form and inn pages, and check both screen text and server-side state through api and
 * post calls. Each test starts at MainActivity through openSearch or openDetail, follows each
 * started screen with next, and hands a finished screen's result back with returnTo. The helpers
 * lay views out on a 1080×20000 canvas so every RecyclerView row is bound, then find rows through
 * the BaseQuickAdapter header offset and walk view trees with find. Prices are checked against
 * sums the test rebuilds from the server's per-day prices with nights, formatted by money.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.za.tavern.tavern.bussiness.activity.TicketListActivity;
import com.za.tavern.tavern.calendar.calendarLib.Calendar;
import com.za.tavern.tavern.calendarRange.CalendarRangeActivity;
import com.za.tavern.tavern.multiphotopicker.ImageZoomActivity;
import com.za.tavern.tavern.user.activity.CityPickerActivity;
import com.za.tavern.tavern.user.activity.ConservationCustomeActivity;
import com.za.tavern.tavern.user.activity.CustomProjectActivity;
import com.za.tavern.tavern.user.activity.DoOrderActivity;
import com.za.tavern.tavern.user.activity.EvaluationYzListActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.MapActivity;
import com.za.tavern.tavern.user.activity.ObtainCouponActivity;
import com.za.tavern.tavern.user.activity.OrderYzActivity;
import com.za.tavern.tavern.user.activity.OrderYzListActivity;
import com.za.tavern.tavern.user.activity.PayOrderActivity;
import com.za.tavern.tavern.user.activity.SearchHistoryListActivity;
import com.za.tavern.tavern.user.activity.SelectCouponActivity;
import com.za.tavern.tavern.user.activity.VideoActivity;
import com.za.tavern.tavern.user.activity.YzCharacteristicActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.user.activity.YzListActivity;
import com.za.tavern.tavern.user.activity.YzManageDetailActivity;
import com.za.tavern.tavern.user.activity.YzRoomListActivity;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.model.YzInfoListItem;
import com.za.tavern.tavern.user.otherfragment.EvaluationListFragment;
import com.za.tavern.tavern.user.otherfragment.HouseListFragment;
import com.za.tavern.tavern.user.otherfragment.YzShopFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

/** Searching hostels, the result list, my/friends' hostels, room detail, booking, inn pages. */
public class HostelTest extends AppTestBase {

    /**
     * Fills every search field in turn, from city, dates, guest count, place keyword and feature,
     * then checks the UpYzListInfoItem handed to the result list and the single matching room it
     * shows.
     */
    @Test
    public void searchByCityDatesGuestsKeywordAndFeature() {
        OrderYzActivity search = openSearch();
        RecyclerView hot = search.findViewById(R.id.recycle_view);
        waitFor("the hot rooms", () -> rows(hot) == 4);
        assertEquals("洱海白族小院", title(hot, 0));

        click(search, R.id.city);
        CityPickerActivity cities = next(CityPickerActivity.class);
        waitFor("the hot cities", () -> layout(cities.findViewById(R.id.indexableLayout)).findViewById(R.id.item_header_city_gridview) != null
                && ((GridView) cities.findViewById(R.id.item_header_city_gridview)).getAdapter().getCount() == 4);
        GridView grid = cities.findViewById(R.id.item_header_city_gridview);
        // Taps grid position 1 of the four hot cities, and the expected city follows from that
        // position.
        grid.performItemClick(null, 1, 1);
        returnTo(search, cities);
        assertEquals("大理", text(search, R.id.current_location));

        click(search, R.id.choose_range);
        CalendarRangeActivity calendar = next(CalendarRangeActivity.class);
        pickDay(calendar, 2);
        pickDay(calendar, 4);
        click(calendar, R.id.confirm);
        returnTo(search, calendar);
        assertEquals(day(2), text(search, R.id.startDate));
        assertEquals(day(4), text(search, R.id.endDate));
        // A pick of today+2 to today+4 spans two days, so the total reads 共2天.
        assertEquals("共2天", text(search, R.id.tv_total_days));

        // The count is expected to start at 1: two adds and one reduce give 1+1+1−1 = 2, hence 2人.
        click(search, R.id.addnumber);
        click(search, R.id.addnumber);
        click(search, R.id.reducenumber);
        assertEquals("2人", text(search, R.id.livePerson));

        click(search, R.id.choose_location);
        SearchHistoryListActivity places = next(SearchHistoryListActivity.class);
        RecyclerView hotPlaces = places.findViewById(R.id.hot_search);
        waitFor("the hot places of 大理", () -> rows(hotPlaces) == 2);
        clickRow(hotPlaces, 0);
        returnTo(search, places);
        assertEquals("洱海", text(search, R.id.location));

        click(search, R.id.r_custom);
        YzCharacteristicActivity features = next(YzCharacteristicActivity.class);
        RecyclerView kinds = features.findViewById(R.id.recycler_view);
        waitFor("the features", () -> rows(kinds) == 4);
        clickRow(kinds, 1);
        returnTo(search, features);
        assertEquals("民宿小院", text(search, R.id.custom));

        click(search, R.id.go);
        OrderYzListActivity list = next(OrderYzListActivity.class);
        UpYzListInfoItem form = (UpYzListInfoItem) list.getIntent().getSerializableExtra("orderYzInfo");
        assertEquals("大理", form.getCityName());
        assertEquals("洱海", form.getKeyword());
        // The feature chosen at row 1 of the feature list arrives in the form as room type id 12.
        assertEquals(12L, form.getRoomTypeId());
        assertEquals(2, form.getLivePerson());
        assertEquals(day(2), form.getStartDate());
        RecyclerView found = list.findViewById(R.id.recycler_view);
        waitFor("the found rooms", () -> rows(found) == 1);
        assertEquals("洱海白族小院", ((YzInfoListItem.DataBean) item(found, 0)).getTitle());
    }

    /**
     * Runs the result list's sort, city and room-type filters and its keyword search, then
     * collection, sharing and the map, asserting the row order and count after each step.
     */
    @Test
    public void filterSortCollectShareAndMapTheResults() {
        OrderYzActivity search = openSearch();
        click(search, R.id.go);
        OrderYzListActivity list = next(OrderYzListActivity.class);
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        waitFor("the rooms of 武汉", () -> rows(rooms) == 2);
        assertEquals("东湖湖景大床房", title(rooms, 0));

        ViewGroup bar = list.findViewById(R.id.expandview);
        // The filter bar needs its four columns and both option lists filled before a column is
        // opened. The lists are private fields of the activity, read by filled.
        waitFor("the filters", () -> bar.getChildCount() == 4 && filled(list, "mColleages") && filled(list, "listChatr"));
        // Column 3 is the sort column. Option 3 sets its label to 高价优先 and moves the family suite
        // to row 0.
        bar.getChildAt(3).performClick();
        clickRow(popupList(), 3, true);
        assertEquals("高价优先", ((TextView) bar.getChildAt(3)).getText().toString());
        waitFor("the dearest first", () -> "东湖亲子家庭套房".equals(title(rooms, 0)));

        bar.getChildAt(1).performClick();
        ((ListView) latestPopup()).performItemClick(null, 2, 2);
        waitFor("the rooms of 大理", () -> "洱海白族小院".equals(title(rooms, 0)) && rows(rooms) == 2);
        bar.getChildAt(2).performClick();
        clickRow(popupList(), 1, true);
        assertEquals("湖景房", ((TextView) bar.getChildAt(2)).getText().toString());
        waitFor("the lake-view rooms of 大理", () -> rows(rooms) == 1);
        assertEquals("苍山景观双床房", title(rooms, 0));
        EditText keyword = list.findViewById(R.id.yz_et_location);
        // Each keyword runs through IME_ACTION_SEARCH on top of the lake-view filter: 白族 leaves no
        // rows, and 苍山 leaves one.
        keyword.setText("白族");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no lake-view room named 白族", () -> rows(rooms) == 0);
        keyword.setText("苍山");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the lake-view room named 苍山", () -> rows(rooms) == 1);

        // The first tap is made logged out. The test then logs in and repeats the same tap, so the
        // collection is made for the logged-in member. Later tests follow the same tap, login, tap
        // pattern.
        clickRow(rooms, 0, R.id.iv_collect);
        login(VIP_PHONE);
        clickRow(rooms, 0, R.id.iv_collect);
        waitFor("the collection", () -> "添加收藏成功".equals(toast()));
        assertTrue(((YzInfoListItem.DataBean) item(rooms, 0)).getUserCollectionId() > 0);
        // Checks the server as well as the UI: the first collected room of user 1001 must have id
        // 2005.
        assertEquals(2005, api("api/psbs/user/collection/room?userId=1001").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());

        clickRow(rooms, 0, R.id.iv_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Taps the first share target inside the dialog's decor view. The only check is the
        // failure toast.
        click(share.getWindow().getDecorView(), R.id.layout_wechat);
        assertEquals("分享失败", toast());

        click(list, R.id.topbar_right_image_button);
        MapActivity map = next(MapActivity.class);
        assertEquals("1家房源", text(map, R.id.tv_map_title));
        assertEquals("大理市大理镇才村14号", text(map, R.id.tv_map_address));
    }

    /**
     * Checks three lists opened from the search screen: my hostels, hostels friends stayed in, and
     * hostels friends stay in now. The third list is filled by a booking made for user 1002
     * entirely through the API.
     */
    @Test
    public void myHostelsAndThoseOfFriends() {
        OrderYzActivity search = openSearch();
        click(search, R.id.my_yz);
        login(VIP_PHONE);
        click(search, R.id.my_yz);
        YzListActivity mine = next(YzListActivity.class);
        RecyclerView mineRows = mine.findViewById(R.id.recycler_view);
        waitFor("the hostels I stayed in", () -> rows(mineRows) == 1);
        assertEquals("东湖湖景大床房", title(mineRows, 0));

        click(search, R.id.friends_yz_gone);
        YzListActivity gone = next(YzListActivity.class);
        RecyclerView goneRows = gone.findViewById(R.id.recycler_view);
        waitFor("the hostels friends stayed in", () -> rows(goneRows) == 1);
        assertEquals("洱海白族小院", title(goneRows, 0));
        assertEquals("您的好友所去过的驿栈", text(holder(goneRows, 0), R.id.tv_tag));

        // User 1002 orders room 2005 from today to tomorrow. The returned order id then gets a
        // trade id and a pay sign, and the server confirms both the payment and the room order
        // before friends_yz is opened.
        String order = post("api/psbs/order/create", "{\"roomOrder\":{\"userId\":\"1002\",\"postRoomId\":2005,\"liveStartDate\":\"" + day(0)
                + "\",\"liveEndDate\":\"" + day(1) + "\",\"contactPerson\":\"阿花\",\"contactPhone\":\"13800000002\"},"
                + "\"liveInfoOrderList\":[{\"name\":\"李阿花\",\"idCard\":\"530101199501011234\"}]}").get("data").getAsString();
        String trade = api("api/psbs/order/re/payment?orderId=" + order + "&userId=1002").get("data").getAsString();
        api("api/psbs/order/pay/sign?tradeId=" + trade + "&payType=1");
        assertTrue(server.confirmPayment(trade));
        assertTrue(server.confirmRoomOrder(order));
        click(search, R.id.friends_yz);
        YzListActivity now = next(YzListActivity.class);
        RecyclerView nowRows = now.findViewById(R.id.recycler_view);
        waitFor("the hostels friends stay in now", () -> rows(nowRows) == 1);
        assertEquals("苍山景观双床房", title(nowRows, 0));
        assertEquals("您的好友所在的驿栈", text(holder(nowRows, 0), R.id.tv_tag));
        clickRow(nowRows, 0);
        // A row in the friends list opens the detail screen with the room id passed as a String
        // extra, not as a number.
        assertEquals("2005", next(YzDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * Starts from the detail of hot row 0 and checks its fixed text, then opens each linked
     * screen: reviews, custom projects, photo zoom, map, dialer, collect and uncollect, coupons
     * and share.
     */
    @Test
    public void roomDetailWithReviewsProjectsMediaMapCouponsCollectAndCall() {
        YzDetailActivity detail = openDetail();
        assertEquals("洱海驿站", text(detail, R.id.postName));
        assertEquals("1条评论", text(detail, R.id.tv_comment_num));
        assertEquals("小院很安静，推窗就是苍山，老板人很好。", text(detail, R.id.tv_comment));
        assertEquals("●允许携带宠物", text(detail, R.id.mattersInfo));
        assertEquals("¥328.00", text(detail, R.id.tv_member_price));
        // Fixed counts of 5 rows in the ss list and 4 rows in the kffw list.
        assertEquals(5, rows(detail.findViewById(R.id.ss)));
        assertEquals(4, rows(detail.findViewById(R.id.kffw)));

        click(detail, R.id.layout_more_comment);
        EvaluationYzListActivity reviews = next(EvaluationYzListActivity.class);
        RecyclerView reviewRows = reviews.findViewById(R.id.recycler_view);
        waitFor("the reviews", () -> rows(reviewRows) == 1);
        assertEquals("小院很安静，推窗就是苍山，老板人很好。", text(holder(reviewRows, 0), R.id.tv_comment));

        click(detail, R.id.go_custom);
        CustomProjectActivity projects = next(CustomProjectActivity.class);
        RecyclerView projectRows = projects.findViewById(R.id.recycler_view);
        waitFor("the custom projects", () -> rows(projectRows) == 1);
        clickRow(projectRows, 0);
        click(projects, R.id.tv_confirm);
        assertEquals("商品添加成功", toast());

        // The banner's first child is a RecyclerView. It is laid out so that the holder at
        // position 0 exists before it is tapped.
        RecyclerView banner = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.vp_banner)).getChildAt(0);
        layout(banner);
        banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageZoomActivity zoom = next(ImageZoomActivity.class);
        assertEquals("1/3", text(zoom, R.id.zoom_indicator));

        click(detail, R.id.tv_position);
        assertEquals("洱海白族小院", text(next(MapActivity.class), R.id.tv_map_title));

        click(detail, R.id.layout_contact);
        login(VIP_PHONE);
        click(detail, R.id.layout_contact);
        // The dialer intent can come only after a reply. It must be ACTION_DIAL with the inn's
        // tel: URI.
        waitFor("the dialer", () -> {
            Intent dial = nextIntent();
            return dial != null && Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:08722600009".equals(dial.getDataString());
        });

        // One tap on iv_like collects the room and a second tap uncollects it. The server count
        // for user 1001 goes from 1 back to 0.
        click(detail, R.id.iv_like);
        waitFor("the room collected", () -> "添加收藏成功".equals(toast()));
        assertEquals(1, api("api/psbs/user/collection/room?userId=1001").getAsJsonArray("data").size());
        click(detail, R.id.iv_like);
        waitFor("the room no longer collected", () -> "取消收藏".equals(toast()));
        assertEquals(0, api("api/psbs/user/collection/room?userId=1001").getAsJsonArray("data").size());

        click(detail, R.id.go_ticket);
        ObtainCouponActivity coupons = next(ObtainCouponActivity.class);
        RecyclerView couponRows = coupons.findViewById(R.id.recycle_view);
        waitFor("the inn's room coupons", () -> rows(couponRows) == 2);
        clickRow(couponRows, 0, R.id.tv_obtain);
        waitFor("the coupon claimed", () -> "领取成功".equals(toast()));
        // A claimed coupon appears server-side under merchant 100009 with bizType 0.
        assertEquals(1, api("api/psbs/coupon/order/user/list?userId=1001&merchantId=100009&bizType=0").getAsJsonArray("data").size());

        click(detail, R.id.iv_share);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.layout_qq);
        assertEquals("分享失败", toast());
    }

    /**
     * The first tap on the add-friend button is made logged out. After logging in as a different
     * phone number, the same row shows the pending label and hides its add button as INVISIBLE.
     */
    @Test
    public void addAReviewerAsAFriend() {
        click(openDetail(), R.id.layout_more_comment);
        RecyclerView reviews = next(EvaluationYzListActivity.class).findViewById(R.id.recycler_view);
        waitFor("the reviews", () -> rows(reviews) == 1);
        clickRow(reviews, 0, R.id.ll_add_friend);
        login("13800000004");
        clickRow(reviews, 0, R.id.ll_add_friend);
        waitFor("the request shown", () -> "等待确认".equals(text(holder(reviews, 0), R.id.tv_friend)));
        assertEquals(View.INVISIBLE, holder(reviews, 0).findViewById(R.id.ll_add_friend).getVisibility());
    }

    /**
     * Books the hot row 1 room with a project, dates, a traveller, a contact and a coupon. It
     * checks the shown total at each step and then the order stored on the server.
     */
    @Test
    public void bookARoomWithDatesTravellerContactProjectAndCoupon() {
        YzDetailActivity detail = openDetail(1, "东湖湖景大床房");
        RecyclerView projects = detail.findViewById(R.id.diy_service);
        waitFor("the room's projects", () -> rows(projects) == 2);
        // Adding the room's first project puts 50 into the totals below, alongside the nightly
        // prices.
        clickRow(projects, 0, R.id.layout_buy);
        assertEquals("商品添加成功", toast());
        click(detail, R.id.order);
        login(VIP_PHONE);
        click(detail, R.id.order);
        DoOrderActivity book = next(DoOrderActivity.class);
        View form = layout(book.findViewById(R.id.recycler_view));
        waitFor("the emergency contact and the price", () -> "驿妈妈".equals(text(form, R.id.tv_em_contact_name)) && total(book).startsWith("¥"));

        click(form, R.id.layout_choose_date);
        CalendarRangeActivity calendar = next(CalendarRangeActivity.class);
        pickDay(calendar, 2);
        pickDay(calendar, 4);
        click(calendar, R.id.confirm);
        returnTo(book, calendar);
        assertEquals("共2晚", text(form, R.id.tv_total_days));
        // Room 2001's member prices for the nights today+2 and today+3 are summed the way the
        // server sums them. If both were 328, nights would be 656 and the total ¥706.00.
        double nights = nights(this, 2001, 2, 4, "memberPrice");
        String rooms = money(nights + 50);
        waitFor("the price of two nights and the project", () -> total(book).equals(rooms));

        addTraveller(book);
        type(book, R.id.et_contact_name, "小驿");
        type(book, R.id.et_contact_number, "13800000001");

        click(form, R.id.rl_coupon);
        SelectCouponActivity coupons = next(SelectCouponActivity.class);
        RecyclerView couponRows = coupons.findViewById(R.id.recycler_view);
        waitFor("the usable coupons", () -> rows(couponRows) == 1);
        clickRow(couponRows, 0);
        // The chosen coupon takes 30 off, so the total becomes nights + 50 − 30.
        String total = money(nights + 50 - 30);
        assertEquals(total, total(book));

        click(book, R.id.tv_detail);
        RecyclerView lines = popupList();
        // The price detail popup is checked to list 6 lines.
        assertEquals(6, lines.getAdapter().getItemCount());

        click(book, R.id.tv_submit);
        PayOrderActivity pay = nextAfterReply(PayOrderActivity.class);
        // The payment screen and the stored order both carry nights + 20, which is the same value
        // as nights + 50 − 30.
        assertEquals(nights + 20, pay.getIntent().getDoubleExtra("totalAmount", 0), 0.001);
        JsonObject order = api("api/psbs/order/query/detail?orderId=" + pay.getIntent().getStringExtra("id")).getAsJsonObject("data");
        assertEquals(nights + 20, order.getAsJsonObject("liveInfo").get("totalPrice").getAsDouble(), 0.001);
        assertEquals(0, order.getAsJsonObject("liveInfo").get("status").getAsInt());
        assertEquals("驿妈妈", order.getAsJsonObject("liveInfo").get("emergencyContactPerson").getAsString());
        assertEquals("王小驿", order.getAsJsonArray("livePersonInfo").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("环湖骑行", order.getAsJsonArray("custom").get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * Opens the inn from a room's detail and checks its counts and media. It then claims a
     * members-only coupon and walks the three tabs of YzRoomListActivity in the order reviews,
     * goods, rooms.
     */
    @Test
    public void innPageWithItsRoomsGoodsReviewsCouponsAndMedia() {
        YzDetailActivity detail = openDetail();
        click(detail, R.id.yz_info);
        YzManageDetailActivity inn = next(YzManageDetailActivity.class);
        waitFor("the inn", () -> "洱海驿站".equals(text(inn, R.id.postName)));
        assertEquals("房源（2）", text(inn, R.id.tv_room));
        assertEquals("商品（2）", text(inn, R.id.tv_prod));
        assertEquals("点评（1）", text(inn, R.id.tv_eva));
        assertEquals("2张", text(inn, R.id.couponNum));

        RecyclerView media = inn.findViewById(R.id.recycler_view);
        assertEquals(2, rows(media));
        clickRow(media, 0);
        // Media row 0 opens the zoom screen with a single image. Row 1 opens the video screen with
        // the inn's mp4 URL.
        assertEquals(1, next(ImageZoomActivity.class).getIntent().getStringArrayListExtra("imageList").size());
        clickRow(media, 1);
        VideoActivity video = next(VideoActivity.class);
        assertTrue(video.getIntent().getStringExtra("url").endsWith("/static/video/inn_100009.mp4"));

        click(inn, R.id.ticket);
        TicketListActivity tickets = next(TicketListActivity.class);
        RecyclerView ticketRows = tickets.findViewById(R.id.recycler_view);
        waitFor("the inn's coupons", () -> rows(ticketRows) == 2);
        assertEquals("会员专享住宿券", text(holder(ticketRows, 0), R.id.name));
        clickRow(ticketRows, 0, R.id.tv_obtain);
        login(VIP_PHONE);
        clickRow(ticketRows, 0, R.id.tv_obtain);
        waitFor("the members-only coupon claimed", () -> "领取成功".equals(toast()));
        assertEquals(1, api("api/psbs/coupon/order/user/list?userId=1001&merchantId=100009&bizType=0").getAsJsonArray("data").size());

        click(inn, R.id.tv_eva);
        YzRoomListActivity tabs = next(YzRoomListActivity.class);
        ViewPager pager = tabs.findViewById(R.id.work_viewpager);
        // Opening from tv_eva selects pager page 2, the reviews tab.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView reviews = fragmentList(tabs, EvaluationListFragment.class);
        waitFor("the inn's reviews", () -> rows(reviews) == 1);
        assertEquals("服务周到，下次还来。", text(holder(reviews, 0), R.id.tv_comment));

        pager.setCurrentItem(1);
        RecyclerView goods = fragmentList(tabs, YzShopFragment.class);
        waitFor("the inn's goods", () -> rows(goods) == 2);
        clickRow(goods, 0);
        // A goods row starts an intent carrying merchantId 100009, which is only peeked at here,
        // not opened.
        assertEquals("100009", nextIntent().getStringExtra("merchantId"));

        pager.setCurrentItem(0);
        RecyclerView rooms = fragmentList(tabs, HouseListFragment.class);
        waitFor("the inn's rooms", () -> rows(rooms) == 2);
        clickRow(rooms, 1, R.id.iv_collect);
        waitFor("the room collected", () -> "添加收藏成功".equals(toast()));
        clickRow(rooms, 1);
        assertEquals("2005", next(YzDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * Submits the booking form after each missing field in turn and checks each refusal toast. It
     * then adds the same traveller twice, and the second add is refused and leaves one traveller
     * row.
     */
    @Test
    public void bookingFormRefusesMissingContactBadPhoneAndMissingOrRepeatedTraveller() {
        DoOrderActivity book = bookAs(VIP_PHONE, openDetail());
        View form = layout(book.findViewById(R.id.recycler_view));
        waitFor("the default contact", () -> !text(book, R.id.tv_em_contact_name).isEmpty());
        click(book, R.id.tv_submit);
        assertEquals("请输入联系人", toast());
        type(book, R.id.et_contact_name, "小驿");
        click(book, R.id.tv_submit);
        assertEquals("请输入电话号码", toast());
        type(book, R.id.et_contact_number, "1380000");
        click(book, R.id.tv_submit);
        assertEquals("电话号码无效", toast());
        type(book, R.id.et_contact_number, "13800000001");
        click(book, R.id.tv_submit);
        assertEquals("请添加入住人", toast());
        addTraveller(book);
        addTraveller(book);
        assertEquals("您已添加此入住人信息", toast());
        assertEquals(1, rows(form.findViewById(R.id.custome_name)));
        // The refused submits leave the order list of user 1001 at a single entry.
        assertEquals(1, api("api/psbs/order/query/list?userId=1001&orderType=1").getAsJsonArray("data").size());
    }

    @Test
    public void aFullyBookedRoomIsNotOpened() {
        // Two API orders on room 2002 for today to tomorrow, made by user 1002, come before the
        // search. After that, the room at result row 1 must refuse to open.
        for (int i = 0; i < 2; i++) {
            post("api/psbs/order/create", "{\"roomOrder\":{\"userId\":\"1002\",\"postRoomId\":2002,\"liveStartDate\":\"" + day(0)
                    + "\",\"liveEndDate\":\"" + day(1) + "\",\"contactPerson\":\"阿花\",\"contactPhone\":\"13800000002\"},"
                    + "\"liveInfoOrderList\":[{\"name\":\"李阿花\",\"idCard\":\"530101199501011234\"}]}");
        }
        OrderYzActivity search = openSearch();
        click(search, R.id.go);
        OrderYzListActivity list = next(OrderYzListActivity.class);
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        waitFor("the rooms of 武汉", () -> rows(rooms) == 2);
        assertEquals("东湖亲子家庭套房", title(rooms, 1));
        clickRow(rooms, 1);
        assertEquals("房间已被预订完，换一家试试！", toast());
        // The refused row starts no screen, while row 0 still opens its detail.
        assertEquals(null, nextIntent());
        clickRow(rooms, 0);
        next(YzDetailActivity.class);
    }

    @Test
    public void aTravellerWithoutMembershipPaysTheMarketPrice() {
        DoOrderActivity book = bookAs(PLAIN_PHONE, openDetail());
        // A plain-phone login pays the sum of room 2004's unMemberPrice for one night, today to
        // tomorrow.
        assertEquals(money(nights(this, 2004, 0, 1, "unMemberPrice")), total(book));
    }

    @Test
    public void aCouponIsRefusedBelowItsLowerLimit() {
        // Coupon 4004 is claimed for user 1001 through the API before booking, so it is the one
        // usable coupon listed.
        api("api/psbs/coupon/user/receive?couponId=4004&userId=1001");
        DoOrderActivity book = bookAs(VIP_PHONE, openDetail(3, "苍山景观双床房"));
        String before = total(book);
        click(layout(book.findViewById(R.id.recycler_view)), R.id.rl_coupon);
        SelectCouponActivity coupons = next(SelectCouponActivity.class);
        RecyclerView couponRows = coupons.findViewById(R.id.recycler_view);
        waitFor("the usable coupons", () -> rows(couponRows) == 1);
        clickRow(couponRows, 0);
        assertEquals("订单满300.00元才可使用", toast());
        // After the refusal the coupon screen stays open and the booking total is unchanged.
        assertTrue(!coupons.isFinishing());
        assertEquals(before, total(book));
    }

    // ---- helpers ----

    /** Whether the screen's list field (a filter column's options, which its own reply fills) has items. */
    private static boolean filled(Activity a, String field) {
        // getDeclaredField looks only at the activity's own class, not its superclasses. Any
        // reflection failure becomes an AssertionError so the test fails there.
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return !((java.util.List<?>) f.get(a)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Robolectric's shadow application keeps the most recently shown PopupWindow. Its content view
     * is the open filter or detail panel.
     */
    static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The list of options in the filter panel that is open. */
    static RecyclerView popupList() {
        // The one-element array lets the lambda store its match. The last RecyclerView reached in
        // depth-first order is returned, or null if none is found.
        RecyclerView[] rv = new RecyclerView[1];
        find(layout(latestPopup()), v -> {
            if (v instanceof RecyclerView) rv[0] = (RecyclerView) v;
        });
        return rv[0];
    }

    /**
     * Every search test starts at MainActivity and reaches the search screen through go_yz.
     */
    static OrderYzActivity openSearch() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.go_yz);
        return next(OrderYzActivity.class);
    }

    /**
     * The default is hot row 0, titled 洱海白族小院.
     */
    static YzDetailActivity openDetail() {
        return openDetail(0, "洱海白族小院");
    }

    /** Home → 订驿栈 → a hot room, loaded. */
    static YzDetailActivity openDetail(int hotRow, String title) {
        OrderYzActivity search = openSearch();
        RecyclerView hot = search.findViewById(R.id.recycle_view);
        waitFor("the hot rooms", () -> rows(hot) == 4);
        clickRow(hot, hotRow);
        YzDetailActivity detail = next(YzDetailActivity.class);
        // The whole decor view is searched because more than one view can carry R.id.title. The
        // wait ends only when one of them shows the expected title.
        waitFor("the room", () -> shows(detail.getWindow().getDecorView(), R.id.title, title));
        return detail;
    }

    /** The screen the app starts once a reply has come. */
    static <T extends Activity> T nextAfterReply(Class<T> cls) {
        // peekNextStartedActivity leaves the intent in Robolectric's queue, so next(cls) can still
        // take it after the wait.
        waitFor("the " + cls.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(cls);
    }

    /** Logs in from the room's 预订 and opens the booking form with its prices loaded. */
    static DoOrderActivity bookAs(String phone, YzDetailActivity detail) {
        // The first tap is made logged out. Logging in and tapping again leads on to
        // DoOrderActivity.
        click(detail, R.id.order);
        login(phone);
        click(detail, R.id.order);
        DoOrderActivity book = next(DoOrderActivity.class);
        // The total only starts with ¥ once the prices have loaded, and every caller relies on
        // that.
        waitFor("the price", () -> total(book).startsWith("¥"));
        return book;
    }

    /** Picks the user's (only) traveller for the booking. */
    static void addTraveller(DoOrderActivity book) {
        View names = layout(book.findViewById(R.id.custome_name));
        ((ViewGroup) ((ViewGroup) names).getChildAt(0)).getChildAt(0).performClick();
        ConservationCustomeActivity travellers = next(ConservationCustomeActivity.class);
        RecyclerView people = travellers.findViewById(R.id.recycler_view);
        waitFor("the travellers", () -> rows(people) == 1);
        clickRow(people, 0);
        // Choosing a traveller finishes the picker, and this line checks that.
        assertTrue(travellers.isFinishing());
    }

    static Object item(RecyclerView rv, int position) {
        // getData holds the data items only, so the position here takes no header offset, unlike
        // holder.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(position);
    }

    static String title(RecyclerView rv, int position) {
        return text(holder(rv, position), R.id.title);
    }

    /** The row view of a data position (after the adapter's headers), laid out. */
    static View holder(RecyclerView rv, int position) {
        layout(rv);
        // Header views occupy the first adapter positions. With one header, data position 0 is
        // adapter position 1.
        int p = position + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** Lays a view out on a tall screen so that all its rows exist. */
    static View layout(View v) {
        // A fixed 1080 wide by 20000 tall measure makes a RecyclerView bind far more rows than a
        // phone screen would, so row lookups do not miss off-screen rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
        return v;
    }

    static void clickRow(RecyclerView rv, int position) {
        holder(rv, position).performClick();
        // The condition is true from the start, so this waitFor ends at its first check once the
        // click has been made. clickRow(…, true), returnTo and fragmentList use the same call.
        waitFor("the click", () -> true);
    }

    /** Clicks a plain (headerless) list's row. */
    static void clickRow(RecyclerView rv, int position, boolean plain) {
        // The plain flag only selects this overload and its value is never read. Positions are
        // used as adapter positions with no header offset.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor("the click", () -> true);
    }

    static void clickRow(RecyclerView rv, int position, int id) {
        // Clicks the child with this id inside the row, such as a collect or obtain button, rather
        // than the row itself.
        click(holder(rv, position), id);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnTo(Activity caller, Activity done) {
        // The finished screen must have called finish before its result is handed back.
        assertTrue(done.isFinishing());
        // Robolectric's receiveResult calls the caller's onActivityResult with the done screen's
        // starting intent, result code and result intent.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        waitFor("the result", () -> true);
    }

    /** The order total at the bottom of the booking screen (the project rows show prices too). */
    static String total(Activity book) {
        // The last tv_price reached in depth-first order wins. This relies on the order total
        // coming after the project rows in the view tree.
        String[] last = new String[1];
        find(book.getWindow().getDecorView(), v -> {
            if (v.getId() == R.id.tv_price) last[0] = ((TextView) v).getText().toString();
        });
        return last[0];
    }

    /** The room's price (memberPrice or unMemberPrice) for the nights from today+from to today+to, as the server counts it. */
    static double nights(AppTestBase t, int room, int from, int to, String price) {
        double sum = 0;
        // The day list runs from day(from) to day(to), and the chosen price field of each entry is
        // summed. Two entries priced 328 each sum to 656.
        for (JsonElement n : t.api("api/psbs/post/room/month/day/list?postRoomId=" + room + "&startDate=" + day(from) + "&endDate=" + day(to)).getAsJsonArray("data")) {
            sum += n.getAsJsonObject().get(price).getAsDouble();
        }
        return sum;
    }

    static String money(double amount) {
        // %.2f uses the default locale. For example, 706.0 becomes ¥706.00.
        return "¥" + String.format("%.2f", amount);
    }

    /** yyyy-MM-dd of today plus some days. */
    static String day(int plus) {
        // The 24L makes the product long, so large offsets do not overflow int. For example,
        // plus=2 adds 172,800,000 ms. The result is formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 24L * 3600 * 1000));
    }

    /** Taps the day (today plus some days) in the calendar screen, turning to the next month if needed. */
    static void pickDay(Activity calendarScreen, int plus) {
        // The loop looks at most twice: first the month shown, then the month after one tap on the
        // › arrow. A day further ahead ends in the AssertionError.
        String want = day(plus);
        View cal = calendarScreen.findViewById(R.id.calendarView);
        for (int turn = 0; turn < 2; turn++) {
            TextView[] hit = new TextView[1];
            TextView[] next = new TextView[1];
            find(cal, v -> {
                if (v.getTag() instanceof Calendar) {
                    Calendar c = (Calendar) v.getTag();
                    // The tag's year, month and day are formatted as yyyy-MM-dd and compared with
                    // day(plus). This treats getMonth as a 1-based month.
                    if (String.format("%d-%02d-%02d", c.getYear(), c.getMonth(), c.getDay()).equals(want)) hit[0] = (TextView) v;
                } else if (v instanceof TextView && "›".contentEquals(((TextView) v).getText())) {
                    next[0] = (TextView) v;
                }
            });
            if (hit[0] != null) {
                hit[0].performClick();
                return;
            }
            next[0].performClick();
        }
        throw new AssertionError("no day " + want);
    }

    /** The list of the tab's fragment of this kind, once shown. */
    static RecyclerView fragmentList(AppCompatActivity a, Class<?> kind) {
        waitFor("the tab", () -> true);
        // The first fragment that is an instance of kind supplies its recycler_view. If none is
        // found, the AssertionError names the class.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Whether one of the views with this id shows the text (the video player has a "title" too). */
    static boolean shows(View root, int id, String text) {
        boolean[] hit = new boolean[1];
        // The |= keeps the flag true once any view with the id shows the text. The TextView cast
        // applies only when the id matches.
        find(root, v -> hit[0] |= v.getId() == id && text.equals(((TextView) v).getText().toString()));
        return hit[0];
    }

    /**
     * Walks the view tree depth-first, visiting each view before its children, with children in
     * index order. The total and popupList helpers depend on this order.
     */
    static void find(View v, Consumer<View> each) {
        each.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), each);
        }
    }

}
