// Stand-in for azhon AppUpdate (old API) OnDownloadListener: download progress callbacks, on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);
}
