package com.vellelia.yeslibrary.meta.form.component.theme;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The styles of a theme grouped by component ID or by class, keyed by that ID. Built by the theme
 * from its styles, not read from elements of its own.
 */
public class MetaIDThemeCollection extends GenericKeyCollection<MetaIDTheme> {
    public static final String TAG_NAME = "IDThemeCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaIDThemeCollection clone() {
        return (MetaIDThemeCollection) super.clone();
    }

    @Override
    public MetaIDThemeCollection newInstance() {
        return new MetaIDThemeCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
