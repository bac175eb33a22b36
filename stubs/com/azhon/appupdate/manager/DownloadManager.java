// Stand-in for azhon AppUpdate (old API) DownloadManager: downloads the apk over HTTP into the download path.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk over one plain HTTP connection on a new thread each time download is called.
 * It posts start, progress at most once per whole percent, then done or error to the listener on
 * the main thread, and posts nothing when no listener is set. Options the library acts on, such as
 * notifications, resuming a broken download and opening the install page, have no effect here.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** No notification is shown, so the icon is not used. */
    public DownloadManager setSmallIcon(int icon) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean show) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** Downloads on a worker thread; the configured listener hears about it on the main thread. */
    public void download() {
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final File apk = new File(downloadPath, apkName);
        final String url = apkUrl;
        post(listener, () -> listener.start());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int max = connection.getContentLength();
                int done = 0;
                int reported = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Progress is posted once per percent, not once per buffer.
                        if (max > 0 && done * 100L / max != reported) {
                            reported = (int) (done * 100L / max);
                            final int progress = done;
                            post(listener, () -> listener.downloading(max, progress));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                post(listener, () -> listener.done(apk));
            } catch (Exception e) {
                post(listener, () -> listener.error(e));
            }
        }).start();
    }

    private void post(OnDownloadListener listener, Runnable call) {
        if (listener != null) {
            handler.post(call);
        }
    }
}
