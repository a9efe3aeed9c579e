// Stand-in for PRDownloader's OnDownloadListener (com.downloader.OnDownloadListener, obfuscated d.q.c_2):
// a() = onDownloadComplete(), a(a_2) = onError(Error). Called on the main looper.
package d.q;

public interface c_2 {
    void a();

    void a(a_2 error);
}
