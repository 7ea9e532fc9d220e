/*
 * Nested scroll view implementation contract; it adds nothing to IViewGroupImpl.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

public interface INestedScrollViewImpl extends IViewGroupImpl {
}
