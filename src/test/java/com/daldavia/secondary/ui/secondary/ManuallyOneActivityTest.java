/*
 * Walks the seller's publishing flow through its screens, checking each validation message on the
 * way: choosing how to sell, then estate, area and price, then building and room details, room
 * photos, ownership papers, and contact details. Every step writes into one draft held by
 * PushHandRoomUtil's singleton, so setUp clears it and later screens read what earlier ones
 * stored. Each screen is opened from the intent the previous one started, so the steps must run in
 * order. The second test fills the draft by hand to cover every step-two rule and the code check
 * for a phone that differs from the logged-in one.
 */
package com.daldavia.secondary.ui.secondary;

import static com.daldavia.secondary.ui.secondary.Sell.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.req.PushHandRoomReq;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.utils.PushHandRoomUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import backend.ApiServer;

/** Publish a second-hand listing in five steps, with each step's rules. */
@RunWith(RobolectricTestRunner.class)
public class ManuallyOneActivityTest {
    /**
     * The ten step-two fields in the order the screen validates them: building, unit, floor, total
     * floors, door, bedrooms, living rooms, bathrooms, kitchens, balconies. Both tests index their
     * values and messages by this order.
     */
    private static final int[] TWO = {R.id.manually_two_ldh_et, R.id.manually_two_dyh_et, R.id.manually_two_lc_et, R.id.manually_two_zcs_et,
            R.id.manually_two_mph_et, R.id.manually_two_woshi_et, R.id.manually_two_keting_et, R.id.manually_two_wsj_et,
            R.id.manually_two_chufang_et, R.id.manually_two_yangtai_et};

    @Before
    public void setUp() {
        // The dictionary the launcher caches; the draft is a JVM-wide singleton.
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.SYS_DB", MyTools.getJson("default.json", RuntimeEnvironment.getApplication()));
        PushHandRoomUtil.getInstance().clear();
        // Step five later expects TestApp.PHONE already in its phone field.
        TestApp.logIn();
    }

    /** A JPEG as the picker hands it over (compressed). */
    private static LocalMedia photo() throws Exception {
        // A random name per call keeps the two photos of one pick in separate files.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Encoding a 64×48 bitmap at quality 90 gives real JPEG bytes, which step three later
            // compares byte for byte with what the upload URL serves.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia m = new LocalMedia();
        m.setCompressed(true);
        m.setCompressPath(f.getPath());
        return m;
    }

