/*
 * Re-encodes a video into an MP4 in a target folder at the source's own width and height and a
 * fixed bit rate, then reports the result to a caller-supplied listener. It reads the dimensions
 * with MediaMetadataRetriever and releases the retriever before it starts the transcoder. The
 * transcoder's callbacks pass success, failure and progress on to the listener when the listener
 * is non-null. Cancellation is not passed on.
 */
package com.daldavia.secondary.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.UUID;

public class VideoCompressUtils  {


    /**
     * 压缩视频资源
     * @param videoPath    上传的视频源文件路径
     * @param targetPath    压缩后的目标路径文件夹
     * @param listener   压缩监听器
     */
    public static void  compressVideoResouce(Context context, String videoPath, String targetPath, final OnVideoCompressListener listener){
        final SoftReference<Context> reference = new SoftReference<Context>(context);
        // An empty or null path returns at once without any callback, so the listener is never
        // told.
        if(TextUtils.isEmpty(videoPath)){
            return;
        }
        //对上传的压缩资源进行压缩
        PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(reference.get(), videoPath,
                targetPath + File.separator + UUID.randomUUID().toString() +
                        ".mp4");
        // The output file goes into targetPath and is named from a random UUID
        // plus ".mp4". videoPath must be a readable file with a video track, because
        // its width and height are parsed as integers below.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        String height;
        String width;
        try {
            metadataRetriever.setDataSource(videoPath);
            height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            width=  metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } finally {
            // Release runs in finally so the retriever is freed even when setDataSource throws; an
            // exception from release itself is swallowed so it cannot replace the original one.
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                // ignore
            }
        }

        // The width and height strings read above are parsed here, so the output keeps the source
        // resolution. Level 3 indexes the table to 1200 * 1000 = 1,200,000. Results arrive later
        // through the save listener, not when this call returns.
        transcoder.transcode(Integer.parseInt(width), Integer.parseInt(height), getEncodingBitrateLevel(3), false, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String videoResourcePath) {//视频压缩成功
                if(listener !=null){
                    listener.onSuccess(videoResourcePath);
                }
            }
            @Override
            public void onSaveVideoFailed(final int errorCode) { //压缩失败
                if(listener !=null){
                    listener.onFailed(errorCode);
                }
            }
            @Override
            public void onSaveVideoCanceled() {//压缩已停止

            }

            @Override
            public void onProgressUpdate(float percentage) { //压缩进度
                if(listener !=null){
                    listener.onProgress(percentage);
                }

            }
        });
    }


    /**
     * Candidate encoding bit rates in ascending order from 500,000 to 8,000,000; nine entries, so
     * valid levels are 0 to 8.
     */
    private static final int[] ENCODING_BITRATE_LEVEL_ARRAY = new int[]{500*1000, 800 * 1000, 1000 * 1000,
            1200 * 1000, 1600 * 1000, 2000 * 1000, 2500*1000, 4000*1000, 8000*1000};

    /**
     * A plain array lookup with no clamping: a level outside 0 to 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int getEncodingBitrateLevel(int bitrateLevel) {
        return ENCODING_BITRATE_LEVEL_ARRAY[bitrateLevel];
    }



    /**
     * onSuccess receives the path the transcoder reports for the saved file, not the target folder
     * passed in.
     */
    public interface  OnVideoCompressListener{
        void onSuccess(String targetPath);
        void onFailed(int errorCode);
        void onProgress(float percentage);
    }


}
