/*
 * Walks the new-house and bargain-listing screens through Robolectric against the server, opening
 * each screen from the intent the previous one started. start(...) builds a screen and settles
 * pending work, next(...) pops a started intent, and rowText binds a RecyclerView row by hand to
 * read its text. The launcher runs before every test so the filter data it stores exists. The
 * wizard tests check each step's input checks and what the server stored. The bargain tests change
 * the default time zone to test the call window and then put it back.
 */
package com.daldavia.secondary.ui.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.req.FindHouseReq;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.constant.NewHouseWebActivity;
import com.daldavia.secondary.ui.home.ConsultantDetailsActivity;
import com.daldavia.secondary.ui.launcher.LauncherActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.map.SurroundingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import backend.ApiServer;

/**
 * New-house home, list and consultants; a project's details; the "help me find a home"
 * wizard; the preference page; bargain listings; a bargain listing's details.
 */
@RunWith(RobolectricTestRunner.class)
public class HousesTest {
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // With no intent, an explicit one for the type is made; setup() takes the screen to
        // resumed, and settle() follows so loaded data is on screen when it returns.
        T a = Robolectric.buildActivity(type, intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        TestApp.settle();
        return a;
    }

    private static <T extends Activity> T start(Class<T> type, String key, Serializable value) {
        // Wraps one Serializable extra, such as a string id or a request object, in an explicit
        // intent for the type.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
    }

    private static Intent next(Activity a) {
        // Robolectric removes the intent it returns, so each call takes an intent not yet taken,
        // and null when none is left.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        // Creates a holder of the row's view type and binds the position into it directly, so the
        // text can be read whether or not the list has laid out that row.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Before
    public void programStart() {
        start(LauncherActivity.class, null); // the splash caches the filter dictionary
    }

    @Test
    public void browseProjectsFromTheNewHouseHome() {
        NewHouseMainActivity main = start(NewHouseMainActivity.class, null);
        AdapterView<?> lv = main.findViewById(R.id.new_house_main_lv);
        assertEquals(1 + 4, lv.getAdapter().getCount()); // header and the city's 4 projects
        // Position 1 is the first project after the header, and its click starts a screen carrying
        // that project's id.
        lv.performItemClick(null, 1, 0);
        assertEquals("1", next(main).getStringExtra("houseId"));
        // The sale entry is not open yet and only shows a toast.
        main.findViewById(R.id.new_house_main_sale).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.new_house_main_ask).performClick();
        NewHouseConsultantListActivity ask = start(NewHouseConsultantListActivity.class, next(main));
        AdapterView<?> consultants = ask.findViewById(R.id.consultant_lv);
        assertEquals(2, consultants.getAdapter().getCount());
        // Clicking a consultant row opens ConsultantDetailsActivity rather than placing a call.
        consultants.performItemClick(null, 0, 0);
        assertEquals(ConsultantDetailsActivity.class.getName(), next(ask).getComponent().getClassName());

        // 全部楼盘: fewer than 10 results are followed by the recommended projects.
        main.findViewById(R.id.new_house_main_all).performClick();
        NewHouseListActivity all = start(NewHouseListActivity.class, next(main));
        RecyclerView rv = all.findViewById(R.id.new_house_rv);
        // The count is the four matching projects, one row between them and the recommendations,
        // and the two recommended projects.
        assertEquals(4 + 1 + 2, rv.getAdapter().getItemCount());
        // 区域 > 地铁 > 地铁1号线 > 全部: the projects on that line.
        all.findViewById(R.id.new_house_list_qu_ll).performClick();
        // Each pair is a picker list and the position clicked in it, applied in order: province,
        // then city, then area.
        for (int[] p : new int[][]{{R.id.view_select_qy_province, 1}, {R.id.view_select_qy_city, 1}, {R.id.view_select_qy_area, 0}})
            ((AdapterView<?>) all.findViewById(p[0])).performItemClick(null, p[1], 0);
        TestApp.settle();
        // One project on that line, then the same extra row and the two recommendations.
        assertEquals(1 + 1 + 2, rv.getAdapter().getItemCount());
        // A searched keyword that matches nothing: a no-data row, then the recommendations.
        all.findViewById(R.id.new_house_list_et).performClick();
        // The keyword screen's result is delivered back by hand against the intent the list
        // started, with request code 123 and the keyword extra.
        Shadows.shadowOf(all).receiveResult(next(all), 123, new Intent().putExtra("keyword", "无此楼盘"));
        TestApp.settle();
        assertEquals(1 + 1 + 2, rv.getAdapter().getItemCount());
        // Position 2 is the first recommendation, after the no-data row at 0 and the extra row at
        // 1.
        assertEquals("海湾壹号院", rowText(rv, 2, R.id.item_new_house_title));
    }

