/*
 * Downloads an update APK in a bound service and hands it to the system installer. Binding with
 * extras for a URL and a file name chooses a target file in the app cache, posts an ongoing
 * progress notification and starts a DownloadTask on a new thread with an UpdateHandler for this
 * service. Without usable extras, it schedules a delayed stop instead. A client gets the instance
 * through LocalBinder and registers a ProgressCallback. The static helpers forward to instance
 * members, so code holding only the service reference can reach the listener, the download, the
 * install and the stop.
 */
package com.dalvevan.cleaner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.dalvevan.cleaner.ui.activitys.MainActivity;

import app.main.IdRes;
import app.main.LauncherIcons;
import app.main.LayoutRes;
import app.main.StringDecoder;
import app.notify.DownloadTask;
import app.notify.ServiceStopTask;
import app.notify.UpdateHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载升级应用更新包的服务
 */
public class UpdateService extends Service {

    /**
     * 通知栏
     */
    public NotificationManager notificationManager;
    /**
     * 通知栏消息
     */
    public Notification notification;
    /**
     * 通知栏消息构建器
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * 通知栏标识
     */
    public int notificationId = 11;
    /**
     * 点击通知时打开主界面
     */
    public Intent mainIntent;

    /**
     * Custom notification layout with the icon, the title, the percent text and a progress bar
     * from 0 to 100, filled in by showNotification.
     */
    public RemoteViews notificationView;

    public String downloadUrl = null;
    /**
     * 下载进度监听接口
     */
    public ProgressCallback listener;
    /**
     * 文件名
     */
    public static String fileName = StringDecoder.decode("");
    public PendingIntent pendingIntent;

    /**
     * 供外部任务访问的方法
     */
    public static ProgressCallback getListener(UpdateService service) {
        return service.listener;
    }

    public static void stopAfterDelay(UpdateService service) {
        service.stopAfterDelay();
    }

    public static void installApk(UpdateService service, File file) {
        service.installApk(file);
    }

    public static long downloadFile(UpdateService service, Handler handler, String urlStr, String path) throws Exception {
        return service.downloadFile(handler, urlStr, path);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            downloadUrl = intent.getExtras().getString(StringDecoder.decode(""));
            fileName = intent.getExtras().getString(StringDecoder.decode(""));
            // A name that contains the path separator gives no target file, so nothing is
            // downloaded and the service stops after the delay. Any other name is placed directly
            // in the cache directory.
            if (fileName == null || fileName.indexOf(File.separatorChar) < 0) {
                apkFile = new File(getCacheDir().getPath() + StringDecoder.decode("") + fileName + StringDecoder.decode(""));
            } else {
                apkFile = null;
            }
            if (null != apkFile) {
                showNotification();
                startDownloadThread();
            } else {
                stopAfterDelay();
            }
        } else {
            stopAfterDelay();
        }
        // Returned in every branch, so binding succeeds even when a stop is already scheduled.
        return new LocalBinder();
    }

    /**
     * 软件更新下载线程
     */
    public void startDownloadThread() {
        // The handler and the message are created here, before the thread starts, and passed to
        // the task together with the service.
        UpdateHandler handler = new UpdateHandler(this);
        Message msg = new Message();
        new Thread(new DownloadTask(this, handler, msg)).start();
    }

    /**
     * 定义接口
     */
    public interface ProgressCallback {
        void onProgress(int precent);

        void onFinished();
    }

    /**
     * 定义Binder类
     */
    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }


    /**
     * 显示下载进度的通知Tips
     */
    public void showNotification() {
        notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
        notificationBuilder = new NotificationCompat.Builder(this);
        mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setPriority(0);
        // Ongoing, so the user cannot swipe the notification away while the download runs.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setDefaults(64);
        notificationBuilder.setSmallIcon(LauncherIcons.ic_launcher_logo);
        notificationView = new RemoteViews(getPackageName(), LayoutRes.notification_item);
        notificationView.setImageViewResource(IdRes.image, LauncherIcons.ic_launcher_logo);
        notificationView.setTextViewText(IdRes.notificationTitle, StringDecoder.decode(""));
        notificationView.setTextViewText(IdRes.notificationPercent, StringDecoder.decode(""));
        notificationView.setProgressBar(IdRes.notificationProgress, 100, 0, false);
        notificationBuilder.setTicker(StringDecoder.decode(""));
        notification = notificationBuilder.build();
        // The custom layout is assigned to contentView after build and replaces the builder's
        // standard content.
        notification.contentView = notificationView;
        // Posting again with notificationId updates this same notification instead of adding a new
        // one.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 安装下载的APK
     */
    public final void installApk(File apkFile) {
        Intent intent = new Intent(StringDecoder.decode(""));
        // Before Android N, a file URI is passed directly. From N on, exposing a file URI to
        // another app throws, so a FileProvider content URI with a read grant is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(apkFile), StringDecoder.decode(""));
        } else {
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), StringDecoder.decode(""), apkFile);
            intent.setDataAndType(contentUri, StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Required because the activity is started from a service context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static File apkFile = null;

    /**
     * 下载APP到指定路径
     */
    public final long downloadFile(Handler handler, String urlStr, String path) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(5 * 1000);
        // Read before the response code. It is -1 when the server sends no length.
        int fileSize = conn.getContentLength();
        int responseCode = conn.getResponseCode();
        // A 404 raises an exception before any stream is opened.
        if (responseCode == 404) {
            throw new Exception(StringDecoder.decode(""));
        }
        InputStream is = conn.getInputStream();
        FileOutputStream fos = new FileOutputStream(path, false);
        int total = 0;
        byte[] buffer = new byte[1024];
        int len = 0;
        int oldProgress = 0;
        try {
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // 进度每增加一个百分点时发送一次消息（长度未知或不足100字节时只发第一次）
                if (oldProgress == 0 || fileSize >= 100 && total / (fileSize / 100) - 1 >= oldProgress) {
                    oldProgress++;

                    Message msg = new Message();
                    msg.what = UpdateHandler.DOWNLOAD_PROGRESS;
                    msg.arg1 = oldProgress;
                    handler.sendMessage(msg);
                }

            }
        } finally {
            // Runs even when a read or write throws, so the connection and both streams are
            // released.
            if (conn != null) {
                conn.disconnect();
            }
            is.close();
            fos.close();
        }
        return total;
    }

    /**
     * 延迟3秒后执行
     */

    public final void stopAfterDelay() {
        // The Handler binds to the calling thread's looper, such as the main thread that runs
        // onBind.
        new Handler().postDelayed(new ServiceStopTask(UpdateService.this), 3000);
    }
}
