/*
 * Unchecked error that Callback reports for unsuccessful or bodiless API responses.
 */
package com.velvelia.core.util;

public class VelveliaApiException extends VelveliaException {

    public VelveliaApiException(String message) {
        super(message);
    }
}
