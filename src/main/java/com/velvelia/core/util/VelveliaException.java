/*
 * Unchecked exception that VelveliaApiException extends. The two-argument form keeps an underlying
 * cause.
 */
package com.velvelia.core.util;

public class VelveliaException extends RuntimeException {

    public VelveliaException(String message) {
        super(message);
    }

    public VelveliaException(String message, Throwable cause) {
        super(message, cause);
    }
}
