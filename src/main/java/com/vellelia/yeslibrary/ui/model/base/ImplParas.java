/*
 * Holds three settings: whether the target will be shown, whether it is standalone, and an
 * optional host UI status proxy. They default to false, false and null until set, and no setter
 * validates its input.
 */
package com.vellelia.yeslibrary.ui.model.base;

import com.vellelia.yeslibrary.ui.base.IUIStatusProxy;

public class ImplParas {
    private boolean willShow = false;
    private boolean standalone = false;
    private IUIStatusProxy hostUIStatusProxy = null;

    public ImplParas() {
    }

    public void setWillShow(boolean willShow) {
        this.willShow = willShow;
    }

    public boolean isWillShow() {
        return this.willShow;
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    public boolean isStandalone() {
        return this.standalone;
    }

    public void setHostUIStatusProxy(IUIStatusProxy proxy) {
        this.hostUIStatusProxy = proxy;
    }

    public IUIStatusProxy getHostUIStatusProxy() {
        return this.hostUIStatusProxy;
    }
}
