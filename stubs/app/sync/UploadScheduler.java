// Stand-in for the event-upload client: there is no upload server, so nothing is sent.
package app.sync;

public class UploadScheduler {
    public void trySend() {
    }
}
