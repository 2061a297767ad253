/*
 * Drives the profile screens reached from the Mine tab: addresses, travellers, emergency contacts,
 * collections, form validation and a session the server rejects. Each test logs in as the VIP
 * through logInFromMine or fromMine and opens a list screen. It changes rows through the add and
 * edit screens, then checks the list against the server API for user 1001. The tests expect one
 * address, one traveller and one contact to exist beforehand, and one collection of each kind.
 * Finished screens reach their list either through returnTo, which passes back an activity result,
 * or through resume, which re-runs the list's pause and resume. The row helpers lay out a
 * RecyclerView by hand before clicking inside its rows.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.activity.AddAddressActivity;
import com.za.tavern.tavern.user.activity.AddConservationCustomeActivity;
import com.za.tavern.tavern.user.activity.AddEmergencyContactActivity;
import com.za.tavern.tavern.user.activity.ConservationCustomeActivity;
import com.za.tavern.tavern.user.activity.EditAddressActivity;
import com.za.tavern.tavern.user.activity.EditConservationCustomeActivity;
import com.za.tavern.tavern.user.activity.EditEmergencyContactActivity;
import com.za.tavern.tavern.user.activity.EmergencyContactActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.MyAddressActivity;
import com.za.tavern.tavern.user.activity.MyCollectionListActivity;
import com.za.tavern.tavern.user.activity.OrderShopDetailActivity;
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;



/** Addresses, travellers, emergency contacts and collections, reached from the Mine tab. */
public class ProfileTest extends AppTestBase {

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        MyAddressActivity list = fromMine(R.id.my_address, VIP_PHONE, MyAddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor("the addresses", () -> rows(rv) == 1);

        click(list, R.id.add_emergency_contact);
        AddAddressActivity add = next(AddAddressActivity.class);
        type(add, R.id.contactsName, "阿花");
        type(add, R.id.mobile, "13912345678");
        type(add, R.id.detailAddress, "珞喻路1号");
        click(add, R.id.r_address);
        // Picks entries by position in the region picker; the assertion checks the text they
        // produce.
        pick(2, 0, 2);
        assertEquals("湖北省武汉市武昌区", text(add, R.id.address));
        click(add, R.id.confirm);
        waitFor("the saved address", add::isFinishing);
        // The list reloads only after the add screen's result is handed back to it.
        returnTo(list, add);
        waitFor("the new address listed", () -> rows(rv) == 2);
        // The new address comes second in the server's list, after the existing default.
        JsonArray saved = api("api/psbs/query/address/list?userId=1001").getAsJsonArray("data");
        assertEquals("湖北省武汉市武昌区", saved.get(1).getAsJsonObject().get("address").getAsString());

        clickRow(rv, 1, R.id.edit);
        EditAddressActivity edit = next(EditAddressActivity.class);
        assertEquals("阿花", text(edit, R.id.contactsName));
        type(edit, R.id.detailAddress, "珞喻路2号");
        click(edit, R.id.confirm);
        waitFor("the edited address", edit::isFinishing);
        returnTo(list, edit);
        // The refresh must finish before row 1 is tapped, or the tap could land on a stale row.
        waitFor("the list again", () -> !((SwipeRefreshLayout) list.findViewById(R.id.swipeLayout)).isRefreshing());

        // Ticking row 1 makes it the default, and the server then lists it first.
        clickRow(rv, 1, R.id.check_l);
        waitFor("the new default", () -> "设置默认地址成功".equals(toast()));
        JsonObject first = api("api/psbs/query/address/list?userId=1001").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("珞喻路2号", first.get("detailAddress").getAsString());
        assertEquals(1, first.get("defaultStatus").getAsInt());

        // Once the list has reordered, row 1 is the original address, so that is the one deleted.
        waitFor("the list reloaded", () -> "阿花".equals(text(row(rv, 0), R.id.contactsName)));
        clickRow(rv, 1, R.id.delete);
        // Deleting asks for confirmation first; the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> rows(rv) == 1);
        assertEquals(1, api("api/psbs/query/address/list?userId=1001").getAsJsonArray("data").size());
    }

