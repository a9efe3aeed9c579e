// Stand-in for PRDownloader (com.downloader.PRDownloader), which no registry serves:
// download(url, dirPath, fileName) returns the request builder; cancelAll() stops every running download.
package d.q;

import java.util.ArrayList;
import java.util.List;

public class PRDownloader {
    static final List<DownloadRequest> running = new ArrayList<>();

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    public static void cancelAll() {
        synchronized (running) {
            for (DownloadRequest request : running) {
                request.cancelled = true;
            }
            running.clear();
        }
    }
}
