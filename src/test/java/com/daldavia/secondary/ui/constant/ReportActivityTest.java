/*
 * Robolectric tests for reporting a listing. openReport starts a details page, taps its report
 * icon and builds ReportActivity from the intent that tap started. pick taps the add cell, chooses
 * from the photo-source sheet and waits through the permission step until the picker intent
 * appears. It then passes one image to PictureSelector's static result listener and waits until
 * the grid grows or a toast appears. Each submission is checked through the toast, whether the
 * screen finishes, and the last record ApiServer keeps under "reports". Both tests log in with
 * TestApp.logIn() first, because a logged-out tap opens the login screen instead.
 */
package com.daldavia.secondary.ui.constant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import backend.ApiServer;

/**
 * A listing is reported from its details page with one reason, a description and photos
 * picked with PictureSelector and uploaded to OSS. The screen is tall enough to show the grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ReportActivityTest {
    /** Taps the details page's report icon and opens the screen that tap started. */
    private static ReportActivity openReport(Class<? extends Activity> page, String key, String id, int reportIcon) {
        // The id goes under the extra key the page reads, roomId or rentalId. settle lets the page
        // load before its icon is tapped.
        Activity details = Robolectric.buildActivity(page, new Intent().putExtra(key, id)).setup().get();
        TestApp.settle();
        details.findViewById(reportIcon).performClick();
        // The report screen exists only once it is built from the started intent, so the returned
        // activity carries the extras the details page put in.
        return Robolectric.buildActivity(ReportActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
    }

    /** The grid's photo cells, the add cell last. */
    private static List<View> cells(ReportActivity report) {
        List<View> cells = new ArrayList<>();
        ViewGroup grid = report.findViewById(R.id.report_gv);
        // Only children holding item_report_iv count as cells, so any other child of the grid is
        // skipped.
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i).findViewById(R.id.item_report_iv) != null) cells.add(grid.getChildAt(i));
        return cells;
    }

    /** Taps the add cell, chooses 相册 and answers the picker as it answers the app: one compressed image. */
    private static void pick(ReportActivity report, File file) throws InterruptedException {
        Thread.sleep(800); // the picker ignores a second opening within 800 ms of wall-clock time
        List<View> before = cells(report);
        // The last cell is the add cell, so clicking its image starts picking.
        before.get(before.size() - 1).findViewById(R.id.item_report_iv).performClick();
        // The sheet is reached by position: take the dialog content's first child, then its first
        // child's first child, which holds the rows. The row at index 1 must read 相册 before it is
        // clicked.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.getChildAt(0)).getChildAt(0);
        assertEquals("相册", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        Intent picker = null;
        for (int i = 0; i < 100 && picker == null; i++) { // AndPermission asks on a background thread
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TestApp.settle();
            // Each pass moves the main looper on 50 ms and settles. Up to 100 passes, about 5 s of
            // looper time, are allowed before the assertion below fails on a null picker.
            picker = Shadows.shadowOf(report).getNextStartedActivity();
        }
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        ShadowToast.reset();
        // This listener is the static hook PictureSelector calls with the chosen media, so calling
        // it delivers the result as the picker would. Because the media is marked compressed, the
        // app reads compressPath, which is the same file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The loop ends when the grid gains a cell (upload done) or a toast appears (upload
        // failed), after at most 200 settles. The toast reset above keeps an older toast from
        // ending it early.
        for (int i = 0; i < 200 && cells(report).size() == before.size() && ShadowToast.getTextOfLatestToast() == null; i++)
            TestApp.settle();
    }

    private static File image(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // The image height is the name's length, so "first.png" gives a 64×9 image and
        // "second.png" a 64×10 one. The two files therefore differ in bytes for the final
        // comparison.
        ImageIO.write(new BufferedImage(64, name.length(), BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The newest report the backend stand-in keeps, as JSON. */
    private static String lastReport() {
        String all = ApiServer.records("reports");
        // Everything from the last "{" onward is the newest record. When there is no "{",
        // lastIndexOf gives -1 and Math.max turns it into 0, so the whole string is returned.
        return all.substring(Math.max(0, all.lastIndexOf("{")));
    }

    private static void submit(ReportActivity report) {
        // Resetting first makes sure the toast read after the click is the one this submit raised.
        ShadowToast.reset();
        report.findViewById(R.id.view_foot_btn).performClick();
        TestApp.settle();
    }

    @Test
    public void reportsAListingWithReasonDescriptionAndPhotos() throws Exception {
        TestApp.logIn();
        ReportActivity report = openReport(SecondaryDetailsActivity.class, "roomId", "2", R.id.secondary_title_report);
        ((CheckBox) report.findViewById(R.id.report_heard_jg_iv)).setChecked(true);
        ((EditText) report.findViewById(R.id.report_heard_tp_et)).setText("实际价格比标价高二十万");

        // Each pick adds one photo before the add cell; a deleted photo leaves the grid.
        File first = image(report, "first.png"), second = image(report, "second.png");
        pick(report, first);
        pick(report, second);
        // Two photos plus the add cell make 3 cells.
        assertEquals(3, cells(report).size());
        cells(report).get(0).findViewById(R.id.item_report_delete).performClick();
        // idle runs the removal posted to the main looper before the grid is counted again.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Deleting cell 0 removes first.png, which leaves second.png and the add cell.
        assertEquals(2, cells(report).size());

        submit(report);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        String stored = lastReport();
        // The record must carry report_type 3 for the checked jg reason, hand_room_id 2 as passed
        // in, and relation_flag 1 for a second-hand listing. The assertion message is the record
        // itself.
        assertTrue(stored, stored.contains("\"report_type\":\"3\"") && stored.contains("\"hand_room_id\":\"2\"")
                && stored.contains("\"relation_flag\":\"1\"") && stored.contains("实际价格比标价高二十万"));
        // The photo left was uploaded to OSS and the report carries its address.
        String url = stored.replaceAll(".*\"imgs\":\\[\"([^\"]+)\"\\].*", "$1");
        try (InputStream in = new URL(url).openStream()) {
            // The downloaded bytes must equal second.png, the photo kept after first.png was
            // deleted.
            assertArrayEquals(Files.readAllBytes(second.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aReasonIsRequiredAndOnlyOneIsKept() throws Exception {
        // Logged out, the report icon leads to the login screen.
        RentalDetailsActivity rental = Robolectric.buildActivity(RentalDetailsActivity.class,
                new Intent().putExtra("rentalId", "3")).setup().get();
        TestApp.settle();
        rental.findViewById(R.id.rental_title_report).performClick();
        // Logged out, no ReportActivity is started; the next intent goes to AccountLoginActivity.
        assertEquals(AccountLoginActivity.class.getName(), Shadows.shadowOf(rental).getNextStartedActivity().getComponent().getClassName());

        TestApp.logIn();
        ReportActivity report = openReport(RentalDetailsActivity.class, "rentalId", "3", R.id.rental_title_report);
        // Opened from a rental page, the screen labels its ys reason 房源已租.
        assertEquals("房源已租", ((TextView) report.findViewById(R.id.report_heard_ys_tv)).getText().toString());
        String before = lastReport();
        submit(report);
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        // An unchanged last record shows that nothing was stored for the rejected submit.
        assertEquals(before, lastReport());

        // A photo that cannot be read is not uploaded: the grid keeps only its add cell.
        pick(report, new File(report.getCacheDir(), "missing.png"));
        // The file was never written, so the upload fails and the toast starts with 上传失败.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("上传失败"));
        assertEquals(1, cells(report).size());

        CheckBox ys = report.findViewById(R.id.report_heard_ys_iv), zj = report.findViewById(R.id.report_heard_zj_iv);
        // Checking zj after ys unchecks ys, so only one reason is kept. The record then carries
        // report_type 5 and relation_flag 2 for a rental.
        ys.performClick();
        zj.performClick();
        assertFalse(ys.isChecked());
        submit(report);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        String stored = lastReport();
        assertTrue(stored, stored.contains("\"report_type\":\"5\"") && stored.contains("\"hand_room_id\":\"3\"") && stored.contains("\"relation_flag\":\"2\""));
    }
}
