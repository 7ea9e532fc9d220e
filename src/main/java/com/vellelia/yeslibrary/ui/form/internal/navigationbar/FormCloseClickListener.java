/*
 * Toolbar navigation click listener that closes the given form through its fireClose, unless the
 * click on the view counts as a fast repeat within the app's configured single-click interval.
 */
package com.vellelia.yeslibrary.ui.form.internal.navigationbar;

import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.ui.base.IForm;

class FormCloseClickListener implements View.OnClickListener {

    final IForm form;

    FormCloseClickListener(IForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // ignore rapid repeated clicks on the same view
        if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
            return;
        }
        form.fireClose();
    }

}
