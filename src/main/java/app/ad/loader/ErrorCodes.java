/*
 * Maps an error code to a message; a code without a case falls back to "error " plus the number,
 * so 7 gives "error 7".
 */
package app.ad.loader;

/**
 * Messages of the ad request's own error codes.
 */
public final class ErrorCodes {
    public static String getMessage(int code) {
        switch (code) {
            case -1:
                return "response could not be read";
            case -100:
                return "no ad";
            default:
                return "error " + code;
        }
    }
}
