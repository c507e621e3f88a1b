/*
 * The Builder writes straight into a private instance, and build hands back that same object.
 * showDialog decides whether to show the dialog, and its positive button calls download. download
 * posts a notification at 0%, runs downloadFile on an io thread that emits whole percents, and
 * updates the notification from the main thread. When the file is complete, it cancels the
 * notification and passes the file to install. The notification builder, manager id and cache file
 * are shared by the stream's callbacks for the whole download.
 */
package com.a26c.android.frame.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Offers a new version: a dialog with the update notes, and on "立即更新" a download of the
 * installation file from downloadUrl, its progress shown in a notification, then the system
 * installer.
 * <p>
 * needUpdate says whether a newer version exists. An automatic check (isAutoCheck) stays silent
 * when there is none, and shows the dialog at most once every spaceTimeHour hours; a check the user
 * asked for tells them when they are up to date and always shows the dialog.
 * <p>
 * The installer gets the file through a FileProvider with the authority
 * "&lt;package name&gt;.fileprovider" that shares the app's cache folder.
 */
public class CheckUpdateManager {
    private static final String PREFERENCES = "frame_check_update";
    /**
     * Holds the time, in ms since the epoch, when an automatic check last showed the dialog.
     */
    private static final String KEY_LAST_SHOW_TIME = "lastShowTime";
    private static final String CHANNEL_ID = "frame_update";
    /**
     * A single id, so every progress update and the failure message replace the same notification.
     */
    private static final int NOTIFICATION_ID = 0x5A10;
    /**
     * A fixed name, so each download overwrites the previous file in the cache folder.
     */
    private static final String APK_FILE_NAME = "update.apk";

    /**
     * Used for the dialog, the first toast and the preferences. download switches to the
     * application context for everything that runs after the download.
     */
    private final Activity activity;
    private String title;
    private CharSequence desc;
    private String contentTitle;
    private boolean isAutoCheck;
    private boolean needUpdate;
    private int spaceTimeHour;
    private String downloadUrl;
    private int iconResourceId;

    private CheckUpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns without any message when needUpdate is false, whichever kind of check it is.
     */
    public void showDialog() {
        if (!needUpdate) {
            return;
        }
        // Only automatic checks are throttled. The time is saved only when the dialog is about to
        // show, so a skipped check doesn't restart the wait.
        if (isAutoCheck) {
            SharedPreferences sp = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            long last = sp.getLong(KEY_LAST_SHOW_TIME, 0);
            // The L suffixes make this long arithmetic. With spaceTimeHour 24 the gap is 24 ×
            // 3,600,000 = 86,400,000 ms. A first run reads 0, so it always shows. With
            // spaceTimeHour 0, nothing is ever skipped.
            if (now - last < spaceTimeHour * 3600L * 1000L) {
                return;
            }
            sp.edit().putLong(KEY_LAST_SHOW_TIME, now).apply();
        }
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(desc)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .show();
    }

    private void download() {
        // The installer is started from this context after the download ends.
        final Context context = activity.getApplicationContext();
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. On older versions the channel id given
        // to the builder plays no part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps the many re-posts below from alerting again. Ongoing stops the
        // user from swiping it away mid-download. A max of 100 matches the percents downloadFile
        // emits.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconResourceId)
                .setContentTitle(contentTitle)
                .setContentText("0%")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFICATION_ID, builder.build());
        // The file lives in the cache folder, which is what the FileProvider shares with the
        // installer.
        final File file = new File(context.getCacheDir(), APK_FILE_NAME);
        Toast.makeText(activity, "开始下载新版本", Toast.LENGTH_SHORT).show();

        // Percents are emitted on an io thread and delivered on the main thread.
        // onBackpressureLatest drops any that the main thread hasn't taken yet, keeping only the
        // newest.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    downloadFile(downloadUrl, file, subscriber);
                    // Reached only when downloadFile returns normally, so completion means the
                    // whole body is in the file.
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Removes the progress notification before the installer opens.
                        manager.cancel(NOTIFICATION_ID);
                        install(context, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Reuses the same builder and id to turn the notification into a
                        // dismissable message. A progress of 0 of 0 hides the bar.
                        builder.setOngoing(false)
                                .setProgress(0, 0, false)
                                .setContentText("下载失败，请重试");
                        manager.notify(NOTIFICATION_ID, builder.build());
                        Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Integer percent) {
                        builder.setProgress(100, percent, false).setContentText(percent + "%");
                        manager.notify(NOTIFICATION_ID, builder.build());
                    }
                });
    }

    /**
     * Writes the body of url into file, passing each new whole percent to subscriber (when the
     * server gives the length).
     */
    private static void downloadFile(String url, File file, Subscriber<? super Integer> subscriber) throws IOException {
        // Waits up to 10 s to connect and up to 30 s for each read before an IOException ends the
        // download.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try {
            // Any status other than 200 becomes an IOException and so reaches onError.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("下载失败: HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length. Then total > 0 fails and no percent is
            // emitted, so the bar stays at 0% until completion.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // For example, 4,096,000 of 8,192,000 bytes gives 50. Only changes are
                        // emitted, so at most 101 values (0 to 100) go out, however many reads
                        // there are.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            subscriber.onNext(percent);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            // In the outer finally, so the connection is released on a bad status as well as after
            // the copy.
            connection.disconnect();
        }
    }

    private static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because an activity is started here from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The MIME type of an Android package, which the system installer opens.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Each setter writes the manager's field directly. Because build returns that same object, a
     * setter called after build still changes it.
     */
    public static class Builder {
        private final CheckUpdateManager manager;

        public Builder(Activity activity) {
            manager = new CheckUpdateManager(activity);
        }

        /**
         * Title of the dialog.
         */
        public Builder title(String title) {
            manager.title = title;
            return this;
        }

        /**
         * Message of the dialog: the update notes.
         */
        public Builder desc(CharSequence desc) {
            manager.desc = desc;
            return this;
        }

        /**
         * Title of the download notification.
         */
        public Builder contentTitle(String contentTitle) {
            manager.contentTitle = contentTitle;
            return this;
        }

        /**
         * True when the app checks by itself rather than at the user's request.
         */
        public Builder isAutoCheck(boolean isAutoCheck) {
            manager.isAutoCheck = isAutoCheck;
            return this;
        }

        /**
         * True when a newer version exists.
         */
        public Builder needUpdate(boolean needUpdate) {
            manager.needUpdate = needUpdate;
            return this;
        }

        /**
         * Fewest hours between two dialogs of an automatic check.
         */
        public Builder spaceTimeHour(int spaceTimeHour) {
            manager.spaceTimeHour = spaceTimeHour;
            return this;
        }

        /**
         * Address of the installation file.
         */
        public Builder downloadUrl(String downloadUrl) {
            manager.downloadUrl = downloadUrl;
            return this;
        }

        /**
         * Small icon of the download notification.
         */
        public Builder iconResourceId(int iconResourceId) {
            manager.iconResourceId = iconResourceId;
            return this;
        }

        public CheckUpdateManager build() {
            return manager;
        }
    }
}
