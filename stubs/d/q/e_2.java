// Stand-in for PRDownloader's OnProgressListener (com.downloader.OnProgressListener, obfuscated d.q.e_2):
// a(k_2) = onProgress(Progress). Called on the main looper.
package d.q;

public interface e_2 {
    void a(k_2 progress);
}
