/*
 * Tests the profile screen with a fresh member for each test. open() adds one through Members,
 * logs in and builds PersonalInformationActivity, keeping its controller so a test can pause and
 * resume it. choose() taps a view, picks 拍照 or 相册 in the bottom sheet and waits for the intent
 * that was started. Results come back through receiveResult, or through the picker's static
 * listener on the certification screen, with picture() writing a real PNG for the app to upload.
 * assertServed fetches the URL stored on the member and compares its bytes with the local file.
 */
package com.daldavia.secondary.ui.personal;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.constant.MyConstant;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import backend.Members;

/**
 * The profile screen and the screens it opens: avatar (gallery, or a cropped camera shot),
 * nickname (ModifyNicknameActivity), real-name verification (CertificationActivity),
 * cancellation by phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {
    /**
     * Set by open(); every Members lookup in the tests uses this phone number.
     */
    private String tel, name;
    private PersonalInformationActivity info;
    private ActivityController<PersonalInformationActivity> controller;

    /**
     * Adds a new member on each call, so nickname and certification state never carry over between
     * tests.
     */
    private PersonalInformationActivity open() {
        tel = Members.add();
        name = Members.get(tel, "member_name");
        TestApp.logIn(tel, Members.PASSWORD);
        controller = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        return info = controller.get();
    }

    /** Opens a row of the profile and returns the screen it started, created. */
    private <T extends Activity> T openRow(int id, Class<T> screen) {
        // Goes through open(), so every row test also starts from a newly created member.
        open().findViewById(id).performClick();
        return Robolectric.buildActivity(screen, Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
    }

    private static boolean clickText(View v, String text) {
        // Searches the view tree depth first and clicks the first TextView whose text equals the
        // label exactly; returns false when none matches, which choose() asserts.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Taps the view, picks "拍照" or "相册" in the bottom sheet and returns what that started (once
     * AndPermission's background check has let it through).
     */
    private static Intent choose(Activity screen, int id, String item) {
        screen.findViewById(id).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
        // The permission check finishes in the background, so up to 50 settles wait for an
        // activity start before popping it.
        for (int i = 0; i < 50 && Shadows.shadowOf(screen).peekNextStartedActivity() == null; i++) TestApp.settle();
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    /** A real PNG picture written to the file, as the picker returns it (cropped and compressed). */
    private static LocalMedia picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 40×30 RGB image encoded as real PNG bytes, so the app decodes and uploads actual image
        // data.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Marked as compressed, with the compress path equal to the original, so either path the
        // app reads gives this file.
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        return media;
    }

    /** The member's stored URL serves the file's bytes (the OSS upload was kept). */
    private void assertServed(String path, String key) throws Exception {
        // The stored value is opened as a URL and read to the end; equal bytes show the uploaded
        // object is this file.
        try (InputStream in = new URL(Members.get(tel, key)).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndSaved() throws Exception {
        open();
        assertEquals(tel, ((TextView) info.findViewById(R.id.me_phone_tv)).getText().toString());
        Intent picker = choose(info, R.id.me_avatar_iv, "相册");
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(picture(new File(info.getFilesDir(), "a.png"))));
        // putIntentResult packs the list the way the selector returns it to the caller.
        Shadows.shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        TestApp.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertServed(picked.get(0).getPath(), "member_photo");
    }

    @Test
    public void cameraShotIsCroppedThenUploaded() throws Exception {
        Intent camera = choose(open(), R.id.me_avatar_iv, "拍照");
        // The camera is told to write to a URI on the app's own provider.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.daldavia.secondary.provider", shot.getAuthority());
        // The camera returns no data, only the write to that URI, and the app then starts a crop
        // of the shot with a 400 px output width.
        Shadows.shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(shot, crop.getData());
        assertEquals(400, crop.getIntExtra("outputX", 0));
        // The file is written where the crop was told to put its output, before the crop result is
        // delivered.
        String cropped = picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())).getPath();
        Shadows.shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        TestApp.settle();
        assertServed(cropped, "member_photo");
    }

    private String saveNickname(ModifyNicknameActivity edit, String text) {
        ((EditText) edit.findViewById(R.id.modify_nickname_et)).setText(text);
        edit.findViewById(R.id.modify_nickname_save).performClick();
        TestApp.settle();
        // Every outcome of the save ends in a toast, so the latest toast reports which path ran.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newNicknameIsSavedAndShown() {
        ModifyNicknameActivity edit = openRow(R.id.me_nickname_ll, ModifyNicknameActivity.class);
        assertEquals(name, ((EditText) edit.findViewById(R.id.modify_nickname_et)).getText().toString());
        assertEquals("修改成功", saveNickname(edit, "小王"));
        // The editor finishes on success; the profile shows the new name only after resuming
        // reloads it.
        assertTrue(edit.isFinishing());
        assertEquals("小王", Members.get(tel, "member_name"));
        controller.pause().resume();
        assertEquals("小王", ((TextView) info.findViewById(R.id.me_nickname_tv)).getText().toString());
    }

    @Test
    public void emptyUnchangedOrRefusedNicknamesAreNotSaved() {
        ModifyNicknameActivity edit = openRow(R.id.me_nickname_ll, ModifyNicknameActivity.class);
        // The delete button empties the field, and that empty text is then saved.
        edit.findViewById(R.id.modify_nickname_del).performClick();
        assertEquals("昵称不能为空", saveNickname(edit, ((EditText) edit.findViewById(R.id.modify_nickname_et)).getText().toString()));
        // Saving the current name is refused before any request.
        assertEquals("您还未对昵称进行修改", saveNickname(edit, name));
        // A refused save (the login has expired) keeps the name and the screen.
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", "expired");
        assertEquals("登录已失效，请重新登录", saveNickname(edit, "小李"));
        assertFalse(edit.isFinishing());
        // After the refused save, both the cached name in preferences and the server record keep
        // the old name.
        assertEquals(name, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_NAME", ""));
        assertEquals(name, Members.get(tel, "member_name"));
    }

    private String certify(CertificationActivity cert, String name, String number) {
        ((EditText) cert.findViewById(R.id.certification_name)).setText(name);
        ((EditText) cert.findViewById(R.id.certification_card_number)).setText(number);
        cert.findViewById(R.id.certification_comment).performClick();
        TestApp.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bothCardsAreUploadedAndTheDetailsSent() throws Exception {
        CertificationActivity cert = openRow(R.id.me_id_ll, CertificationActivity.class);
        assertNotNull(choose(cert, R.id.certification_card_z, "相册"));
        // The picker hands its choice to the listener the screen gave it.
        LocalMedia front = picture(new File(cert.getFilesDir(), "front.png"));
        // The screen registered a listener on the picker, so calling onResult with one file
        // delivers the choice directly.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(front));
        TestApp.settle();
        // The camera writes to the file behind the provider's URI (the external_cache root).
        Intent camera = choose(cert, R.id.certification_card_f, "拍照");
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("/external_cache/output_image_new1.jpg", shot.getPath());
        // The provider maps /external_cache to the external cache directory, so the last path
        // segment names the file the camera would write there.
        String back = picture(new File(cert.getExternalCacheDir(), shot.getLastPathSegment())).getPath();
        Shadows.shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        TestApp.settle();

        assertEquals("认证信息已提交", certify(cert, "王小明", "210202199001011234"));
        assertTrue(cert.isFinishing());
        // Success finishes the screen and stores the name, the number and a URL for each card
        // photo on the member.
        assertEquals("王小明", Members.get(tel, "member_true_name"));
        assertEquals("210202199001011234", Members.get(tel, "member_sf_num"));
        assertServed(front.getPath(), "member_sf_p");
        assertServed(back, "member_sf_b");
    }

    @Test
    public void nameAndNumberAreRequiredAndACertifiedMemberIsNotAskedAgain() {
        CertificationActivity cert = openRow(R.id.me_id_ll, CertificationActivity.class);
        // The profile opened by openRow still shows the member as uncertified.
        assertEquals("未实名认证", ((TextView) info.findViewById(R.id.me_id_state_tv)).getText().toString());
        // The name is checked before the number.
        assertEquals("请输入真实姓名", certify(cert, "", ""));
        assertEquals("请输入身份证号", certify(cert, "王小明", ""));
        // Refused attempts store nothing on the member.
        assertEquals("", Members.get(tel, "member_sf_num"));
        // The card photos are not required.
        assertEquals("认证信息已提交", certify(cert, "王小明", "210202199001011234"));

        // The new profile reads this cached flag on creation and shows the member as certified.
        SharedPreferencesUtil.setPrefBoolean("com.daldavia.burningrate.USER_IS_CERTIFICATION", true);
        info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertEquals("已认证", ((TextView) info.findViewById(R.id.me_id_state_tv)).getText().toString());
        info.findViewById(R.id.me_id_ll).performClick();
        // For a certified member the row starts no screen.
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void cancellationIsACallToCustomerService() {
        String hours = MyConstant.WORK_TIME;
        // Work hours are widened to the whole day so the call is offered whenever the test runs;
        // finally restores the static value for other tests.
        MyConstant.WORK_TIME = "0:00-23:59";
        try {
            open().findViewById(R.id.me_cancellation_ll).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("注销账户需要拨打客服电话", ((TextView) ask.findViewById(R.id.dialog_hint_title_tv)).getText().toString());
            // The first dialog's confirm opens a second one, whose confirm starts a tel: intent
            // for the service number.
            ask.findViewById(R.id.dialog_hint_title_confirm).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_confirm).performClick();
            assertEquals("tel:" + MyConstant.SERVER_TEL, Shadows.shadowOf(info).getNextStartedActivity().getDataString());
        } finally {
            MyConstant.WORK_TIME = hours;
        }
    }
}
