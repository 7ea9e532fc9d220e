/*
 * Collects migration check rules in read order, without keys. Two child tags are recognised,
 * "MigrationValueCompare" and the tag of MetaMigrationCheckScript. Each one creates the matching
 * rule, adds it and returns it. getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMigrationCheckRuleCollection extends GenericNoKeyCollection<MetaMigrationCheckRule> {
    public static final String TAG_NAME = "MigrationCheckRuleCollection";
    
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaMigrationCheckRuleCollection();
    }
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }
    
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
            Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // Tags are compared case-sensitively, and an unknown tag returns null and adds nothing.
        // The script branch follows MetaMigrationCheckScript.TAG_NAME, so renaming that constant
        // changes which tag is accepted here.
        if ("MigrationValueCompare".equals(tagName)) {
            child = new MetaMigrationValueCompare();
            this.add((MetaMigrationCheckRule) child);
        } else if (MetaMigrationCheckScript.TAG_NAME.equals(tagName)) {
            child = new MetaMigrationCheckScript();
            this.add((MetaMigrationCheckRule) child);
        }
        return child;
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
}
