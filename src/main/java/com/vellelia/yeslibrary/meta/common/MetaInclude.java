/*
 * Declares an Include element with a type field that defaults to an empty string. It reports the
 * Include tag name and creates no children, while clone and newInstance both return null.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaInclude extends AbstractMetaObject {
    public static final String TAG_NAME = "Include";

    private String type = "";

    @Override
    public AbstractMetaObject clone() {
        return null;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return null;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> inChildren) {

    }

}
