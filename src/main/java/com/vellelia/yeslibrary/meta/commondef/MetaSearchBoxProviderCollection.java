/*
 * Keyed collection of search box providers that builds its members while metadata is read. For a
 * matching child tag, createChildMetaObject creates a provider, passes it through
 * preProcessMetaObject with the same environment, document, node, flag and run type, and only then
 * adds it.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSearchBoxProviderCollection extends GenericKeyCollection<MetaSearchBoxProvider> {

    public static final String TAG_NAME = "SearchBoxProviderCollection";

    @Override
    public void getChildMetaObjects(LinkedList<Object> linkedList) {
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaSearchBoxProviderCollection();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType)
            throws MetaException {
        AbstractMetaObject abstractMetaObject = null;
        // The tag test is case-sensitive; any other tag name returns null and adds nothing.
        if (MetaSearchBoxProvider.TAG_NAME.equals(tagName)) {
            abstractMetaObject = new MetaSearchBoxProvider();
            abstractMetaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
            this.add((MetaSearchBoxProvider) abstractMetaObject);
        }
        return abstractMetaObject;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
