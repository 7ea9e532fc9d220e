/*
 * Holds a single process-wide key event hook for edit components. setEvent replaces the hook, and
 * doEvent passes the component, view and key event to it, doing nothing when no hook is set.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.view.KeyEvent;
import android.view.View;

import com.vellelia.yeslibrary.ui.base.IComponent;

public class BaseEditKeyEventHandler {
    private static IBaseEditKeyEvent baseEditKeyEvent = null;

    public static void setEvent(IBaseEditKeyEvent baseEditKeyEvent){
        BaseEditKeyEventHandler.baseEditKeyEvent = baseEditKeyEvent;
    }

    public static void doEvent(IComponent component, View v, KeyEvent keyEvent){
        if(baseEditKeyEvent != null){
            baseEditKeyEvent.doEvent(component, v, keyEvent);
        }
    }
}
