/*
 * A dismissable window identified by key, exposing its view, focus and shown state.
 */
package com.vellelia.yeslibrary.app;

import android.view.View;

public interface IDismissWindow {

    boolean isAdded();

    boolean isShow();

    void dismiss();

    String getKey();

    View getView();

    View getCurrentFocus();
}
