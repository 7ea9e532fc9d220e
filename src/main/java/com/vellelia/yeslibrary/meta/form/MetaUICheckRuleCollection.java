/*
 * Collects a form's UICheckRule elements into a collection without keys, adding each rule as soon
 * as its element is met. No pre-processing call is made here before the add, unlike in the timer
 * task collection. getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaUICheckRuleCollection extends GenericNoKeyCollection<MetaUICheckRule> {
    public static final String TAG_NAME = "UICheckRuleCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Only the UICheckRule tag makes a child; any other tag returns null and leaves the
        // collection unchanged.
        if ("UICheckRule".equals(tagName)) {
            MetaUICheckRule item = new MetaUICheckRule();
            add(item);
            return item;
        }
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaUICheckRuleCollection clone() {
        return (MetaUICheckRuleCollection) super.clone();
    }

    @Override
    public MetaUICheckRuleCollection newInstance() {
        return new MetaUICheckRuleCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
