// Stand-in for PRDownloader's DownloadRequestBuilder and DownloadRequest (com.downloader.request.*).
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
    private OnProgressListener progressListener;
    private OnDownloadListener downloadListener;
    private Handler mainHandler;
    volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        downloadListener = listener;
        mainHandler = new Handler(Looper.getMainLooper());
        synchronized (PRDownloader.running) {
            PRDownloader.running.add(this);
        }
        new Thread(this::download).start();
        // Each start gets its own hash-code id, so the same download gets a new id each time,
        // unlike PRDownloader, whose id derives from url, folder and file name.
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
            // Writes straight into the target file, with none of PRDownloader's temp file or
            // resume.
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
                    DownloadProgress progress = new DownloadProgress(downloaded, total);
                    post(() -> {
                        if (progressListener != null) {
                            progressListener.onProgress(progress);
                        }
                    });
                }
            }
            if (cancelled) {
                file.delete();
            } else {
                post(downloadListener::onDownloadComplete);
            }
        } catch (Exception e) {
            post(() -> downloadListener.onError(new Error()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            synchronized (PRDownloader.running) {
                PRDownloader.running.remove(this);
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
