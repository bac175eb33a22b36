// Stand-in for TUIKit FileUtil: a content Uri for a file, through the app's FileProvider ("<package>.provider").
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class FileUtil {
    public static Uri getUriFromPath(String path) {
        Context context = TUIKit.getAppContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }
}