    @Test
    public void travellersAreAddedEditedAndDeleted() {
        ConservationCustomeActivity list = fromMine(R.id.conservation_custome, VIP_PHONE, ConservationCustomeActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor("the travellers", () -> rows(rv) == 1);

        click(list, R.id.add_conservation_custome);
        AddConservationCustomeActivity add = next(AddConservationCustomeActivity.class);
        type(add, R.id.et_name, "李阿花");
        type(add, R.id.et_mobile, "13912345678");
        click(add, R.id.rl_certificates_type);
        // The second certificate type is 护照, which the server stores as type "2".
        pick(1);
        assertEquals("护照", text(add, R.id.tv_identification_name));
        type(add, R.id.et_identification, "E12345678");
        click(add, R.id.btn_sure);
        waitFor("the saved traveller", add::isFinishing);
        assertEquals("添加成功", toast());
        // The list reloads on resume, so the new row appears only after the screen comes back to
        // the front.
        resume(list);
        waitFor("the new traveller listed", () -> rows(rv) == 2);
        JsonObject saved = api("api/psbs/query/travellers/list?userId=1001").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("2", saved.get("certificatesType").getAsString());
        assertEquals("E12345678", saved.get("certificatesNo").getAsString());

        // An id of 0 clicks the row itself, which opens the edit screen.
        clickRow(rv, 1, 0);
        EditConservationCustomeActivity edit = next(EditConservationCustomeActivity.class);
        assertEquals("护照", text(edit, R.id.tv_identification_name));
        type(edit, R.id.et_mobile, "13987654321");
        click(edit, R.id.topbar_right_text_button);
        waitFor("the edited traveller", edit::isFinishing);
        assertEquals("修改成功", toast());
        saved = api("api/psbs/query/travellers/list?userId=1001").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("13987654321", saved.get("mobile").getAsString());
        // Editing the mobile must not reset the certificate type.
        assertEquals("2", saved.get("certificatesType").getAsString());

        resume(list);
        clickRow(rv, 1, 0);
        EditConservationCustomeActivity again = next(EditConservationCustomeActivity.class);
        click(again, R.id.layout_delete);
        waitFor("the deletion", again::isFinishing);
        resume(list);
        waitFor("the list without it", () -> rows(rv) == 1);
        assertEquals(1, api("api/psbs/query/travellers/list?userId=1001").getAsJsonArray("data").size());
    }

    @Test
    public void emergencyContactsAreAddedEditedMadeDefaultAndDeleted() {
        EmergencyContactActivity list = fromMine(R.id.emergency_contact, VIP_PHONE, EmergencyContactActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor("the contacts", () -> rows(rv) == 1);

        click(list, R.id.add_emergency_contact);
        AddEmergencyContactActivity add = next(AddEmergencyContactActivity.class);
        type(add, R.id.et_contact_name, "驿爸爸");
        type(add, R.id.et_mobile, "13900000002");
        click(add, R.id.btn_sure);
        waitFor("the saved contact", add::isFinishing);
        resume(list);
        waitFor("the new contact listed", () -> rows(rv) == 2);

        // The editor is opened from the row's edit button, unlike travellers, where the whole row
        // is tapped.
        clickRow(rv, 1, R.id.edit);
        EditEmergencyContactActivity edit = next(EditEmergencyContactActivity.class);
        assertEquals("驿爸爸", text(edit, R.id.et_name));
        type(edit, R.id.et_mobile, "13900000003");
        click(edit, R.id.topbar_right_text_button);
        waitFor("the edited contact", edit::isFinishing);
        resume(list);
        waitFor("the list again", () -> !((SwipeRefreshLayout) list.findViewById(R.id.swipeLayout)).isRefreshing());

        // Making a contact the default moves it to the front of the server's list.
        clickRow(rv, 1, R.id.check_l);
        waitFor("the new default", () -> "驿爸爸".equals(contacts().get(0).getAsJsonObject().get("contactName").getAsString()));
        assertEquals("13900000003", contacts().get(0).getAsJsonObject().get("mobile").getAsString());
        assertEquals(1, contacts().get(0).getAsJsonObject().get("defaultStatus").getAsInt());

        // Waiting for the reordered list ensures row 1 is the original contact when it is deleted.
        waitFor("the list reloaded", () -> "驿爸爸".equals(text(row(rv, 0), R.id.tv_name)));
        clickRow(rv, 1, R.id.delete);
        waitFor("the deletion", () -> rows(rv) == 1);
        assertEquals(1, contacts().size());
    }

    @Test
    public void collectionsOfEachKindOpenTheirItemAndAreRemoved() {
        MyCollectionListActivity col = fromMine(R.id.my_collection, VIP_PHONE, MyCollectionListActivity.class);
        TabLayout tabs = col.findViewById(R.id.work_tabLayout);
        String[] kinds = {"room", "goods", "travels"};
        Class<?>[] details = {YzDetailActivity.class, OrderShopDetailActivity.class, StarsDetailActivity.class};
        String[] titles = {"房源", "商品", "生活圈"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            // Fragment i belongs to tab i; its view can still be null just after the tab is
            // selected, so the wait checks for that first.
            Fragment f = col.getSupportFragmentManager().getFragments().get(i);
            waitFor("the collected " + kinds[i], () -> f.getView() != null
                    && rows((RecyclerView) f.getView().findViewById(R.id.recycler_view)) == 1);
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            clickRow(rv, 0, 0);
            // Only the started intent's target class is checked; the detail screen itself is not
            // driven.
            assertEquals(details[i].getName(), nextIntent().getComponent().getClassName());
            clickRow(rv, 0, R.id.tv_delete);
            waitFor("the removal", () -> rows(rv) == 0);
            // Each kind's collection endpoint must come back empty after its removal.
            assertEquals(0, api("api/psbs/user/collection/" + kinds[i] + "?userId=1001").getAsJsonArray("data").size());
        }
    }

    @Test
    public void contactIsMadeDefaultAndDeletedFromItsEditScreen() {
        MainActivity main = logInFromMine(R.id.emergency_contact, VIP_PHONE);
        // The first tap on the entry only led to login, so it is tapped again.
        click(main, R.id.emergency_contact);
        EmergencyContactActivity list = next(EmergencyContactActivity.class);
        click(list, R.id.add_emergency_contact);
        AddEmergencyContactActivity add = next(AddEmergencyContactActivity.class);
        type(add, R.id.et_contact_name, "驿爸爸");
        type(add, R.id.et_mobile, "13900000002");
        click(add, R.id.btn_sure);
        waitFor("the saved contact", add::isFinishing);
        resume(list);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor("the new contact listed", () -> rows(rv) == 2);

        clickRow(rv, 1, R.id.edit);
        EditEmergencyContactActivity edit = next(EditEmergencyContactActivity.class);
        click(edit, R.id.layout_set_default);
        // Setting the default from the edit screen closes that screen.
        waitFor("the new default", edit::isFinishing);
        assertEquals("设置紧急联系人成功", toast());
        assertEquals("驿爸爸", contacts().get(0).getAsJsonObject().get("contactName").getAsString());

        resume(list);
        waitFor("the list reloaded", () -> "驿爸爸".equals(text(row(rv, 0), R.id.tv_name)));
        clickRow(rv, 0, R.id.edit);
        EditEmergencyContactActivity again = next(EditEmergencyContactActivity.class);
        click(again, R.id.layout_delete_contact);
        waitFor("the deletion", again::isFinishing);
        assertEquals("删除成功", toast());
        // After the new default is deleted, the original contact is the only one left and comes
        // first.
        assertEquals("驿妈妈", contacts().get(0).getAsJsonObject().get("contactName").getAsString());
        assertEquals(1, contacts().size());
    }

    @Test
    public void addressAndTravellerFormsRefuseIncompleteOrInvalidInput() {
        MainActivity main = logInFromMine(R.id.my_address, VIP_PHONE);
        click(main, R.id.my_address);
        MyAddressActivity list = next(MyAddressActivity.class);
        click(list, R.id.add_emergency_contact);
        AddAddressActivity add = next(AddAddressActivity.class);
        String[] refusals = {"收货人不能为空", "联系方式不能为空", "地址不能为空", "详细地址不能为空", "请输入合法的手机号"};
        // Each tap shows the next refusal; the branch then fills in the field it names, so the
        // following tap moves on to the next check.
        for (String refusal : refusals) {
            click(add, R.id.confirm);
            assertEquals(refusal, toast());
            if (refusal.startsWith("收货人")) {
                type(add, R.id.contactsName, "阿花");
            } else if (refusal.startsWith("联系方式")) {
                // The mobile is typed with only ten digits, so once every field is filled the last
                // refusal is about the phone number.
                type(add, R.id.mobile, "1391234567");
            } else if (refusal.startsWith("地址")) {
                click(add, R.id.r_address);
                pick(0, 0, 0);
            } else {
                type(add, R.id.detailAddress, "珞喻路1号");
            }
        }
        // None of the refused attempts saved an address.
        assertEquals(1, api("api/psbs/query/address/list?userId=1001").getAsJsonArray("data").size());

        click(main, R.id.conservation_custome);
        ConservationCustomeActivity travellers = next(ConservationCustomeActivity.class);
        click(travellers, R.id.add_conservation_custome);
        AddConservationCustomeActivity traveller = next(AddConservationCustomeActivity.class);
        click(traveller, R.id.btn_sure);
        assertEquals("请输入入住人信息", toast());
        type(traveller, R.id.et_name, "李阿花");
        type(traveller, R.id.et_mobile, "13912345678");
        // A number of ID length is typed so the form rejects it on its check digit.
        type(traveller, R.id.et_identification, "420101199001011234");
        click(traveller, R.id.btn_sure);
        assertEquals("身份证号码校验位错误", toast());
        // The rejected traveller is not saved.
        assertEquals(1, api("api/psbs/query/travellers/list?userId=1001").getAsJsonArray("data").size());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOutToTheLoginScreen() {
        MainActivity main = logInFromMine(R.id.my_address, VIP_PHONE);
        // Replacing the stored user id with one the server does not know makes the next request
        // fail as an unknown session.
        SpUtils.put(main, Constants.UserId, "999");
        click(main, R.id.my_address);
        next(MyAddressActivity.class);
        // That failure logs the user out and starts the login screen.
        waitFor("the logout", () -> !UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    // ---- helpers ----

    private JsonArray contacts() {
        // Contacts come back in the server's order, with the default first.
        return api("api/psbs/query/contact/list?userId=1001").getAsJsonArray("data");
    }

    /** The screen comes back to the front (after the screen it opened closed). */
    static void resume(Activity a) {
        // Pausing and then resuming re-runs the screen's onResume, which is where the list screens
        // reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        // The condition is already true, so this only lets waitFor's own handling run once after
        // the resume.
        waitFor("the resume", () -> true);
    }

    /**
     * Opens the Mine tab, taps the entry (which asks to log in first), logs in and comes back to the
     * tab, which loads the user's info.
     */
    static MainActivity logInFromMine(int entry, String phone) {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        // While logged out, tapping the entry opens the login screen instead of its target.
        click(main, entry);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.account, phone);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.go_login);
        waitFor("the login", login::isFinishing);
        // Resuming the tab after login makes it load the user's info.
        resume(main);
        waitFor("the user's info", () -> !text(main, R.id.tv_name).isEmpty());
        return main;
    }

    /** Logs in from the Mine tab's entry, then taps the entry again and takes the screen it opens. */
    static <T extends Activity> T fromMine(int entry, String phone, Class<T> target) {
        // logInFromMine tapped the entry before login, so it is tapped again to reach the target.
        click(logInFromMine(entry, phone), entry);
        return next(target);
    }

    /** Whether a dialog (such as the loading one) is showing. */
    static boolean dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog is null when none has been created yet.
        return d != null && d.isShowing();
    }

    /** The row at this position of the list, as laid out now. */
    static View row(RecyclerView rv, int position) {
        // The list is measured and laid out at a fixed 1080 by 5000 pixels so its adapter
        // positions get view holders before one is looked up.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view inside the row at this position (the row itself for id 0). */
    static void clickRow(RecyclerView rv, int position, int id) {
        View row = row(rv, position);
        // An id of 0 means the whole row is clicked rather than a view inside it.
        if (id == 0) {
            row.performClick();
            waitFor("the click", () -> true);
        } else {
            click(row, id);
        }
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnTo(Activity caller, Activity done) {
        // The caller receives the finished screen's result code and result intent, as if that
        // screen had just returned.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        waitFor("the result", () -> true);
    }

}
