// Stand-in for PRDownloader's Progress (com.downloader.Progress, obfuscated d.q.k_2):
// the bytes written so far and the whole length (-1 when the server does not say).
package d.q;

public class k_2 {
    public final long downloaded;
    public final long total;

    public k_2(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }
}
