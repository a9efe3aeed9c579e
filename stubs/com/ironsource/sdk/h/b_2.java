// Stand-in for the ironSource SDK internal owner (com.ironsource.sdk.h.b, a decompiler's name) of
// com/ironsource/sdk/h/b_2$1.java (the ironSource SDK is not served). It must hold no anonymous class:
// javac would name it b_2$1 too.
package com.ironsource.sdk.h;

import app.sdk.download.callback.DownloadCallback;

public class b_2 {
    public final Downloader d = new Downloader();

    /** Fetches the resources of the owner; the stand-in downloads nothing. */
    public static class Downloader {
        public void a(String name, DownloadCallback callback) {
        }
    }
}
