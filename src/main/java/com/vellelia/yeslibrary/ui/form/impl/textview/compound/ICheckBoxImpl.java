/*
 * Check box implementation contract; it adds nothing to ICompoundButtonImpl.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

public interface ICheckBoxImpl extends ICompoundButtonImpl {
}
