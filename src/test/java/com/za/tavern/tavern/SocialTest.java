/*
 * Drives the friends, fans, invitation, message and search screens under Robolectric through
 * CircleSteps helpers, checking both the rows shown and, through get(), what the server stores
 * after each action. Most tests enter a screen from the mine page via mine(phone, id), then find
 * rows by their text with rowWith() and count them with rows(). Some tests seed data first through
 * post(), such as a friend request, so that the UI has something to act on. Two local helpers
 * support the flows: enter() submits a search word with the Enter key, and share() keeps tapping a
 * share button until a failure toast appears.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.za.tavern.tavern.user.activity.FriendsDetailActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.MyFansEmptyActivity;
import com.za.tavern.tavern.user.activity.MyFansListActivity;
import com.za.tavern.tavern.user.activity.MyFriendsEmptyActivity;
import com.za.tavern.tavern.user.activity.MyFriendsListActivity;
import com.za.tavern.tavern.user.activity.NVipCenterActivity;
import com.za.tavern.tavern.user.activity.NewsDetailActivity;
import com.za.tavern.tavern.user.activity.NewsDetailThreeActivity;
import com.za.tavern.tavern.user.activity.NewsListActivity;
import com.za.tavern.tavern.user.activity.RecommendActivity;
import com.za.tavern.tavern.user.activity.SearchListActivity;
import com.za.tavern.tavern.user.activity.SearchMoreActivity;
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Friends, fans, invitations, messages and search. */
public class SocialTest extends CircleSteps {

    @Test
    public void myFriendsNudgesAndFriendDetail() {
        // The VIP user has two friends; nudging one who is not a VIP is meant to reach that friend
        // as a message.
        click(mine(VIP_PHONE, R.id.my_friends), R.id.my_friends);
        MyFriendsListActivity friends = next(MyFriendsListActivity.class);
        View root = friends.getWindow().getDecorView();
        RecyclerView all = tab(root, 0);
        assertEquals(2, rows(all));
        View walker = rowWith(all, R.id.name, "路人甲");
        assertEquals("推荐", text(walker, R.id.tv_vip_status));
        // Nudging a single friend changes that row's label from 推荐 to 已推荐 once the server has
        // answered.
        click(walker, R.id.tv_vip_status);
        waitFor("the nudge", () -> "已推荐".equals(text(rowWith(all, R.id.name, "路人甲"), R.id.tv_vip_status)));
        // After the nudge, the friends tab at position 3 lists one friend.
        assertEquals(1, rows(tab(root, 3)));
        // User 1004 is the nudged friend, and the nudge arrives as a type-2 message.
        assertTrue(get("api/psbs/message/type/all?userId=1004&type=2").contains("小驿推荐您开通"));
        // The top-right button nudges all friends after a confirmation dialog.
        click(friends, R.id.topbar_right_text_button);
        confirm();
        waitFor("the nudge to all", () -> "推荐成功".equals(toast()));
        // The tab is looked up again for the checks that follow the nudge to all.
        RecyclerView again = tab(root, 0);
        waitFor("the list again", () -> "已推荐".equals(text(rowWith(again, R.id.name, "背包客阿花"), R.id.tv_vip_status)));
        rowWith(again, R.id.name, "背包客阿花").performClick();
        FriendsDetailActivity detail = next(FriendsDetailActivity.class);
        waitFor("the friend", () -> "背包客阿花".equals(text(detail, R.id.tv_name)));
        assertEquals("女", text(detail, R.id.tv_sex));
        RecyclerView notes = detail.findViewById(R.id.recycler_view);
        waitFor("the friend's notes", () -> rows(notes) == 1);
        rowWith(notes, R.id.title, "大理慢生活").performClick();
        // Tapping a travel note on the friend page opens it with its travelId.
        assertEquals("7002", next(StarsDetailActivity.class).getIntent().getStringExtra("travelId"));
    }

