/*
 * Button implementation contract; it adds nothing to ITextViewImpl.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

public interface IButtonImpl extends ITextViewImpl {
}
