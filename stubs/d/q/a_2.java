// Stand-in for PRDownloader's Error (com.downloader.Error, obfuscated d.q.a_2), which no registry serves:
// handed to the download listener when a download fails.
package d.q;

public class a_2 {
}