    @Test
    public void projectDetailsWithMoreInfoVrAlbumAndCall() {
        // Project 1 is opened by its id extra, and its name and unit price come from its record.
        NewHouseDetailsActivity d = start(NewHouseDetailsActivity.class, "houseId", "1");
        assertEquals("海湾壹号院", text(d, R.id.house_details_name));
        assertEquals("26000元/㎡", text(d, R.id.house_details_price));
        d.findViewById(R.id.house_details_more_tv).performClick();
        // The more-info screen shows the green ratio with two decimals and a percent sign, and a
        // placeholder for a field with no value.
        NewHouseMessageActivity more = start(NewHouseMessageActivity.class, next(d));
        assertEquals("在售", text(more, R.id.house_message_state));
        assertEquals("35.00%", text(more, R.id.house_message_green_ratio));
        assertEquals("暂无数据", text(more, R.id.house_message_investment));

        d.onBannerClick(0); // the VR page comes first
        Intent vr = next(d);
        assertEquals(AgreementActivity.class.getName(), vr.getComponent().getClassName());
        assertTrue(vr.getStringExtra("url").endsWith("/oss/page/vr1.html"));
        d.onBannerClick(1);
        NewHousePhotoActivity album = start(NewHousePhotoActivity.class, next(d));
        RecyclerView rv = album.findViewById(R.id.photo_recycler_view);
        // 效果图 x2, 样板间, 实景图, 户型图, 配套图, each group under its title.
        assertEquals(5 + 6, rv.getAdapter().getItemCount());
        // Row 0 is the first group's title.
        assertEquals("效果图", rowText(rv, 0, R.id.item_photo_tv));
        // Clicking photo 1 starts an intent with state 12 and a title extra; the web screen is
        // then built from it to show it starts from that intent.
        album.onPhotoViewClick(1);
        Intent page = next(album);
        assertEquals(12, page.getIntExtra("state", 0));
        assertEquals("图片详情", page.getStringExtra("title"));
        start(NewHouseWebActivity.class, page);

        d.findViewById(R.id.house_call_phone).performClick();
        // The call button starts a dial intent whose tel: URI is the consultant number for the
        // project.
        assertEquals("tel:13600136003", next(d).getDataString());
        // A project whose city has no consultant has no number to call.
        NewHouseDetailsActivity other = start(NewHouseDetailsActivity.class, "houseId", "5");
        other.findViewById(R.id.house_details_call_slc).performClick();
        assertEquals("暂且无法联系，非常抱歉~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preferencePageNeedsLoginThenFiltersTheList() {
        // Before login the submit button leads to the login screen instead of the list.
        FindHouseActivity page = start(FindHouseActivity.class, null);
        page.findViewById(R.id.find_house_btn).performClick();
        assertEquals(AccountLoginActivity.class.getName(), next(page).getComponent().getClassName());
        // After login the same screen is reused: the grids are toggled, and submitting now opens
        // the filtered list.
        TestApp.logIn();
        tap(page, R.id.find_house_qu_gv, 2); // 沙河口区
        tap(page, R.id.find_house_fx_gv, 2); // 三室
        tap(page, R.id.find_house_zt_gv, 1); // 在售
        page.findViewById(R.id.find_house_btn).performClick();
        NewHouseListActivity list = start(NewHouseListActivity.class, next(page));
        RecyclerView rv = list.findViewById(R.id.new_house_rv);
        // One matching project, the extra row and two recommendations, with the match first.
        assertEquals(1 + 1 + 2, rv.getAdapter().getItemCount());
        assertEquals("海湾壹号院", rowText(rv, 0, R.id.item_new_house_title));
    }

    /** Taps a cell of a toggle grid (its text). */
    private static void tap(Activity a, int grid, int position) {
        // The cell is built fresh from the adapter and its first child is clicked, so the toggle
        // goes through the listener the adapter binds on that child.
        AdapterView<?> g = a.findViewById(grid);
        ((ViewGroup) g.getAdapter().getView(position, null, g)).getChildAt(0).performClick();
    }

    private static String submit(NewFindHouse4Activity s4) {
        // Clicks the last step's submit, lets the request finish and returns the latest toast,
        // which tells which check stopped the submit or whether it went through.
        s4.findViewById(R.id.new_find_house_next4).performClick();
        TestApp.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void guestGoesThroughTheFourSteps() {
        NewFindHouse1Activity s1 = start(NewFindHouse1Activity.class, null);
        s1.findViewById(R.id.new_find_house_sf_tv).performClick(); // by down payment: 50万
        // 50 × 3.33 = 166.5, shown as 166.
        assertEquals("166", text(s1, R.id.new_find_house_total_price_sf)); // first home: x3.33, truncated
        // Second home changes the multiplier and recomputes from the same down payment: 50 × 2.5 =
        // 125.
        s1.findViewById(R.id.new_find_house_sec).performClick();
        assertEquals("125", text(s1, R.id.new_find_house_total_price_sf)); // second home: x2.5
        // Switching to the by-total mode and back to down payment resets the home type to first,
        // so the total returns to 166 and the second-home label is greyed.
        s1.findViewById(R.id.new_find_house_zj_tv).performClick();
        s1.findViewById(R.id.new_find_house_sf_tv).performClick(); // back to first home, shown as such
        assertEquals("166", text(s1, R.id.new_find_house_total_price_sf));
        assertEquals(0xff8d8d8d, ((TextView) s1.findViewById(R.id.new_find_house_sec)).getCurrentTextColor());
        s1.findViewById(R.id.new_find_house_sec).performClick();
        // Second home is picked again before going on, so the wizard carries the 125 budget and
        // second-home flag that the stored record is checked for below.
        s1.findViewById(R.id.new_find_house_next1).performClick();

        NewFindHouse2Activity s2 = start(NewFindHouse2Activity.class, next(s1));
        // Going on with no room type chosen is refused with a toast.
        s2.findViewById(R.id.new_find_house_next2).performClick();
        assertEquals("请选择您想买的户型", ShadowToast.getTextOfLatestToast());
        tap(s2, R.id.new_find_house2_gv, 2); // 三室
        s2.findViewById(R.id.new_find_house2_selected_parent).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        // Six district and street picks are clicked; the sixth goes past the limit of five and is
        // refused, so the confirmed text lists only the first five streets.
        int[][] streets = {{1, 1}, {1, 2}, {2, 1}, {3, 1}, {3, 2}, {4, 1}}; // district, street
        for (int[] p : streets) {
            ((AdapterView<?>) areas.findViewById(R.id.find_house_bottom_lv2)).performItemClick(null, p[0], 0);
            ((AdapterView<?>) areas.findViewById(R.id.find_house_bottom_lv3)).performItemClick(null, p[1], 0);
        }
        assertEquals("最多只能选择5个区域", ShadowToast.getTextOfLatestToast());
        areas.findViewById(R.id.find_house_bottom_confirm).performClick();
        assertEquals("人民路街道,青泥洼桥街道,八一路街道,星海湾街道,西安路街道", text(s2, R.id.new_find_house2_selected_tv));
        s2.findViewById(R.id.new_find_house_next2).performClick();

        NewFindHouse3Activity s3 = start(NewFindHouse3Activity.class, next(s2));
        tap(s3, R.id.new_find_house3_md_gv, 1); // 改善居住
        tap(s3, R.id.new_find_house3_jm_gv, 3); // 120-150㎡
        ((EditText) s3.findViewById(R.id.new_find_house3_qt_et)).setText("近学校");
        s3.findViewById(R.id.new_find_house_next3).performClick();

        NewFindHouse4Activity s4 = start(NewFindHouse4Activity.class, next(s3));
        // The checks come in order: missing phone, missing code, code of the wrong form, then a
        // well-formed code the server rejects, each stopping the submit.
        assertEquals("请输入手机号", submit(s4));
        ((EditText) s4.findViewById(R.id.new_find_house_tel_et)).setText("13700001111");
        assertEquals("请输入验证码", submit(s4));
        EditText code = s4.findViewById(R.id.new_find_house_code_et);
        code.setText("123");
        assertEquals("请输入正确的验证码", submit(s4));
        code.setText("000000");
        assertEquals("验证码错误", submit(s4));
        // A real code is requested for the number and read back from the server, and the next
        // submit succeeds and opens the list.
        s4.findViewById(R.id.new_find_house_send_code).performClick();
        TestApp.settle();
        code.setText(ApiServer.lastSmsCode("13700001111"));
        assertEquals("提交成功，顾问将尽快与您联系", submit(s4));
        assertEquals(NewHouseListActivity.class.getName(), next(s4).getComponent().getClassName());
        // Success finishes all four wizard steps, not only the last one.
        assertTrue(s1.isFinishing() && s2.isFinishing() && s3.isFinishing() && s4.isFinishing());
        // The server's stored request holds the phone, the second-home budget and flag, the room
        // count, the five street codes, the purpose code and the free-text note.
        String stored = ApiServer.records("helps");
        for (String field : new String[]{"phone\":\"13700001111", "budget_money\":\"125", "first_two\":2", "room_num\":[\"3\"]",
                "c_jie\":[\"100101\",\"100102\",\"100201\",\"100301\",\"100302\"]", "buy_purpose\":\"262", "近学校"})
            assertTrue(field, stored.contains(field));
    }

    @Test
    public void memberSubmitsWithTheirOwnPhoneAndNoCode() {
        TestApp.logIn();
        // A member starts at the last step with an empty request; the phone field is prefilled
        // with the member's masked number, and no code is needed.
        NewFindHouse4Activity s4 = start(NewFindHouse4Activity.class, "findHouseReq", new FindHouseReq());
        assertEquals("138****8000", text(s4, R.id.new_find_house_tel_et));
        assertEquals("提交成功，顾问将尽快与您联系", submit(s4));
    }

    @Test
    public void bargainListSearchesByTheBoxAndOpensDetails() {
        SpecialListActivity list = start(SpecialListActivity.class, null);
        AdapterView<?> lv = list.findViewById(R.id.special_list_lv);
        assertEquals(2, lv.getAdapter().getCount());
        EditText box = list.findViewById(R.id.special_list_et);
        box.setText("泉水");
        // The search runs on the keyboard's search action, not on each change of text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        // The one match opens its details with room id 7.
        assertEquals("7", next(list).getStringExtra("roomId"));
        box.setText("无此房源");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals(0, lv.getAdapter().getCount());
        // An empty result hides the refresh layout together with the list.
        assertEquals(View.GONE, list.findViewById(R.id.special_list_refresh_layout).getVisibility());
    }

    /** Sets the default time zone so that the local clock reads this hour. */
    private static void clockAt(int hour) {
        int utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // The offset counts hours from the current UTC hour to the wanted one and is kept in 0..23
        // because Java's % can be negative. For hour 12 at UTC 20, (12 − 20) % 24 = −8, +24 = 16,
        // % 24 = 16, so GMT+16:00 reads 12. The change is JVM-wide.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", ((hour - utc) % 24 + 24) % 24)));
    }

    private static String call(SpecialDetailsActivity d) {
        // Clicks the call button, lets the request finish and returns the hint text of the newest
        // dialog.
        d.findViewById(R.id.special_call_phone).performClick();
        TestApp.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_hint_tv)).getText().toString();
    }

