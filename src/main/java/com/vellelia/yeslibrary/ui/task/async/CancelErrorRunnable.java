/*
 * Reports a NoneMessageException to the owning task's error callback. CancelClickListener posts it
 * only when that callback is non-null.
 */
package com.vellelia.yeslibrary.ui.task.async;

class CancelErrorRunnable implements Runnable {
    CancelErrorRunnable(final CancelClickListener listener) {
        this.listener = listener;
    }

    final CancelClickListener listener;

    @Override
    public void run() {
        listener.task.onFiled.onError(new NoneMessageException());
    }
}
