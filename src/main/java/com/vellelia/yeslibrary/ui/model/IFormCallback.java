/*
 * Callback that receives a form and an argument array, and may throw.
 */
package com.vellelia.yeslibrary.ui.model;

import com.vellelia.yeslibrary.ui.base.IForm;

public interface IFormCallback {
    void call(IForm iForm, Object[] args) throws Exception;
}
