package com.elmelio.network_library.exception;

/**
 * A request that ran out of time; FactoryException and the observers report it with code 5 and
 * its message.
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
