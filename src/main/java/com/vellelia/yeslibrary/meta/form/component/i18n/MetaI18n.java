package com.vellelia.yeslibrary.meta.form.component.i18n;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

// i18n控件原数据结构
public class MetaI18n extends GenericNoKeyCollection<MetaI18nItem> {
    public static final String TAG_NAME = "i18n";

    @Override
    public MetaI18n newInstance() {
        return new MetaI18n();
    }

    @Override
    public MetaI18n clone() {
        return (MetaI18n) super.clone();
    }

    /**
     * Every child element, whatever its tag, becomes one item keyed by the tag name. The node,
     * flag and runType are not read here.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
                                                    String tagName, Object flag, int runType) throws MetaException {
        MetaI18nItem i18nItem = new MetaI18nItem();
        i18nItem.setKey(tagName);
        // The item is added to the collection before it is returned, so the returned object is the
        // stored one.
        add(i18nItem);
        return i18nItem;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }
}
