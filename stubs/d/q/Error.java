// Stand-in for PRDownloader's Error (com.downloader.Error), which no registry serves:
// handed to the download listener when a download fails.
package d.q;

/**
 * Carries nothing here; PRDownloader's Error tells server failures from connection failures.
 */
public class Error {
}
