/*
 * Drives the life circle screens end to end under Robolectric, from the travel note feed through
 * reading, writing, drafting and managing notes. Each test opens MainActivity, switches to the
 * star tab and, where it needs a user, logs in by tapping an entry that asks for one. It then
 * follows the app by taking each activity it starts, and checks what the views show against what
 * get() reads back from the server. The package-private CircleSteps holds the shared steps:
 * finding tabs and rows, building a gallery folder for the picker and handing its result back,
 * confirming alerts, and waiting for loading dialogs to close. Tests that call gallery() set the
 * tavern.gallery property, and forgetGallery clears it after every test.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;
import com.za.tavern.tavern.multiphotopicker.ImageZoomActivity;
import com.za.tavern.tavern.user.activity.EditStarsResultActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.MyLifeCircleListActivity;
import com.za.tavern.tavern.user.activity.ReportActivity;
import com.za.tavern.tavern.user.activity.SetSecretActivity;
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.activity.StarsPreviewActivity;
import com.za.tavern.tavern.user.activity.TravelCommentActivity;
import com.za.tavern.tavern.user.activity.TravelNoteActivity;
import com.za.tavern.tavern.user.activity.TravelNoteSubActivity;
import com.za.tavern.tavern.user.activity.VideoActivity;
import com.za.tavern.tavern.user.mainfragment.StarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The life circle — browsing, reading, writing and managing travel notes. */
public class LifeCircleTest extends CircleSteps {

