/*
 * Receives the ApiException produced when a request fails.
 */
package com.elmelio.network_library;

import com.elmelio.network_library.exception.ApiException;

public interface ApiErrorCallback {

    void onError(ApiException e);
}
