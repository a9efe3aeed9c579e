/*
 * Immutable result of a network call, with its status code, message, body and duration.
 */
package app.base.net;

/**
 * A network response: status, body and how long the request took.
 */
public class Response {
    private final int code;
    private final String message;
    private final String body;
    private final long duration;

    public Response(int code, String message, String body, long duration) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.duration = duration;
    }

    public boolean isSuccessful() {
        // Success is any 2xx status: 200 and 299 pass, but 199, 300 and 304 do not.
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }

    public long getDuration() {
        return duration;
    }
}
