/*
 * Walks the five publishing screens, building each one by hand from the intent the screen before
 * it started and handing results back through back. Before each test the splash stores the picker
 * dictionary, the member logs in and the shared draft in PushRentalRoomUtil is cleared, because
 * every step writes into that one draft. One test fills every step, uploads photos picked through
 * PictureSelector and then finds the result in My rentals. The other taps each step's next button
 * against a part-filled form and checks the validation messages in order.
 */
package com.daldavia.secondary.ui.rental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.req.PushRentalRoomReq;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.constant.SelectEstateActivity;
import com.daldavia.secondary.ui.launcher.LauncherActivity;
import com.daldavia.secondary.ui.personal.MyRentalActivity;
import com.daldavia.secondary.ui.secondary.HouseEvaluationActivity;
import com.daldavia.secondary.utils.PushRentalRoomUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.ApiServer;

/** Publishing a rental in five steps, from Me → 我要出租 (RentalOneActivity, no extras). */
@RunWith(RobolectricTestRunner.class)
public class RentalOneActivityTest {
    /**
     * The intent of the screen opened last by next; back answers that request, so back must be
     * called for the screen next opened last.
     */
    private Intent last;

    /** A fresh start: the splash stores the pickers' dictionary, the member logs in, no draft is held. */
    @Before
    public void start() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestApp.settle();
        TestApp.logIn();
        // Clearing the draft keeps one test's entries out of the next test's form.
        PushRentalRoomUtil.getInstance().clear();
    }

    /** Opens the screen the given one started, with its intent. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        last = Shadows.shadowOf(from).getNextStartedActivity();
        // The started screen's class is checked before it is built, so a wrong navigation fails
        // here rather than at the cast.
        assertEquals(cls.getName(), last.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, last).setup().get();
        TestApp.settle();
        return a;
    }

    /** Hands the result of the screen opened last to its opener. */
    private void back(Activity to, Activity from) {
        // Delivers the result code and data the child set to its opener, as Android does when the
        // child finishes.
        Shadows.shadowOf(to).receiveResult(last, Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    public static void click(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    /** The first view in v's tree that passes p. */
    public static View find(View v, Predicate<View> p) {
        // A depth-first search in preorder: a parent is tested before its children and children
        // from first to last; the result is null when no view passes.
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the row showing this text in the latest dialog. */
    public static void pick(String s) {
        // Matches a TextView whose text equals s exactly; when no view matches, find gives null
        // and the click throws.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView && s.contentEquals(((TextView) v).getText())).performClick();
    }

    private static void choose(Activity a, int id, String s) {
        click(a, id);
        pick(s);
    }

    /** A cell of a list or grid, as its adapter binds it. */
    public static View cell(AdapterView<?> list, int position) {
        // With no view to recycle, each call binds a new view, so tests fetch a cell again after
        // its data changes rather than keeping an old one.
        return list.getAdapter().getView(position, null, list);
    }

    private static void until(BooleanSupplier done) {
        // Settles up to 100 times and stops early once the condition holds; the assert fails if it
        // still does not.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) TestApp.settle();
        assertTrue(done.getAsBoolean());
    }

    /** Picks 相册 in the photo menu and returns the picker it opens (which ignores an opening within 0.8 s of the last). */
    private static Intent gallery(Activity a) throws Exception {
        Field f = DoubleUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // Sets the picker's last-click time far in the past so this opening is not dropped as a
        // double tap; any current millisecond time minus Long.MIN_VALUE / 2 still fits in a long,
        // while Long.MIN_VALUE itself would not.
        f.setLong(null, Long.MIN_VALUE / 2);
        pick("相册");
        Intent picker = null;
        // Polls the started-activity queue, settling between tries, up to 100 times, since the
        // picker is started after pending work runs.
        for (int i = 0; i < 100 && (picker = Shadows.shadowOf(a).getNextStartedActivity()) == null; i++) TestApp.settle();
        // Only the prefix of the class name is checked, so any picker class in that package
        // passes.
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        return picker;
    }

    /** Photos as the picker returns them: compressed image files it wrote. */
    private static List<LocalMedia> photos(Activity a, int n) throws Exception {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each photo is written to the external cache dir as photo0.png, photo1.png and so on.
            File file = new File(a.getExternalCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 40×30 ARGB bitmap saved as PNG; the quality argument has no effect for the
                // lossless PNG format.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            // Marked compressed, with the compress path pointing at the written file, as a picker
            // result that went through compression would be.
            m.setCompressed(true);
            m.setCompressPath(file.getPath());
            list.add(m);
        }
        return list;
    }

    /** Picks 红旗新城 through the estate search. */
    private void estate(RentalOneActivity one) {
        click(one, R.id.rental_one_select_xiaoqu);
        SelectEstateActivity estate = next(one, SelectEstateActivity.class);
        type(estate, R.id.select_estate_et, "红旗");
        TestApp.settle();
        ((ListView) estate.findViewById(R.id.select_estate_ss_lv)).performItemClick(null, 0, 0);
        // Hands the chosen estate back to step one.
        back(one, estate);
    }

    /** Taps the step's button as the form is, expecting each message in turn; the action after each fills what it names. */
    private static void expect(Activity a, int next, Object... steps) {
        // Steps come in pairs of an expected toast and an action: with the step-one list, the
        // first tap must show 请先选择小区 and then estate(one) runs. The helper does not tap again
        // after the last action, so the caller does.
        for (int i = 0; i < steps.length; i += 2) {
            click(a, next);
            TestApp.settle();
            assertEquals(steps[i], ShadowToast.getTextOfLatestToast());
            ((Runnable) steps[i + 1]).run();
        }
    }

    @Test
    public void publishesInFiveStepsAndShowsInMyRentals() throws Exception {
        // 1: the stored city, an estate, area, rent, payment.
        RentalOneActivity one = Robolectric.buildActivity(RentalOneActivity.class).setup().get();
        // The city comes from what the splash stored.
        assertEquals("大连市", text(one, R.id.rental_one_city_tv));
        estate(one);
        assertEquals("红旗新城", text(one, R.id.rental_one_xiaoqu_tv));
        type(one, R.id.rental_one_cqmj_et, "80");
        type(one, R.id.rental_one_qwsj_et, "2500");
        choose(one, R.id.rental_one_fk_ll, "押一付三");
        click(one, R.id.rental_one_next);

        // 2: floors, rooms, lease, pickers (the title builds itself), a tag.
        RentalReleaseActivity two = next(one, RentalReleaseActivity.class);
        int[] ids = {R.id.rental_release_lc_et, R.id.rental_release_zcs_et, R.id.rental_release_woshi_et, R.id.rental_release_keting_et,
                R.id.rental_release_wsj_et, R.id.rental_release_chufang_et, R.id.rental_release_yangtai_et};
        // Values pair with the ids in order: floor 5 of 18, two bedrooms, one living room, one
        // bathroom, one kitchen and no balcony.
        for (int i = 0; i < ids.length; i++) type(two, ids[i], new String[]{"5", "18", "2", "1", "1", "1", "0"}[i]);
        click(two, R.id.rental_release_zz_ll, R.id.rental_release_yz_ll, R.id.rental_release_ydt_ll);
        choose(two, R.id.rental_release_cx_ll, "南");
        choose(two, R.id.rental_release_zx_ll, "精装");
        choose(two, R.id.rental_release_kfsj_ll, "随时看房");
        // The title is built from the estate, the room counts (2室1厅), the orientation and the
        // decoration.
        assertEquals("红旗新城2室1厅南精装", text(two, R.id.rental_release_title_et));
        cell(two.findViewById(R.id.manually_bq_gv), 0).findViewById(R.id.select_cz_qj1).performClick();
        click(two, R.id.rental_release_next);

        // 3: two gallery photos (up to 9 a pick) go to OSS; the second is made the cover.
        RentalPictureActivity three = next(two, RentalPictureActivity.class);
        ListView groups = three.findViewById(R.id.rental_picture_lv);
        // The header uses step two's counts of 2 bedrooms, 1 living room and 1 bathroom.
        assertEquals("您的房屋是2室1厅1卫，请上传照片", ((TextView) cell(groups, 0)).getText().toString());
        // The icon in the first cell of group 1's grid opens the photo menu that gallery picks
        // from.
        cell(cell(groups, 1).findViewById(R.id.item_house_picture_gv), 0).findViewById(R.id.item_price_ic).performClick();
        Intent picker = gallery(three);
        // House photos allow 9 per pick; the ID card below allows 1.
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum);
        // putIntentResult packs the two LocalMedia into the intent the picker would return.
        Shadows.shadowOf(three).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(photos(three, 2)));
        // Two photos give a cell count of 3 once the uploads are done.
        until(() -> ((AdapterView<?>) cell(groups, 1).findViewById(R.id.item_house_picture_gv)).getAdapter().getCount() == 3);
        cell(cell(groups, 1).findViewById(R.id.item_house_picture_gv), 1).findViewById(R.id.item_price_ic).performClick();
        // Group 2 is the footer that holds the next button.
        cell(groups, 2).findViewById(R.id.view_foot_btn).performClick();

        // 4: the ID card, one gallery image; the property certificate is left out.
        RentalCertificationActivity four = next(three, RentalCertificationActivity.class);
        click(four, R.id.certification_card_z_iv);
        gallery(four);
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        // The ID card image comes back through the picker's static listener rather than an
        // activity result.
        PictureSelectionConfig.listener.onResult(photos(four, 1));
        // The delete icon becomes visible once the card image has been handled.
        until(() -> four.findViewById(R.id.certification_card_z_iv_delete).getVisibility() == View.VISIBLE);
        click(four, R.id.rental_certification_next);

        // 5: the summary, tenant requirements, the contact (the member's own phone needs no code).
        RentalInformationActivity five = next(four, RentalInformationActivity.class);
        assertEquals("红旗新城2室1厅南精装", text(five, R.id.rental_info_title));
        assertEquals("2500元/月", text(five, R.id.rental_info_zj));
        // The contact phone is filled in with the logged-in member's number.
        assertEquals(TestApp.PHONE, text(five, R.id.rental_info_phone_et));
        click(five, R.id.rental_info_yq_ll);
        HouseEvaluationActivity ask = next(five, HouseEvaluationActivity.class);
        assertEquals("您对租客有啥要求？", ((EditText) ask.findViewById(R.id.evaluation_et)).getHint().toString());
        type(ask, R.id.evaluation_et, "爱干净");
        click(ask, R.id.evaluation_commit);
        // The requirement text typed in the evaluation screen reaches step five through its
        // result.
        back(five, ask);
        type(five, R.id.rental_info_user_name_et, "王先生");
        click(five, R.id.rental_info_next);
        TestApp.settle();
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        click(five, R.id.evaluation_go_home);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(five).getNextStartedActivity().getComponent().getClassName());

        // "My rentals" shows it waiting for review; its editor loads what the stand-in keeps.
        MyRentalActivity mine = Robolectric.buildActivity(MyRentalActivity.class).setup().get();
        TestApp.settle();
        ListView rows = mine.findViewById(R.id.release_lv);
        View row = null;
        // The loop ends at the first row with the new title; other rows may come before it.
        for (int i = 0; row == null; i++)
            if ("红旗新城2室1厅南精装".contentEquals(((TextView) cell(rows, i).findViewById(R.id.item_czf_title)).getText())) row = cell(rows, i);
        assertEquals("待审核", ((TextView) row.findViewById(R.id.item_czf_state)).getText().toString());
        // The list row shows the rent with a decimal part.
        assertEquals("2500.0元/月", ((TextView) row.findViewById(R.id.item_czf_zj)).getText().toString());
        row.findViewById(R.id.item_czf_bj).performClick();
        // Opening the editor loads the listing back into the shared draft, which is read after
        // settling.
        Robolectric.buildActivity(RentalInformationActivity.class, Shadows.shadowOf(mine).getNextStartedActivity()).setup();
        TestApp.settle();
        PushRentalRoomReq kept = PushRentalRoomUtil.getInstance().getReq();
        assertEquals(2, kept.getRoom_room_img().size());
        // The cover is the second image, the one tapped in step three.
        assertEquals(kept.getRoom_room_img().get(1), kept.getRoomImg());
        // Bytes 1 to 3 of a PNG file spell "PNG", so this confirms the uploaded image can be read
        // back from its URL.
        assertEquals("PNG", new String(new URL(kept.getRoomImg()).openStream().readAllBytes(), 1, 3));
        // The ID card image is stored under room_sf_p.
        assertEquals("PNG", new String(new URL(kept.getRoom_sf_p()).openStream().readAllBytes(), 1, 3));
        assertEquals("爱干净", kept.getRoom_ask());
        // Cell 0 of step two's tag grid is 拎包入住.
        assertEquals("[拎包入住]", kept.getRoom_tag().toString());
    }

    @Test
    public void eachStepNamesWhatIsMissing() {
        RentalOneActivity one = Robolectric.buildActivity(RentalOneActivity.class).setup().get();
        expect(one, R.id.rental_one_next,
                "请先选择小区", (Runnable) () -> estate(one),
                "请输入产权面积", (Runnable) () -> type(one, R.id.rental_one_cqmj_et, "50"),
                "请输入期望租价", (Runnable) () -> type(one, R.id.rental_one_qwsj_et, "1600"),
                "请选择付款方式", (Runnable) () -> choose(one, R.id.rental_one_fk_ll, "押一付一"));
        click(one, R.id.rental_one_next);

        RentalReleaseActivity two = next(one, RentalReleaseActivity.class);
        // Floor 20 above the 18 total triggers the floor comparison, and floor 3 then passes it.
        expect(two, R.id.rental_release_next,
                "请输入楼层", (Runnable) () -> type(two, R.id.rental_release_lc_et, "20"),
                "请输入总楼层", (Runnable) () -> type(two, R.id.rental_release_zcs_et, "18"),
                "所在楼层不能大于总楼层", (Runnable) () -> type(two, R.id.rental_release_lc_et, "3"),
                "请输入卧室数量", (Runnable) () -> type(two, R.id.rental_release_woshi_et, "1"),
                "请输入客厅数量", (Runnable) () -> type(two, R.id.rental_release_keting_et, "1"),
                "请输入卫生间数量", (Runnable) () -> type(two, R.id.rental_release_wsj_et, "1"),
                "请输入厨房数量", (Runnable) () -> type(two, R.id.rental_release_chufang_et, "1"),
                "请输入阳台数量", (Runnable) () -> type(two, R.id.rental_release_yangtai_et, "1"),
                "请选择租期", (Runnable) () -> click(two, R.id.rental_release_nz_ll),
                "请选择出租方式", (Runnable) () -> click(two, R.id.rental_release_hz_ll),
                "请选择有无电梯", (Runnable) () -> click(two, R.id.rental_release_wdt_ll),
                "请选择房源朝向", (Runnable) () -> choose(two, R.id.rental_release_cx_ll, "北"),
                "请选择装修程度", (Runnable) () -> choose(two, R.id.rental_release_zx_ll, "简装"),
                "请选择看房时间", (Runnable) () -> {
                    choose(two, R.id.rental_release_kfsj_ll, "周末看房");
                    // Clearing the auto-built title makes the title message come next.
                    type(two, R.id.rental_release_title_et, "");
                },
                "请输入房源标题", (Runnable) () -> type(two, R.id.rental_release_title_et, "红旗新城 合租次卧"));
        click(two, R.id.rental_release_next);

        // Photos may be skipped; a contact phone other than the member's needs its SMS code.
        RentalPictureActivity three = next(two, RentalPictureActivity.class);
        // Skipping photos goes straight to step five; next checks that the certification step is
        // bypassed.
        click(three, R.id.rental_picture_skip);
        RentalInformationActivity five = next(three, RentalInformationActivity.class);
        // A number other than the member's own, so an SMS code is required.
        String other = "13700137999";
        expect(five, R.id.rental_info_next,
                "请输入联系人姓名", (Runnable) () -> {
                    type(five, R.id.rental_info_user_name_et, "赵先生");
                    // Clearing the phone makes the phone message come next.
                    type(five, R.id.rental_info_phone_et, "");
                },
                "请输入联系电话", (Runnable) () -> type(five, R.id.rental_info_phone_et, other),
                "请输入验证码", (Runnable) () -> type(five, R.id.rental_info_code_et, "000000"),
                "验证码错误", (Runnable) () -> type(five, R.id.rental_info_phone_et, "1370013"));
        assertEquals(View.VISIBLE, five.findViewById(R.id.rental_info_code_et_ll).getVisibility());
        click(five, R.id.rental_info_send_code);
        // The seven-digit number is refused when a code is requested.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(five, R.id.rental_info_phone_et, other);
        click(five, R.id.rental_info_send_code);
        TestApp.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // ApiServer.lastSmsCode gives the code the backend sent to that number, so the next tap
        // passes the code check.
        type(five, R.id.rental_info_code_et, ApiServer.lastSmsCode(other));
        click(five, R.id.rental_info_next);
        TestApp.settle();
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }
}
