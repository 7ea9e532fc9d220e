package com.vellelia.yeslibrary.ui.task.async;

/**
 * Ends a task as failed without showing a message: DialogHelper.showError shows nothing for it.
 */
public class NoneMessageException extends Exception {
    private static final long serialVersionUID = 1L;

    public NoneMessageException() {
        super();
    }
}
