// Stand-in for PRDownloader (com.downloader.PRDownloader, obfuscated d.q.g_2), which no registry serves:
// a(url, dirPath, fileName) = download(...) returns the request builder; a() = cancelAll().
package d.q;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    static final List<DownloadRequest> running = new ArrayList<>();

    public static DownloadRequest a(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    public static void a() {
        synchronized (running) {
            for (DownloadRequest request : running) {
                request.cancelled = true;
            }
            running.clear();
        }
    }
}
