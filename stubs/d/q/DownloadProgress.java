// Stand-in for PRDownloader's Progress (com.downloader.Progress):
// the bytes written so far and the whole length (-1 when the server does not say).
package d.q;

public class DownloadProgress {
    public final long downloaded;
    public final long total;

    public DownloadProgress(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }
}