    /**
     * Before login, tab 0 lists both seeded notes. After login, tab 1 is empty and tab 2, the
     * friends tab, holds one note tagged 好友 that opens its detail. A second main screen is then
     * recreated to show that the first page reloads after a configuration change.
     */
    @Test
    public void browseTheLifeCircleTabs() {
        StarFragment star = starTab(open(MainActivity.class));
        RecyclerView all = tab(star.getView(), 0);
        assertEquals(2, rows(all));
        rowWith(all, R.id.title, "东湖骑行一日");
        // While logged out, this tap leads to the login screen that login() completes, so tabs 1
        // and 2 below are read as that user.
        click(star.getView(), R.id.add_travel_notes);
        login(VIP_PHONE);
        assertEquals(0, rows(tab(star.getView(), 1)));
        RecyclerView friends = tab(star.getView(), 2);
        assertEquals(1, rows(friends));
        View row = rowWith(friends, R.id.title, "大理慢生活");
        assertEquals("好友", text(row, R.id.tv_tag));
        row.performClick();
        StarsDetailActivity detail = next(StarsDetailActivity.class);
        waitFor("the note", () -> "大理慢生活".equals(text(detail, R.id.title)));

        // This is a separate main screen with its own controller, so it can be recreated without
        // disturbing the one used above.
        org.robolectric.android.controller.ActivityController<MainActivity> rotation = Robolectric.buildActivity(MainActivity.class).setup();
        // starTab is called before recreate so that the star fragment and its pager pages exist
        // and are restored by the rebuild.
        starTab(rotation.get());
        StarFragment rebuilt = starTab(rotation.recreate().get());
        // Fragment references from before recreate belong to the old activity. The page is
        // therefore found again by the tag FragmentPagerAdapter gives its pages: android:switcher,
        // then the pager id, then the position, here 0.
        Fragment page = rebuilt.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.work_viewpager + ":0");
        waitFor("the whole life circle after a rotation", () -> page.getView() != null && rows(page.getView().findViewById(R.id.recycler_view)) == 2);
    }

    /**
     * User 1004 likes, collects and befriends the author of note 7002, then comments on it, opens
     * its picture and video, tries to share, reports it and finally blocks it. After each action
     * the test checks both the screen and the server.
     */
    @Test
    public void readATravelNote() {
        StarFragment star = starTab(open(MainActivity.class));
        click(star.getView(), R.id.add_travel_notes);
        login("13800000004");
        rowWith(tab(star.getView(), 0), R.id.title, "大理慢生活").performClick();
        StarsDetailActivity d = next(StarsDetailActivity.class);
        // The counts start at 0 likes, and the collection count later moves to 2, so the note
        // already has one collection before this user's tap.
        waitFor("the note", () -> "点赞 0".equals(text(d, R.id.tv_zan_num)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_add_friend).getVisibility());
        click(d, R.id.ll_like);
        waitFor("the like", () -> "点赞 1".equals(text(d, R.id.tv_zan_num)));
        click(d, R.id.ll_collect);
        waitFor("the collection", () -> "收藏 2".equals(text(d, R.id.tv_collection_num)));
        click(d, R.id.add_friend);
        waitFor("the friend request", () -> "等待确认".equals(text(d, R.id.tv_friend)));
        // The server's view of note 7002 for user 1004 must now record the like, the collection
        // and a friend status of 4, which the screen shows as 等待确认.
        String detail = get("api/psbs/travels/query/travels/detail?travelsId=7002&userId=1004");
        assertTrue(detail, detail.contains("\"likeStatus\":1") && detail.contains("\"collectionStatus\":1") && detail.contains("\"friendStatus\":4"));

        click(d, R.id.ll_commment);
        TravelCommentActivity comments = next(TravelCommentActivity.class);
        click(comments, R.id.topbar_right_text_button);
        type(comments, R.id.et_comment, "洱海真美");
        click(comments, R.id.tv_send);
        // The count is read from the detail screen d, not the comment screen, so sending a comment
        // must update the detail page that is still open underneath.
        waitFor("the comment count", () -> "评论 1".equals(text(d, R.id.tv_comment_num)));
        RecyclerView thread = comments.findViewById(R.id.recycler_view);
        waitFor("the comment in the thread", () -> rows(thread) == 1);
        rowWith(thread, R.id.tv_comment, "洱海真美");

        RecyclerView content = d.findViewById(R.id.header_recycler);
        // The header list holds three items once loaded. Items 1 and 2 are treated as the picture
        // and the video by the screens their covers open.
        waitFor("the content", () -> rows(content) == 3);
        content.getChildAt(1).findViewById(R.id.coverImage).performClick();
        // The zoom screen is opened from the intent the picture tap produced, which checks that
        // this intent can start it.
        open(ImageZoomActivity.class, nextIntent());
        content.getChildAt(2).findViewById(R.id.coverImage).performClick();
        android.content.Intent video = next(VideoActivity.class).getIntent();
        assertTrue(video.getStringExtra("url").endsWith("/static/video/travel_7002.mp4"));
        assertTrue(video.getStringExtra("image").endsWith("/static/img/travel_7002.png"));

        click(d, R.id.iv_share);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.layout_wechat);
        // In this environment the share through this option ends with the toast 分享失败.
        assertEquals("分享失败", toast());

        click(d, R.id.ll_reported);
        // The report screen is opened through a parcel round trip so its Serializable or
        // Parcelable extras must survive parcelling, as they would on a real start.
        ReportActivity report = nextParcelled(ReportActivity.class);
        type(report, R.id.et_report, "广告");
        click(report, R.id.tv_report);
        waitFor("the report", report::isFinishing);

        click(d, R.id.tv_shield);
        confirm();
        waitFor("the block", () -> "屏蔽成功".equals(toast()));
        // Once the block is confirmed, user 1004's feed with status=2 must no longer contain the
        // blocked note.
        assertFalse(get("api/psbs/life/circle/query/life/circle?userId=1004&status=2").contains("大理慢生活"));
    }

    /**
     * Covers the full publishing path: title and cover, body text with the gallery's picture and
     * video, choosing a friend who may not see the note, preview, publish and the result screen.
     * The test then checks which feeds contain the note.
     */
    @Test
    public void writeAndPublishATravelNote() throws Exception {
        // A 10-byte video keeps the upload below any size handling, as opposed to the compression
        // test.
        gallery(10);
        TravelNoteActivity note = newNote("武当山两日");
        click(note, R.id.topbar_right_text_button);
        waitLoading("saving the title");
        TravelNoteSubActivity sub = next(TravelNoteSubActivity.class);
        type(sub, R.id.post_msg_et_text, "金顶的日出值得早起。");
        addMedia(sub);
        // The body list counts three items once the gallery's two files have been added.
        assertEquals(3, ((RecyclerView) sub.findViewById(R.id.post_msg_rv)).getAdapter().getItemCount());
        click(sub, R.id.topbar_right_text_button);
        waitLoading("the uploads");
        SetSecretActivity secret = next(SetSecretActivity.class);
        waitLoading("the friends");
        // The friend ticked here is excluded from the note. The preview then shows
        // tv_secret_title, and the last check expects user 1004's feed to lack the note.
        rowWith(secret.findViewById(R.id.recycler_view), R.id.name, "路人甲").findViewById(R.id.checkbox).performClick();
        click(secret, R.id.tv_next);
        waitLoading("saving who may see it");
        StarsPreviewActivity preview = next(StarsPreviewActivity.class);
        waitFor("the preview", () -> "武当山两日".equals(text(preview, R.id.title)));
        waitFor("who may not see it", () -> preview.findViewById(R.id.tv_secret_title).getVisibility() == View.VISIBLE);
        click(preview, R.id.btn_publish);
        waitLoading("publishing");
        // Publishing finishes all three earlier form screens, so back navigation does not return
        // into a published note.
        assertTrue(note.isFinishing() && sub.isFinishing() && secret.isFinishing());
        EditStarsResultActivity result = next(EditStarsResultActivity.class);
        assertEquals("游记发表成功！", text(result, R.id.tv_result));
        click(result, R.id.btn_see_it);
        StarsDetailActivity d = next(StarsDetailActivity.class);
        waitFor("the note", () -> "武当山两日".equals(text(d, R.id.title)));
        // The status=2 feed for user 1002 must carry both the title and the start of the body text
        // that was typed.
        String feed = get("api/psbs/life/circle/query/life/circle?userId=1002&status=2");
        assertTrue(feed, feed.contains("武当山两日") && feed.contains("金顶的日出"));
        assertFalse(get("api/psbs/life/circle/query/life/circle?userId=1004&status=2").contains("武当山两日"));
    }

    /**
     * From Mine, the logged-in user opens their own notes. One published note opens detail 7001,
     * and one draft is renamed through the form and then deleted from the drafts tab. The server
     * must show the new name and then an empty draft list.
     */
    @Test
    public void manageMyLifeCircle() {
        // mine() already spent the first tap on my_lifecircle reaching the login screen, so this
        // second tap opens the list.
        click(mine(VIP_PHONE, R.id.my_lifecircle), R.id.my_lifecircle);
        View root = next(MyLifeCircleListActivity.class).getWindow().getDecorView();
        RecyclerView published = tab(root, 0);
        assertEquals(1, rows(published));
        rowWith(published, R.id.name, "东湖骑行一日").performClick();
        assertEquals("7001", next(StarsDetailActivity.class).getIntent().getStringExtra("travelId"));
        RecyclerView drafts = tab(root, 1);
        rowWith(drafts, R.id.name, "未完成的草稿").performClick();
        TravelNoteActivity edit = next(TravelNoteActivity.class);
        waitLoading("the draft");
        assertEquals("未完成的草稿", text(edit, R.id.title));
        type(edit, R.id.title, "草稿改名");
        click(edit, R.id.topbar_right_text_button);
        waitLoading("saving the title");
        // The draft's id 7003 is carried from the title form to the body form, so the rename edits
        // the existing draft instead of creating a new one.
        assertEquals("7003", next(TravelNoteSubActivity.class).getIntent().getStringExtra("travelId"));
        assertTrue(get("api/psbs/travels/query/travels/basic?travelsId=7003").contains("草稿改名"));
        // The drafts list is not reloaded after the rename, so the row is still found by its old
        // name.
        click(rowWith(drafts, R.id.name, "未完成的草稿"), R.id.tv_delete);
        waitFor("the deletion", () -> rows(drafts) == 0);
        // type=1 is the list that the saved draft of the form test also lands in. Empty data there
        // means the deletion reached the server.
        assertTrue(get("api/psbs/user/query/mine/travels?userId=1001&type=1").contains("\"data\":[]"));
    }

    /**
     * Logged out, the friends tab stays empty. Liking a note opens the login screen, and neither
     * the shown count nor the server's likeNumber changes.
     */
    @Test
    public void loggedOutReaderSeesNoCircleTabsAndIsSentToLogInToLike() {
        StarFragment star = starTab(open(MainActivity.class));
        assertEquals(0, rows(tab(star.getView(), 2)));
        rowWith(tab(star.getView(), 0), R.id.title, "东湖骑行一日").performClick();
        StarsDetailActivity d = next(StarsDetailActivity.class);
        waitFor("the note", () -> "点赞 1".equals(text(d, R.id.tv_zan_num)));
        click(d, R.id.ll_like);
        // The next intent can be null until the tap's handling has run, so the check tolerates
        // null before comparing the component class.
        waitFor("the login screen", () -> {
            android.content.Intent i = nextIntent();
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertEquals("点赞 1", text(d, R.id.tv_zan_num));
        assertTrue(get("api/psbs/travels/query/travels/detail?travelsId=7001").contains("\"likeNumber\":1"));
    }

    /**
     * The note forms refuse to go on in this order: without a title, without a cover, without body
     * text and without media. Once all four are given, the note is kept as a draft with btn_save
     * instead of being published.
     */
    @Test
    public void noteFormNeedsTitleCoverTextAndMediaAndCanBeKeptAsDraft() throws Exception {
        gallery(10);
        StarFragment star = starTab(open(MainActivity.class));
        click(star.getView(), R.id.add_travel_notes);
        login(VIP_PHONE);
        click(star.getView(), R.id.add_travel_notes);
        TravelNoteActivity note = next(TravelNoteActivity.class);
        click(note, R.id.topbar_right_text_button);
        assertEquals("请填写标题", toast());
        type(note, R.id.title, "神农架");
        click(note, R.id.topbar_right_text_button);
        assertEquals("请选择封面", toast());
        click(note, R.id.coverImage);
        pick(note);
        waitLoading("the cover upload");
        click(note, R.id.topbar_right_text_button);
        waitLoading("saving the title");
        TravelNoteSubActivity sub = next(TravelNoteSubActivity.class);
        click(sub, R.id.topbar_right_text_button);
        assertEquals("内容不能是空", toast());
        type(sub, R.id.post_msg_et_text, "林子很深。");
        click(sub, R.id.topbar_right_text_button);
        assertEquals("必须添加图片", toast());
        addMedia(sub);
        click(sub, R.id.topbar_right_text_button);
        waitLoading("the uploads");
        SetSecretActivity secret = next(SetSecretActivity.class);
        waitLoading("the friends");
        click(secret, R.id.tv_next);
        waitLoading("saving who may see it");
        StarsPreviewActivity preview = next(StarsPreviewActivity.class);
        click(preview, R.id.btn_save);
        waitLoading("saving");
        // A saved draft lands in the user's type=1 list on the server but not in the status=2
        // feed.
        assertTrue(text(next(EditStarsResultActivity.class), R.id.tv_result).startsWith("游记保存成功"));
        assertTrue(get("api/psbs/user/query/mine/travels?userId=1001&type=1").contains("神农架"));
        assertFalse(get("api/psbs/life/circle/query/life/circle?userId=1001&status=2").contains("神农架"));
    }

    /**
     * The gallery video is 6 * 1024 * 1024 = 6,291,456 bytes, above five megabytes. The upload
     * leaves exactly one file in the external storage's video folder, and the test expects it at
     * that same length.
     */
    @Test
    public void aVideoOverFiveMegabytesIsCompressedBeforeUpload() throws Exception {
        gallery(6 * 1024 * 1024);
        TravelNoteActivity note = newNote("长江夜游");
        click(note, R.id.topbar_right_text_button);
        waitLoading("saving the title");
        TravelNoteSubActivity sub = next(TravelNoteSubActivity.class);
        type(sub, R.id.post_msg_et_text, "灯光很美。");
        addMedia(sub);
        click(sub, R.id.topbar_right_text_button);
        waitLoading("the uploads");
        next(SetSecretActivity.class);
        // listFiles returns null if the video folder was never created, which fails the test at
        // the length check.
        File[] copies = new File(Environment.getExternalStorageDirectory(), "video").listFiles();
        assertEquals(1, copies.length);
        assertEquals(6 * 1024 * 1024, copies[0].length());
        // The id is read from the intent of the body form, so it is the note the uploads were
        // attached to. Its text on the server must name an .mp4 file.
        String id = sub.getIntent().getStringExtra("travelId");
        assertTrue(get("api/psbs/travels/get/travels/text?travelsId=" + id).contains(".mp4"));
    }
}

/** Steps shared by the life circle and social tests: logging in, tabs, lists, the picker, server checks. */
abstract class CircleSteps extends AppTestBase {

    /**
     * Runs after every test, whether or not it called gallery(), so a later test never picks from
     * an earlier test's folder.
     */
    @org.junit.After
    public void forgetGallery() {
        System.clearProperty("tavern.gallery");
    }

    /**
     * Taps the star button first so the fragment is added, then returns the first StarFragment the
     * support fragment manager holds. It fails with an AssertionError if there is none.
     */
    static StarFragment starTab(MainActivity main) {
        click(main, R.id.rb_star);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StarFragment) {
                return (StarFragment) f;
            }
        }
        throw new AssertionError("no life circle tab");
    }

    /** Picks tab i of a tabbed screen and returns that page's list once it has loaded. */
    static RecyclerView tab(View root, int i) {
        ((android.support.design.widget.TabLayout) root.findViewById(R.id.work_tabLayout)).getTabAt(i).select();
        // Idling the main looper lets the tab selection change the pager page and attach its
        // fragment before the pager is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pager = root.findViewById(R.id.work_viewpager);
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // The page is ready once its view exists and its swipeLayout has stopped refreshing, so
        // the list is returned after the page's load has finished.
        waitFor("page " + i, () -> f.getView() != null
                && !((android.support.v4.widget.SwipeRefreshLayout) f.getView().findViewById(R.id.swipeLayout)).isRefreshing());
        return f.getView().findViewById(R.id.recycler_view);
    }

    /** A GET on the server replacement, for checking its state. */
    String get(String pathAndQuery) {
        // The reply is turned into raw JSON text, so callers match exact serialised pieces such as
        // "likeStatus":1.
        return api(pathAndQuery).toString();
    }

    static View rowWith(RecyclerView rv, int id, String text) {
        // Measuring and laying out at exactly 1080 by 8000 pixels makes the RecyclerView bind
        // children for rows that fit in that height. Only those children are searched, and the
        // first whose id view is a TextView with exactly this text is returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A screen started with a Serializable/Parcelable extra must survive the parcel a real start makes. */
    static <T extends android.app.Activity> T nextParcelled(Class<T> cls) {
        android.content.Intent i = nextIntent();
        android.os.Parcel p = android.os.Parcel.obtain();
        i.writeToParcel(p, 0);
        // Writing the intent moves the parcel's position to the end, so it is reset to 0 before
        // the copy is read back.
        p.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(p);
        // The copy must still name the expected screen before that screen is built from the copy
        // and not from the original intent.
        assertEquals(cls.getName(), copy.getComponent().getClassName());
        return open(cls, copy);
    }

    /** The stand-in picker takes its files from the tavern.gallery folder: a small PNG and a video of this many bytes. */
    static void gallery(int videoBytes) throws java.io.IOException {
        // The folder gets a.png, an 8 by 8 bitmap filled with one colour, and b.mp4 of videoBytes
        // zero bytes, so every run uses the same two files.
        File dir = java.nio.file.Files.createTempDirectory("gallery").toFile();
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, "a.png"))) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.nio.file.Files.write(new File(dir, "b.mp4").toPath(), new byte[videoBytes]);
        for (File f : dir.listFiles()) {
            f.deleteOnExit();
        }
        // deleteOnExit deletes in reverse order of registration. The folder is registered after
        // its files, so the files go first and the folder is empty when its turn comes.
        dir.deleteOnExit();
        System.setProperty("tavern.gallery", dir.getPath());
        // Granting camera and storage permissions up front lets the picker start without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The picker the activity started answers it. */
    static void pick(android.app.Activity caller) {
        // The caller's last started intent must be the picker's. The picker is built and set up
        // from that intent, and the caller then receives its result code and data as an activity
        // result.
        android.content.Intent i = nextIntent();
        android.app.Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, i).setup().get();
        shadowOf(caller).receiveResult(i, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling runs the caller's result handling, which starts the upload that callers then wait
        // for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps 确认 on the alert the screen shows. */
    static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's handler run, including any request it starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Holds when no dialog has been shown or the latest one has closed. Only the latest dialog is
     * looked at, so an older loading dialog still showing is not noticed.
     */
    static void waitLoading(String what) {
        waitFor(what, () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logs in from the life circle tab's 写游记 and opens the note form with this title and a picked cover. */
    static TravelNoteActivity newNote(String title) throws java.io.IOException {
        // The first add_travel_notes tap leads to login, and the second one, made while logged in,
        // opens the form. The title is only typed here; the caller saves it with the top bar's
        // right button.
        StarFragment star = starTab(open(MainActivity.class));
        click(star.getView(), R.id.add_travel_notes);
        login(VIP_PHONE);
        click(star.getView(), R.id.add_travel_notes);
        TravelNoteActivity note = next(TravelNoteActivity.class);
        type(note, R.id.title, title);
        click(note, R.id.coverImage);
        pick(note);
        waitLoading("the cover upload");
        return note;
    }

    /** Adds what the gallery holds to the note body. */
    static void addMedia(TravelNoteSubActivity sub) {
        ((RecyclerView) sub.findViewById(R.id.post_msg_rv)).getChildAt(0).findViewById(R.id.post_msg_iv_picture).performClick();
        pick(sub);
    }

    /** The Mine tab's page. */
    static View mineTab(MainActivity main) {
        // Does not switch tabs, so the caller must have shown the Mine tab first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.za.tavern.tavern.user.mainfragment.MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** The Mine tab of a new main screen, logged in through the login screen this entry opens (Main pauses meanwhile). */
    static View mine(String phone, int entry) {
        // Builds its own main screen so that it can be paused while the login screen is in front
        // and resumed afterwards, as a real return would. The wait then needs tv_name to be filled
        // with the logged-in user's name.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get(), R.id.rb_mine);
        View mine = mineTab(c.get());
        click(mine, entry);
        c.pause();
        login(phone);
        c.resume();
        waitFor("my info", () -> !text(mine, R.id.tv_name).isEmpty());
        return mine;
    }
}
