/*
 * Click guard that returns false when the component's meta requires authentication and the app
 * data reports no login, and returns true otherwise. Callers run their click action only on true.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;

import java.util.concurrent.Callable;

public class CheckAuthenticateBeforeClick implements Callable<Boolean> {

    private IComponent comp;

    public CheckAuthenticateBeforeClick(IComponent comp) {
        this.comp = comp;
    }

    @Override
    public Boolean call() {
        if (this.comp.getMetaComp().isNeedAuthenticate() && !this.comp.getForm().getAppProxy().getAppData().isLogin()) {
            Fragment fragment = comp.getForm().getAndroidProxy().getFragment();
            if (null != fragment) {
                try {
                    IForm form = comp.getForm();
                    // Building the login callback for the fragment and form is wrapped so that any
                    // exception is shown as an error dialog on the fragment's activity.
                    LoginCallback loginCallback = new LoginCallback(fragment, form, null, null, null);
                } catch (Exception ex) {
                    DialogHelper.showError(fragment.getActivity(), ex);
                }
            }
            // The click is refused whenever login is needed and missing, even when the form has no
            // fragment.
            return false;
        }
        return true;
    }
}
