/*
 * Receiver for the outcome of an asynchronous step: either a typed result or an exception.
 */
package com.vellelia.yeslibrary.ui.task.async;

public interface IAsyncNext<T> {
    void setResult(T t);

    void setException(Exception exception);
}
