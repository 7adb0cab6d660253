/*
 * Turns Retrofit's two callbacks into success, for a successful response carrying a body and
 * wrapped in a Result, and failure for everything else. Subclasses implement only these two.
 */
package com.velvelia.core.util;

import retrofit2.Call;
import retrofit2.Response;

public abstract class Callback<T> implements retrofit2.Callback<T> {

    /**
     * onResponse - success with valid API response.
     */
    abstract public void success(Result<T> result);

    /**
     * onFailure - any non-success, includes non-200, failed parsing or network errors.
     */
    abstract public void failure(Throwable error);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // A successful status with a null body, such as 204, still goes to failure.
        if (response.isSuccessful() && response.body() != null){
            success(new Result<>(response));
        } else {
            failure(new VelveliaApiException(response.message() != null ?
                    response.message() : "Status: " + response.code() + ", unknown error."));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        failure(throwable);
    }
}
