/*
 * Wraps every response type T in one shape, which is the form BaseFragment.send expects of its
 * Observable.
 */
package com.peldevia.withdraw.base;

/**
 * Envelope of every server answer: status_code 0 is success, 9 an unknown or expired login, any
 * other code a refusal whose reason is in message. data holds the payload of the call.
 */
public class BaseHttpData<T> {

    /**
     * Read-only through getters; nothing here sets them.
     */
    private int status_code;
    private String message;
    private T data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
