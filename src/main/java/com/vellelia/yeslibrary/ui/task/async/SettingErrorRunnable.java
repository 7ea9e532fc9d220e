/*
 * Reports NoneMessageException to the task's error callback and then dismisses the dialog. In the
 * settings path, the dialog is dismissed only here.
 */
package com.vellelia.yeslibrary.ui.task.async;

class SettingErrorRunnable implements Runnable {
    SettingErrorRunnable(final SettingClickListener listener) {
        this.listener = listener;
    }

    final SettingClickListener listener;

    @Override
    public void run() {
        listener.task.onFiled.onError(new NoneMessageException());
        listener.baseDialog.dismiss();
    }
}
