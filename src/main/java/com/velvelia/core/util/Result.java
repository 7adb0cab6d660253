/*
 * Keeps a response's parsed body next to the raw Retrofit response, so status and headers stay
 * readable.
 */
package com.velvelia.core.util;

import retrofit2.Response;

public class Result<T> {

    public final T data;

    public final Response response;

    public Result(Response<T> response) {
        this.data = response.body();
        this.response = response;
    }
}
