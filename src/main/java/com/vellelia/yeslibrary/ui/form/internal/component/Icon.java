/*
 * Image component that carries no value and can show a badge on its image view. Badge calls are
 * dropped while no impl is bound, so they only take effect on a view that currently exists.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaIcon;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;

public class Icon extends BaseComponent<MetaIcon, IImageViewImpl, Void> {
	public Icon(MetaIcon meta, IForm form, @Nullable IListComponent owner) {
		super(meta, form, owner);
    }

    @Override
    public void addBadgeView(int value) {
        IImageViewImpl impl = this.getImpl();
        if (impl != null)
			impl.addBadge(value);
    }

    @Override
    public void removeBadgeView() {
        IImageViewImpl impl = this.getImpl();
        if (impl != null)
			impl.removeBadge();
    }

    @Override
    public int getComponentType() {
        return 270;
    }
}
