// Stand-in for PRDownloader's OnDownloadListener (com.downloader.OnDownloadListener).
// Called on the main looper.
package d.q;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
