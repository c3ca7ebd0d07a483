// Stand-in for XHttp2's ApiException (com.xuexiang.xhttp2), written from this project's callers.
package com.xuexiang.xhttp2.exception;

/**
 * A failed request: a network error, a non-2xx answer, or an error thrown by onSuccess.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
