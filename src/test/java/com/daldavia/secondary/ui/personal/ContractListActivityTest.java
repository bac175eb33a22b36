/*
 * Drives the contract template flow under Robolectric. Tapping a template row in
 * ContractListActivity records an intent that carries the title and a non-empty file path. That
 * intent is fed to TBSFileActivity, which shows the title and puts the document's text into the
 * reader container. Its title-bar button wraps an ACTION_SEND in a chooser, and the file goes out
 * through the app's FileProvider authority. A path that does not exist gives an error toast
 * instead of a preview.
 */
package com.daldavia.secondary.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.ui.constant.TBSFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * A contract template is copied out of the assets, previewed as text and shared through the
 * system share sheet; a missing file says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractListActivityTest {
    @Test
    public void previewAndShareATemplate() {
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class).setup().get();
        // The click is handled at once, and getNextStartedActivity pops the intent that
        // Robolectric recorded rather than launching anything.
        list.findViewById(R.id.contract_qd).performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("房屋租赁交接清单", open.getStringExtra("titleName"));
        // File.length() returns 0 for a path that does not exist, so this fails both when the
        // asset was not copied and when the copy is empty.
        assertTrue(new File(open.getStringExtra("filePath")).length() > 0);

        // Building the preview screen from the captured intent replays what the system would do
        // with it.
        TBSFileActivity file = Robolectric.buildActivity(TBSFileActivity.class, open).setup().get();
        assertEquals("房屋租赁交接清单", ((TextView) file.findViewById(R.id.tbs_title_tv)).getText().toString());
        ViewGroup reader = file.findViewById(R.id.contract_wb);
        assertEquals("房屋租赁交接清单", ((TextView) reader.getChildAt(0)).getText().toString());

        file.findViewById(R.id.tbs_title_right).performClick();
        Intent chooser = Shadows.shadowOf(file).getNextStartedActivity();
        // The share is wrapped in a chooser, so the real ACTION_SEND is found under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.daldavia.secondary.provider", uri.getAuthority());
        // The shared file is named after the title plus .docx; the message argument prints the
        // actual path when the check fails.
        assertTrue(uri.getPath(), uri.getPath().endsWith("房屋租赁交接清单.docx"));

        // Only a path is given, and it does not exist, so creating the screen must end in the
        // read-error toast.
        Robolectric.buildActivity(TBSFileActivity.class, new Intent().putExtra("filePath", "/nowhere.docx")).setup();
        assertEquals("文件读取错误", ShadowToast.getTextOfLatestToast());
    }
}
