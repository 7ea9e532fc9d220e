/*
 * Manages forms for events: registration may throw, signals are sent as strings, and a form being
 * shown is reported.
 */
package com.vellelia.yeslibrary.app;

import com.vellelia.yeslibrary.ui.base.IForm;

public interface IAppEventManager {

    void registerForm(IForm form) throws Exception;

    void unregisterForm(IForm form);

    void sendSignal(String signal);

    void onFormShow(IForm form);
}
