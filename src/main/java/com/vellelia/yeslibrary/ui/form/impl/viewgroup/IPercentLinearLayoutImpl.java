/*
 * Percent linear layout implementation contract; it adds nothing to ILinearLayoutImpl.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

public interface IPercentLinearLayoutImpl extends ILinearLayoutImpl {
}
