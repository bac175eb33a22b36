package com.daldavia.secondary.ui.houses;

import static com.daldavia.secondary.ui.houses.NewHouseTest.next;
import static com.daldavia.secondary.ui.houses.NewHouseTest.start;
import static com.daldavia.secondary.ui.houses.NewHouseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.req.FindHouseReq;
import com.daldavia.secondary.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

/** J22: the four-step "help me find a home" wizard and what the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class NewFindHouseTest {
    private static void tap(Activity a, int grid, int position) {
        AdapterView<?> g = a.findViewById(grid);
        g.getAdapter().getView(position, null, g).findViewById(R.id.item_find_house_xh_tv).performClick();
    }

    private static void pick(Dialog d, int list, int position) {
        AdapterView<?> lv = d.findViewById(list);
        lv.performItemClick(null, position, 0);
    }

    private static String submit(NewFindHouse4Activity s4) {
        s4.findViewById(R.id.new_find_house_next4).performClick();
        TestApp.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void guestGoesThroughTheFourSteps() {
        start(LauncherActivity.class, null); // the splash caches the filter dictionary
        NewFindHouse1Activity s1 = start(NewFindHouse1Activity.class, null);
        s1.findViewById(R.id.new_find_house_sf_tv).performClick(); // by down payment: 50万
        assertEquals("166", text(s1, R.id.new_find_house_total_price_sf)); // first home: x3.33, truncated
        s1.findViewById(R.id.new_find_house_sec).performClick();
        assertEquals("125", text(s1, R.id.new_find_house_total_price_sf)); // second home: x2.5
        s1.findViewById(R.id.new_find_house_next1).performClick();

        NewFindHouse2Activity s2 = start(NewFindHouse2Activity.class, next(s1));
        s2.findViewById(R.id.new_find_house_next2).performClick();
        assertEquals("请选择您想买的户型", ShadowToast.getTextOfLatestToast());
        tap(s2, R.id.new_find_house2_gv, 2); // 三室
        s2.findViewById(R.id.new_find_house2_selected_parent).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        int[][] streets = {{1, 1}, {1, 2}, {2, 1}, {3, 1}, {3, 2}, {4, 1}}; // district, street
        for (int[] p : streets) {
            pick(areas, R.id.find_house_bottom_lv2, p[0]);
            pick(areas, R.id.find_house_bottom_lv3, p[1]);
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
        assertEquals("请输入手机号", submit(s4));
        ((EditText) s4.findViewById(R.id.new_find_house_tel_et)).setText("13700001111");
        assertEquals("请输入验证码", submit(s4));
        EditText code = s4.findViewById(R.id.new_find_house_code_et);
        code.setText("123");
        assertEquals("请输入正确的验证码", submit(s4));
        code.setText("000000");
        assertEquals("验证码错误", submit(s4));
        s4.findViewById(R.id.new_find_house_send_code).performClick();
        TestApp.settle();
        code.setText(ApiServer.lastSmsCode("13700001111"));
        assertEquals("提交成功，顾问将尽快与您联系", submit(s4));
        assertEquals(NewHouseListActivity.class.getName(), next(s4).getComponent().getClassName());
        assertTrue(s1.isFinishing() && s2.isFinishing() && s3.isFinishing() && s4.isFinishing());
        String stored = ApiServer.records("helps");
        for (String field : new String[]{"\"phone\":\"13700001111\"", "\"budget_type\":1", "\"budget_money\":\"125\"", "\"first_two\":2",
                "\"room_num\":[\"3\"]", "\"c_jie\":[\"100101\",\"100102\",\"100201\",\"100301\",\"100302\"]", "\"buy_purpose\":\"262\"",
                "\"other_requirement\":\"近学校\""})
            assertTrue(field, stored.contains(field));
    }

    @Test
    public void memberSubmitsWithTheirOwnPhoneAndNoCode() {
        TestApp.logIn();
        NewFindHouse4Activity s4 = start(NewFindHouse4Activity.class, new Intent(RuntimeEnvironment.getApplication(), NewFindHouse4Activity.class)
                .putExtra("findHouseReq", new FindHouseReq()));
        assertEquals("138****8000", text(s4, R.id.new_find_house_tel_et));
        assertEquals("提交成功，顾问将尽快与您联系", submit(s4));
    }
}
