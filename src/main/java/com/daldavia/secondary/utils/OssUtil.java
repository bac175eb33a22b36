/*
 * Names a new object under OSS_CALLBACK_URL, PUTs the file there asynchronously with okhttp, and
 * posts the outcome to the main thread through a Handler. On success the caller receives the exact
 * URL it uploaded to. One lazily created instance shares its client and handler across uploads.
 */
package com.daldavia.secondary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daldavia.secondary.constant.MyUrl;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local files to object storage with a plain HTTP PUT to OSS_CALLBACK_URL/objectKey.
 * Both callbacks run on the main thread.
 */
public class OssUtil {

    private static OssUtil ourInstance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * okhttp runs callbacks on its own threads, and this handler moves listener calls onto the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OssUtil() {
    }

    public static synchronized OssUtil getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new OssUtil();
        }
        return ourInstance;
    }

    /**
     * The object key is "android/" + a random name keeping the file's extension. onSuccess gets
     * the object's URL.
     */
    public void ossPost(String localFilePath, final OssOnSuccessListener listener) {
        File file = new File(localFilePath);
        String name = file.getName();
        // Example: "photo.jpg" gives base/android/<32 hex chars>.jpg, "a.tar.gz" keeps only ".gz",
        // and a name without a dot gets no extension.
        int dot = name.lastIndexOf('.');
        final String url = MyUrl.OSS_CALLBACK_URL + "/android/" + UUID.randomUUID().toString().replace("-", "")
                + (dot >= 0 ? name.substring(dot) : "");
        // An unrecognised extension yields null, and the body is then sent without a media type.
        String type = URLConnection.guessContentTypeFromName(name);
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(type == null ? null : MediaType.parse(type), file)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> listener.onFailure("上传失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Status is read and the response closed on the network thread, so only two plain
                // values cross to the main thread.
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                response.close();
                handler.post(() -> {
                    if (ok) {
                        // Reports the URL built before the request; the response body is not read.
                        listener.onSuccess(url);
                    } else {
                        listener.onFailure("上传失败(" + code + ")");
                    }
                });
            }
        });
    }

    public interface OssOnSuccessListener {
        void onSuccess(String ossUrl);

        void onFailure(String message);
    }
}
