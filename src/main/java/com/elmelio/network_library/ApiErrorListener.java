/*
 * Same single onError(ApiException) contract as ApiErrorCallback.
 */
package com.elmelio.network_library;

import com.elmelio.network_library.exception.ApiException;

public interface ApiErrorListener {
    void onError(ApiException e);
}