    private static void enter(android.app.Activity a, String keyword) {
        // Sends only an ACTION_DOWN Enter event, then idles the main looper so that work posted by
        // the key handler runs before returning.
        EditText search = a.findViewById(R.id.et_search);
        search.setText(keyword);
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void myFansAndSearch() {
        click(mine(VIP_PHONE, R.id.my_fans), R.id.my_fans);
        MyFansListActivity fans = next(MyFansListActivity.class);
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        waitFor("my fans", () -> rows(list) == 1);
        // The single fan is a VIP, and their row shows that status.
        assertEquals("VIP", text(rowWith(list, R.id.name, "东湖老板"), R.id.tv_vip_status));
        enter(fans, "路人");
        // A name fragment that matches no fan empties the list.
        waitFor("no match", () -> rows(list) == 0);
        enter(fans, "1380000000");
        // Search also matches on phone number, so this digit string finds the one fan again.
        waitFor("a match by phone", () -> rows(list) == 1);
    }

    @Test
    public void inviteAndRecommendEndsAtTheShareService() {
        // The merchant's invitation screens are checked only up to the share service, which fails
        // under test.
        View mine = mine(MERCHANT_PHONE, R.id.recommend);
        click(mine, R.id.recommend);
        RecommendActivity recommend = next(RecommendActivity.class);
        waitFor("the offer", () -> "邀请好友，一起住驿站".equals(text(recommend, R.id.tv_recommend_title)));
        click(recommend, R.id.layout_wechat);
        assertTrue(toast(), toast().startsWith("分享失败"));
        click(mine, R.id.my_friends);
        // With no friends or fans, the empty screens offer sharing instead.
        share(next(MyFriendsEmptyActivity.class), R.id.layout_wechat_zone);
        click(mine, R.id.my_fans);
        share(next(MyFansEmptyActivity.class), R.id.layout_weibo);
    }

    /** A share tapped before the invitation link has arrived asks for it again; once it is there, the tap reaches the share service. */
    private static void share(android.app.Activity a, int id) {
        // Clearing earlier toasts keeps an old failure message from ending the wait too early.
        ShadowToast.reset();
        waitFor("the share service", () -> {
            // The tap sits inside the waited condition, so every check taps again until a toast
            // starting with 失败 appears.
            click(a, id);
            return toast() != null && toast().startsWith("失败");
        });
    }

    @Test
    public void messagesAcceptAFriendAndAVipRecommendation() {
        // Seeds a friend request from user 1004 to user 1002 before the plain user logs in.
        post("api/psbs/life/circle/add/friend", "{\"userId\":\"1004\",\"friendUserId\":\"1002\"}");
        click(mine(PLAIN_PHONE, R.id.news_more), R.id.news_more);
        NewsListActivity news = next(NewsListActivity.class);
        // Each message category shows an unread count; the friend and reward categories each hold
        // 1.
        waitFor("the counts", () -> "1".equals(text(news, R.id.tv_msg_friend)));
        assertEquals("1", text(news, R.id.tv_msg_reward));
        click(news, R.id.rl_news_friend);
        NewsDetailActivity requests = next(NewsDetailActivity.class);
        RecyclerView list = requests.findViewById(R.id.recycler_view);
        waitFor("the request", () -> rows(list) == 1);
        rowWith(list, R.id.tv_news_info, "路人甲请求添加您为好友").performClick();
        NewsDetailThreeActivity request = next(NewsDetailThreeActivity.class);
        waitFor("the request detail", () -> "同意".equals(text(request, R.id.tv_detail_opera)));
        click(request, R.id.tv_detail_opera);
        // Accepting turns the button text from 同意 to 已是好友.
        waitFor("the acceptance", () -> "已是好友".equals(text(request, R.id.tv_detail_opera)));
        // The acceptance is then checked on the server: user 1002's friends include the requester,
        // and user 1004 has a type-1 message whose type field is 17.
        assertTrue(get("api/psbs/user/query/friend?userId=1002").contains("路人甲"));
        assertTrue(get("api/psbs/message/type/all?userId=1004&type=1").contains("\"type\":17"));

        click(news, R.id.rl_news_reward);
        NewsDetailActivity rewards = next(NewsDetailActivity.class);
        RecyclerView list2 = rewards.findViewById(R.id.recycler_view);
        waitFor("the recommendation", () -> rows(list2) == 1);
        // Opening the recommendation binds the referral right away, and the server marks the
        // message with handlerStatus 1.
        list2.getChildAt(0).performClick();
        NewsDetailThreeActivity vip = next(NewsDetailThreeActivity.class);
        waitFor("the referral binding", () -> "绑定成功".equals(toast()));
        assertTrue(get("api/psbs/message/type/all?userId=1002&type=2").contains("\"handlerStatus\":1"));
        assertEquals("开通会员", text(vip, R.id.tv_detail_opera));
        // The button of the recommendation detail leads to the VIP centre.
        click(vip, R.id.tv_detail_opera);
        next(NVipCenterActivity.class);
    }

    @Test
    public void searchEverything() {
        MainActivity main = open(MainActivity.class);
        click(starTab(main).getView(), R.id.tv_search);
        SearchListActivity search = next(SearchListActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("东湖");
        // The search runs on the editor's search action, not on each text change.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView notes = search.findViewById(R.id.fx_recycler_view);
        waitFor("the results", () -> rows(notes) == 1);
        // The word matches one note, one inn and two rooms; with two rooms the "more" link stays
        // hidden.
        assertEquals(1, rows(search.findViewById(R.id.yz_recycler_view)));
        assertEquals(2, rows(search.findViewById(R.id.fy_recycler_view)));
        assertEquals(View.GONE, search.findViewById(R.id.fy_recycler_more).getVisibility());
        rowWith(notes, R.id.title, "东湖骑行一日").performClick();
        assertEquals("7001", next(StarsDetailActivity.class).getIntent().getStringExtra("travelId"));

        box.setText("房");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The word 房 matches more rooms than the short list shows, so the "more" link appears.
        waitFor("more rooms", () -> search.findViewById(R.id.fy_recycler_more).getVisibility() == View.VISIBLE);
        click(search, R.id.fy_recycler_more);
        SearchMoreActivity more = next(SearchMoreActivity.class);
        RecyclerView rooms = more.findViewById(R.id.search_more);
        // The full list holds three rooms.
        waitFor("all rooms", () -> rows(rooms) == 3);
        rowWith(rooms, R.id.title, "苍山景观双床房").performClick();
        assertEquals("2005", next(YzDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void nudgesSkipVipFriendsAndAreRefusedWhenNoFriendIsLeft() {
        click(mine(PLAIN_PHONE, R.id.my_friends), R.id.my_friends);
        MyFriendsListActivity friends = next(MyFriendsListActivity.class);
        RecyclerView all = tab(friends.getWindow().getDecorView(), 0);
        // The plain user's only friend, as the refusal below requires, is the VIP, whose row shows
        // VIP instead of a nudge button.
        View vip = rowWith(all, R.id.name, "小驿");
        assertEquals("VIP", text(vip, R.id.tv_vip_status));
        // Tapping that label sends no nudge; user 1001 gets no nudge message, as the final check
        // shows.
        click(vip, R.id.tv_vip_status);
        click(friends, R.id.topbar_right_text_button);
        confirm();
        // The nudge-to-all is refused with a toast because no friend can be nudged.
        waitFor("the refusal", () -> "没有可推荐的好友".equals(toast()));
        assertFalse(get("api/psbs/message/type/all?userId=1001&type=2").contains("推荐您开通"));
    }

    @Test
    public void searchNeedsAWordAndSaysWhenNothingMatches() {
        click(starTab(open(MainActivity.class)).getView(), R.id.tv_search);
        SearchListActivity search = next(SearchListActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        // An empty box is refused with a toast and no request.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", toast());
        box.setText("火星");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no results shows the no-data layout and hides the notes section title.
        waitFor("the empty result", () -> search.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.fx_recycler_title).getVisibility());
    }
}
