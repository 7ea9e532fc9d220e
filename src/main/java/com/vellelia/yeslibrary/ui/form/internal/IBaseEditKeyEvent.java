package com.vellelia.yeslibrary.ui.form.internal;

import android.view.KeyEvent;
import android.view.View;

import com.vellelia.yeslibrary.ui.base.IComponent;

/**
 * Key handler for base edit components, set through BaseEditKeyEventHandler.setEvent.
 */
public interface IBaseEditKeyEvent {
    void doEvent(IComponent component, View v, KeyEvent keyEvent);
}
