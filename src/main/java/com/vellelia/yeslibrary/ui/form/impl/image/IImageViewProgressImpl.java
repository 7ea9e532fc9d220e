package com.vellelia.yeslibrary.ui.form.impl.image;

/**
 * Image view that can display the progress of a transfer.
 */
public interface IImageViewProgressImpl {

    /**
     * Show the progress of a transfer.
     *
     * @param progress The progress of the transfer.
     * @param max      The max amount of the transfer. Once progress reaches max, the progress UI elements are hidden.
     */
    void showProgress(long progress, long max);

    /**
     * Hide the progress UI elements.
     */
    void hideProgress();
}
