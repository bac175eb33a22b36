/*
 * Builds and posts status-bar notifications that open the app's launch activity when tapped,
 * through a lazily created singleton. The overload that takes a count also passes that count to
 * the launcher badge through ShortcutBadger and plays the given sound itself at low volume. The
 * other overload takes no count and leaves sound to the notification defaults. Both overloads
 * fetch the NotificationManager from the application context and give up quietly, with only a log
 * line, if it is unavailable.
 */
package com.daldavia.mylibrary.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationUtil {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-built instance.
     */
    private static volatile NotificationUtil util;
    private final String TAG = NotificationUtil.class.getSimpleName();

    public static NotificationUtil getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (util == null) {
            synchronized (NotificationUtil.class) {
                if (util == null) {
                    util = new NotificationUtil();
                }
            }
        }
        return util;
    }


    /**
     * 创建一条消息
     *
     * @param title     消息标题
     * @param content   消息内容
     * @param iconRid   通知图标资源文件
     * @param channelId 通知渠道
     */
    public void createNotification(Context context, String title, String content, int iconRid, String channelId, Uri uri, int count, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Log.e(TAG, "get NotificationManager failed");
            return;
        }
        Notification.Builder builder;
        // From API 26 the channel id decides importance and sound, so it is passed to the builder.
        // Older versions have no channels, so priority is set on the notification itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
            builder.setPriority(Notification.PRIORITY_MAX);
        }
        builder.setTicker("收到一条新消息");
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(iconRid);
        builder.setAutoCancel(true);
        // The same count feeds the number on the notification and, further down, the badge applied
        // by ShortcutBadger.
        builder.setNumber(count);
        // 通知的默认参数 DEFAULT_SOUND, DEFAULT_VIBRATE, DEFAULT_LIGHTS. 如果要全部采用默认值, 用 DEFAULT_ALL.
        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

        //直接启动应用主类
        Intent launchIntentForPackage = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The request code comes from uptimeMillis truncated to int, so successive notifications
        // normally get distinct PendingIntents. FLAG_CANCEL_CURRENT replaces any existing
        // PendingIntent that matches.
        PendingIntent appIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), launchIntentForPackage, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(appIntent);
        Notification notification = builder.build();
        Log.d("NotificationUtil", "count: 收到" + count);
        // The badge is applied to the already-built notification and before it is posted.
        ShortcutBadger.applyNotification(context.getApplicationContext(), notification, count);
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding a second one.
        notificationManager.notify(notificationId, notification);
        showSound(context, uri);
    }

    /**
     * 创建一条消息
     *
     * @param title     消息标题
     * @param content   消息内容
     * @param iconRid   通知图标资源文件
     * @param channelId 通知渠道
     */
    public void createNotification(Context context, String title, String content, int iconRid, String channelId, Uri uri, int notificationId) {
        // Unlike the overload above, this one does not update the badge or call showSound. Below
        // API 26 the uri becomes the notification sound; from API 26 on, the uri is not used, and
        // the channel decides the sound.
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Log.e(TAG, "get NotificationManager failed");
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
            builder.setSound(uri);
            builder.setPriority(Notification.PRIORITY_MAX);
        }
        builder.setTicker("收到一条新消息");
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(iconRid);
        builder.setAutoCancel(true);
        // No count parameter exists here, so the number shown is the constant 10.
        builder.setNumber(10);
        // 通知的默认参数 DEFAULT_SOUND, DEFAULT_VIBRATE, DEFAULT_LIGHTS. 如果要全部采用默认值, 用 DEFAULT_ALL.
        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        //直接启动应用主类
        Intent launchIntentForPackage = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent appIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), launchIntentForPackage, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(appIntent);
        notificationManager.notify(notificationId, builder.build());
    }

    // 以较低音量播放提示音
    private void showSound(Context context, Uri soundUri) {
        // A null uri means the notification is silent, and nothing is played.
        if (soundUri == null) {
            return;
        }
        // MediaPlayer.create returns null when the uri cannot be prepared, in which case no sound
        // is played and no error is reported.
        MediaPlayer mediaPlayer = MediaPlayer.create(context.getApplicationContext(), soundUri);
        if (mediaPlayer == null) {
            return;
        }
        // 0.05 on both channels is 5% of full volume.
        mediaPlayer.setVolume(0.05f, 0.05f);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is not stored anywhere, so releasing it on completion is what frees
                // it once playback ends.
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