    /** 相册 from a photo slot's sheet (the picker ignores a second opening within 0.8 s). */
    private static void gallery(View slot) throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Moving the recorded last click far into the past makes the next opening count as the
        // first; half of Long.MIN_VALUE keeps a subtraction from the current time within long
        // range.
        last.setLong(null, Long.MIN_VALUE / 2);
        pick(slot, "相册");
    }

    /** Fills step 2 with building 3, unit 2, door 502 and a 3室2厅 home facing south. */
    private static ManuallyTwoActivity stepTwo(Intent intent) {
        ManuallyTwoActivity two = open(ManuallyTwoActivity.class, intent);
        // These line up with TWO: building 3, unit 2, floor 5 of 18, door 502, 3 bedrooms, 2
        // living rooms and one each of bathroom, kitchen and balcony.
        String[] values = {"3", "2", "5", "18", "502", "3", "2", "1", "1", "1"};
        for (int i = 0; i < TWO.length; i++) type(two, TWO[i], values[i]);
        pick(two.findViewById(R.id.manually_two_cx_ll), "南");
        pick(two.findViewById(R.id.manually_two_zx_ll), "精装");
        return two;
    }

    private static GridView group(ListView lv, int i) {
        // Adapter row 0 is the summary header, so photo group i sits at position i + 1.
        return lv.getAdapter().getView(i + 1, null, lv).findViewById(R.id.item_house_picture_gv);
    }

    @Test
    public void publishInFiveSteps() throws Exception {
        SellersWayActivity sell = open(SellersWayActivity.class, null);
        pick(sell.findViewById(R.id.sellers_zj), "确定");
        ManuallyOneActivity one = open(ManuallyOneActivity.class, next(sell));
        View oneNext = one.findViewById(R.id.manually_one_next);
        // Each tap is answered by the message for the first rule still unmet, in the order estate,
        // area, price.
        assertEquals("请先选择小区", tap(oneNext));
        pickEstate(one, R.id.manually_one_select_xiaoqu, "红旗");
        assertEquals("请输入产权面积", tap(oneNext));
        type(one, R.id.manually_one_cqmj_et, "89");
        assertEquals("请输入期望售价", tap(oneNext));
        type(one, R.id.manually_one_qwsj_et, ".");
        assertEquals("请输入期望售价", tap(oneNext)); // a lone point is no price
        type(one, R.id.manually_one_qwsj_et, "150");
        oneNext.performClick();

        // Kept so that the duplicate check at the end can point the draft back at this estate
        // after going home has cleared it.
        String village = PushHandRoomUtil.getInstance().getReq().getVillageId();
        ManuallyTwoActivity two = stepTwo(next(one));
        pick(two.findViewById(R.id.manually_two_dk_ll), "无");
        GridView tags = two.findViewById(R.id.manually_two_gv);
        // Only the first tag is ticked, and the stored record later carries room_tag 满五唯一.
        tags.getAdapter().getView(0, null, tags).findViewById(R.id.select_cz_qj1).performClick();
        // The title joins the estate name, the room and hall counts, the facing and the decoration
        // picked above.
        assertEquals("红旗新城3室2厅南精装", text(two, R.id.manually_two_title_et));
        two.findViewById(R.id.manually_two_next).performClick();
        TestApp.settle();

        // Step 3, opened by step 2 once the stand-in finds the home not yet listed.
        HousePictureActivity pic = open(HousePictureActivity.class, next(two));
        ListView lv = pic.findViewById(R.id.house_picture_lv);
        // The counts echo step two's 3 bedrooms, 2 living rooms and 1 bathroom.
        assertEquals("您的房屋是3室2厅1卫，请上传照片", text(lv.getAdapter().getView(0, null, lv)));
        assertEquals(6, lv.getAdapter().getCount() - 2); // 卧室 客厅 卫生间 阳台 厨房 户型图
        gallery(group(lv, 0).getAdapter().getView(0, null, null).findViewById(R.id.item_price_ic));
        // The picker opens asynchronously, so the test waits until an activity started for a
        // result is queued.
        until(() -> Shadows.shadowOf(pic).peekNextStartedActivityForResult() != null);
        // A photo group accepts up to nine pictures per pick.
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum);
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(pic).getNextStartedActivityForResult();
        // Takes the picker's intent off the started-activity queue so that next(pic) below returns
        // step four.
        next(pic);
        LocalMedia a = photo();
        Shadows.shadowOf(pic).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(a, photo()))));
        // Two photos plus the add slot make three cells once both uploads finish.
        until(() -> group(lv, 0).getAdapter().getCount() == 3);
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).findViewById(R.id.view_foot_btn).performClick();
        PushHandRoomReq draft = PushHandRoomUtil.getInstance().getReq();
        assertEquals(2, draft.getRoomRoomImg().size());
        // Both uploads land in the draft, and the first also becomes the cover image.
        assertEquals(draft.getRoomRoomImg().get(0), draft.getRoomImg());
        // The cover URL serves exactly the bytes of the first compressed file.
        assertArrayEquals(Files.readAllBytes(new File(a.getCompressPath()).toPath()), new URL(draft.getRoomImg()).openStream().readAllBytes());

        HouseCertificationActivity papers = open(HouseCertificationActivity.class, next(pic));
        gallery(papers.findViewById(R.id.certification_card_z_ll));
        // Waiting on next(papers) both detects the picker opening and removes its intent, so the
        // next call yields step five.
        until(() -> next(papers) != null);
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        // This picker reports through its static listener rather than through an activity result.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(photo())));
        until(() -> papers.findViewById(R.id.certification_card_z_iv_delete).getVisibility() == View.VISIBLE);
        assertTrue(draft.getRoom_sf_p().startsWith("http"));
        papers.findViewById(R.id.house_certification_next).performClick();

        SecondaryInformationActivity info = open(SecondaryInformationActivity.class, next(papers));
        // The 150 entered in 万 shows as 150.0万 and is stored as room_price 1500000.
        assertEquals("150.0万", text(info, R.id.sec_info_zj));
        // 1,500,000 over 89 ㎡ is 16853.93; the screen shows 16853, so the unit price is cut off,
        // not rounded.
        assertEquals("16853元/㎡", text(info, R.id.sec_info_dj));
        assertEquals(TestApp.PHONE, text(info, R.id.sec_info_phone_et));
        assertEquals("请输入联系人姓名", tap(info.findViewById(R.id.sec_info_next)));
        type(info, R.id.sec_info_user_name_et, "赵先生");
        assertEquals("发布成功，请等待审核", tap(info.findViewById(R.id.sec_info_next)));
        info.findViewById(R.id.evaluation_go_home).performClick();
        assertEquals(MainActivity.class.getName(), next(info).getComponent().getClassName());
        assertNull(PushHandRoomUtil.getInstance().getReq().getRoomTitle());

        String stored = stored("rooms", "红旗新城3室2厅南精装");
        // room_sf_p is matched only by its upload-host prefix, since the file name differs per
        // run.
        for (String s : new String[]{"\"room_type_id\":\"1148\"", "\"room_price\":1500000", "\"room_tag\":\"满五唯一\"", "\"room_daikuan\":2",
                "\"room_num\":\"502\"", "\"room_sf_p\":\"" + ApiServer.ossUrl(), "\"room_contacts\":\"赵先生\""})
            assertTrue(s + " in " + stored, stored.contains(s));

        // The same building, unit and door of the estate can't be listed again.
        PushHandRoomUtil.getInstance().getReq().setVillageId(village);
        PushHandRoomUtil.getInstance().getReq().setVillageName("红旗新城");
        ManuallyTwoActivity again = stepTwo(new Intent());
        // The door already published in this estate is refused at step two, and no further screen
        // starts.
        assertEquals("该房源已发布，请勿重复发布", tap(again.findViewById(R.id.manually_two_next)));
        assertNull(next(again));
    }

    @Test
    public void eachFieldOfStepTwoAndACodeForAnotherPhone() throws Exception {
        // Filling the draft directly lets steps two and five run without the earlier screens.
        PushHandRoomReq draft = PushHandRoomUtil.getInstance().getReq();
        draft.setVillageId("6");
        draft.setVillageName("红旗新城");
        ManuallyTwoActivity two = open(ManuallyTwoActivity.class, new Intent());
        View twoNext = two.findViewById(R.id.manually_two_next);
        String[] messages = {"请输入楼号", "请输入单元号", "请输入楼层", "请输入总层数", "请输入门牌号", "请输入卧室数量", "请输入客厅数量",
                "请输入卫生间数量", "请输入厨房数量", "请输入阳台数量"};
        for (int i = 0; i < TWO.length; i++) {
            assertEquals(messages[i], tap(twoNext));
            // Floor gets 20 and total floors gets 1, which trips the floor-above-total rule; total
            // floors is then set to 20, and 20 of 20 passes.
            type(two, TWO[i], i == 2 ? "20" : "1");
            if (i == 3) {
                assertEquals("所在楼层不能大于总楼层", tap(twoNext));
                type(two, TWO[i], "20");
            }
        }
        assertEquals("请选择装修程度", tap(twoNext));
        pick(two.findViewById(R.id.manually_two_zx_ll), "简装");
        assertEquals("请选择房源朝向", tap(twoNext));
        pick(two.findViewById(R.id.manually_two_cx_ll), "北");
        // The title field fills itself from the picks, so it is emptied to reach the title rule.
        type(two, R.id.manually_two_title_et, "");
        assertEquals("请输入房源标题", tap(twoNext));

        // A random title lets the stored record be found whatever earlier runs left behind.
        String title = "换号发布 " + UUID.randomUUID(), phone = "13700001234";
        draft.setRoomTitle(title);
        draft.setRoomPrice(1000000);
        draft.setRoomAcreage("80");
        SecondaryInformationActivity info = open(SecondaryInformationActivity.class, new Intent());
        type(info, R.id.sec_info_user_name_et, "钱女士");
        type(info, R.id.sec_info_phone_et, "123");
        // A phone other than the logged-in one reveals the code field.
        assertEquals(View.VISIBLE, info.findViewById(R.id.sec_info_code_et_ll).getVisibility());
        assertEquals("请输入手机号", tap(info.findViewById(R.id.sec_info_send_code)));
        type(info, R.id.sec_info_phone_et, phone);
        // With a changed number, publishing needs a verification code first.
        assertEquals("请输入验证码", tap(info.findViewById(R.id.sec_info_next)));
        tap(info.findViewById(R.id.sec_info_send_code));
        // The code is read back from the server's record of the last SMS sent to that number.
        type(info, R.id.sec_info_code_et, ApiServer.lastSmsCode(phone));
        assertEquals("发布成功，请等待审核", tap(info.findViewById(R.id.sec_info_next)));
        assertTrue(stored("rooms", title).contains("\"room_contacts_tel\":\"" + phone + "\""));
    }
}
