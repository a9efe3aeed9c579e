/*
 * Holds its owner as a strong final reference for as long as the callback lives.
 */
package app.sdk.download.callback;

/**
 * The callback a resource download is started with; it keeps the object that asked for the download.
 */
public class DownloadCallback {
    public final Object owner;

    public DownloadCallback(Object owner) {
        this.owner = owner;
    }
}
