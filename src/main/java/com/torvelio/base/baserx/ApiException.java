/*
 * Unchecked exception whose message is the server's refusal reason, ready to show as is.
 */
package com.torvelio.base.baserx;

/**
 * A request the server refused: the message is the server's reason.
 */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
