// Stand-in for PRDownloader's OnProgressListener (com.downloader.OnProgressListener).
// Called on the main looper.
package d.q;

public interface OnProgressListener {
    void onProgress(DownloadProgress progress);
}
