// Stand-in for Qiniu short-video PLShortVideoTranscoder: writes the source video unchanged to the destination.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PLShortVideoTranscoder {

    private static final int ERROR_IO = -1;

    private final String srcPath;
    private final String dstPath;

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    /** Size, bitrate and reverse are not applied; the listener is called on a worker thread. */
    public boolean transcode(int width, int height, int bitrate, boolean reverse, PLVideoSaveListener listener) {
        new Thread(() -> {
            try {
                Files.copy(new File(srcPath).toPath(), new File(dstPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(dstPath);
            } catch (IOException e) {
                listener.onSaveVideoFailed(ERROR_IO);
            }
        }).start();
        return true;
    }
}