    @Test
    public void bargainDetailsAndThePrivacyCallWindow() {
        // Listing 4 is opened by id, and its title and price come from its record, the price in
        // units of 万 with one decimal.
        SpecialDetailsActivity d = start(SpecialDetailsActivity.class, "roomId", "4");
        assertEquals("青泥洼桥花园 一室 小户型", text(d, R.id.special_title_tv));
        assertEquals("98.0万", text(d, R.id.special_room_price));
        d.findViewById(R.id.special_map_view_bg).performClick();
        assertEquals(SurroundingActivity.class.getName(), next(d).getComponent().getClassName());
        // Calling before login sends the user to the login screen.
        d.findViewById(R.id.special_call_phone).performClick();
        assertEquals(AccountLoginActivity.class.getName(), next(d).getComponent().getClassName());
        TestApp.logIn();
        // After login the chat button only says the other side is offline and points to the
        // privacy call.
        d.findViewById(R.id.special_lft).performClick();
        assertEquals("对方不在线，请拨打隐私电话", ShadowToast.getTextOfLatestToast());
        // clockAt changes the JVM-wide default zone, so the zone is saved here and restored in
        // finally even when an assertion fails.
        TimeZone zone = TimeZone.getDefault();
        try {
            clockAt(12);
            // At noon the dialog shows a privacy number, and the server logs the call with the
            // listing's contact as target, the member as caller and flag 1.
            assertTrue(call(d).startsWith("1700000"));
            assertTrue(ApiServer.records("calls").contains("\"target\":\"13700137004\",\"caller\":\"13800138000\",\"flag\":\"1\""));
            // Confirming the dialog dials the same privacy number.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_confirm).performClick();
            assertTrue(next(d).getDataString().startsWith("tel:1700000"));
            // At 23:00, outside the window, the dialog holds only the window hint.
            clockAt(23);
            assertEquals("请在7:00-22:00内拨打隐私电话", call(d));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
