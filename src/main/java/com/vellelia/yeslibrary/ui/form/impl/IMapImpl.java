/*
 * Marker interface: adds no members to the view-group implementation it extends.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IMapImpl extends IViewGroupImpl {
}
