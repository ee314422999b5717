/*
 * An IOException whose message ends with the status code, e.g. "Bad reply, status code: 500".
 */
package app.codec;

import java.io.IOException;

public final class InvalidResponseException extends IOException {


    public InvalidResponseException(String message, int responseCode, Throwable cause) {
        super(message + ", status code: " + responseCode, cause);
    }
}
