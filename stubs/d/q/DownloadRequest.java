// Stand-in for PRDownloader's DownloadRequestBuilder and DownloadRequest (com.downloader.request.*):
// a() = build(), a(e_2) = setOnProgressListener, a(c_2) = start(OnDownloadListener).
// start downloads the url into dirPath/fileName over HttpURLConnection on a worker thread and
// reports progress, completion or the error on the main looper; a cancelled request reports nothing.
package d.q;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final String url;
    private final File file;
    private e_2 progressListener;
    private c_2 downloadListener;
    private Handler mainHandler;
    volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest a() {
        return this;
    }

    public DownloadRequest a(e_2 listener) {
        progressListener = listener;
        return this;
    }

    public int a(c_2 listener) {
        downloadListener = listener;
        mainHandler = new Handler(Looper.getMainLooper());
        synchronized (g_2.running) {
            g_2.running.add(this);
        }
        new Thread(this::download).start();
        return hashCode();
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    downloaded += read;
                    k_2 progress = new k_2(downloaded, total);
                    post(() -> {
                        if (progressListener != null) {
                            progressListener.a(progress);
                        }
                    });
                }
            }
            if (cancelled) {
                file.delete();
            } else {
                post(downloadListener::a);
            }
        } catch (Exception e) {
            post(() -> downloadListener.a(new a_2()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            synchronized (g_2.running) {
                g_2.running.remove(this);
            }
        }
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
